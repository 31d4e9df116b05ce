package com.obvafen.android;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import java.util.ArrayList;
import java.util.Random;

public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {
	// UI Controls of Playboard - START ~ END

	TextView txt1stPlayerFirstName, txt1stPlayerLastName, txt1stPlayerScore, txt1stPlayerScoreBG, txt1stPlayerScoreFrame, txt1stPlayerSetNoLegNo;
	TextView txt1stPlayer_T_D, txt1stPlayerAverageKey, txt1stPlayerAverageValue, txt1stPlayerAverageFirst9Key, txt1stPlayerAverageFirst9Value;
	TextView txt1stPlayerDoublesKey, txt1stPlayerDoublesValue, txt1stPlayerWins;

	TextView txt2ndPlayerFirstName, txt2ndPlayerLastName, txt2ndPlayerScore, txt2ndPlayerScoreBG, txt2ndPlayerScoreFrame, txt2ndPlayerSetNoLegNo;
	TextView txt2ndPlayer_T_D, txt2ndPlayerAverageKey, txt2ndPlayerAverageValue, txt2ndPlayerAverageFirst9Key, txt2ndPlayerAverageFirst9Value;
	TextView txt2ndPlayerDoublesKey, txt2ndPlayerDoublesValue, txt2ndPlayerWins;

	AvatarImageView imgvAvatar1stPlayer, imgvAvatar2ndPlayer;
	ImageView imgvFlag1stPlayer, imgvFlag2ndPlayer;
	
	ImageView imgvDart1, imgvDart2, imgvDart3;
	
	// UI controls of Playboard - START ~ END

	private boolean _bEndLegState = false;		// "End of A Leg" or "Start A New Match" State flag
	int _nTimerInterval = 1500;
	String _suggestedShot1st;	// last suggested shots shown for the 1st player
	String _suggestedShot2nd;	// last suggested shots shown for the 2nd player
	MyCounter timer;

	int _nStartScore = 501;
	int _nGenieBotLevel = 3;
	int _nPlayerScore = 501;
	
	boolean _b1stPlayerActivated = true;	// save the flag value in order to show dart-board for GenieBot properly
	boolean _bEnableKeys = true;			// while showing dart-boards, disable all keys(played 3 darts,        suggested shots, whole score buttons)
	
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	ArrayList<String[]> _arrFollowPerfectLogic = new ArrayList<String[]>();
	Dialog dialogDartBoard;
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	boolean _bEndMatch = false;

	private void showPlayers() {	
		// The whole refresh, including the database update at the end, is skipped at the end of a
		// leg or of a match, so nothing on the board changes in those states.
		if( !_bEndLegState && !_bEndMatch ) {		//  (!_bEndLegState ==> "Not End Of The Leg","Starting A New Match" State)          (!_bEndMatch     ==> "Not End Of A Match")
	
			// For 1st Player
			String str1stPlayerFirstName = _firstPlayingP.get_firstName();
			String str1stPlayerLastName = _firstPlayingP.get_lastName();		
			int n1stPlayerAvatarId = _firstPlayingP.get_avatarId();
	
			txt1stPlayerFirstName.setText(str1stPlayerFirstName.toUpperCase());
			txt1stPlayerLastName.setText(str1stPlayerLastName);
			imgvAvatar1stPlayer.setImageWithNoBgAvatarId(n1stPlayerAvatarId);
	
			txt1stPlayerScore.setText(String.valueOf(_firstPlayingP.get_curPlayerScore()));
			txt1stPlayerSetNoLegNo.setText("Sets: " + String.valueOf(_firstPlayingP.get_totalWonSets()) + "   Legs: " + String.valueOf(_firstPlayingP.get_totalWonLegs()));
			// if (_totalTurnScoreAttempt == 0), then "-" would be shown, otherwise, the averages would be shown
			if( _firstPlayingP.get_totalTurnScoreAttempt() == 0 ) {
				txt1stPlayerAverageValue.setText("-");
				txt1stPlayerAverageFirst9Value.setText("-");
			} else {
				if( _firstPlayingP.get_totalTurnScoresSum() == 0 )   // nothing scored yet, show 0
					txt1stPlayerAverageValue.setText("0");
				else
					txt1stPlayerAverageValue.setText(String.format("%.1f", _firstPlayingP.get_average()));		
				
				if( _firstPlayingP.get_totalTurnScoresSumFor1st9() == 0 )   // nothing scored yet, show 0
					txt1stPlayerAverageFirst9Value.setText("0");
				else
					txt1stPlayerAverageFirst9Value.setText(String.format("%.1f", _firstPlayingP.get_average_1st9()));	
			}
	
			txt1stPlayerDoublesValue.setText( String.valueOf(_firstPlayingP.get_doubles()) + "%" );		
			txt1stPlayerWins.setText( String.valueOf(_firstPlayingP.get_totalDoublesScoreY()) + "/" + String.valueOf(_firstPlayingP.get_totalDoublesAttempt()) );		
	
			String strShots = showSuggestedShots( _firstPlayingP.get_curPlayerScore() );
	
			// An empty suggestion keeps the last non-empty suggestion on screen instead of
			// clearing it. _suggestedShot1st only changes when a new suggestion exists.
			if( strShots.equalsIgnoreCase("") ){
				txt1stPlayer_T_D.setText(_suggestedShot1st);
			}
			else {		
				txt1stPlayer_T_D.setText(strShots);
				_suggestedShot1st = strShots;		
			}
			
			// draw suggested shots flag icons: VISIBLE when the score is closable, otherwise GONE
			if( checkClosableScore( _firstPlayingP.get_curPlayerScore() ) ) {
				imgvFlag1stPlayer.setVisibility(View.VISIBLE);
				// The flag is shown for every closable score, but only the active player's flag is
				// coloured; the waiting player's flag is grey.
				if( _b1stPlayerActivated == true )		imgvFlag1stPlayer.setImageResource(R.drawable.start_game_suggested_shots_flag);
				else									imgvFlag1stPlayer.setImageResource(R.drawable.start_game_v1_014_gray_flag);			
			} else {
				imgvFlag1stPlayer.setVisibility(View.GONE);
			}
			
			if( checkClosableScore( _secondPlayingP.get_curPlayerScore() ) ) {
				imgvFlag2ndPlayer.setVisibility(View.VISIBLE);
				// The condition is reversed for the 2nd player, so exactly one flag can be the
				// coloured one.
				if( _b1stPlayerActivated != true )		imgvFlag2ndPlayer.setImageResource(R.drawable.start_game_suggested_shots_flag);
				else									imgvFlag2ndPlayer.setImageResource(R.drawable.start_game_v1_014_gray_flag);			
			} else {
				imgvFlag2ndPlayer.setVisibility(View.GONE);
			}
	
	
			// For 2nd Player
			String str2ndPlayerFirstName = _secondPlayingP.get_firstName();
			String str2ndPlayerLastName = _secondPlayingP.get_lastName();		
			int n2ndPlayerAvatarId = _secondPlayingP.get_avatarId();
	
			txt2ndPlayerFirstName.setText(str2ndPlayerFirstName.toUpperCase());
			txt2ndPlayerLastName.setText(str2ndPlayerLastName);
			imgvAvatar2ndPlayer.setImageWithNoBgAvatarId(n2ndPlayerAvatarId);
	
			txt2ndPlayerScore.setText(String.valueOf(_secondPlayingP.get_curPlayerScore()));
			txt2ndPlayerSetNoLegNo.setText("Sets: " + String.valueOf(_secondPlayingP.get_totalWonSets()) + "   Legs: " + String.valueOf(_secondPlayingP.get_totalWonLegs()));
			// if (_totalTurnScoreAttempt == 0), then "-" would be shown, otherwise, the averages would be shown
			if( _secondPlayingP.get_totalTurnScoreAttempt() == 0 ) {
				txt2ndPlayerAverageValue.setText("-");
				txt2ndPlayerAverageFirst9Value.setText("-");
			} else {
				if( _secondPlayingP.get_totalTurnScoresSum() == 0 )   // nothing scored yet, show 0
					txt2ndPlayerAverageValue.setText("0");
				else
					txt2ndPlayerAverageValue.setText(String.format("%.1f", _secondPlayingP.get_average()));
				
				
				if( _secondPlayingP.get_totalTurnScoresSumFor1st9() == 0 )   // nothing scored yet, show 0
					txt2ndPlayerAverageFirst9Value.setText("0");
				else
					txt2ndPlayerAverageFirst9Value.setText(String.format("%.1f", _secondPlayingP.get_average_1st9()));			
			}
	
			txt2ndPlayerDoublesValue.setText( String.valueOf(_secondPlayingP.get_doubles()) + "%" );		
			txt2ndPlayerWins.setText( String.valueOf(_secondPlayingP.get_totalDoublesScoreY()) + "/" + String.valueOf(_secondPlayingP.get_totalDoublesAttempt()) );		
	
			String strShots2nd = showSuggestedShots( _secondPlayingP.get_curPlayerScore() );
	
			if( strShots2nd.equalsIgnoreCase("") ){
				txt2ndPlayer_T_D.setText(_suggestedShot2nd);
			}
			else {		
				txt2ndPlayer_T_D.setText(strShots2nd);
				_suggestedShot2nd = strShots2nd;		
			}
					
			int nWhiteColor = Color.parseColor("#FFFFFF");
			int nBlackColor = Color.parseColor("#000000");
			int nGrayColor = Color.parseColor("#999999");
			
			if( _b1stPlayerActivated )    // 1st Player  is in the Scoring Mode			
			{		
				// play sound of suggested shot whenever 1st/2nd player's closablescore is matched
				Handler handler2 = new Handler();
				// The runnable reads the score when it runs, 300 ms later, not when it is posted.
				// A score change within that window decides whether the sound plays.
				handler2.postDelayed(new Runnable() {
					public void run() {    
						if( checkClosableScore( _firstPlayingP.get_curPlayerScore() ) ) {				
							// An empty audio file name falls back to one of two built-in clips,
							// player_1_a.mp3 or player_1_b.mp3, picked at random.
							if( _firstPlayingP.get_audioFileName().equals("") ) {			
								String strPlayerName = "player_1_";
								Random generator = new Random();
								int nRnd2 = generator.nextInt(2);
								if( nRnd2 == 0 )      strPlayerName += "a.mp3";
								else                  strPlayerName += "b.mp3";						
								playSoundWhenClosableScore( _firstPlayingP.get_curPlayerScore(), strPlayerName);	
							}
							else {
								playSoundWhenClosableScore( _firstPlayingP.get_curPlayerScore(), _firstPlayingP.get_audioFileName() );	
							}					
						}
					}
				}, 300);  // delayed 0.3 seconds
				
				
				// Only the waiting player's avatar is switched to the grey image; the active
				// avatar was already set at the top.
				imgvAvatar2ndPlayer.setImageWithNoBgGrayAvatarId(n2ndPlayerAvatarId);			
				setBustButton_Color( _firstPlayingP.get_curPlayerScore() );
				setWonLegButton_Color( _firstPlayingP.get_curPlayerScore() );
	
				txt1stPlayerFirstName.setTextColor(nBlackColor);
				txt1stPlayerLastName.setTextColor(nBlackColor);
				txt1stPlayerScore.setTextColor(nWhiteColor);			
				txt1stPlayerScoreBG.setBackgroundResource(R.color.brown);
				txt1stPlayerScoreFrame.setBackgroundResource(R.drawable.rect_brownbound_whiteboard);
				txt1stPlayerSetNoLegNo.setTextColor(nBlackColor);
				txt1stPlayer_T_D.setTextColor(nBlackColor);
				txt1stPlayerAverageKey.setTextColor(nBlackColor);
				txt1stPlayerAverageValue.setTextColor(nBlackColor);
				txt1stPlayerAverageFirst9Key.setTextColor(nBlackColor);
				txt1stPlayerAverageFirst9Value.setTextColor(nBlackColor);
				txt1stPlayerDoublesKey.setTextColor(nBlackColor);
				txt1stPlayerDoublesValue.setTextColor(nBlackColor);
				txt1stPlayerWins.setTextColor(nBlackColor);
	
				txt2ndPlayerFirstName.setTextColor(nGrayColor);
				txt2ndPlayerLastName.setTextColor(nGrayColor);
				txt2ndPlayerScore.setTextColor(nGrayColor);
				txt2ndPlayerScoreBG.setBackgroundResource(R.color.transparnet);
				txt2ndPlayerScoreFrame.setBackgroundResource(R.drawable.rect_graybound_whiteboard);
				txt2ndPlayerSetNoLegNo.setTextColor(nGrayColor);
				txt2ndPlayer_T_D.setTextColor(nGrayColor);
				txt2ndPlayerAverageKey.setTextColor(nGrayColor);
				txt2ndPlayerAverageValue.setTextColor(nGrayColor);	
				txt2ndPlayerAverageFirst9Key.setTextColor(nGrayColor);
				txt2ndPlayerAverageFirst9Value.setTextColor(nGrayColor);
				txt2ndPlayerDoublesKey.setTextColor(nGrayColor);
				txt2ndPlayerDoublesValue.setTextColor(nGrayColor);		
				txt2ndPlayerWins.setTextColor(nGrayColor);
			}
			else                          // else,  2nd Player  is in the Scoring Mode
			{			
				// play sound of suggested shot whenever 1st/2nd player's closablescore is matched
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					public void run() {
						if( checkClosableScore( _secondPlayingP.get_curPlayerScore() ) ) {
							// Same fallback as for the 1st player, using player_2_a.mp3 or
							// player_2_b.mp3.
							if( _secondPlayingP.get_audioFileName().equals("") ) {
								String strPlayerName = "player_2_";
								Random generator = new Random();
								int nRnd2 = generator.nextInt(2);
								if( nRnd2 == 0 )      strPlayerName += "a.mp3";
								else                  strPlayerName += "b.mp3";						
								playSoundWhenClosableScore( _secondPlayingP.get_curPlayerScore(), strPlayerName);	
							}
							else {
								playSoundWhenClosableScore( _secondPlayingP.get_curPlayerScore(), _secondPlayingP.get_audioFileName() );	
							}	
						}
					}
				}, 300);  // delayed 0.3 seconds
	
				imgvAvatar1stPlayer.setImageWithNoBgGrayAvatarId(n1stPlayerAvatarId);			
				setBustButton_Color( _secondPlayingP.get_curPlayerScore() );
				setWonLegButton_Color( _secondPlayingP.get_curPlayerScore() );
				
				txt1stPlayerFirstName.setTextColor(nGrayColor);
				txt1stPlayerLastName.setTextColor(nGrayColor);
				txt1stPlayerScore.setTextColor(nGrayColor);
				txt1stPlayerScoreBG.setBackgroundResource(R.color.transparnet);		
				txt1stPlayerScoreFrame.setBackgroundResource(R.drawable.rect_graybound_whiteboard);
				txt1stPlayerSetNoLegNo.setTextColor(nGrayColor);
				txt1stPlayer_T_D.setTextColor(nGrayColor);
				txt1stPlayerAverageKey.setTextColor(nGrayColor);
				txt1stPlayerAverageValue.setTextColor(nGrayColor);
				txt1stPlayerAverageFirst9Key.setTextColor(nGrayColor);
				txt1stPlayerAverageFirst9Value.setTextColor(nGrayColor);
				txt1stPlayerDoublesKey.setTextColor(nGrayColor);
				txt1stPlayerDoublesValue.setTextColor(nGrayColor);
				txt1stPlayerWins.setTextColor(nGrayColor);
				
				txt2ndPlayerFirstName.setTextColor(nBlackColor);
				txt2ndPlayerLastName.setTextColor(nBlackColor);	
				txt2ndPlayerScore.setTextColor(nWhiteColor);
				txt2ndPlayerScoreBG.setBackgroundResource(R.color.brown);
				txt2ndPlayerScoreFrame.setBackgroundResource(R.drawable.rect_brownbound_whiteboard);
				txt2ndPlayerSetNoLegNo.setTextColor(nBlackColor);
				txt2ndPlayer_T_D.setTextColor(nBlackColor);
				txt2ndPlayerAverageKey.setTextColor(nBlackColor);		
				txt2ndPlayerAverageValue.setTextColor(nBlackColor);
				txt2ndPlayerAverageFirst9Key.setTextColor(nBlackColor);
				txt2ndPlayerAverageFirst9Value.setTextColor(nBlackColor);
				txt2ndPlayerDoublesKey.setTextColor(nBlackColor);
				txt2ndPlayerDoublesValue.setTextColor(nBlackColor);
				txt2ndPlayerWins.setTextColor(nBlackColor);
			}
	
			// test
			if( _firstPlayingP.get_playerNo() < 11 ) {  // 1 ~ 10 -> Genie Bot
				Log.d("GenieBot Total_Sum", String.valueOf(_firstPlayingP.get_totalTurnScoresSum()));
				Log.d("GenieBot Total_Attempt", String.valueOf(_firstPlayingP.get_totalTurnScoreAttempt()));
			}
			// test
			if( _secondPlayingP.get_playerNo() < 11 ) {  // 1 ~ 10 -> Genie Bot
				Log.d("GenieBot Total_Sum", String.valueOf(_secondPlayingP.get_totalTurnScoresSum()));
				Log.d("GenieBot Total_Attempt", String.valueOf(_secondPlayingP.get_totalTurnScoreAttempt()));
			}
	
			if( _b1stPlayerActivated )	{	//  if 1st player plays, call ShowDartBoardDialog		
				if( _firstPlayingP.get_playerNo() < 11 ) {  // 1 ~ 10 -> Genie Bot				
					_bEnableKeys = false;					// while showing dart-boards, disable all keys(played 3 darts,         Suggested Shots, whole score buttons)
					// While the bot's dart-board is up, both buttons are coloured for a fixed
					// score of 200 instead of the bot's current score.
					setBustButton_Color(200);	
					setWonLegButton_Color(200);		
						
					// An empty history means this is the match's first throw. The board then opens
					// after 9 s and keys come back at 12 s, so keys stay off for 3 s after the
					// board appears.
					if( _arrMatchStateHistory.size() == 0 ) {
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {
							public void run() {
								// The dialog's level argument is the player number plus one, so
								// player 1 plays at level 2.
								showDartBoardDialog( _firstPlayingP.get_playerNo() + 1,  _firstPlayingP.get_curPlayerScore() );	
							}
						}, 9000); // 9 seconds before the first throw of the match
	
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
							_bEnableKeys = true;  }
						}, 12000); // enable keys again after 12 seconds
					} else {
						// Later turns open the board immediately and re-enable keys after 1 s. The
						// enable is posted before the dialog is built.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
							_bEnableKeys = true;  }
						}, 1000); // enable keys again after 1 second
						showDartBoardDialog( _firstPlayingP.get_playerNo() + 1,  _firstPlayingP.get_curPlayerScore() );	
					}					
				} 			
			} else {
				if( _secondPlayingP.get_playerNo() < 11 ) {   // 1 ~ 10 -> Genie Bot				
					setBustButton_Color(200);	
					setWonLegButton_Color(200);	
					showDartBoardDialog( _secondPlayingP.get_playerNo() + 1, _secondPlayingP.get_curPlayerScore() );	
				}
			}
			
	
		// This must run after the visibility settings above. Otherwise the VISIBLE set for
		// closable scores would show the flags again while suggested shots are OFF.
		if( GlobalVariableConst.bShowSuggestedShots != true ) {			
			txt1stPlayer_T_D.setVisibility(View.INVISIBLE);   // if suggested shots are OFF, T_D shows nothing
			txt2ndPlayer_T_D.setVisibility(View.INVISIBLE);		
			imgvFlag1stPlayer.setVisibility(View.INVISIBLE);
			imgvFlag2ndPlayer.setVisibility(View.INVISIBLE);
		}

		// The database is only updated when the board was actually refreshed.
		updateMatchInfoDBAtMatchInProgress();
			
		}		// end of (!_bEndLegState && !_bEndMatch)	
	}

	/**
	 * Builds the GenieBot's dart-board dialog, loads the logic for the given level, and starts the
	 * throw timer 488 ms after showing it. p_genieBotLevel and p_playerScore are kept in fields
	 * for the delayed timer start.
	 */
	private void showDartBoardDialog( int p_genieBotLevel, int p_playerScore) {
		dialogDartBoard = new Dialog(PlayGameActivity1.this); 
		dialogDartBoard.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialogDartBoard.setContentView(R.layout.dialog_dartboard_playgame);
		dialogDartBoard.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT) );    // make whole background transparent
		// Not cancelable, so the back key cannot dismiss the board during the bot's throws.
		dialogDartBoard.setCancelable(false);
	
		float fDialogRelativeSize = 0.875f;		// relative size of the dialog based on the screen
		float fDialogHeight = fDialogRelativeSize * HomeActivity.SCREEN_HEIGHT;
		// Width follows height at a fixed ratio. For example, a screen height of 800 gives a
		// height of 700 and a width of 1083 after truncation.
		float fDialogWidth = 1.54762f * fDialogHeight;   // width/height ratio of the dialog
		dialogDartBoard.getWindow().setLayout( (int)fDialogWidth, (int)fDialogHeight);
		
		// Create darts to be used for animation
		imgvDart1 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart1_DartAnimPlayGameDlg);
		imgvDart2 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart2_DartAnimPlayGameDlg);
		imgvDart3 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart3_DartAnimPlayGameDlg);
		
		
		// read logic of Genie Bot
		readGenieBotLevelLogic( p_genieBotLevel );
		
		dialogDartBoard.show();
		
		// Called after show(), once the dialog's window is displayed.
		getDartSize();      // measure the dart images used for the animation
	
		// Stored in fields because the delayed runnable below reads these fields, not the
		// parameters.
		_nGenieBotLevel = p_genieBotLevel;
		_nPlayerScore = p_playerScore;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		public void run() {			
			// The previous counter is cancelled first so that two counters never drive the same
			// dart animation.
			if( timer != null ) {
				timer.cancel();     // cancel the old timer
			}
			timer = null;
	
			// The first argument is 4.5 intervals, which is 6750 ms with the default 1500 ms
			// interval. The other arguments are taken when the runnable runs.
			timer = new MyCounter((int)(4.5f * _nTimerInterval), _nTimerInterval, _b1stPlayerActivated,  _nGenieBotLevel, _nPlayerScore);
			
			timer.start();
		} }, 488);   // 488 msec delay before the dart animation starts
	}
	
	// Returns true once the match history is longer than the number of turns the GenieBot follows the perfect logic
	// for its level and the start score (100 if nothing is found)
	private boolean isFollowGeniePerfect(int p_level) {	
		// Read value of how many turns GenieBot would follow perfect logic according to its level	
		int nValue = 100;
		String strValueOnFile, strLevelOnFile, strStartScoreOnFile;	

		// The first row matching both the level and _nStartScore wins. Rows for other start scores
		// are ignored even when the level matches.
		for(int i=0; i<_arrFollowPerfectLogic.size(); i++ ) {
			strLevelOnFile = _arrFollowPerfectLogic.get(i)[0].replace(".0", "");    // get level from arraylist in memory
			if( p_level == Integer.parseInt(strLevelOnFile) ) {   // if the level is that genie bot is now,
				strStartScoreOnFile = _arrFollowPerfectLogic.get(i)[1].replace(".0", "");  // check the start score of the row
				if( _nStartScore == Integer.parseInt(strStartScoreOnFile) ) 	{
					strValueOnFile = _arrFollowPerfectLogic.get(i)[2].replace(".0", "");
					nValue =Integer.parseInt(strValueOnFile);
					break;
				}	
			}
		}
		// The comparison is strict. With a value of 4, this is false up to 4 history entries and
		// true from the 5th on. With the default of 100, it becomes true only after 100 entries.
		if( _arrMatchStateHistory.size() > nValue  ) 	return true;
		else					return false;            
	}
}
