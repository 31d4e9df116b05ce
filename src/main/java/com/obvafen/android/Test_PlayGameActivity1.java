/*
 * Runs a darts match between two players, in which a player numbered below 11 is a bot whose darts
 * are simulated from Excel sheets in the app assets. onCreate loads the sheets with Apache POI,
 * reads the match setup from the launching Intent and posts the first turn. Each turn then runs
 * showPlayers, showDartBoardDialog, MyCounter1.start, throwDarts once per dart, entered_EntryScore
 * and updatePlayersState, which records the turn, switches player and posts showPlayers again. A
 * leg checked out by a bot passes through endCurLeg, endCurSet and endMatchBySets, which save
 * player and match totals and open MatchesDetailsActivity. Every step shares the two
 * PlayingPlayerInfo objects, the active-player flag and the per-leg turn history, so most helpers
 * read _b1stPlayerActivated to decide whose figures they change.
 */
package com.obvafen.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class Test_PlayGameActivity1 extends BaseActivity implements View.OnClickListener{

	/**
	 * True while a won leg is being settled; showPlayers returns at once while it is set, so the
	 * showPlayers call inside updatePlayersState cannot start a turn before endCurLeg has reset
	 * the scores.
	 */
	private boolean _bEndLegState = false;
	
	/**
	 * The bot turn being played; throwDarts writes each dart's result into this instance, so it
	 * must point to the current turn before start() runs.
	 */
	MyCounter1 timer;
	/**
	 * Replaced by the "start_score" extra; each new leg resets both players to it, and throwDarts
	 * only switches to the perfect table when it equals 501.
	 */
	int _nStartScore = 501;
	int _nTotalSets = 0;
	int _nCurSetNo = 0;
	/**
	 * Legs per set, from the "legs" extra; endCurLeg derives the number of legs needed to win a
	 * set from it.
	 */
	int _nTotalLegs = 0;
	int _nCurLegNo = 0;
	/**
	 * Per-leg dart counters raised by updateLegDarts; updateBestLeg overwrites the winner's
	 * counter with a count from the history and then sets both back to 0.
	 */
	int _nCurLegDarts1stP = 0;
	int _nCurLegDarts2ndP = 0;
	/**
	 * The bot's last turn measured in three-dart turns, e.g. a checkout with the second dart gives
	 * 2 / 3 = 0.667; it feeds the average divisor.
	 */
	float _fMM_AverageOnWonLegDlg = (float) 1.0;
	int _nMissedDoubles = 0;
	int _nCurEntryScore = 0;
	/**
	 * Set by showDartBoardDialog to the bot's player number plus one.
	 */
	int _nGenieBotLevel = 3;
	int _nPlayerScore = 501;
	/**
	 * Whose turn it is; every stat helper changes the player it names, and updatePlayersState
	 * flips it after each recorded turn.
	 */
	boolean _b1stPlayerActivated = true;
	/**
	 * Once set, showPlayers posts no more turns; set by endMatchBySets and by endMatch.
	 */
	boolean _bEndGame = false;
	boolean _bEnableKeys = true;
	/**
	 * Result handed from endCurSet to updatePlayerInfoDBAtMatchEnd; the draw value leaves both won
	 * and lost counts unchanged.
	 */
	int _nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_DRAW;
	
	/**
	 * One entry per recorded turn of the current leg, covering both players, cleared at each leg
	 * end. Its size picks the first-nine window and the perfect-logic switch, and updateBestLeg
	 * counts its entries per player.
	 */
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	
	/**
	 * Rows with min, max and target read from the suggested-target sheet; getTargetForGenieBot
	 * picks the first row whose range holds the remaining score.
	 */
	ArrayList<HashMap<String, String>> _arrGenieBotSuggestedTarget = new ArrayList<HashMap<String,String>>();
	/**
	 * Rows with target, actual, actual_score, random_min and random_max for one bot level; filled
	 * once, for the first bot player found.
	 */
	ArrayList<HashMap<String, String>> _arrGenieBotLevelLogic = new ArrayList<HashMap<String,String>>();
	/**
	 * Same columns as the level table, read from the level-11 file; throwDarts uses it instead of
	 * the level table late in a 501 leg at levels 3 and 4.
	 */
	ArrayList<HashMap<String, String>> _arrGenieBotPerfectLogic = new ArrayList<HashMap<String,String>>();
	/**
	 * Rows with actual and actual_score, used when a logic row names "RAND"; throwDarts indexes it
	 * with a value from 0 to 100, so it needs at least 101 rows.
	 */
	ArrayList<HashMap<String, String>> _arrGenieBotRndScore = new ArrayList<HashMap<String,String>>();

	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	/**
	 * Copies taken at each leg start; the leg and set counters are written to them as well as to
	 * the live objects, so both stay in step.
	 */
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
	
	/**
	 * Created by the first onResume and dismissed by showMatchDetails.
	 */
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_test_play_game);

		getElements();
		
		initElements();

		// The asset manager has to be set before any sheet is read, and the shared sheets are read
		// before the setup step, which also loads the level sheet and posts the first turn.
		assetManager = getAssets();
		
		readDartSuggestedTarget();
		
		readGenieBotRandomScore();

		readGenieBotPerfectLogic();

		// read external extras....here
		setPlayingPlayerInfoFromExtraAndShowPlayers();

		initTurnScoreArrayAndStateHistoryArray();

		showTurnScore();
	}

	@Override 
	public void onResume(){

		super.onResume();

		float midline = HomeActivity.SCREEN_HEIGHT * 0.875f;
	
		 // This non-cancelable dialog stays up until showMatchDetails dismisses it, so the screen
		 // takes no touches while the bots play.
		 // Shown on the first resume only; a later one (screen back on, or back from the details)
		 // would leave a dialog that nothing dismisses.
		 if( progressDialog == null ) {
			progressDialog = new ProgressDialog(this, R.style.MyTheme);
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(R.style.CustomAlertDialogStyle);
			progressDialog.show();
		 }
	}
	
	/**
	 * Set in onCreate; each read method opens its sheet through it.
	 */
	AssetManager assetManager;
	
	private void readShotsXLS(){

		InputStream inputStream=null ;
		try{
            inputStream = assetManager.open("shots.xls");
		}catch(IOException e) {
			 e.printStackTrace();
		}
	}
	
	/**
	 * Empties the leg history; called at creation and at every leg end, which restarts the
	 * first-nine window and the perfect-logic count.
	 */
	private void initTurnScoreArrayAndStateHistoryArray(){
		

		if(_arrMatchStateHistory.size() > 0){
			_arrMatchStateHistory.clear();
		}
	}
	/**
	 * Reads match setup from the launching Intent; when "firstplayer_thorwfirst" is false the two
	 * chosen players are swapped so that _firstPlayingP is the one who throws first. Each side
	 * gets its stored profile fields and the start score, the leg-start copies are taken, the
	 * level sheet is loaded for the first bot found, and the first turn is posted 300 ms later.
	 * Without extras nothing is set and no turn is scheduled.
	 */
	private void setPlayingPlayerInfoFromExtraAndShowPlayers(){
		
		Bundle extras = getIntent().getExtras();
        
		if(extras != null ){
			
			boolean bFirstPlayerSettingFirst = extras.getBoolean("firstplayer_thorwfirst");

			int n1stPlayerOnSetting = extras.getInt("first_player_no");
			int n2ndPlayerOnSetting = extras.getInt("second_player_no");

			_nStartScore = extras.getInt("start_score");
			_nTotalSets = extras.getInt("sets");
			_nTotalLegs = extras.getInt("legs");

			int n1stPlayerNoOnPlayGame = 0;
			int n2ndPlayerNoOnPlayGame = 0;

			// E.g. settings players 3 and 12 with the flag false give a first player 12 and a
			// second player 3.
			if (bFirstPlayerSettingFirst){
				n1stPlayerNoOnPlayGame = n1stPlayerOnSetting;
				n2ndPlayerNoOnPlayGame = n2ndPlayerOnSetting;
			}
			else{
				n1stPlayerNoOnPlayGame = n2ndPlayerOnSetting;
				n2ndPlayerNoOnPlayGame = n1stPlayerOnSetting;
			}
			
			PlayerInfo firstPlayerInfo = new PlayerInfo();
			//get playerinfo from playerno
			firstPlayerInfo = getPlayerInfo(n1stPlayerNoOnPlayGame);
           
			//save first player info to playingP information
			_firstPlayingP.set_playerNo(n1stPlayerNoOnPlayGame);                    //player no

			_firstPlayingP.set_firstName(firstPlayerInfo.get_firstName());          //first name
			_firstPlayingP.set_lastName(firstPlayerInfo.get_lastName());            //last name
			_firstPlayingP.set_avatarId(firstPlayerInfo.get_avatarId());            // avatar
			_firstPlayingP.set_audioFileName(firstPlayerInfo.get_audioFileName());  //audiofile name
			_firstPlayingP.set_curPlayerScore(_nStartScore);                      //current palyer Score
            
			PlayerInfo secondPlayerInfo = new PlayerInfo();
			//get playerinfo from playerno
			secondPlayerInfo = getPlayerInfo(n2ndPlayerNoOnPlayGame);
            
			//save second player info to playingP information
			_secondPlayingP.set_playerNo(n2ndPlayerNoOnPlayGame);                     //player no

			_secondPlayingP.set_firstName(secondPlayerInfo.get_firstName());          //first name
			_secondPlayingP.set_lastName(secondPlayerInfo.get_lastName());            //last name
			_secondPlayingP.set_avatarId(secondPlayerInfo.get_avatarId());            // avatar
			_secondPlayingP.set_audioFileName(secondPlayerInfo.get_audioFileName());  //audiofile name
			_secondPlayingP.set_curPlayerScore(_nStartScore);                       //current palyer Score
            
			_firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo (_firstPlayingP);
			_secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo (_secondPlayingP);

			// read genie bot score settings
			if (_firstPlayingP.get_playerNo() < 11){
                                        
				// Only one level table is kept: when both players are bots, the first player's
				// level is loaded and throwDarts uses it for both.
				readGenieBotLevelLogic(_firstPlayingP.get_playerNo() + 1);
			}
			else if (_secondPlayingP.get_playerNo() < 11){
                                        
				readGenieBotLevelLogic(_secondPlayingP.get_playerNo() + 1);
			}
			
			   final Handler handler1 = new Handler();
			   handler1.postDelayed(new Runnable() {
			       @Override
			       public void run() {
			    	  
			    	   showPlayers();

			       }
			   }, 300);
		}
	}
	
	/**
	 * Starts the active player's turn in a runnable posted 10 ms later: a bot gets a simulated
	 * turn at its remaining score, any other player is recorded at once with an entry score of 0.
	 * Because each turn is posted rather than called, the chain updatePlayersState to showPlayers
	 * does not nest calls from one turn to the next.
	 */
	private void showPlayers(){

		// Both the leg-end processing and a finished match stop the chain here.
		if (_bEndLegState || _bEndGame)
			return;
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The flag is read when the runnable runs, so it names the player chosen by
				// whatever ran in the 10 ms before.
				if (_b1stPlayerActivated){
					//1st players

                    if (_firstPlayingP.get_playerNo() < 11){
                             showDartBoardDialog((_firstPlayingP.get_playerNo() + 1), _firstPlayingP.get_curPlayerScore());
                    }
                    else {
                            //normal player
                            _nCurEntryScore = 0;
                            entered_EntryScore();
                    }
				}
				else{
						//second player
					 if(_secondPlayingP.get_playerNo() < 11)
					 {         
						  showDartBoardDialog((_secondPlayingP.get_playerNo() + 1), _secondPlayingP.get_curPlayerScore());
						  
					 }
					 else
					  {
						//normal player
						 _nCurEntryScore = 0;
						
						entered_EntryScore();
					  }
				 }
		
			  }
	    }, 10);
	}

	/**
	 * Stores the level and score in fields and plays a whole bot turn synchronously; the timer
	 * field is replaced before start() because throwDarts writes its results into it.
	 */
	private void showDartBoardDialog(int p_genieBotLevel, int p_playerScore){
		
		_nGenieBotLevel = p_genieBotLevel;
		_nPlayerScore = p_playerScore;
		
		timer = null;
		timer = new MyCounter1(6000, 1500, _b1stPlayerActivated,_nGenieBotLevel, _nPlayerScore);
		timer.start();
	}

	/**
	 * State of one bot turn: nPlayerScore is the remainder at the start of the turn, score the
	 * running total of the darts thrown, preScore the total before the last dart. start() feeds up
	 * to three darts through onTick, and endCountDown turns the result into _nCurEntryScore,
	 * setting score back to 0 and the dart count to 3 on a bust.
	 */
	public class MyCounter1 {
		public boolean bFirstPlayerActivated = true;
		public int nGenieBotLevel = 3;
		public int nPlayerScore = 501;
		
		public int score = 0;
		public int preScore = 0;
		public int nThrownDart = 0;
		public int nDoublesAttempt = 0;
		public int nDoublesScore = 0;
		
		/**
		 * Set by endCountDown so the remaining steps of the turn do nothing.
		 */
		private boolean bTimerCancelled = false;
		/**
		 * Segment name of the last dart as written by throwDarts; endCountDown looks for "D" in
		 * it.
		 */
		public String strTargetName = "";

		public MyCounter1(long millisInFuture, long countDownInterval, boolean p_firstPlayerActivated, int p_genieBotLevel, int p_playerScore) {
			
			 bFirstPlayerActivated = p_firstPlayerActivated;
			 nGenieBotLevel = p_genieBotLevel;
			 nPlayerScore = p_playerScore;
			 score = 0;
			 nThrownDart = 0;
			 nDoublesScore = 0;
			 preScore = 0;
			 
			 bTimerCancelled = false;
		}

	
		
		/**
		 * Settles the turn. A zero remainder is a checkout only when the score before the last
		 * dart was 50, or even and below 41, and the last target contains "D"; otherwise it is
		 * handled like a remainder of 1 or below zero, as a bust with no double, three darts and
		 * an entry of 0. Example: 40 left and the first dart lands D20 for 40, so preScore is 0,
		 * 40 is even and below 41, nDoublesScore becomes 1 and nThrownDart stays 1.
		 */
		private void endCountDown(){
			bTimerCancelled = true;
			
			if (nPlayerScore - score == 0){
				
				// a finish only counts when the last dart was a double
				if (nPlayerScore - preScore == 50 || 
						((nPlayerScore - preScore < 41) && ((nPlayerScore - preScore) % 2 == 0)  ) ){
					
					if (strTargetName.contains("D")){
						nDoublesScore = 1;
					}
					else{
						nDoublesScore = 0;
						nThrownDart = 3;
						score = 0;
					}
				}
				else{
					nDoublesScore = 0;
					nThrownDart = 3;
					score = 0;
				}
			}
			else if (nPlayerScore - score == 1 || nPlayerScore - score < 0){
				
				nDoublesScore = 0;
				nThrownDart = 3;
				score = 0;
			}
						
			// For a remainder above 1 after three darts, the sum of the three darts is passed on
			// unchanged.
			_nCurEntryScore = score;
			entered_EntryScore();
		}

		// simulates the three darts of a turn one after another
		public void start() {
			
			onTick(3);
			
			// Each later step runs only if no earlier step settled the turn, so a checkout or bust
			// on the first or second dart ends the turn early.
			if (!bTimerCancelled) onTick(2);
			if (!bTimerCancelled) onTick(1);
			if (!bTimerCancelled) endCountDown();
		}

		/**
		 * p_dartsLeft runs 3, 2, 1, with 3 for the first dart. Before the second and third dart
		 * the remainder is checked first: 0 or a bust settles the turn instead of throwing. A
		 * double attempt is counted when the remainder before the dart is 50, or even and below
		 * 41, e.g. 32 left counts and 33 does not.
		 */
		public void onTick(int p_dartsLeft) {

			Log.d("timer", "Timer_OnTick===" + String.valueOf(p_dartsLeft));
	

			if (bTimerCancelled){
				Log.d("timer", "Timer_OnTick=== timerCancel by bTimerCancelled");

				return;
			}
			
			switch (p_dartsLeft){
			case 1:
				if(nPlayerScore - score == 0){
					Log.d("endCountDown", "EndCountDown : 2, wonleg");
					endCountDown();
				}
				else if (nPlayerScore - score == 1 || nPlayerScore - score < 0){
					Log.d("endCountDown", "EndCountDown : 2, bust");
					endCountDown();
				}
				else{
					
					if (nPlayerScore - score == 50){
						nDoublesAttempt++;
					}
					else {
						if (nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0){
							nDoublesAttempt++;
						}
					}
					
					nThrownDart ++;
					// Aims at what is left after the darts already thrown this turn.
					throwDarts(nGenieBotLevel, nPlayerScore - score, 3);
				
				}
				
				break;

			case 2:
				
				if(nPlayerScore - score == 0){
					Log.d("endCountDown", "EndCountDown : 1, wonleg");
					endCountDown();
				}
				else if (nPlayerScore - score == 1 || nPlayerScore - score < 0){
					Log.d("endCountDown", "EndCountDown : 1, bust");
					endCountDown();
				}
				else{
					nThrownDart ++;	
					
					if (nPlayerScore - score == 50){
						nDoublesAttempt++;
					}
					else {
						if (nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0){
							nDoublesAttempt++;
						}
					}
					
					throwDarts(nGenieBotLevel, nPlayerScore - score, 2);
		
				}
				break;

			case 3:
				
				nThrownDart ++;
				if (nPlayerScore  == 50){
					nDoublesAttempt++;
				}
				else {
					if (nPlayerScore < 41 && nPlayerScore % 2 == 0){
						nDoublesAttempt++;
					}
				}
				// score is still 0 on the first dart, so the bot aims at its full remainder.
				throwDarts(nGenieBotLevel, nPlayerScore - score, 1);
				break;
			default:
				break;
			}
			
		}
}


	/**
	 * Simulates one dart: finds the target for the remainder, draws a number from 1 to 99
	 * (nextInt(99) gives 0 to 98), and takes the first logic row for that target whose random_min
	 * to random_max range holds it. The row's segment and score are added to the current timer.
	 * When no row matches, the dart scores 0 and leaves an empty target name.
	 */
	private void throwDarts(int p_genieBotLevel, int p_playerScore, int p_dartNumber){

		String strTarget = getTargetForGenieBot(p_playerScore);
				
		//random number

		Random random=new Random();
	
		// get rnd from 1- 99
		int nRnd100 = random.nextInt(99)+1;
		Log.d("random", String.valueOf(nRnd100));
		
					
		String strActualOnFile = "";
		String strActualScoreOnFile = "";
		String strActualTarget = "";
		int nActualScore = 0;

		boolean bFollowPerfectLogic = false;
		
		// The perfect table takes over once the leg history holds more than 51 turns at level 3,
		// or more than 45 at level 4, and only in a 501 game; the history counts the turns of both
		// players.
		if (p_genieBotLevel == 3 && _nStartScore == 501 && _arrMatchStateHistory.size() > 51){
			bFollowPerfectLogic = true;
		}
		
		if (p_genieBotLevel == 4 && _nStartScore == 501 && _arrMatchStateHistory.size() > 45){
			bFollowPerfectLogic = true;
		}
		
		if (!bFollowPerfectLogic){
			if(_arrGenieBotLevelLogic.size() > 0){
				
				for (int i = 0 ; i< _arrGenieBotLevelLogic.size() ; i++){
					HashMap<String, String> tempHash = new HashMap<String, String>();
					tempHash = _arrGenieBotLevelLogic.get(i);
					
					// Both bounds are inclusive and stored as numeric cell text, so they are
					// parsed as float and truncated; the first matching row wins, so overlapping
					// ranges resolve in sheet order.
					if (strTarget.equals(tempHash.get("target")) && nRnd100 >= (int)Float.parseFloat(tempHash.get("random_min")) &&
								nRnd100 <= (int)Float.parseFloat(tempHash.get("random_max"))){
						strActualOnFile = tempHash.get("actual");
						strActualScoreOnFile = tempHash.get("actual_score");
						break;
					}
				}			
			}
		}
		else{
			if(_arrGenieBotPerfectLogic.size() > 0){
				
				for (int i = 0 ; i< _arrGenieBotPerfectLogic.size() ; i++){
					HashMap<String, String> tempHash = new HashMap<String, String>();
					tempHash = _arrGenieBotPerfectLogic.get(i);
					
					if (strTarget.equals(tempHash.get("target")) && nRnd100 >= (int)Float.parseFloat(tempHash.get("random_min")) &&
								nRnd100 <= (int)Float.parseFloat(tempHash.get("random_max"))){			
						strActualOnFile = tempHash.get("actual");
						strActualScoreOnFile = tempHash.get("actual_score");
						break;
					}
				}			
			}
		}
		
				        		       	                
		// numeric cells are read as "23.0" -> 23
		if (!strActualOnFile.equals("")){
		
			// The actual value must have at least two characters for this suffix check.
			if (strActualOnFile.substring(strActualOnFile.length() - 2, strActualOnFile.length()).equals(".0")){
				strActualOnFile = strActualOnFile.substring(0, strActualOnFile.length() - 2);
			}
					
			// A "RAND" row hands the dart to the random-score table, where an index from 0 to 100
			// picks both the segment and its score.
			if (strActualOnFile.equals("RAND")){
				int nRnd0_101=random.nextInt(101);
									
				if(_arrGenieBotRndScore.size() > 0){
					
					strActualTarget = _arrGenieBotRndScore.get(nRnd0_101).get("actual");
					nActualScore = (int)Float.parseFloat(_arrGenieBotRndScore.get(nRnd0_101).get("actual_score"));
					
				}
			}
			else{
				strActualTarget = strActualOnFile;
				// The score is parsed as float and truncated, e.g. "57.0" gives 57.
				nActualScore = (int)Float.parseFloat(strActualScoreOnFile);
			}
		}
		

		Log.d("Actual ==== ", "=== " + strActualTarget);
		Log.d("Actual Score ==== ", "=== " + String.valueOf(nActualScore));
		
		if (strActualTarget.contains("T") || strActualTarget.contains("D") ||
				strActualTarget.contains("i") || strActualTarget.contains("N"))
		{
			String strNumber= strActualTarget.substring(1, strActualTarget.length());
			
			int nNum = Integer.parseInt(strNumber);
		}
		else if (!strActualTarget.equals("")){
			int nNum = (int)Float.parseFloat(strActualTarget);
		
		}
		
		// preScore keeps the total before this dart so endCountDown can check the score the
		// finishing dart was thrown at, e.g. a total of 20 and a dart of 40 give preScore 20 and
		// score 60.
		timer.preScore = timer.score;
		timer.score = timer.score + nActualScore;
		
		timer.strTargetName = strActualTarget;
		
	}
	
	/**
	 * Returns the target of the first suggested-target row whose inclusive min to max range holds
	 * the remainder, or an empty string when no row does; the bounds are parsed as float and
	 * truncated.
	 */
	private String getTargetForGenieBot(int p_playerScore){
		
		String strTarget = "";
		
		if(_arrGenieBotSuggestedTarget.size() > 0){
			
			for (int i = 0 ; i< _arrGenieBotSuggestedTarget.size() ; i++){
				Log.d("debug", String.valueOf(i));
				Log.d("debug", "min --------" + _arrGenieBotSuggestedTarget.get(i).get("min"));
				Log.d("debug", "max --------" + _arrGenieBotSuggestedTarget.get(i).get("max"));

				
				if (p_playerScore >= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i).get("min")) &&
						p_playerScore <= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i).get("max")))
				{
					strTarget = _arrGenieBotSuggestedTarget.get(i).get("target");
					return strTarget;
				}
			}			
		}
		return strTarget;
	}
	
	/**
	 * Loads the suggested-target sheet once, and returns early on later calls because the list is
	 * then not empty; if the asset cannot be opened the list stays empty and every bot target is
	 * empty.
	 */
	private void readDartSuggestedTarget(){
		if(_arrGenieBotSuggestedTarget.size() > 0){
			return;
		}
		else{
			
			InputStream inputStream=null ;
			try{
	               inputStream = assetManager.open("dart_suggested_target_20150428.xls");
	               readSuggestedTargetExcelFile(inputStream);
				}catch(IOException e) {
					 e.printStackTrace();
				}

		}
	}
	
	/**
	 * Builds the file name the same way as readGenieBotLevelLogic, with level 11.
	 */
	private void readGenieBotPerfectLogic(){
		if(_arrGenieBotPerfectLogic.size() > 0){
			return;
		}
		else{
			String fileName = "geniebot_logic_level" + String.valueOf(11) + ".xls";
			
			InputStream inputStream=null ;
			try{
	               inputStream = assetManager.open(fileName);
	               readGenieBotPerfectLogicExcelFile(inputStream);
				}catch(IOException e) {
					 e.printStackTrace();
				}
		}
	}

	/**
	 * Loads the sheet for one level, but only while no level table is loaded, so a later call with
	 * another level keeps the first table; e.g. player number 4 asks for level 5.
	 */
	private void readGenieBotLevelLogic(int p_genieBotLevel){
		if(_arrGenieBotLevelLogic.size() > 0){
			return;
		}
		else{
			
			String fileName = "geniebot_logic_level" + String.valueOf(p_genieBotLevel) + ".xls";
			
			InputStream inputStream=null ;
			try{
	               inputStream = assetManager.open(fileName);
	               readGenieBotLevelLogicExcelFile(inputStream);
				}catch(IOException e) {
					 e.printStackTrace();
				}
		}
	}

	/**
	 * Loads the random-score sheet once; later calls return early.
	 */
	private void readGenieBotRandomScore(){
		
		if(_arrGenieBotRndScore.size() > 0){
			return;
		}
		else{
			
			InputStream inputStream=null ;
			try{
	               inputStream = assetManager.open("landing_area_score.xls");
	               readGenieBotRandomScoreExcelFile(inputStream);
				}catch(IOException e) {
					 e.printStackTrace();
				}

		}
	}

	private void getElements(){
	}
	
	private void initElements(){
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	
	/**
	 * Key ids 0 to 9 add a digit, 11 removes the last character and 12 submits the text as the
	 * entry score through entered_EntryScore; other ids change nothing, and no key is handled
	 * while _bEnableKeys is false.
	 */
	private void pressedKey(int p_keyId){
		
		String strEntryScore = "";
			
		if (!_bEnableKeys)
			return;
		
		switch(p_keyId){
			case 0:
				strEntryScore = strEntryScore + "0"; 
				break;
	
			case 1:
				strEntryScore = strEntryScore + "1";
				break;
				
			case 2:
				strEntryScore = strEntryScore + "2";	
				break;
				
			case 3:
				strEntryScore = strEntryScore + "3";	
				break;
				
			case 4:
				strEntryScore = strEntryScore + "4";
				break;

			case 5:
				strEntryScore = strEntryScore + "5";
				break;
				
			case 6:
				strEntryScore = strEntryScore + "6";
				break;
				
			case 7:
				strEntryScore = strEntryScore + "7";
				break;

			case 8:
				strEntryScore = strEntryScore + "8";
                break;
                
			case 9:
				strEntryScore = strEntryScore + "9";
				break;
				
			case 11:
				if (!strEntryScore.equals("")){
					strEntryScore = strEntryScore.substring (0, strEntryScore.length() - 1);
				}
				break;
				
			case 12:
				// An empty entry is not submitted.
				if (!strEntryScore.equals(""))
				{
					_nCurEntryScore = Integer.parseInt(strEntryScore);
					entered_EntryScore();
				}
				break;	
		}
		
		// Limits the entry to three digits.
		if (strEntryScore.length() == 4){
				strEntryScore = strEntryScore.substring (0, 3);
		}
		
		if (!strEntryScore.equals("") && strEntryScore.substring (0, 1).equals("0") && strEntryScore.length() > 1) {
			strEntryScore.substring (1);
		}
	}
	
	/**
	 * Checks _nCurEntryScore against the active player and records it. A human entry must be a
	 * possible turn score, must not bust and must not equal the remainder; a bot entry only needs
	 * the possible-score check, because endCountDown has already turned busts into 0. A bot entry
	 * equal to the remainder ends the leg, and any other accepted entry is recorded as one turn.
	 */
	private void entered_EntryScore(){

		int nActivatedPlayerScore = 0;
		boolean bIsGenieBot = false;
		
		if (_b1stPlayerActivated)
		{
			nActivatedPlayerScore = _firstPlayingP.get_curPlayerScore();
			
			if(_firstPlayingP.get_playerNo() < 11){
				
				bIsGenieBot = true;
			}
		}
		else{
			nActivatedPlayerScore = _secondPlayingP.get_curPlayerScore();
		
			if(_secondPlayingP.get_playerNo() < 11){
				
				bIsGenieBot = true;
			}
		}
		
		if (checkValuable(_nCurEntryScore) && (!checkAutoBustCondition(_nCurEntryScore) || bIsGenieBot) &&
				(nActivatedPlayerScore != _nCurEntryScore || bIsGenieBot))
		{
			if (checkClosableScore(nActivatedPlayerScore) && !bIsGenieBot)
			{
				// For a human whose remainder is in the closable range, the turn is recorded only
				// when more than 50 would remain, e.g. 120 left with 60 entered is recorded, while
				// 90 entered records nothing and posts no next turn.
				if (nActivatedPlayerScore - _nCurEntryScore > 50)
				{
					updatePlayersState (_nCurEntryScore, _nCurEntryScore, (float) 1.0, 0, 0, 3);            						  
				}
			}
			else if (bIsGenieBot)
			{
				// Checkout: _bEndLegState blocks the showPlayers call inside updatePlayersState,
				// endCurLeg resets the leg, and only then is the next turn posted.
				if (nActivatedPlayerScore == _nCurEntryScore)
				{
					_bEndLegState = true;
					
					updateBestFinish(nActivatedPlayerScore);
					
					//set mmAverage value
					_fMM_AverageOnWonLegDlg = timer.nThrownDart / (float) 3.0;
					// The last argument converts back to darts; the added 0.1 absorbs float
					// rounding, so 0.6666667 × 3 giving 1.9999999 still truncates to 2.
					updatePlayersState(nActivatedPlayerScore, nActivatedPlayerScore, _fMM_AverageOnWonLegDlg, timer.nDoublesAttempt, timer.nDoublesScore, (int) ((_fMM_AverageOnWonLegDlg * 3) + 0.1f)); 
					
					endCurLeg();	
					_bEndLegState = false;
					
					showPlayers();
				}
				else
				{
					playKeySounds (_nCurEntryScore);
					
					//set mmAverage value
					_fMM_AverageOnWonLegDlg = timer.nThrownDart / (float) 3.0;       						   
					// A bot turn that does not check out has either thrown three darts or been set
					// to three by a bust, so this records 1.0 turns and 3 darts.
					updatePlayersState (_nCurEntryScore, _nCurEntryScore, _fMM_AverageOnWonLegDlg, timer.nDoublesAttempt, timer.nDoublesScore, (int)((_fMM_AverageOnWonLegDlg * (float) 3.0) + 0.1f));  
					
				}
			}
			else
			{
				// A human whose remainder is outside the closable range has the entry recorded as
				// a full three-dart turn.
				playKeySounds (_nCurEntryScore);
				updatePlayersState (_nCurEntryScore, _nCurEntryScore, (float) 1.0, 0, 0, 3);
			}
		}
	}
	
	/**
	 * Ends the leg won by the player who just checked out. updatePlayersState has already switched
	 * to the opponent, so the flag is flipped back first; updateBestLeg needs the winner's flag
	 * and needs the history before it is cleared. Then both scores return to the start score, the
	 * leg number advances, and the winner's leg tally decides between ending the set and starting
	 * the next leg.
	 */
	private void endCurLeg(){

		_b1stPlayerActivated = !_b1stPlayerActivated;
		
		//save best leg darts
		updateBestLeg();
		
		//initial score values.....
		_firstPlayingP.set_curPlayerScore(_nStartScore);
		_secondPlayingP.set_curPlayerScore(_nStartScore);
        
		// snapshot player state at the start of the new leg
		_firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo (_firstPlayingP);
		_secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo (_secondPlayingP);
			
		//initial turn score values and state history array .....................
		initTurnScoreArrayAndStateHistoryArray();   
		
		showTurnScore();
		
		_nCurLegNo++; 															//new leg
		
		if (_b1stPlayerActivated)
		{
			int nUpdatedWonLegs = _firstPlayingP.get_totalWonLegs() + 1;
			
			_firstPlayingP.set_totalWonLegs(nUpdatedWonLegs);
			_firstPlayingP_AtBeginningLeg.set_totalWonLegs(nUpdatedWonLegs);
			
			// Legs needed is legs / 2 + 1 in whole numbers: 5 legs give (6 / 2) + 0.5 = 3.5,
			// truncated to 3; 4 legs give 2.5 + 0.5 = 3.0, so 3.
			if (nUpdatedWonLegs == (int) (((_nTotalLegs + 1.0f) / 2.0f) + 0.5f))
			{
				endCurSet (false);
			}
			else if (_nCurLegNo == _nTotalLegs)
			{
				// All legs played with neither player reaching the majority, such as 2 to 2 over 4
				// legs, ends the set as a draw.
				endCurSet (true);
			}
			else
			{
				playSoundWhenEndLeg();
				// The next leg's first thrower alternates with the leg and set numbers: an even
				// sum gives the throw to the first player.
				_b1stPlayerActivated = (((_nCurLegNo + _nCurSetNo) % 2) == 0) ? true : false;
			}
		}
		else   // second player win the leg
		{
			int nUpdatedWonLegs = _secondPlayingP.get_totalWonLegs() + 1;
			
			_secondPlayingP.set_totalWonLegs(nUpdatedWonLegs);
			_secondPlayingP_AtBeginningLeg.set_totalWonLegs(nUpdatedWonLegs);
			
			if (nUpdatedWonLegs == (int) (((_nTotalLegs + 1.0f) / 2.0f) + 0.5f))
			{
				endCurSet (false);
			}
			else if (_nCurLegNo == _nTotalLegs)
			{
				endCurSet (true);
			}
			else
			{
				playSoundWhenEndLeg();
				_b1stPlayerActivated = (((_nCurLegNo + _nCurSetNo) % 2) == 0) ? true : false; 
			}
		}
	}

	/**
	 * Counts the finished set and checks whether the match is decided. _b1stPlayerActivated still
	 * names the last leg's winner here; a drawn set adds one to both players' draw counts, so
	 * reading the first player's draw count in the thresholds covers both. The leg number and both
	 * leg tallies are reset at the end whatever the outcome, after endMatchBySets has already
	 * saved them.
	 */
	private void endCurSet(boolean p_drawSet){
		
		_nCurSetNo++;
		
		if (_b1stPlayerActivated)
		{
			//increase draw set number for first player
			if (p_drawSet)
			{
				int nUpdated = _firstPlayingP.get_totalDrawSets() + 1;
				
				_firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				
				//increase draw set number for second player
				
				nUpdated = _secondPlayingP.get_totalDrawSets() + 1;
				
				_secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);

			}
			else
			{				
				//increase won set number
				
				int nUpdated = _firstPlayingP.get_totalWonSets() + 1;
				
				_firstPlayingP.set_totalWonSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}
			
			// Sets needed is (sets - draws) / 2 + 1 in whole numbers: 5 sets with no draws give
			// 3.5, so 3; 5 sets with one draw give 2.5 + 0.5 = 3.0, so 3; 3 sets with one draw
			// give 2.
			if (_firstPlayingP.get_totalWonSets() == (int) (((_nTotalSets - _firstPlayingP.get_totalDrawSets() + 1.0f) / 2.0f) + 0.5f))  //end match
			{
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_WON;
				
				endMatchBySets();
			}
			// A drawn set can lower the threshold to the other player's tally.
			else if (_secondPlayingP.get_totalWonSets() == (int) (((_nTotalSets - _firstPlayingP.get_totalDrawSets() + 1.0f) / 2.0f) + 0.5f))  //end match
			{
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_LOST;
				endMatchBySets();
			}
			else if (_nCurSetNo == _nTotalSets)          //end match
			{
				// Every set played with neither player reaching the majority ends the match as a
				// draw.
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_DRAW;
				endMatchBySets();
			}
			else                                                           //end set
			{
				playSoundWhenEndSet();
				// The next set opens with the first player on an even set number; _nCurLegNo is
				// set back to 0 below, so the leg parity does not interfere.
				_b1stPlayerActivated = ((_nCurSetNo % 2) == 0) ? true : false;
			}
		}
		else
		{      
			//increase draw set number for first player
			if (p_drawSet)
			{
				int nUpdated = _firstPlayingP.get_totalDrawSets() + 1;
				
				_firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				
				//increase draw set number for second player
				
				nUpdated = _secondPlayingP.get_totalDrawSets() + 1;
				
				_secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
			}
			else
			{
				// increase won set number for second player
				int nUpdated = _secondPlayingP.get_totalWonSets() + 1;
				
				_secondPlayingP.set_totalWonSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}
			
			// Mirror of the branch above, with the second player checked first.
			if (_secondPlayingP.get_totalWonSets() == (int) (((_nTotalSets - _firstPlayingP.get_totalDrawSets() + 1.0f) / 2.0f) + 0.5f))  //end match
			{
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_LOST;
				endMatchBySets();

			}
			else if (_firstPlayingP.get_totalWonSets() == (int) (((_nTotalSets - _firstPlayingP.get_totalDrawSets() + 1.0f) / 2.0f) + 0.5f))  //end match
			{
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_WON;
				endMatchBySets();
			}
			else if (_nCurSetNo == _nTotalSets)         //end match
			{
				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_DRAW;
				endMatchBySets();
			}
			else                                                                    //end set
			{
				playSoundWhenEndSet();
				_b1stPlayerActivated = ((_nCurSetNo % 2) == 0) ? true : false;
			}
      	}
			
		_nCurLegNo = 0;
		
		_firstPlayingP.set_totalWonLegs(0);
		_firstPlayingP_AtBeginningLeg.set_totalWonLegs(0);
		
		_secondPlayingP.set_totalWonLegs(0);
		_secondPlayingP_AtBeginningLeg.set_totalWonLegs(0);
	}
	
	/**
	 * Saves player and match totals before the set and draw counters are cleared, since both save
	 * steps read them, then marks the game over so no further turn starts and opens the details
	 * screen.
	 */
	private void endMatchBySets(){

		playSoundWhenEndMatch();
		
		//save playerinfo and match info to db
		updatePlayerInfoDBAtMatchEnd();
		updateMatchInfoDBAtMatchEnd();
		
		_nCurSetNo = 0;           
		
		_firstPlayingP.set_totalWonSets(0);
		_firstPlayingP_AtBeginningLeg.set_totalWonSets(0);
		
		_secondPlayingP.set_totalWonSets(0);
		_secondPlayingP_AtBeginningLeg.set_totalWonSets(0);
		
		_firstPlayingP.set_totalDrawSets(0);
		_firstPlayingP_AtBeginningLeg.set_totalDrawSets(0);
		
		_secondPlayingP.set_totalDrawSets(0);
		_secondPlayingP_AtBeginningLeg.set_totalDrawSets(0);
		
		
		_b1stPlayerActivated = true;
		_bEndGame = true;
		
		showMatchDetails();
	}

	/**
	 * Dismisses the dialog created in onResume, so onResume must have run. The details screen
	 * receives the last index of the fetched match list and bEndMatch set to true; an empty list
	 * gives an index of -1.
	 */
	private void showMatchDetails(){
		
		progressDialog.dismiss();

		
		ArrayList<MatchInfo> arrMatchInfo = new ArrayList<MatchInfo>();
		arrMatchInfo = getLast20MatchInfo();
		
		//launch match details activity
		Intent intent = new Intent(this, MatchesDetailsActivity.class);
		
		intent.putExtra("matchinfo_index", arrMatchInfo.size() - 1);
		intent.putExtra("bEndMatch", true);
		
		startActivity(intent);
	}
	
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Records one turn for the active player. The four stat helpers run first while
	 * _b1stPlayerActivated still names the thrower, then the remaining score drops by the entry, a
	 * snapshot of both players goes into the leg history, the turn passes to the other player and
	 * the next turn is posted. p_deltaTurnCount is in three-dart turns and p_deltaDarts in darts.
	 */
	private void updatePlayersState(int p_entryScore, int p_curTurnScore, float p_deltaTurnCount, int p_deltaDoubleAttempted, int p_deltaDoublesScored, int p_deltaDarts){
		
		//add average
		updateAverage(p_curTurnScore, p_deltaTurnCount);
		
		//add doubles y and z
		updateDoublesYZ (p_deltaDoubleAttempted, p_deltaDoublesScored);
		
		//add Leg darts
		updateLegDarts(p_deltaDarts);		
		
		//update high 60, 100, 140, 180 items
		updateHighest(p_entryScore); 
    
		
		if (_b1stPlayerActivated) 
		{
		 	//set current player score -= entryScore
			int nUpdatedScore = _firstPlayingP.get_curPlayerScore() - p_entryScore;
			_firstPlayingP.set_curPlayerScore(nUpdatedScore);
		}
		else
		{
			int nUpdatedScore = _secondPlayingP.get_curPlayerScore() - p_entryScore;
			_secondPlayingP.set_curPlayerScore(nUpdatedScore);
		}
		
		// add current state and turn score for all players .............................................
    
		MatchProcessingState tempMatchState = new MatchProcessingState();
		
		// New PlayingPlayerInfo objects built from each live player are stored, not the live
		// objects themselves.
		tempMatchState.set_firstPlayerState(new PlayingPlayerInfo(_firstPlayingP));
		tempMatchState.set_secondPlayerState(new PlayingPlayerInfo(_secondPlayingP));
		// Stored before the flip below, so it names the player who threw; updateBestLeg counts
		// entries by this flag.
		tempMatchState.set_bfirstPlayerState(_b1stPlayerActivated);
		
		tempMatchState.set_nTurnScore(p_entryScore);
		
		_arrMatchStateHistory.add ( tempMatchState );
		
		// change player
		_b1stPlayerActivated = (_b1stPlayerActivated) ? false : true;
		
		showPlayers();
		
		  
		//show turn info
		showTurnScore();
	}

	
	/**
	 * Adds the turn score and turn count to the active player's running sum and count, e.g. a
	 * two-dart checkout of 40 adds 40 to the sum and 0.667 to the count.
	 */
	private void updateAverage(int p_curTurnScore, float p_deltaTurnCount){
		
		//global average
		if (_b1stPlayerActivated){
			// set variables for average value
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSum() + p_curTurnScore;
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;
			
			_firstPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			_firstPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);
		}
		else
		{
            
			// set variables for average value
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSum() + p_curTurnScore;
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;
			
			_secondPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			_secondPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);
		}
		
		//average 1st9
        
		if ( checkFirst9() ){
			
			// checkFirst9 sees the history before this turn is appended, so the first six turns of
			// a leg, three per player as turns alternate, feed the first-nine figures.
			updateAverageFirst9(p_curTurnScore, p_deltaTurnCount);
           
		}
	}

	/**
	 * True while the leg history holds fewer than six turns.
	 */
	private boolean checkFirst9(){
		
		boolean bChecked = false;
		
		if (_arrMatchStateHistory.size() < 6){
			bChecked = true;
		}
		
		return bChecked;
	}
	
	private void updateAverageFirst9(int p_curTurnScore, float p_deltaTurnCount){
		if (_b1stPlayerActivated)
		{
			// set variables for first9 average value
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore;
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;
			
			_firstPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			_firstPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);
		}
		else
		{
            
			// set variables for first9 average value
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore;
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;
			
			_secondPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			_secondPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);
           
		}
	}
	/**
	 * Adds the turn's double attempts and doubles hit to the active player's totals.
	 */
	private void updateDoublesYZ(int p_deltaDoubleAttempted, int p_deltaDoublesScored){
		
		if (_b1stPlayerActivated)
		{
			int nUpdatedAttempt = _firstPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;
			int nUpdatedScored = _firstPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;
			
			_firstPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			_firstPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
		else
		{
			
			int nUpdatedAttempt = _secondPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;
			int nUpdatedScored = _secondPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;
			
			_secondPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			_secondPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
	}

	
	private void showTurnScore(){
	}

	/**
	 * Scores up to 162 pass; 163 and above pass only if listed in GlobalVariableConst.ScoreSteps.
	 * 0 passes, so a bust entry is accepted.
	 */
	private boolean checkValuable(int p_entryScore){
		
		boolean bExist = false;
		
		if (p_entryScore >= 163) 
		{
			for (int i = 0; i < GlobalVariableConst.ScoreSteps.length; i++)
			{
				if (p_entryScore == GlobalVariableConst.ScoreSteps[i])
				{
					return true;
				}
			}
		}
		else
		{
			return true;
		}
		
		return bExist;
	}
 
	/**
	 * Remainders from 2 to 158 pass; 1 or less and 159 or more pass only if listed in
	 * GlobalVariableConst.CloseableScore.
	 */
	private boolean checkClosableScore(int p_playerScore){

		boolean bExist = false;
		

		if (1 >= p_playerScore || p_playerScore >= 159)
		{
			for (int i = 0; i < GlobalVariableConst.CloseableScore.length; i++)
			{
				if (p_playerScore == GlobalVariableConst.CloseableScore[i])
				{
					return true;
				}
			}
		}
		else
		{
			return true;
		}
		
		return bExist;
	}

	/**
	 * Bust when the entry exceeds the active player's remainder or would leave exactly 1, e.g. 59
	 * entered with 60 left.
	 */
	private boolean checkAutoBustCondition(int p_entryScore){
		boolean bAutoBust = false;
		int nActivePlayerScore;
		
		if (_b1stPlayerActivated)
		{
			nActivePlayerScore = _firstPlayingP.get_curPlayerScore();
		}
		else
		{
			nActivePlayerScore = _secondPlayingP.get_curPlayerScore();
		}
		
		if (p_entryScore > nActivePlayerScore)
		{
			bAutoBust = true;
		}
		else if (p_entryScore == nActivePlayerScore - 1)                 // this is autobust.....
		{
			bAutoBust = true;
		}
		
		return bAutoBust;
	}

	/**
	 * Modal choice: "End Game" leaves through endMatch and "Keep Playing" only closes the dialog;
	 * setButton and setButton2 fill AlertDialog's positive and negative buttons.
	 */
	private void showConfirmEndDlg(String p_title, String p_message){

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(false);
		alertDialog.setTitle(p_title);
		alertDialog.setMessage(p_message);
	
		alertDialog.setButton("End Game", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		    	  endMatch();
		      } });
		
		alertDialog.setButton2("Keep Playing", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) { 
		    	  alertDialog.dismiss();
		      } });
		
		alertDialog.show();
	}  

	/**
	 * Sets _bEndGame so any posted turn stops, then returns to HomeActivity; with
	 * FLAG_ACTIVITY_CLEAR_TOP the activities above an existing HomeActivity in the back stack are
	 * finished. No totals are saved on this path.
	 */
	private void endMatch(){
		
		_bEndGame = true;
		
		Intent intent = new Intent (this, HomeActivity.class);
		  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(intent);
	}
	
	private void deleteTurn(){
	}

	private void showMatchStats(){
	}
	
	private void pressedBust(){
	}

	private void pressedWonLeg(){
	}
	/**
	 * Keeps the highest checkout value for the player who finished.
	 */
	private void updateBestFinish(int p_finishScore)
	{
	  if (_b1stPlayerActivated)
	  {
	      if (p_finishScore > _firstPlayingP.get_nBestFinish())
	      {
	    	  _firstPlayingP.set_nBestFinish(p_finishScore);
	      }
	 }
	 else
	 {
			if (p_finishScore > _secondPlayingP.get_nBestFinish())
			{
	            
				_secondPlayingP.set_nBestFinish(p_finishScore);
			}
	 }
	}
	
	
	/**
	 * Tracks the highest turn score and counts the score in one band: 60 to 99, 100 to 139, 140 to
	 * 179, or exactly 180; e.g. 140 counts in the 140 band, while 59 counts in none.
	 */
	private void updateHighest(int p_score)
	{
		if (_b1stPlayerActivated)
		{
	    if (p_score > _firstPlayingP.get_nHighest())
	    {
	    	_firstPlayingP.set_nHighest(p_score);
	    }
			if (p_score >= 60 && p_score < 100) 
			{
				int nUpdated = _firstPlayingP.get_n60P() + 1;
				
				_firstPlayingP.set_n60P(nUpdated);
			}
			else if (p_score >= 100 && p_score < 140) 
			{
				int nUpdated = _firstPlayingP.get_n100P() + 1;
				
				_firstPlayingP.set_n100P(nUpdated);
			}
			else if (p_score >= 140 && p_score < 180) 
			{
				int nUpdated = _firstPlayingP.get_n140P() + 1;
				
				_firstPlayingP.set_n140P(nUpdated);
			}
			else if (p_score==180) //Max score
			{
				int nUpdated = _firstPlayingP.get_n180() + 1;
				
				_firstPlayingP.set_n180(nUpdated);
			}
		}
		else
		{
	    if (p_score > _secondPlayingP.get_nHighest())
	    {
				_secondPlayingP.set_nHighest(p_score);
	    }
	      
			if (p_score >= 60 && p_score < 100) 
			{
				int nUpdated = _secondPlayingP.get_n60P() + 1;
				
				_secondPlayingP.set_n60P(nUpdated);
			}
			else if (p_score >= 100 && p_score < 140) 
			{
				int nUpdated = _secondPlayingP.get_n100P() + 1;
				
				_secondPlayingP.set_n100P(nUpdated);
			}
			else if (p_score >= 140 && p_score < 180) 
			{
				int nUpdated = _secondPlayingP.get_n140P() + 1;
				
				_secondPlayingP.set_n140P(nUpdated);
			}
			else if (p_score==180) 
			{
				int nUpdated = _secondPlayingP.get_n180() + 1;
				
				_secondPlayingP.set_n180(nUpdated);	
			}
		}
	}
	
	/**
	 * Adds darts to the active player's per-leg counter.
	 */
	private void updateLegDarts(int p_updateAmount)
	{
		if (_b1stPlayerActivated)
		{
			_nCurLegDarts1stP+= p_updateAmount;
		}
		else
		{
			_nCurLegDarts2ndP+= p_updateAmount;
		}
	}

	/**
	 * Counts the winner's entries in the leg history, one per recorded turn, and stores the count
	 * as best leg when it is lower than the stored value. It must run before the history is
	 * cleared; both per-leg counters are set to 0 afterwards.
	 */
	private void updateBestLeg(){

		if (_b1stPlayerActivated)
		{
			int nTemp = 0;
			
			for (int i = 0; i< this._arrMatchStateHistory.size(); i++){
				
				if (_arrMatchStateHistory.get(i).is_bfirstPlayerState())
					nTemp ++;
			}
			
			_nCurLegDarts1stP = nTemp;
			
			if ( _nCurLegDarts1stP < _firstPlayingP.get_nBestLegDarts())
	    {
				_firstPlayingP.set_nBestLegDarts(_nCurLegDarts1stP);
	    }
		}
		else
		{
			int nTemp = 0;
			
			for (int i = 0; i< this._arrMatchStateHistory.size(); i++){
				
				if (!_arrMatchStateHistory.get(i).is_bfirstPlayerState())
					nTemp ++;
			}
			
			_nCurLegDarts2ndP = nTemp;
			
			if ( _nCurLegDarts2ndP < _secondPlayingP.get_nBestLegDarts())
	    {
				_secondPlayingP.set_nBestLegDarts(_nCurLegDarts2ndP);
	    }
		}
		_nCurLegDarts1stP = 0;
		_nCurLegDarts2ndP = 0;
	}
	
	

	/**
	 * Reads the first sheet row by row, taking cells in iterator order as min, max and target. A
	 * map is added only when the third cell is read, so rows with fewer cells add nothing and a
	 * fourth cell starts a new map that is never added. An exception stops reading and keeps the
	 * rows added so far.
	 */
	private void readSuggestedTargetExcelFile(InputStream myInput){
		try
		{
			 
			 // Create a POI File System object
			 POIFSFileSystem    myFileSystem = new POIFSFileSystem( myInput);
           
			 // Create a workbook using the File System
	        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
	        
	        // Get the first sheet from workbook
	        HSSFSheet       mySheet = myWorkBook.getSheetAt(0);
			 
	        HashMap<String, String> oneSuggestedTarget = new HashMap<String, String>();
	        

	        // Traverse the cells
	        Iterator<Row>   rowIter = mySheet.rowIterator();
	        
	        int nColNo = 0;
	        
	        while ( rowIter.hasNext())
	        {
	        	
	          HSSFRow myRow = (HSSFRow) rowIter.next();

	          // POI's cellIterator skips cells that were never defined, so an empty cell moves
	          // later values into earlier columns.
	          Iterator<Cell>  cellIter = myRow.cellIterator();
	          
	          nColNo = 0;
	          
	          while ( cellIter.hasNext())
	          {
	        	  
	            HSSFCell myCell = (HSSFCell) cellIter.next();
	            
	            switch (nColNo) {
				case 0:
					oneSuggestedTarget = new HashMap<String, String>();

					oneSuggestedTarget.put("min", myCell.toString());
					nColNo++;
					break;
					
				case 1:
					oneSuggestedTarget.put("max", myCell.toString());
					nColNo++;
					break;

				case 2:
					oneSuggestedTarget.put("target", myCell.toString());
					
					nColNo = 0;

					_arrGenieBotSuggestedTarget.add(oneSuggestedTarget);
					
					break;
				}
	         }
	       }
	       
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same scheme with two columns, actual and actual_score, filling the random-score table.
	 */
	private void readGenieBotRandomScoreExcelFile(InputStream myInput){

		try
		{
			 
			 // Create a POI File System object
			 POIFSFileSystem    myFileSystem = new POIFSFileSystem( myInput);
           
			 // Create a workbook using the File System
	        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
	        
	        // Get the first sheet from workbook
	        HSSFSheet       mySheet = myWorkBook.getSheetAt(0);
			 
	        HashMap<String, String> oneRow = new HashMap<String, String>();
	        

	        // Traverse the cells
	        Iterator<Row>   rowIter = mySheet.rowIterator();
	        
	        int nColNo = 0;
	        
	        while ( rowIter.hasNext())
	        {
	        	
	          HSSFRow myRow = (HSSFRow) rowIter.next();

	          Iterator<Cell>  cellIter = myRow.cellIterator();
	          
	          nColNo = 0;
	          
	          while ( cellIter.hasNext())
	          {
	        	  
	            HSSFCell myCell = (HSSFCell) cellIter.next();
	            
	            switch (nColNo) {
				case 0:
					oneRow = new HashMap<String, String>();

					oneRow.put("actual", myCell.toString());
					nColNo++;
					break;
					
				case 1:
					oneRow.put("actual_score", myCell.toString());
					
					nColNo = 0;

					_arrGenieBotRndScore.add(oneRow);
					
					break;
				}
	         }
	       }
	       
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same scheme with five columns: target, actual, actual_score, random_min and random_max.
	 */
	private void readGenieBotPerfectLogicExcelFile(InputStream myInput){

		try
		{
			 
			 // Create a POI File System object
			 POIFSFileSystem    myFileSystem = new POIFSFileSystem( myInput);
           
			 // Create a workbook using the File System
	        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
	        
	        // Get the first sheet from workbook
	        HSSFSheet       mySheet = myWorkBook.getSheetAt(0);
			 
	        HashMap<String, String> oneRow = new HashMap<String, String>();
	        

	        // Traverse the cells
	        Iterator<Row>   rowIter = mySheet.rowIterator();
	        
	        int nColNo = 0;
	        
	        while ( rowIter.hasNext())
	        {
	        	
	          HSSFRow myRow = (HSSFRow) rowIter.next();

	          Iterator<Cell>  cellIter = myRow.cellIterator();
	          
	          nColNo = 0;
	          
	          while ( cellIter.hasNext())
	          {
	        	  
	            HSSFCell myCell = (HSSFCell) cellIter.next();
	            
	            switch (nColNo) {
				case 0:
					oneRow = new HashMap<String, String>();

					oneRow.put("target", myCell.toString());
					nColNo++;
					break;
					
				case 1:
					oneRow.put("actual", myCell.toString());

					nColNo++;
					break;
					
				case 2:
					oneRow.put("actual_score", myCell.toString());

					nColNo++;
					break;
					
				case 3:
					oneRow.put("random_min", myCell.toString());
					
					nColNo++;
					break;
					
				case 4:
					oneRow.put("random_max", myCell.toString());
					
					nColNo = 0;

					_arrGenieBotPerfectLogic.add(oneRow);
					
					break;
				}
	         }
	       }
	       
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Same five-column scheme as the perfect-logic reader, filling the level table.
	 */
	private void readGenieBotLevelLogicExcelFile(InputStream myInput){

		try
		{
			 
			 // Create a POI File System object
			 POIFSFileSystem    myFileSystem = new POIFSFileSystem( myInput);
           
			 // Create a workbook using the File System
	        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
	        
	        // Get the first sheet from workbook
	        HSSFSheet       mySheet = myWorkBook.getSheetAt(0);
			 
	        HashMap<String, String> oneRow = new HashMap<String, String>();
	        

	        // Traverse the cells
	        Iterator<Row>   rowIter = mySheet.rowIterator();
	        
	        int nColNo = 0;
	        
	        while ( rowIter.hasNext())
	        {
	        	
	          HSSFRow myRow = (HSSFRow) rowIter.next();

	          Iterator<Cell>  cellIter = myRow.cellIterator();
	          
	          nColNo = 0;
	          
	          while ( cellIter.hasNext())
	          {
	        	  
	            HSSFCell myCell = (HSSFCell) cellIter.next();
	            
	            switch (nColNo) {
				case 0:
					oneRow = new HashMap<String, String>();

					oneRow.put("target", myCell.toString());
					nColNo++;
					break;
					
				case 1:
					oneRow.put("actual", myCell.toString());

					nColNo++;
					break;
					
				case 2:
					oneRow.put("actual_score", myCell.toString());

					nColNo++;
					break;
					
				case 3:
					oneRow.put("random_min", myCell.toString());
					
					nColNo++;
					break;
					
				case 4:
					oneRow.put("random_max", myCell.toString());
					
					nColNo = 0;

					_arrGenieBotLevelLogic.add(oneRow);
					
					break;
				}
	         }
	       }
	       
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds this match's score sums, turn counts and doubles to each player's stored profile and
	 * counts one more match. The result is booked for both sides: the first player's win is the
	 * second player's loss and the reverse, while a draw changes neither. Both profiles are
	 * written back at the end.
	 */
	private void updatePlayerInfoDBAtMatchEnd()
	{
			// get info from db
			PlayerInfo firstPlayerInfo = new PlayerInfo();
      	    firstPlayerInfo = getPlayerInfo (_firstPlayingP.get_playerNo());
			
			float fCurTurnScoreSum = firstPlayerInfo.get_totalTurnScoresInputted();
			fCurTurnScoreSum += _firstPlayingP.get_totalTurnScoresSum();
			firstPlayerInfo.set_totalTurnScoresInputted(fCurTurnScoreSum);

			float fCurTurnScoreAttempt = firstPlayerInfo.get_totalTurnScoreAttempt();
			fCurTurnScoreAttempt += _firstPlayingP.get_totalTurnScoreAttempt();
			firstPlayerInfo.set_totalTurnScoreAttempt(fCurTurnScoreAttempt);

			float fCurTurnScoreSum1st9 = firstPlayerInfo.get_totalTurnScoresInputtedFor1st9();
			fCurTurnScoreSum1st9 += _firstPlayingP.get_totalTurnScoresSumFor1st9();
			firstPlayerInfo.set_totalTurnScoresInputtedFor1st9(fCurTurnScoreSum1st9);

			float fCurTurnScoreAttempt1st9 = firstPlayerInfo.get_totalTurnScoreAttemptFor1st9();
			fCurTurnScoreAttempt1st9 += _firstPlayingP.get_totalTurnScoreAttemptFor1st9();
			firstPlayerInfo.set_totalTurnScoreAttemptFor1st9(fCurTurnScoreAttempt1st9);
			
			int updatedTotalDoublesScoreY = firstPlayerInfo.get_totalDoublesScoreY() + _firstPlayingP.get_totalDoublesScoreY();
			int updatedTotalDoublesAttempt = firstPlayerInfo.get_totalDoublesAttempt() + _firstPlayingP.get_totalDoublesAttempt();
	
			firstPlayerInfo.set_totalDoublesScoreY(updatedTotalDoublesScoreY);
			firstPlayerInfo.set_totalDoublesAttempt(updatedTotalDoublesAttempt);
				
			int nUpdatedMatchCount = firstPlayerInfo.get_totalMatches() + 1;	
			firstPlayerInfo.set_totalMatches(nUpdatedMatchCount);
			
			int nTempCount;
			
			switch (_nFirstPlayerWonORLost)
			{
				case GlobalVariableConst.FIRST_PLAYER_WON: 
				    nTempCount = firstPlayerInfo.get_totalWon() + 1;
					firstPlayerInfo.set_totalWon(nTempCount);
					break;

				case GlobalVariableConst.FIRST_PLAYER_LOST: 
				    nTempCount = firstPlayerInfo.get_totalLost() + 1;
					firstPlayerInfo.set_totalLost(nTempCount);
					break;
					
				default:
					break;
			}
			
			// get info from db
			PlayerInfo secondPlayerInfo = new PlayerInfo();
      	    secondPlayerInfo = getPlayerInfo (_secondPlayingP.get_playerNo());
			
			fCurTurnScoreSum = secondPlayerInfo.get_totalTurnScoresInputted();
			fCurTurnScoreSum += _secondPlayingP.get_totalTurnScoresSum();
			secondPlayerInfo.set_totalTurnScoresInputted(fCurTurnScoreSum);

			fCurTurnScoreAttempt = secondPlayerInfo.get_totalTurnScoreAttempt();
			fCurTurnScoreAttempt += _secondPlayingP.get_totalTurnScoreAttempt();
			secondPlayerInfo.set_totalTurnScoreAttempt(fCurTurnScoreAttempt);

			fCurTurnScoreSum1st9 = secondPlayerInfo.get_totalTurnScoresInputtedFor1st9();
			fCurTurnScoreSum1st9 += _secondPlayingP.get_totalTurnScoresSumFor1st9();
			secondPlayerInfo.set_totalTurnScoresInputtedFor1st9(fCurTurnScoreSum1st9);

			fCurTurnScoreAttempt1st9 = secondPlayerInfo.get_totalTurnScoreAttemptFor1st9();
			fCurTurnScoreAttempt1st9 += _secondPlayingP.get_totalTurnScoreAttemptFor1st9();
			secondPlayerInfo.set_totalTurnScoreAttemptFor1st9(fCurTurnScoreAttempt1st9);
			
			updatedTotalDoublesScoreY = secondPlayerInfo.get_totalDoublesScoreY() + _secondPlayingP.get_totalDoublesScoreY();
			updatedTotalDoublesAttempt = secondPlayerInfo.get_totalDoublesAttempt() + _secondPlayingP.get_totalDoublesAttempt();
	
			secondPlayerInfo.set_totalDoublesScoreY(updatedTotalDoublesScoreY);
			secondPlayerInfo.set_totalDoublesAttempt(updatedTotalDoublesAttempt);
				
			nUpdatedMatchCount = secondPlayerInfo.get_totalMatches() + 1;	
			secondPlayerInfo.set_totalMatches(nUpdatedMatchCount);
			
			switch (_nFirstPlayerWonORLost)
			{
				case GlobalVariableConst.FIRST_PLAYER_WON: 
				    nTempCount = secondPlayerInfo.get_totalLost() + 1;
					secondPlayerInfo.set_totalLost(nTempCount);
					break;

				case GlobalVariableConst.FIRST_PLAYER_LOST: 
				    nTempCount = secondPlayerInfo.get_totalWon() + 1;
					secondPlayerInfo.set_totalWon(nTempCount);
					break;
					
				default:
					break;
			}
			
						
			updatePlayer(firstPlayerInfo);
			updatePlayer(secondPlayerInfo);
	}

	/**
	 * Builds one match record from the live players while the set and leg tallies still hold their
	 * final values; the first player's lost sets and legs are the second player's won ones.
	 */
	private void updateMatchInfoDBAtMatchEnd()
	{
		MatchInfo curMatchInfo = new MatchInfo();
		// a new index, so addMatchInfo adds this match instead of replacing another
		curMatchInfo.set_matchIndex(gen());
		
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());
		
		curMatchInfo.set_nTotalSets(_nTotalSets);
		
		curMatchInfo.set_won1stPlayerSets(_firstPlayingP.get_totalWonSets());
		curMatchInfo.set_draw1stPlayerSets(_firstPlayingP.get_totalDrawSets());
		curMatchInfo.set_lost1stPlayerSets(_secondPlayingP.get_totalWonSets());
		
		curMatchInfo.set_won1stPlayrLegs(_firstPlayingP.get_totalWonLegs());
		curMatchInfo.set_lost1stPlayerLegs(_secondPlayingP.get_totalWonLegs());
		
		curMatchInfo.set_average_1stP(_firstPlayingP.get_average());
		curMatchInfo.set_average_2ndP(_secondPlayingP.get_average());
		
		curMatchInfo.set_avg1st9_1stP(_firstPlayingP.get_average_1st9());
		curMatchInfo.set_avg1st9_2ndP(_secondPlayingP.get_average_1st9());
		
		curMatchInfo.set_doublesAttempt_1stP(_firstPlayingP.get_totalDoublesAttempt());
		curMatchInfo.set_doublesAttempt_2ndP(_secondPlayingP.get_totalDoublesAttempt());
		
		curMatchInfo.set_doublesScoreY_1stP(_firstPlayingP.get_totalDoublesScoreY());
		curMatchInfo.set_doublesScoreY_2ndP(_secondPlayingP.get_totalDoublesScoreY());
		
		curMatchInfo.set_doublesPercent_1stP(_firstPlayingP.get_doubles());
		curMatchInfo.set_doublesPercent_2ndP(_secondPlayingP.get_doubles());
		
		curMatchInfo.set_highest_1stP(_firstPlayingP.get_nHighest());
		curMatchInfo.set_highest_2ndP(_secondPlayingP.get_nHighest());
		
		curMatchInfo.set_bestFinish_1stP(_firstPlayingP.get_nBestFinish());
		curMatchInfo.set_bestFinish_2ndP(_secondPlayingP.get_nBestFinish());
		
		curMatchInfo.set_plus60_1stP(_firstPlayingP.get_n60P());
		curMatchInfo.set_plus60_2ndP(_secondPlayingP.get_n60P());
		
		curMatchInfo.set_plus100_1stP(_firstPlayingP.get_n100P());
		curMatchInfo.set_plus100_2ndP(_secondPlayingP.get_n100P());
		
		curMatchInfo.set_plus140_1stP(_firstPlayingP.get_n140P());
		curMatchInfo.set_plus140_2ndP(_secondPlayingP.get_n140P());
		
		curMatchInfo.set_plus180_1stP(_firstPlayingP.get_n180());
		curMatchInfo.set_plus180_2ndP(_secondPlayingP.get_n180());
		
		curMatchInfo.set_bestLeg_1stP(_firstPlayingP.get_nBestLegDarts());
		curMatchInfo.set_bestLeg_2ndP(_secondPlayingP.get_nBestLegDarts());
		
		curMatchInfo.set_startScore(_nStartScore);
	
		addMatchInfo(curMatchInfo);
	}

	private void playKeySounds(int p_entryScore)
	{
	}

	private void playSoundNoScore()
	{
	}

	private void playSoundWhenEndMatch()
	{
	}

	private void playSoundWhenEndSet()
	{
	}

	private void playSoundWhenEndLeg()
	{
	}

	private void setBustButton_Color(int p_remainingScore)
	{
	}
	
	private void setWonLegButton_Color(int p_remainingScore)
	{
	}
	
	/**
	 * Moves the dart view from the left edge at height fBottom to the destination, with x and y on
	 * the same duration and linear timing, so the path is a straight line.
	 */
	public void startAnimation(View p_dartImage, View p_blueNo, float p_destX, float p_dextY){

		// Start height is the screen height scaled by the dart layout weight.
		float fBottom = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT;
		
		ObjectAnimator animX = ObjectAnimator.ofFloat(p_dartImage, "x", 0, p_destX);
		ObjectAnimator animY = ObjectAnimator.ofFloat(p_dartImage, "y", fBottom, p_dextY);
        
        ObjectAnimator animShake = ObjectAnimator.ofFloat(p_dartImage, "x", p_destX -2f, p_destX + 2f);
        animShake.setDuration(200);
        animShake.setInterpolator(new CycleInterpolator(5));
        animX.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
		animY.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);

        animX.setInterpolator(new LinearInterpolator());
        animY.setInterpolator(new LinearInterpolator());

        AnimatorSet animSet = new AnimatorSet();
       
        // with() starts both animators at the same moment.
        animSet.play(animX).with(animY);

        animSet.start();
	}
}
