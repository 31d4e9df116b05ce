/*
 * Runs the darts match screen for two players, either of which may be a bot player (player index
 * below 11). Setup comes from intent extras, either for a new match or for one rebuilt from
 * storage, and fills two PlayingPlayerInfo objects plus copies of them taken at the start of each
 * leg. Each turn is either typed into the score dialog or simulated dart by dart by the MyCounter
 * timer against rules read from Excel assets. It then passes through entered_EntryScore and
 * updatePlayersState, which update the statistics, push a snapshot onto _arrMatchStateHistory,
 * hand the turn over and redraw through showPlayers. Finished legs and sets flow through
 * endCurLeg, endCurSet and endMatchBySets; match and player records are written through inherited
 * storage methods; spoken calls are queued in arrAudioNames for playSounds; a screenshot can be
 * saved, or uploaded through Parse and posted with the Facebook dialog.
 */
package com.obvafen.android;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvafen.android.gifs.GifMovieView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import android.os.Handler;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;
import com.parse.ParseInstallation;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import java.util.Random;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.MotionEvent;
import android.widget.Toast;
import android.content.Intent;
import android.view.View.OnClickListener;
import android.widget.NumberPicker;
import android.net.Uri;
import java.util.Iterator;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.persistence.SoundsAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import java.io.ByteArrayOutputStream;

/**
 * Listens for the main buttons and the numeric keys of the score dialog through onClick. It also
 * receives completedPlaySound when a queued sound ends, so the next sound in arrAudioNames can
 * start.
 */
public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {
	ImageView imgvFlag1stPlayer, imgvFlag2ndPlayer;
	AvatarImageView imgvAvatar1stPlayer, imgvAvatar2ndPlayer;
	TextView txt1stPlayerFirstName, txt1stPlayerLastName, txt2ndPlayerFirstName, txt2ndPlayerLastName,
			txt1stPlayerScoreBG, txt2ndPlayerScoreBG, txtFirstTo3Sets, 
			txtMarginForBoth1, txtMarginForBoth2, txtMarginForBoth3;
	/**
	 * Spacer views. setBustButton_Color shows the two bust margins when only the bust button is
	 * visible, and the three shared margins when the won-leg button shows as well.
	 */
	TextView txtMarginForBust1, txtMarginForBust2;
	TextView txt1stPlayerScoreFrame, txt2ndPlayerScoreFrame;
	TextView txt1stPlayerScore, txt2ndPlayerScore, txt1stPlayerAverageValue, txt2ndPlayerAverageValue;
	TextView txt1stPlayerAverageFirst9Value, txt2ndPlayerAverageFirst9Value, txt1stPlayerDoublesValue, txt2ndPlayerDoublesValue;
	TextView txt1stPlayerSetNoLegNo, txt2ndPlayerSetNoLegNo, txt1stPlayerWins, txt2ndPlayerWins;
	TextView txt1stPlayerAverageKey, txt2ndPlayerAverageKey, txt1stPlayerAverageFirst9Key,
			txt2ndPlayerAverageFirst9Key, txt1stPlayerDoublesKey, txt2ndPlayerDoublesKey;
	/**
	 * Suggested-shot labels for each player, filled by showPlayers from showSuggestedShots or,
	 * when that returns nothing, from the last suggestion kept for that player.
	 */
	TextView txt1stPlayer_T_D, txt2ndPlayer_T_D;
	
	TextView txtFacebook, txtSavetoLibrary, txtShare, txtShareSecond;
	TextView txtDeleteAmount, txtScoreByTurn;
	ImageView imgvDart1, imgvDart2, imgvDart3, imgvHelpButton;
	/**
	 * Container for the turn-score table; showTurnScore empties it and rebuilds every row after
	 * each change.
	 */
	LinearLayout linTurnScore, wholeLinearLayout;
	RelativeLayout relMain;
	ImageView imgvDeleteTurn, imgvEnterScore;
	ScrollView mScrollView;

	/**
	 * Timer for the current bot turn. showDartBoardDialog cancels and replaces it for each bot
	 * turn, and throwDarts and entered_EntryScore read and write its public counters, so it must
	 * exist before either of them runs.
	 */
	MyCounter timer;
	/**
	 * dialogDartBoard hosts the bot's dart animation and is dismissed by MyCounter.endCountDown.
	 * _dialogEnterScore is rebuilt each time showEnterScoreDialog opens and is dismissed by
	 * entered_EntryScore for human turns.
	 */
	Dialog dialogDartBoard, _dialogEnterScore;
	/**
	 * Share panel. The share button toggles it, and a touch on the scroll view or a click on the
	 * whole layout hides it.
	 */
	RelativeLayout shareDialog;
	LinearLayout linSocialDialog, linFacebook, linShare, linSavetoLibrary, linProgressDialog;
	ImageView imgvShareClose, 
		imgvEnd, imgvWonLeg, imgvBust, imgvKeyOK, imgvMatchStats, imgvShare;	
	
	/**
	 * Digit display of the score dialog. pressedKey keeps it to at most three digits with no
	 * leading zero, and its text is parsed when OK is pressed.
	 */
	TextView _txtEntryScore;
	/**
	 * Last non-empty suggestion per player. It is written into each match record and restored on
	 * resume, so the label keeps its text while showSuggestedShots finds nothing.
	 */
	String _suggestedShot1st, _suggestedShot2nd;
	Context mContext;

	/**
	 * While true, showPlayers does nothing. The leg-ending paths set it before updatePlayersState,
	 * so the redraw inside that call is skipped until endCurLeg has reset the scores. They clear
	 * it again before calling showPlayers themselves.
	 */
	private boolean _bEndLegState = false;
	
	/**
	 * Milliseconds between simulated darts. onResume sets it from
	 * GlobalVariableConst.genieBotSpeed, and the bot timer runs for 4.5 times this value.
	 */
	int _nTimerInterval = 1500;
	
	/**
	 * Score each leg starts from before handicaps. It is read from the extras, so 501 is only the
	 * value held before setup runs.
	 */
	int _nStartScore = 501;
	
	/**
	 * _nCurSetNo counts finished sets and _nCurLegNo counts legs finished in the current set;
	 * endCurSet puts the leg count back to 0. The parity of their sum decides who throws first in
	 * a new leg. Both are saved with the match, so a resumed match continues the count.
	 */
	int _nTotalSets = 0, _nCurSetNo = 0;
	int _nTotalLegs = 0, _nCurLegNo = 0;
	/**
	 * Darts per player, added by updateLegDarts. updateBestLeg overwrites the winner's value with
	 * a turn count and then zeroes both.
	 */
	int _nCurLegDarts1stP = 0, _nCurLegDarts2ndP = 0;
	/**
	 * Darts used in the finishing turn divided by three: 1 dart gives 0.333, 2 give 0.667 and 3
	 * give 1.0. It is passed as the turn count, and (int)(value * 3 + 0.1) turns it back into
	 * darts: 0.6667 * 3 = 2.0001, plus 0.1, truncates to 2. The added 0.1 keeps a float result
	 * such as 1.9999 from dropping to 1.
	 */
	float _fMM_AverageOnWonLegDlg = 1.0f;
	/**
	 * Missed double attempts picked in the won-leg, bust or closable dialog. Each of those dialogs
	 * resets it when it opens, to 0, or to 1 for a layout without a zero choice.
	 */
	int _nMissedDoubles = 0;
	
	/**
	 * Turn score about to be applied. It is set from the typed digits in pressedKey or from the
	 * bot timer's total in endCountDown, then read by entered_EntryScore and by the dialogs it
	 * opens.
	 */
	int _nCurEntryScore = 0;
	/**
	 * Level and remaining score copied by showDartBoardDialog so that its delayed runnable can
	 * pass them to the new MyCounter.
	 */
	int _nGenieBotLevel = 3;
	int _nPlayerScore = 501;
	/**
	 * Handicaps already matched to throw order: _nHandiCap1stP belongs to whoever is
	 * _firstPlayingP, which may be the second player from setup. A player's leg score starts at
	 * _nStartScore minus this value.
	 */
	int _nHandiCap1stP = 0, _nHandiCap2ndP = 0;
	
	/**
	 * True while _firstPlayingP is to score. updatePlayersState flips it after each turn.
	 * endCurLeg, endCurSet and turn deletion set it from the leg and set numbers.
	 */
	boolean _b1stPlayerActivated = true;
	/**
	 * Gate for onClick and pressedKey. It is turned off while a bot turn is prepared and for 700
	 * ms after OK, and delayed runnables turn it back on.
	 */
	boolean _bEnableKeys = true;
	
	/**
	 * Match outcome from the first player's view. endCurSet sets it to FIRST_PLAYER_WON,
	 * FIRST_PLAYER_LOST or FIRST_PLAYER_DRAW just before endMatchBySets, and
	 * updatePlayerInfoDBAtMatchEnd reads it to count wins and losses.
	 */
	int _nFirstPlayerWonORLost = 2;
	
    private AsyncFacebookRunner mAsyncRunner;
	
	/**
	 * Setup flag from the 'firstplayer_thorwfirst' extra. When false, the two setup players are
	 * swapped on load so that _firstPlayingP is the one who throws first; showMatchDetails swaps
	 * them back.
	 */
	boolean _bFirstPlayerSettingFirst = true;
	
	/**
	 * True at creation and set false by the first onResume. The resume dialog is therefore only
	 * offered when the screen comes back later while a match is marked in progress. onPause reads
	 * it as well.
	 */
	boolean _Playgame_Resume = true;
	/**
	 * Cleared by onActivityResult after a Facebook login screen returns, so the onResume that
	 * follows skips the resume dialog. That onResume sets it back to true.
	 */
	boolean _Playgame_facebook = true;
	
	/**
	 * One snapshot per applied turn in the current leg, in throw order. Each holds both players
	 * after the turn and which player threw. The list is cleared at the end of each leg, trimmed
	 * by deletions and saved with the match. Its size drives the first-9 average, the turn table,
	 * the bot's switch to perfect play and the pause before a bot's first throw of a leg.
	 */
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	/**
	 * Rows of low score, high score and target, looked up by getTargetForGenieBot.
	 */
	ArrayList<String[]> _arrGenieBotSuggestedTarget = new ArrayList<String[]>();
	
	/**
	 * Bot landing rules: target, landing, landing score, and the low and high ends of a 1 to 99
	 * random band. The level table holds the first level file requested in this activity; the
	 * perfect table holds the level 11 file.
	 */
	ArrayList<String[]> _arrGenieBotLevelLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotPerfectLogic = new ArrayList<String[]>();
	/**
	 * Landing and score pairs, picked by a random index from 0 to 100 when a rule's landing is
	 * RAND, so the table needs at least 101 rows.
	 */
	ArrayList<String[]> _arrGenieBotRndScore = new ArrayList<String[]>();
	/**
	 * Rows of low score, high score and a string of allowed dart counts for the won-leg dialog.
	 * '.0' is stripped as the file is read, so the bounds parse with Integer.parseInt.
	 */
	ArrayList<String[]> _arrWonLegThrownDarts = new ArrayList<String[]>();
	/**
	 * Rows of start, end and a string of digits naming which missed-doubles buttons the bust
	 * dialog offers.
	 */
	ArrayList<String[]> _arrBustMissedDoubles = new ArrayList<String[]>();
	/**
	 * Same shape as the bust table, but showClosableDlg reads column 0 as the upper bound and
	 * column 1 as the lower.
	 */
	ArrayList<String[]> _arrClosableMissedDoubles = new ArrayList<String[]>();
	/**
	 * Rows of level, start score and the number of history entries after which that level switches
	 * to the perfect table.
	 */
	ArrayList<String[]> _arrFollowPerfectLogic = new ArrayList<String[]>();
	
	/**
	 * Dart image size and board radius in pixels. getDartSize replaces 40, 40 and 100 when a board
	 * is shown.
	 */
	int _nDartWidth = 40, _nDartHeight = 40, _nRaidusDartBoard = 100;
	/**
	 * Centre of the dart board in dialog coordinates, computed in onResume from the screen height.
	 */
	Point _pCenter_DartBoard = new Point();
	/**
	 * Where each of the three darts landed, relative to the centre. showAnimations compares these
	 * to decide which dart is drawn on top.
	 */
	Point _pDart1_Falling = new Point(), _pDart2_Falling = new Point(), _pDart3_Falling = new Point();
	String _MonthName;
	
	/**
	 * Live state of the two players in throw order. Most methods here read and write them, and
	 * updatePlayersState copies them into each history entry.
	 */
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	/**
	 * Copies taken at the start of each leg. Deleting every turn of a leg restores the live
	 * players from these, so endCurLeg and endCurSet update them alongside the live counts.
	 */
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();

	/**
	 * Match start time, read once in onCreate and written into every match record.
	 */
	int _Year = 2015, _Day = 0, _Hour = 0, _Minute = 0, _Second = 0;
	/**
	 * Set once the match is decided; from then on showPlayers does nothing.
	 */
	boolean _bEndMatch = false;
	/**
	 * Decimal text of the match index. Every storage write parses it with Integer.parseInt, so it
	 * must hold digits before the first redraw.
	 */
	String matchId;
	AssetManager assetManager;
	GifMovieView gifView;
	ProgressDialog progress;
	
    
	
    /**
     * The order of setup matters. Views must be found before initElements styles them. The asset
     * manager must be set before the delayed table reads posted by
     * setPlayingPlayerInfoFromExtraAndShowPlayers run. showTurnScore at the end saves the match
     * record, which needs the matchId that call sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        
        // Registers for sound-completion callbacks; onDestroy removes the registration again.
        BaseActivity.addListener(this);    
        
        getCurrentTime();		

        getElements();
        initElements();
        initFacebook();
        
        assetManager = this.getAssets();
        
        setPlayingPlayerInfoFromExtraAndShowPlayers();

        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {
        	// Only a new match clears the history; a resumed match keeps the entries loaded from
        	// its stored record.
        	if (!extras.containsKey("matchdetail_screen")) 
        	{
        		initTurnScoreArrayAndStateHistoryArray();
        	}
        }

        // Draws the turn table, including its placeholder rows, and writes the match record.
        showTurnScore();
    }

    /**
     * Creates the Facebook session from the app id resource, along with the async runner that
     * wraps it. loginToFacebookPost and sharePost use the session later.
     */
    private void initFacebook() {
        // Instantiate a Facebook object used for communication with the Facebook
        // server on behalf of the current user session.
        facebook = new Facebook(getResources().getString(R.string.facebook_app_id));
		mAsyncRunner = new AsyncFacebookRunner(facebook);
    }
    
	private Facebook facebook;

	/**
	 * Unregisters from the sound callbacks before the activity is torn down.
	 */
	@Override
	public void onDestroy () {
		BaseActivity.removeListener(this);
	    super.onDestroy();  // Always call the superclass
	}

	/**
	 * Clears the in-progress flag when a match is marked in progress but has no scored turn, no
	 * finished leg, and the first onResume has already run. An untouched match is then not offered
	 * again.
	 */
	@Override
    public void onPause() {
      super.onPause();

      if (Utils.getInProgress(this) == true) {
			if (_arrMatchStateHistory.size() == 0
					&& !_Playgame_Resume 
					&& _nCurLegNo < 1) {
				
				Utils.setInProgress(this, false);
			}
      }
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The board dialog is 0.875 of the screen height tall and 1.54762 times as wide, so its
		// centre is half of each. With a screen height of 800, the height is 700, y is 350 and x =
		// (int)(1.54762 * 700 / 2) = 541.
		float fHeight_DartBoardDlg = HomeActivity.SCREEN_HEIGHT * 0.875f;
		_pCenter_DartBoard.y = (int) (fHeight_DartBoardDlg * 0.5f);
		_pCenter_DartBoard.x = (int) (1.54762f * fHeight_DartBoardDlg / 2.0f);
		
		// Speed setting 0 gives 1500 ms between darts, 1 gives 5000 ms, and any other value 15000
		// ms.
		if (GlobalVariableConst.genieBotSpeed == 0) {
			_nTimerInterval = 1500;
		}
		else if (GlobalVariableConst.genieBotSpeed == 1){
			_nTimerInterval = 5000;
		}
		else {
			_nTimerInterval = 15000;
		}
	
		// The resume dialog appears only when three things hold: a match is in progress, this is
		// not the first onResume after creation, and the screen is not returning from a Facebook
		// login.
		if (Utils.getInProgress(this) == true 
				&& _Playgame_Resume == false 
				&& _Playgame_facebook == true) {
			showResumeDialog();
		}
		else {
			// On the first pass, or on return from Facebook, this arms the resume dialog for later
			// returns and re-enables it after a Facebook round trip.
			_Playgame_Resume = false;
	      
			if (_Playgame_facebook == false)
			{
				_Playgame_facebook = true;
			}
		}
	}
	
	/**
	 * Puts four fixed values in the bundle. The match itself reaches storage through the match
	 * record writers, not through this bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  // Save UI state changes to the savedInstanceState.
	  // This bundle will be passed to onCreate if the process is killed and restarted.
	  super.onSaveInstanceState(savedInstanceState);
	  savedInstanceState.putBoolean("MyBoolean", true);

	  savedInstanceState.putDouble("myDouble", 1.9);

	  savedInstanceState.putInt("MyInt", 1);

	  savedInstanceState.putString("MyString", "Welcome back to Android");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	  // Reads the four values back into locals only; nothing is applied to the screen or to the
	  // match.
	  super.onRestoreInstanceState(savedInstanceState);
	  // Restore UI state from the savedInstanceState.
	  // This bundle has also been passed to onCreate.
	  boolean myBoolean = savedInstanceState.getBoolean("MyBoolean");
	  double myDouble = savedInstanceState.getDouble("myDouble");
	  int myInt = savedInstanceState.getInt("MyInt");
	  String myString = savedInstanceState.getString("MyString");
	}
	
	/**
	 * Takes day, year and time of day from android.text.format.Time, and the short month name from
	 * Calendar formatted with 'MMM' in the default locale.
	 */
	private void getCurrentTime()
	{
		Time now = new Time();
		now.setToNow();
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		_MonthName = month_date.format(cal.getTime());
		_Year = now.year;
		_Day = now.monthDay;
		_Hour = now.hour;
		_Minute = now.minute;
		_Second = now.second;
	}

	/**
	 * Opens the won-leg dart table from assets. An IOException is printed and leaves the table
	 * empty.
	 */
	private void readWonLegThrownDartsXLS()
	{
		try {
			InputStream myInput = assetManager.open("wonleg_darts_thrown_logic.xls");
			readWonLegThrownDarts(myInput);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Empties the turn history only; callers restore player scores and copies themselves.
	 */
	private void initTurnScoreArrayAndStateHistoryArray() {
		if (_arrMatchStateHistory.size() > 0) {
			_arrMatchStateHistory.clear();
		}
	}

	/**
	 * Builds the match-length label. Any set count other than 1 gives 'Best of N Sets', e.g. 3
	 * gives 'Best of 3 Sets'. A single set shows the leg count instead, as 'Best of 1 Leg' or
	 * 'Best of 5 Legs'.
	 */
	private void setFirstToText(int p_totalSets, int p_totalLegs){
		String strFirstTo = "Best of ";
		
		if (p_totalSets != 1)
		{
			int nFirstTo = p_totalSets;
			strFirstTo += String.valueOf(nFirstTo) + " Sets";
		}
		else
		{
			int nFirstTo = p_totalLegs;
			
			if (nFirstTo == 1)
				strFirstTo += String.valueOf(nFirstTo) + " Leg";
			else
				strFirstTo += String.valueOf(nFirstTo) + " Legs";
		}

		txtFirstTo3Sets.setText(strFirstTo);
	}

    /**
     * Loads players and rules from the launching intent. Without 'matchdetail_screen' it starts a
     * new match with a fresh id and empty statistics. With it, the match is rebuilt from the
     * stored record named by 'match_index'. Both paths call showPlayers, which may start a bot
     * turn, and post delayed loads of the Excel tables, so those tables stay empty for the first
     * 300 to 500 ms.
     */
    private void setPlayingPlayerInfoFromExtraAndShowPlayers() {
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
            if (!extras.containsKey("matchdetail_screen")) {
                // new match
                if(extras.containsKey("MatchesDetailsEnd")){
                    // Both branches take a new id from gen(), so a match started from the details
                    // screen gets its own record.
                    matchId = gen() + "";
                } else {
                    matchId = gen() + "";
                }
                // Marks the match in progress and remembers its id, so onResume and onPause treat
                // it as live.
                Utils.setInProgress(this, true);
                Utils.setInProgressMatchId(this, matchId);
                _bFirstPlayerSettingFirst = extras.getBoolean("firstplayer_thorwfirst");

                // Positions are indexes into the player list, not player numbers; values below 11
                // are bot players.
                int _1stP_pos = extras.getInt("first_player_no");
                int _2ndP_pos = extras.getInt("second_player_no");
                _nStartScore = extras.getInt("start_score");
                _nTotalSets = extras.getInt("sets");
                _nTotalLegs = extras.getInt("legs");

                setFirstToText(_nTotalSets, _nTotalLegs);

                // Throw order decides which setup player becomes _firstPlayingP. The handicaps
                // follow the player, not the slot.
                if (_bFirstPlayerSettingFirst) {
                    int firstPlayerNoOnPlayGame = _1stP_pos;  //index number, not playerNumber
                    int secondPlayerNoOnPlayGame = _2ndP_pos;   //index number, not playerNumber

                    _nHandiCap1stP = extras.getInt("first_player_handicap");
                    _nHandiCap2ndP = extras.getInt("second_player_handicap");

                    PlayerInfo playerInfoFromDB = new PlayerInfo();

                    playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                    _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                    _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    // The leg score starts at the start score minus the handicap, e.g. 501 with a
                    // handicap of 50 gives 451.
                    _firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);


                    playerInfoFromDB = new PlayerInfo();
                    playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                    _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                    _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);

                } else {    //(!bFirstPlayerSettingFirst)
                    // The second setup player throws first, so player positions and handicaps are
                    // swapped.
                    int firstPlayerNoOnPlayGame = _2ndP_pos;  //index number, not playerNumber
                    int secondPlayerNoOnPlayGame = _1stP_pos;   //index number, not playerNumber

                    _nHandiCap2ndP = extras.getInt("first_player_handicap");
                    _nHandiCap1stP = extras.getInt("second_player_handicap");

                    PlayerInfo playerInfoFromDB = new PlayerInfo();

                    playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                    _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                    _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);


                    playerInfoFromDB = new PlayerInfo();
                    playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                    _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                    _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);
                }

                // Leg-start copies, used when every turn of the first leg is deleted.
                _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_firstPlayingP);
                _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_secondPlayingP);

                showPlayers();
                // A bot on either side needs the random-landing, perfect-play and perfect-switch
                // tables. They load half a second later on the main thread, and the installation
                // and the local setting are marked as having played the bot.
                if(_1stP_pos < 11 || _2ndP_pos < 11) {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readGenieBotRandomScore();
                            readGenieBotPerfectLogic();
                            readFollowPerfectLogic();
                        }
                    }, 500);
                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    installation.put("playedGeniebot", "yes");
                    installation.saveInBackground();
                    Utils.setPlayedGenieBot(this, true);
                }


                // Tables used by every match (won-leg darts, bust and closable missed-doubles
                // layouts, bot targets) load 300 ms later on the main thread.
                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readWonLegThrownDartsXLS();
                        readBustDoublesLogic();
                        readClosableDoublesLogic();
                        readDartSuggestedTarget();
                    }
                }, 300);

            } else {
                // resuming a saved match
                _bFirstPlayerSettingFirst = extras.getBoolean("firstplayer_thorwfirst");

                int _1stP_pos = extras.getInt("first_player_no");
                int _2ndP_pos = extras.getInt("second_player_no");
                _nStartScore = extras.getInt("start_score");
                _nTotalSets = extras.getInt("sets");
                _nTotalLegs = extras.getInt("legs");

                setFirstToText(_nTotalSets, _nTotalLegs);

                int firstPlayerNoOnPlayGame;    //index number, not playerNumber
                int secondPlayerNoOnPlayGame;   //index number, not playerNumber
                // Same swap as for a new match, but scores and totals come from the stored record
                // rather than from the start score.
                if (_bFirstPlayerSettingFirst) {
                    firstPlayerNoOnPlayGame = _1stP_pos;
                    secondPlayerNoOnPlayGame = _2ndP_pos;

                    _nHandiCap1stP = extras.getInt("first_player_handicap");
                    _nHandiCap2ndP = extras.getInt("second_player_handicap");
                } else {    //(!bFirstPlayerSettingFirst)
                    firstPlayerNoOnPlayGame = _2ndP_pos;
                    secondPlayerNoOnPlayGame = _1stP_pos;

                    _nHandiCap2ndP = extras.getInt("first_player_handicap");
                    _nHandiCap1stP = extras.getInt("second_player_handicap");
                }

                // The stored record is looked up by the index in the extras; matchId is then
                // rewritten from the record's own index.
                matchId = extras.getInt("match_index") + "";
                Utils.setInProgress(this, true);
                Utils.setInProgressMatchId(this, matchId);

                MatchInfo matchInfo = getMatchInfoWithId(Integer.parseInt(matchId));
                matchId = matchInfo.get_matchIndex() + "";
                // Restores whose turn it was, stored as 1 or 0.
                if (matchInfo.get_1stPlayerActivated() == 1) {
                    _b1stPlayerActivated = true;
                } else {
                    _b1stPlayerActivated = false;
                }
                // Restores the leg and set counters, so the leg-start rule and the spoken numbers
                // continue where they stopped.
                _nCurLegNo = matchInfo.get_nCurLegNo();
                _nCurSetNo = matchInfo.get_nCurSetNo();

                PlayerInfo playerInfoFromDB = new PlayerInfo();

                playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                // All running totals are restored, so averages, doubles rates and scoring bands
                // continue across the resume.
                _firstPlayingP.set_curPlayerScore(matchInfo.get_curScore1st());
                _firstPlayingP.set_totalDoublesAttempt(matchInfo.get_doublesAttempt_1stP());
                _firstPlayingP.set_totalTurnScoresSumFor1st9(matchInfo.get_totalTurnScoresInputtedFor1st9_1st());
                _firstPlayingP.set_totalTurnScoresSum(matchInfo.get_totalTurnScoresInputted_1st());
                _firstPlayingP.set_totalTurnScoreAttemptFor1st9(matchInfo.get_totalTurnScoreAttemptFor1st9_1st());
                _firstPlayingP.set_totalTurnScoreAttempt(matchInfo.get_totalTurnScoreAttempt_1st());
                _firstPlayingP.set_totalDrawSets(matchInfo.get_draw1stPlayerSets());
                _firstPlayingP.set_totalDoublesScoreY(matchInfo.get_doublesScoreY_1stP());
                _firstPlayingP.set_totalWonLegs(matchInfo.get_won1stPlayrLegs());
                _firstPlayingP.set_totalWonSets(matchInfo.get_won1stPlayerSets());
                _firstPlayingP.set_n100P(matchInfo.get_plus100_1stP());
                _firstPlayingP.set_n140P(matchInfo.get_plus140_1stP());
                _firstPlayingP.set_n180(matchInfo.get_plus180_1stP());
                _firstPlayingP.set_n60P(matchInfo.get_plus60_1stP());
                _firstPlayingP.set_nBestFinish(matchInfo.get_bestFinish_1stP());
                _firstPlayingP.set_nBestLegDarts(matchInfo.get_bestLeg_1stP());
                _firstPlayingP.set_nHighest(matchInfo.get_highest_1stP());


                playerInfoFromDB = new PlayerInfo();
                playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                _secondPlayingP.set_curPlayerScore(matchInfo.get_curScore2nd());
                _secondPlayingP.set_totalDoublesAttempt(matchInfo.get_doublesAttempt_2ndP());
                _secondPlayingP.set_totalTurnScoresSumFor1st9(matchInfo.get_totalTurnScoresInputtedFor1st9_2nd());
                _secondPlayingP.set_totalTurnScoresSum(matchInfo.get_totalTurnScoresInputted_2nd());
                _secondPlayingP.set_totalTurnScoreAttemptFor1st9(matchInfo.get_totalTurnScoreAttemptFor1st9_2nd());
                _secondPlayingP.set_totalTurnScoreAttempt(matchInfo.get_totalTurnScoreAttempt_2nd());
                // endCurSet adds a draw to both players at once, so the first player's stored draw
                // count serves for both.
                _secondPlayingP.set_totalDrawSets(matchInfo.get_draw1stPlayerSets());
                _secondPlayingP.set_totalDoublesScoreY(matchInfo.get_doublesScoreY_2ndP());
                // legs and sets lost by the first player are the ones won by the second
                _secondPlayingP.set_totalWonLegs(matchInfo.get_lost1stPlayerLegs());
                _secondPlayingP.set_totalWonSets(matchInfo.get_lost1stPlayerSets());
                _secondPlayingP.set_n100P(matchInfo.get_plus100_2ndP());
                _secondPlayingP.set_n140P(matchInfo.get_plus140_2ndP());
                _secondPlayingP.set_n180(matchInfo.get_plus180_2ndP());
                _secondPlayingP.set_n60P(matchInfo.get_plus60_2ndP());
                _secondPlayingP.set_nBestFinish(matchInfo.get_bestFinish_2ndP());
                _secondPlayingP.set_nBestLegDarts(matchInfo.get_bestLeg_2ndP());
                _secondPlayingP.set_nHighest(matchInfo.get_highest_2ndP());

                // The copies are taken from the restored totals; deleting every turn of the
                // current leg falls back to these.
                _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_firstPlayingP);
                _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_secondPlayingP);

                // Last suggestions and the turn history come back too, so the suggested-shot text
                // and the turn table look as they did.
                _suggestedShot1st = matchInfo.get_suggestedShot1st();
                _suggestedShot2nd = matchInfo.get_suggestedShot2nd();
                _arrMatchStateHistory.addAll(matchInfo.get_arrMatchStateHistory());

                showPlayers();
                if(_1stP_pos < 11 || _2ndP_pos < 11) {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readGenieBotRandomScore();
                            readGenieBotPerfectLogic();
                            readFollowPerfectLogic();
                        }
                    }, 500);
                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    installation.put("playedGeniebot", "yes");
                    installation.saveInBackground();
                    Utils.setPlayedGenieBot(this, true);
                }
                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readWonLegThrownDartsXLS();
                        readBustDoublesLogic();
                        readClosableDoublesLogic();
                        readDartSuggestedTarget();
                    }
                }, 300);
            }
		}

	}

	/**
	 * Redraws both panels and hands control to the active player: highlight colours, suggested
	 * shot, closable-score call, button visibility and, for a bot, the dart board. It is skipped
	 * while a leg is being closed or after the match ends. It is called after every applied or
	 * deleted turn and ends by saving the record.
	 */
	private void showPlayers() {	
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
	
			// Doubles rate, followed by hits over attempts such as '3/8'.
			txt1stPlayerDoublesValue.setText( String.valueOf(_firstPlayingP.get_doubles()) + "%" );		
			txt1stPlayerWins.setText( String.valueOf(_firstPlayingP.get_totalDoublesScoreY()) + "/" + String.valueOf(_firstPlayingP.get_totalDoublesAttempt()) );		
	
			// An empty suggestion keeps the last one shown and saved; a non-empty one replaces it
			// and is saved with the match.
			String strShots = showSuggestedShots( _firstPlayingP.get_curPlayerScore() );
	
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
				// The flag of the player to throw is in colour and the waiting player's flag is
				// gray.
				if( _b1stPlayerActivated == true )		imgvFlag1stPlayer.setImageResource(R.drawable.start_game_suggested_shots_flag);
				else									imgvFlag1stPlayer.setImageResource(R.drawable.start_game_v1_014_gray_flag);			
			} else {
				imgvFlag1stPlayer.setVisibility(View.GONE);
			}
			
			if( checkClosableScore( _secondPlayingP.get_curPlayerScore() ) ) {
				imgvFlag2ndPlayer.setVisibility(View.VISIBLE);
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
				// The call waits 300 ms and reads the score again when it runs, so it announces
				// the score at that moment. Without a recorded audio name it picks player_1_a.mp3
				// or player_1_b.mp3 at random.
				handler2.postDelayed(new Runnable() {
					public void run() {    
						if( checkClosableScore( _firstPlayingP.get_curPlayerScore() ) ) {				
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
				
				
				// Only the waiting player's avatar is switched to gray; the active avatar was set
				// in colour above.
				imgvAvatar2ndPlayer.setImageWithNoBgGrayAvatarId(n2ndPlayerAvatarId);			
				// The bust and won-leg buttons follow the active player's remaining score.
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
					// 200 is above the 181 limit in setBustButton_Color, so the bust button hides.
					// The won-leg button shows only if 200 is listed in CloseableScore.
					setBustButton_Color(200);	
					setWonLegButton_Color(200);		
						
					// The history is empty at the first turn of every leg, since it is cleared at
					// each leg end, and for a resumed match with nothing scored. In that case the
					// board waits 9 s and keys return at 12 s. On later turns the board opens at
					// once and keys unlock after a second.
					if( _arrMatchStateHistory.size() == 0 ) {
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {
							public void run() {
								// The dialog's level argument is the player number plus one, so
								// player 1 plays at level 2. A screen closed in the meantime gets
								// no board.
								if( !isFinishing() && !isDestroyed() )
									showDartBoardDialog( _firstPlayingP.get_playerNo() + 1,  _firstPlayingP.get_curPlayerScore() );	
							}
						}, 9000); // 9 seconds before the first throw of the match
	
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
							_bEnableKeys = true;  }
						}, 12000); // enable keys again after 12 seconds
					} else {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
							_bEnableKeys = true;  }
						}, 1000); // enable keys again after 1 second
						showDartBoardDialog( _firstPlayingP.get_playerNo() + 1,  _firstPlayingP.get_curPlayerScore() );	
					}					
				} 			
			} else {
				// A bot playing second gets its board at once; this branch leaves _bEnableKeys as
				// it was.
				if( _secondPlayingP.get_playerNo() < 11 ) {   // 1 ~ 10 -> Genie Bot				
					setBustButton_Color(200);	
					setWonLegButton_Color(200);	
					showDartBoardDialog( _secondPlayingP.get_playerNo() + 1, _secondPlayingP.get_curPlayerScore() );	
				}
			}
			
	
		// With suggested shots turned off, the texts and flags are hidden after being filled.
		if( GlobalVariableConst.bShowSuggestedShots != true ) {			
			txt1stPlayer_T_D.setVisibility(View.INVISIBLE);   // if suggested shots are OFF, T_D shows nothing
			txt2ndPlayer_T_D.setVisibility(View.INVISIBLE);		
			imgvFlag1stPlayer.setVisibility(View.INVISIBLE);
			imgvFlag2ndPlayer.setVisibility(View.INVISIBLE);
		}

		// Saves the current state as an in-progress record after every redraw.
		updateMatchInfoDBAtMatchInProgress();
			
		}		// end of (!_bEndLegState && !_bEndMatch)	
	}

	/**
	 * Opens the non-cancelable board dialog for a bot turn and, 488 ms later, starts a fresh
	 * MyCounter that throws three darts. With a 1500 ms interval the timer runs 6750 ms and ticks
	 * with about 6750, 5250, 3750 and 2250 ms left. Those divide to 4, 3, 2 and 1, so darts fly on
	 * 3, 2 and 1, and onFinish follows unless the turn ended earlier.
	 */
	private void showDartBoardDialog( int p_genieBotLevel, int p_playerScore) {
		dialogDartBoard = new Dialog(PlayGameActivity1.this); 
		dialogDartBoard.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialogDartBoard.setContentView(R.layout.dialog_dartboard_playgame);
		dialogDartBoard.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT) );    // make whole background transparent
		dialogDartBoard.setCancelable(false);
	
		float fDialogRelativeSize = 0.875f;		// relative size of the dialog based on the screen
		float fDialogHeight = fDialogRelativeSize * HomeActivity.SCREEN_HEIGHT;
		float fDialogWidth = 1.54762f * fDialogHeight;   // width/height ratio of the dialog
		dialogDartBoard.getWindow().setLayout( (int)fDialogWidth, (int)fDialogHeight);
		
		// Create darts to be used for animation
		imgvDart1 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart1_DartAnimPlayGameDlg);
		imgvDart2 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart2_DartAnimPlayGameDlg);
		imgvDart3 = (ImageView) dialogDartBoard.findViewById(R.id.imgvDart3_DartAnimPlayGameDlg);
		
		
		// read logic of Genie Bot
		readGenieBotLevelLogic( p_genieBotLevel );
		
		dialogDartBoard.show();
		
		getDartSize();      // measure the dart images used for the animation
	
		// Kept in fields because the delayed runnable reads them only when it fires.
		_nGenieBotLevel = p_genieBotLevel;
		_nPlayerScore = p_playerScore;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		public void run() {			
			// Cancels any timer left from an earlier turn before replacing it, so only the new
			// timer keeps throwing.
			if( timer != null ) {
				timer.cancel();     // cancel the old timer
			}
			timer = null;
	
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

		// Looks for the row matching both level and start score; '.0' is removed because numeric
		// cells read as text like '501.0'. With a row of 3, 501 and 8, a level 3 bot in a 501
		// match switches once the history holds more than 8 entries, counting both players' turns
		// in the current leg. Without a matching row the threshold stays 100.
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
		if( _arrMatchStateHistory.size() > nValue  ) 	return true;
		else					return false;            
	}
		
	
	/* simulates one GenieBot dart: picks where it lands, updates the timer's score and animates the hit */
	private void throwDarts(int p_genieBotLevel, int p_playerScore, int p_dartNumber){
		
		boolean bFollowPerfectLogic = false;
		// The target comes from the remaining score the timer passes in, so it changes after each
		// dart of the turn.
		String strTarget = getTargetForGenieBot(p_playerScore);
		
		Random r = new Random();
		// nextInt(99) + 1 gives 1 to 99. It selects the rule whose band contains it, with columns
		// 3 and 4 parsed as float and truncated.
		int nRnd100 = r.nextInt(99) + 1;
		Log.d("random", String.valueOf(nRnd100));
		
		String strActualOnFile = "";
		String strActualScoreOnFile = "";
		String strActualTarget = "";
		int nActualScore = 0;

		// level 11 is the perfect level itself
		if(p_genieBotLevel != 11){
			// Every level except 11 checks whether this leg has run long enough to switch to the
			// perfect rules.
			bFollowPerfectLogic = isFollowGeniePerfect(p_genieBotLevel);
		}
		
		if(bFollowPerfectLogic == false){
			if(_arrGenieBotLevelLogic.size() > 0){
				for(int i = 0; i < _arrGenieBotLevelLogic.size(); i++){
					// The first row whose target matches and whose band holds the draw is used. If
					// no row matches, the dart scores nothing and is not drawn.
					if(strTarget.equals(_arrGenieBotLevelLogic.get(i)[0]) && nRnd100 >= (int)Float.parseFloat(_arrGenieBotLevelLogic.get(i)[3]) && nRnd100 <= (int)Float.parseFloat(_arrGenieBotLevelLogic.get(i)[4])){
						strActualOnFile = _arrGenieBotLevelLogic.get(i)[1];
						strActualScoreOnFile = _arrGenieBotLevelLogic.get(i)[2];
						break;
					}
				}
			}
		}else{
			if(_arrGenieBotPerfectLogic.size() > 0){
				for(int i = 0; i < _arrGenieBotPerfectLogic.size(); i++){
					if(strTarget.equals(_arrGenieBotPerfectLogic.get(i)[0]) && nRnd100 >= (int)Float.parseFloat(_arrGenieBotPerfectLogic.get(i)[3]) && nRnd100 <= (int)Float.parseFloat(_arrGenieBotPerfectLogic.get(i)[4])){
						strActualOnFile = _arrGenieBotPerfectLogic.get(i)[1];
						strActualScoreOnFile = _arrGenieBotPerfectLogic.get(i)[2];
						break;
					}
				}
			}
		}
		
		if(strActualOnFile.equals("") == false){			
			// Strips a trailing '.0' from a numeric landing, so '20.0' becomes '20'.
			if(strActualOnFile.substring(strActualOnFile.length() - 2, strActualOnFile.length()).equals(".0")){
				strActualOnFile = strActualOnFile.substring(0, strActualOnFile.length() - 2);
			}
			
				// A RAND landing takes both landing and score from one of the first 101 rows of
				// the random table.
				if(strActualOnFile.equals("RAND")){ //a random throw
					int nRnd0_101 = r.nextInt(101);
					if(_arrGenieBotRndScore.size() > 0){
						strActualTarget = _arrGenieBotRndScore.get(nRnd0_101)[0];
						nActualScore = (int)Float.parseFloat(_arrGenieBotRndScore.get(nRnd0_101)[1]);
						
					}
				}
			else{
				strActualTarget = strActualOnFile;
				nActualScore = (int)Float.parseFloat(strActualScoreOnFile);
			}
		}
		
		Log.d("Actual Target==== ","=== " + strActualTarget);
		Log.d("Actual Score ==== ","=== " + String.valueOf(nActualScore));
		
		String symbol = "";			
		int nNumber = 0;
		
		// A landing holding T, D, i or N is read as a one-letter symbol and a number, so 'D16'
		// gives D and 16. A plain number such as '20' gets an empty symbol, and an empty landing
		// gives 0, which draws nothing.
		if(strActualTarget.contains("T") || strActualTarget.contains("D") || strActualTarget.contains("i") || strActualTarget.contains("N")){
			symbol = strActualTarget.substring(0, 1);
			String numberPart = strActualTarget.substring(1, strActualTarget.length());
			nNumber = Integer.parseInt(numberPart);
		}else{
			if(strActualTarget.equals("")){
				nNumber = 0;
			}else{
				nNumber = (int)Float.parseFloat(strActualTarget);
			}
		}	

		// Keeps the total from before this dart, so endCountDown can tell what remained when the
		// last dart was thrown.
		timer.preScore = timer.score;
		timer.score = timer.score + nActualScore;
		timer.strTargetName = strActualTarget;
		
		Log.d("Timer Score Updated==== ","From" + String.valueOf(timer.preScore) + " to === " + String.valueOf(timer.score));
				
		// The board point comes from the inherited getXYCorordinate, using the board radius,
		// symbol and number.
		if(nNumber != 0){
			Point nDartPoint = getXYCorordinate(_nRaidusDartBoard, symbol, nNumber);
			showAnimations(p_dartNumber, nDartPoint.x, nDartPoint.y);
		}

		
	}
	
	/**
	 * Returns the target of the first row whose low and high bounds (parsed as float, truncated)
	 * hold the score. It returns an empty string when no row does or the table is not loaded yet.
	 */
	private String getTargetForGenieBot(int p_playerScore) {
		String strTarget = "";
		if(_arrGenieBotSuggestedTarget.size() > 0){
			for(int i = 0; i < _arrGenieBotSuggestedTarget.size(); i++){
				if(p_playerScore >= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i)[0]) && p_playerScore <= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i)[1])){
					strTarget = _arrGenieBotSuggestedTarget.get(i)[2];
					break;
				}
			}
		}
		return strTarget;
	}
	
	/* read an excel file of GenieBot's suggested targets */
	private void readDartSuggestedTarget() {
		// Loads only into an empty list, so calls after a successful read add nothing.
		if(this._arrGenieBotSuggestedTarget.size() <= 0){
			String strDartSuggestedTarget = "dart_suggested_target_20150428.xls";
			try {
				InputStream myInput = assetManager.open(strDartSuggestedTarget);
				readSuggestedTargetExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the bust missed-doubles table once, leaving it empty if the asset cannot be opened.
	 */
	private void readBustDoublesLogic(){
		if(this._arrBustMissedDoubles.size() <= 0){

			String strBustLogic = "bust_doublesmissedlogic.xls";
			try {
				InputStream myInput = assetManager.open(strBustLogic);
				readBustDoublesLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the closable-score missed-doubles table once.
	 */
	private void readClosableDoublesLogic(){
		if(this._arrClosableMissedDoubles.size() <= 0){

			String strClosableLogic = "closable_score_doubles_missed.xls";
			try {
				InputStream myInput = assetManager.open(strClosableLogic);
				readClosableDoublesLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the per-level perfect-play thresholds once.
	 */
	private void readFollowPerfectLogic(){
		if(this._arrFollowPerfectLogic.size() <= 0){

			String strFollowPerfectLogic = "perfect_play_guide_002.xls";
			try {
				InputStream myInput = assetManager.open(strFollowPerfectLogic);
				readFollowPerfectExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the level 11 file, whose rules throwDarts uses once isFollowGeniePerfect returns true.
	 */
	private void readGenieBotPerfectLogic(){
		int nGenieBotLogicPerfectId = 11;
		if(this._arrGenieBotPerfectLogic.size() <= 0){
			String fileName = "geniebot_logic_level" + String.valueOf(nGenieBotLogicPerfectId) + ".xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotPerfectLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * The file name is built from the level, e.g. level 4 reads geniebot_logic_level4.xls, but
	 * only while the table is still empty.
	 */
	private void readGenieBotLevelLogic(int p_genieBotLevel){
		if(this._arrGenieBotLevelLogic.size() <= 0){
			String fileName = "geniebot_logic_level" + String.valueOf(p_genieBotLevel) + ".xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotLevelLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the random landing table once; throwDarts indexes it directly.
	 */
	private void readGenieBotRandomScore(){
		if(this._arrGenieBotRndScore.size() <= 0){
			String fileName = "landing_area_score.xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotRandomScoreExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Picks a suggestion from GameSettingActivity._arrSuggestedShot, a list of maps with 'min' and
	 * 'value'. The first entry whose min is below the score stops the scan, and the entry before
	 * it is used (or entry 0 if it was first). If no min is below the score the last entry is
	 * used, and an empty list gives ''. With mins 170, 100, 50 and a score of 120, entry 1 stops
	 * the scan and entry 0 is used.
	 */
	private String showSuggestedShots(int p_score){
		String strShots = "";
		int nIndex = -1;
		for(int i = 0; i < GameSettingActivity._arrSuggestedShot.size(); i++){
			if((int)Float.parseFloat(GameSettingActivity._arrSuggestedShot.get(i).get("min")) < p_score){
				if(i != 0)
					nIndex = i -1;
				else
					nIndex = 0;
				break;
			}
		}
		if(nIndex == -1){
			if(GameSettingActivity._arrSuggestedShot.size() > 0){
				strShots = GameSettingActivity._arrSuggestedShot.get(GameSettingActivity._arrSuggestedShot.size()  - 1).get("value");
			}
		}else{
			strShots = GameSettingActivity._arrSuggestedShot.get(nIndex).get("value");
		}
		
		return strShots;
	}
	
	/**
	 * Looks up every view of the main layout. It must run before initElements and before any
	 * redraw, which write to these fields.
	 */
	private void getElements(){
		
		mContext = this;
		
		txt1stPlayerFirstName = (TextView) findViewById(R.id.txt1stPlayer_F_Name_PlayGameAct);
		txt1stPlayerLastName = (TextView) findViewById(R.id.txt1stPlayer_L_Name_PlayGameAct);
		txt2ndPlayerFirstName = (TextView) findViewById(R.id.txt2ndPlayer_F_Name_PlayGameAct);
		txt2ndPlayerLastName = (TextView) findViewById(R.id.txt2ndPlayer_L_Name_PlayGameAct);
		txt1stPlayerScore = (TextView) findViewById(R.id.txt1stPlayerScore_PlayGameAct);
		txt2ndPlayerScore = (TextView) findViewById(R.id.txt2ndPlayerScore_PlayGameAct);
		txtScoreByTurn = (TextView) findViewById(R.id.txtScoresByTurn_PlayGameAct);
		txt1stPlayerScoreBG = (TextView) findViewById(R.id.txt1stPlayerScoreBrownBG_PlayGameAct);
		txt1stPlayerScoreFrame = (TextView) findViewById(R.id.txt1stPlayerScoreFrame_PlayGameAct);
		txt1stPlayerSetNoLegNo = (TextView) findViewById(R.id.txt1stPlayerSetNoLegNo_PlayGameAct);
		txt1stPlayer_T_D = (TextView) findViewById(R.id.txt1stPlayerTNoDNo_PlayGameAct);
		txt1stPlayerAverageKey = (TextView) findViewById(R.id.txt1stPlayerAverageKey_PlayGameAct);
		txt1stPlayerAverageValue = (TextView) findViewById(R.id.txt1stPlayerAverageValue_PlayGameAct);
		txt1stPlayerDoublesKey = (TextView) findViewById(R.id.txt1stPlayerDoublesKey_PlayGameAct);
		txt1stPlayerDoublesValue = (TextView) findViewById(R.id.txt1stPlayerDoublesValue_PlayGameAct);
		txt1stPlayerWins = (TextView) findViewById(R.id.txt1stPlayerWinRounds_PlayGameAct);
		txt2ndPlayerScoreBG = (TextView) findViewById(R.id.txt2ndPlayerScoreBrownBG_PlayGameAct);
		txt2ndPlayerScoreFrame = (TextView) findViewById(R.id.txt2ndPlayerScoreFrame_PlayGameAct);
		txt2ndPlayerSetNoLegNo = (TextView) findViewById(R.id.txt2ndPlayerSetNoLegNo_PlayGameAct);
		txt2ndPlayer_T_D = (TextView) findViewById(R.id.txt2ndPlayerTNoDNo_PlayGameAct);
		txt2ndPlayerAverageKey = (TextView) findViewById(R.id.txt2ndPlayerAverageKey_PlayGameAct);
		txt2ndPlayerAverageValue = (TextView) findViewById(R.id.txt2ndPlayerAverageValue_PlayGameAct);
		txt2ndPlayerDoublesKey = (TextView) findViewById(R.id.txt2ndPlayerDoublesKey_PlayGameAct);
		txt2ndPlayerDoublesValue = (TextView) findViewById(R.id.txt2ndPlayerDoublesValue_PlayGameAct);
		txt2ndPlayerWins = (TextView) findViewById(R.id.txt2ndPlayerWinRounds_PlayGameAct);
		imgvAvatar1stPlayer = (AvatarImageView) findViewById(R.id.imgv1stPlayerAvatar_PlayGameAct);
		imgvAvatar2ndPlayer = (AvatarImageView) findViewById(R.id.imgv2ndPlayerAvatar_PlayGameAct);
		imgvEnterScore = (ImageView)findViewById(R.id.imgvEnterScore_PlayGameAct);
		imgvBust = (ImageView)findViewById(R.id.imgvBust_PlayGameAct);
		imgvWonLeg = (ImageView)findViewById(R.id.imgvWonLeg_PlayGameAct);
		imgvMatchStats = (ImageView)findViewById(R.id.imgvMatchStats_PlayGameAct);
		imgvDeleteTurn = (ImageView)findViewById(R.id.imgvDeleteTurn_PlayGameAct);
		imgvEnd = (ImageView)findViewById(R.id.imgvEndMatch_PlayGameAct);
		linTurnScore = (LinearLayout) findViewById(R.id.linTurnScore_PlayGameAct);
		
		txt1stPlayerAverageFirst9Key = (TextView) findViewById(R.id.txt1stPlayerAverageFisrt9Key_PlayGameAct);
		txt1stPlayerAverageFirst9Value = (TextView) findViewById(R.id.txt1stPlayerAverageFisrt9Value_PlayGameAct);
		txt2ndPlayerAverageFirst9Key = (TextView) findViewById(R.id.txt2ndPlayerAverageFisrt9Key_PlayGameAct);
		txt2ndPlayerAverageFirst9Value = (TextView) findViewById(R.id.txt2ndPlayerAverageFisrt9Value_PlayGameAct);
		
		imgvFlag1stPlayer = (ImageView)findViewById(R.id.imgv1stPlayerFlag_PlayGameAct);
		imgvFlag2ndPlayer = (ImageView)findViewById(R.id.imgv2ndPlayerFlag_PlayGameAct);
		
		txtFirstTo3Sets = (TextView) findViewById(R.id.txtFirstTo3Sets_PlayGameAct);
		txtMarginForBust1 = (TextView) findViewById(R.id.txtMargin_ForBust1_PlayGameAct);
		txtMarginForBust2 = (TextView) findViewById(R.id.txtMargin_ForBust2_PlayGameAct);
		txtMarginForBoth1 = (TextView) findViewById(R.id.txtMargin_ForBoth1_PlayGameAct);
		txtMarginForBoth2 = (TextView) findViewById(R.id.txtMargin_ForBoth2_PlayGameAct);
		txtMarginForBoth3 = (TextView) findViewById(R.id.txtMargin_ForBoth3_PlayGameAct);
		
		imgvHelpButton = (ImageView)findViewById(R.id.imgvHelp_PlayGameAct);
		imgvShare = (ImageView)findViewById(R.id.imgvShare_PlayGameAct);
		imgvShareClose = (ImageView)findViewById(R.id.imgvShareClose_PlayGameAct);
		
		shareDialog = (RelativeLayout)findViewById(R.id.shareDialog_PlayGameAct);
		relMain = (RelativeLayout)findViewById(R.id.relMain_PlayGameAct);
		wholeLinearLayout = (LinearLayout)findViewById(R.id.wholeLayout_PlayGameAct);
		
		txtShare = (TextView)findViewById(R.id.tvShare_PlayGameAct);
		txtShareSecond = (TextView)findViewById(R.id.tvShareSecond_PlayGameAct);
		txtFacebook = (TextView)findViewById(R.id.tvFacebook_PlayGameAct);
		txtSavetoLibrary = (TextView)findViewById(R.id.tvSavetoLibrary_PlayGameAct);
		linShare = (LinearLayout)findViewById(R.id.linearShare_PlayGameAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_PlayGameAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_PlayGameAct);
		
		linProgressDialog = (LinearLayout)findViewById(R.id.dialogLinearProgress_PlayGameAct);
		linSocialDialog = (LinearLayout)findViewById(R.id.dialogLinearSocial_PlayGameAct);
		mScrollView = (ScrollView)findViewById(R.id.scrollView_PlayGameAct);
		gifView = (GifMovieView)findViewById(R.id.gifView_PlayGameAct);
		

		// Starts with the three shared margins shown; setBustButton_Color switches them for each
		// score.
		txtMarginForBust1.setVisibility(View.GONE);
		txtMarginForBust2.setVisibility(View.GONE);
		txtMarginForBoth1.setVisibility(View.VISIBLE);
		txtMarginForBoth2.setVisibility(View.VISIBLE);
		txtMarginForBoth3.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets fonts and sizes, wires click and touch listeners for the main buttons and the share
	 * panel, and records the last-played date on the installation.
	 */
	private void initElements(){
		txt1stPlayerFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stPlayerLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		txt1stPlayerScore.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerScore.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtScoreByTurn.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txt1stPlayerSetNoLegNo.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stPlayer_T_D.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stPlayerAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stPlayerAverageValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stPlayerDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stPlayerDoublesValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stPlayerWins.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txt2ndPlayerSetNoLegNo.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular); 
		txt2ndPlayer_T_D.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerAverageValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerDoublesValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerWins.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txt1stPlayerAverageFirst9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		// Renders 'Avg (1st 9)' with 'st' raised and small.
		txt1stPlayerAverageFirst9Key.setText(Html.fromHtml("Avg (1<sup><small>st</small></sup> 9)"));
		txt1stPlayerAverageFirst9Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerAverageFirst9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerAverageFirst9Key.setText(Html.fromHtml("Avg (1<sup><small>st</small></sup> 9)"));
		txt2ndPlayerAverageFirst9Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFirstTo3Sets.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		// The enter-score button's width is derived from the screen height, so it keeps its
		// proportion across screens.
		float fHeight_EntryScore = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_ENTERSCORE_PLAYGAME;
		
		RelativeLayout.LayoutParams param_EnterScore = (RelativeLayout.LayoutParams)imgvEnterScore.getLayoutParams();
		param_EnterScore.width = (int) fHeight_EntryScore;
		imgvEnterScore.setLayoutParams(param_EnterScore);
		
		txtShare.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtShareSecond.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFacebook.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtSavetoLibrary.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		
		imgvHelpButton.setOnClickListener(this);
		imgvEnterScore.setOnClickListener(this);
		imgvBust.setOnClickListener(this);
		imgvWonLeg.setOnClickListener(this);
		imgvMatchStats.setOnClickListener(this);
		imgvDeleteTurn.setOnClickListener(this);
		imgvEnd.setOnClickListener(this);
		imgvShare.setOnClickListener(this);
		
		// A touch lifting anywhere on the scroll view closes the share panel. Returning false lets
		// the scroll view still handle the touch.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(shareDialog.getVisibility()==View.VISIBLE)
						shareDialog.setVisibility(View.INVISIBLE);
				}
				
				return false;
			}
		});
		imgvShareClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		
		// Closes the panel before sharing, so sharePost captures the screen without it.
		linFacebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
				showMediaCenter();
			}
		});
		
		linSavetoLibrary.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the panel before capturing relMain so the panel is not in the image, then
				// shows it again with the progress view while Utils.saveFile runs. After 3 s the
				// social view returns and a toast confirms.
				try{
					playKeyTone();
					shareDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.VISIBLE);
					relMain.setDrawingCacheEnabled(true);
					relMain.buildDrawingCache(true);
					Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
					relMain.setDrawingCacheEnabled(false);
					
					shareDialog.setVisibility(View.VISIBLE);
					
					Utils.saveFile(PlayGameActivity1.this, b);
					
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							shareDialog.setVisibility(View.INVISIBLE);
							linProgressDialog.setVisibility(View.INVISIBLE);
							linSocialDialog.setVisibility(View.VISIBLE);							
							Toast.makeText(PlayGameActivity1.this, "Saved to Camera Roll!", Toast.LENGTH_SHORT).show();
						}
					}, 3000);
				}catch(Exception e){
					e.printStackTrace();
					// A failed capture or save puts the screen back and says so.
					shareDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.VISIBLE);
					Toast.makeText(PlayGameActivity1.this, "Could not save to Camera Roll!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		wholeLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(shareDialog.getVisibility()==View.VISIBLE)
					shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		
		gifView.setMovieResource(R.drawable.ajax_loader);
		
		// Stores the current date on the installation in the background.
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.put("dateLastPlayed",Utils.getCurrentDate());
		installation.saveInBackground();
	}
	
	/**
	 * Every click is dropped while _bEnableKeys is false, including the digit keys of the score
	 * dialog. OK in that dialog has its own listener and reaches pressedKey as key 12.
	 */
	@Override
	public void onClick(View v) {
		if(_bEnableKeys){
			int nId = v.getId();
			switch (nId) {
			case R.id.imgvHelp_PlayGameAct:
				playKeyTone();
				showHelpDialog();
				break;
			case R.id.imgvEnterScore_PlayGameAct:
				playKeyTone();
				showEnterScoreDialog();
				break;
			case R.id.imgvBust_PlayGameAct:
				playKeyTone();
				pressedBust();
				break;
			case R.id.imgvWonLeg_PlayGameAct:
				playKeyTone();
				pressedWonLeg();
				break;
			case R.id.imgvMatchStats_PlayGameAct:
				playKeyTone();
				showMatchStats();
				break;
			case R.id.imgvDeleteTurn_PlayGameAct:
				playKeyTone();
				deleteTurn();
				break;
			case R.id.imgvEndMatch_PlayGameAct:
				playKeyTone();
				// With no finished leg and no scored turn there is nothing to keep, so the
				// in-progress flag is cleared and the app goes home without asking.
				if(_nCurLegNo <= 0 && _arrMatchStateHistory.size() <= 0)	// Nothing has been played yet
				{
					Utils.setInProgress(this, false);
					Utils.setInProgressMatchId(this, "0");
					BaseActivity.arrAudioNames.clear();
					playSounds();
					endMatch();
				}
				
				else
				{
					// Otherwise the player confirms first, and the record stays resumable.
					String strMessage = "This match will be ended now. You can continue it later from the \"Matches\" screen.";
					BaseActivity.arrAudioNames.clear();
					showConfirmEndDlg(mContext,"Confirm!",strMessage);					
				}
				
				break;
			case R.id.imgvShare_PlayGameAct:
				playKeyTone();
				if(shareDialog.getVisibility()==View.INVISIBLE)
					shareDialog.setVisibility(View.VISIBLE);
				else
					shareDialog.setVisibility(View.INVISIBLE);
				
				break;
				
	        // The delete key maps to key 11 in pressedKey; digits map to themselves.
	        case R.id.imgvKeyDel_EnterScoreDlg:
	        	pressedKey(11);
	        	break;
				
	        case R.id.imgvKey1_EnterScoreDlg:
	        	pressedKey(1);
	        	break;
	        	
	        case R.id.imgvKey2_EnterScoreDlg:
	        	pressedKey(2);
	        	break;
	        	
	        case R.id.imgvKey3_EnterScoreDlg:
	        	pressedKey(3);
	        	break;
	        	
	        case R.id.imgvKey4_EnterScoreDlg:
	        	pressedKey(4);
	        	break;
	        	
	        case R.id.imgvKey5_EnterScoreDlg:
	        	pressedKey(5);
	        	break;
	        	
	        case R.id.imgvKey6_EnterScoreDlg:
	        	pressedKey(6);
	        	break;
	        	
	        case R.id.imgvKey7_EnterScoreDlg:
	        	pressedKey(7);
	        	break;
	        	
	        case R.id.imgvKey8_EnterScoreDlg:
	        	pressedKey(8);
	        	break;
	        	
	        case R.id.imgvKey9_EnterScoreDlg:
	        	pressedKey(9);
	        	break;
	        	
	        case R.id.imgvKey0_EnterScoreDlg:
	        	pressedKey(0);
	        	break;
				
			default:
				break;
			}
		}
	}
	
	//************************************************************
	//------- Called when pressing the numpad key in the entering score dialog
	
	private void pressedKey(int p_keyId){
        // Edits the score dialog's digits: 0 to 9 append, 11 deletes the last digit, 12 submits.
        // The key tone plays even while keys are locked.
        playKeyTone();
        String strEntryScore = _txtEntryScore.getText().toString();
        if(_bEnableKeys){
	        switch (p_keyId){
		        case 11: // Del key
		            if (!strEntryScore.equals(""))
		                strEntryScore = strEntryScore.substring(0, strEntryScore.length()-1);
		        	break;
		        	
		        case 0:
		            strEntryScore += "0";
		        	break;
		        case 1:
		            strEntryScore += "1";
		        	break;
		        case 2:
		            strEntryScore += "2";
		        	break;
		        case 3:
		            strEntryScore += "3";
		        	break;
		        case 4:
		            strEntryScore += "4";
		        	break;
		        case 5:
		            strEntryScore += "5";
		        	break;
		        case 6:
		            strEntryScore += "6";
		        	break;
		        case 7:
		            strEntryScore += "7";
		        	break;
		        case 8:
		            strEntryScore += "8";
		        	break;
		        case 9:
		            strEntryScore += "9";
		        	break;
		        	
		        case 12: // OK key
		        	// Locks all keys for 700 ms so a second OK within that time is ignored.
		        	_bEnableKeys = false;
		        	Handler handler3 = new Handler();
		        	handler3.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							_bEnableKeys = true;
						}
					}, 700);
		        	
		        	strEntryScore = _txtEntryScore.getText().toString();
		        	if(strEntryScore.equals("")){
		        		showAlertDialogOK(this,"Hi!","Please enter a score, then press the 'OK' button.");
		        	}
		        	else{
		        		// Only digits reach here, at most three of them, so parseInt gets a value
		        		// from 0 to 999.
		        		_nCurEntryScore = Integer.parseInt(strEntryScore);
		        		
		        		entered_EntryScore();
		        	}
		        	
		        	// Submission returns here, so the trimming below does not touch the field.
		        	return;
	        }
	        // Keeps at most three digits: '180' plus '0' becomes '1800' and is cut back to '180'.
	        if(strEntryScore.length() == 4)
	            strEntryScore = strEntryScore.substring(0, 3);
	        
	        // Drops a leading zero once another digit follows, so '0' then '7' shows '7'; a lone
	        // '0' stays.
	        if(!strEntryScore.equals("") && (strEntryScore.substring(0,1)).equals("0") && strEntryScore.length() > 1)
	        	strEntryScore = strEntryScore.substring(1);
	        _txtEntryScore.setText(strEntryScore);
        }
	}
	
	//---------
	// Called when pressing 'OK' button in the EnterScore dialog after entering turn score
	
	private void entered_EntryScore(){
		// Checks the pending score and decides how to apply it. Human turns may open a bust,
		// bust-or-won or missed-doubles dialog first. Bot turns go straight to the statistics with
		// the dart and double counts from the timer. Queued sounds are dropped first, because the
		// score call or dialog that follows queues new ones.
		BaseActivity.arrAudioNames.clear();
		int nActivatedPlayerScore;
		boolean bIsGenieBot = false;
		
		if(_b1stPlayerActivated){
			nActivatedPlayerScore = _firstPlayingP.get_curPlayerScore();
			if(_firstPlayingP.get_playerNo() < 11)
				bIsGenieBot = true;
		}
		else{
			nActivatedPlayerScore = _secondPlayingP.get_curPlayerScore();
			if(_secondPlayingP.get_playerNo() < 11)
				bIsGenieBot = true;
		}
		
		if(checkValuable(_nCurEntryScore)){
			if(!bIsGenieBot)
				_dialogEnterScore.dismiss();
			
			// Human turns are checked in this order. A score over the remainder, or one leaving 1,
			// asks for bust confirmation. An exact checkout asks bust or won. A closable remainder
			// with at most 50 left after the entry asks for missed doubles. Anything else is
			// banked as one turn of three darts with no doubles.
			if(checkAutoBustCondition(_nCurEntryScore) && !bIsGenieBot)	// If auto bust condition occurred!
				showBustDlg();					// Show confirm-bust dialog
			else if(nActivatedPlayerScore == _nCurEntryScore && !bIsGenieBot)	// If current player has won current leg!
				showBustWonDlg();
			else if(checkClosableScore(nActivatedPlayerScore) && !bIsGenieBot){		// If closable dialog should be shown!
				// With 100 left, scoring 60 leaves 40, so the missed-doubles dialog opens. Scoring
				// 40 leaves 60, so the turn is banked directly.
				if((nActivatedPlayerScore - _nCurEntryScore) <= 50)
				   showClosableDlg();
			   else{
				   playKeySounds(_nCurEntryScore);
	               updatePlayersState(_nCurEntryScore, _nCurEntryScore, 1, 0, 0, 3);	// Update data with banking the turn score
			   }
			}
			else if(bIsGenieBot){
				if(nActivatedPlayerScore == _nCurEntryScore){
					// Bot checkout: _bEndLegState keeps the redraw inside updatePlayersState from
					// running before endCurLeg resets the scores, and the final showPlayers starts
					// the next leg.
					_bEndLegState = true;
					
					updateBestFinish(nActivatedPlayerScore);
					_fMM_AverageOnWonLegDlg = timer.nThrownDart / 3.0f;	// Turns taken, from the darts thrown
					
					// Darts are recovered from the fraction: finishing with the second dart gives
					// 2/3, and (int)(2.0 + 0.1) = 2.
					updatePlayersState(nActivatedPlayerScore, nActivatedPlayerScore, _fMM_AverageOnWonLegDlg, timer.nDoublesAttempt, timer.nDoublesScore,
							(int)(_fMM_AverageOnWonLegDlg * 3.0f + 0.1f));
					endCurLeg();
					
					_bEndLegState = false;
					showPlayers();
				}
				else{
					// A bot turn that did not check out counts its darts the same way. After three
					// darts, or after endCountDown turned a bust into 0 with three darts, the
					// fraction is 1.0.
					playKeySounds(_nCurEntryScore);
					_fMM_AverageOnWonLegDlg = timer.nThrownDart / 3.0f;	// Turns taken, from the darts thrown
					updatePlayersState(_nCurEntryScore, _nCurEntryScore, _fMM_AverageOnWonLegDlg, timer.nDoublesAttempt, timer.nDoublesScore,
							(int)(_fMM_AverageOnWonLegDlg * 3.0f + 0.1f));
				}
			}
			else{
				playKeySounds(_nCurEntryScore);
				updatePlayersState(_nCurEntryScore, _nCurEntryScore, 1, 0, 0, 3);	// Update data with banking the turn score
			}
		}
		
		else // Invalid score case
		{
			// Invalid score: the alert uses the score dialog's context, and the digits are cleared
			// for another try.
			showAlertDialogOK(_dialogEnterScore.getContext(),"Oops!","Please enter a valid 3-dart score. (You entered '" + String.valueOf(_nCurEntryScore) +"').");
			_txtEntryScore.setText("");
		}
	}
	
	//---------
	// Called when the leg has finished
	
	private void endCurLeg(){
		// Closes the leg just won. It records the best leg, resets both scores and leg-start
		// copies, clears the history, counts the leg, then either closes the set or starts the
		// next leg with its announcement. It must run after updatePlayersState has applied the
		// finishing turn.
		int nUpdatedWonLegs;
		_b1stPlayerActivated = !_b1stPlayerActivated;	// In order to correctly finish 'Leg'
		// Runs before the history is cleared, because it counts the winner's entries in it.
		updateBestLeg();
		
		_firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);
		_secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);
		
		// New leg-start copies. The won-leg count is added to them separately below, because they
		// are taken before it changes.
		_firstPlayingP_AtBeginningLeg	= new PlayingPlayerInfo(_firstPlayingP);
		_secondPlayingP_AtBeginningLeg	= new PlayingPlayerInfo(_secondPlayingP);
		
		initTurnScoreArrayAndStateHistoryArray();
		showTurnScore();
		
		// Increase current leg no.
		_nCurLegNo++;
		
		if (_b1stPlayerActivated){
        	nUpdatedWonLegs = _firstPlayingP.get_totalWonLegs() + 1;
        	_firstPlayingP.set_totalWonLegs(nUpdatedWonLegs);
        	_firstPlayingP_AtBeginningLeg.set_totalWonLegs(nUpdatedWonLegs);
        	
			// Legs needed to win a set are (int)((legs + 1) / 2 + 0.5): 5 legs give 3.5, i.e. 3; 4
			// legs give 3.0, i.e. 3; 3 legs give 2.5, i.e. 2. Reaching that count wins the set;
			// otherwise a set whose legs are all played is drawn.
			if(nUpdatedWonLegs == (int)((_nTotalLegs+1.0f)/2 + 0.5f))
				endCurSet(false);
			else{
	        	if (_nCurLegNo == _nTotalLegs)	// If current leg is final one for current set
	        		endCurSet(true);	
	        	else{
	        		playSoundWhenEndLeg();
	        		// The starter of the next leg alternates by leg plus set number, and the first
	        		// player starts when the sum is even. After the first leg of set 0 the sum is
	        		// 1, so the second player starts; after two legs it is 2 and the first starts
	        		// again.
	        		_b1stPlayerActivated = (((_nCurLegNo + _nCurSetNo) % 2) == 0) ? true : false;
	        		// Queued behind the end-of-leg call, so it plays once that call finishes.
	        		controlPlaySoundWhenStartLegSet(false);
	        	}
			}
		}
		else{
			nUpdatedWonLegs = _secondPlayingP.get_totalWonLegs() + 1;
        	_secondPlayingP.set_totalWonLegs(nUpdatedWonLegs);
        	_secondPlayingP_AtBeginningLeg.set_totalWonLegs(nUpdatedWonLegs);
        	
			if(nUpdatedWonLegs == (int)((_nTotalLegs+1.0f)/2 + 0.5f))
				endCurSet(false);
			else{
	        	if(_nCurLegNo == _nTotalLegs)	// If current leg is final one for current set
	        		endCurSet(true);
	        	else{
	        		playSoundWhenEndLeg();
	        		_b1stPlayerActivated = (((_nCurLegNo + _nCurSetNo) % 2) == 0) ? true : false;
	        		controlPlaySoundWhenStartLegSet(false);
	        	}
			}
		}
	}

	/**
	 * Announces the next leg or set and who throws. Numbers are one-based, so after one finished
	 * leg it calls leg 2. A player without a recorded audio name gets player_1_ or player_2_ with
	 * a or b picked at random.
	 */
	private void controlPlaySoundWhenStartLegSet(boolean p_isSet){

		String strAudioFileName = "";

		if(_b1stPlayerActivated){
			strAudioFileName = "player_1_";

			if(_firstPlayingP.get_audioFileName().equals("")){
				Random rand = new Random();
				int nRnd2 = rand.nextInt(2);
				if(nRnd2 == 0)
					strAudioFileName += "a.mp3";
				else
					strAudioFileName += "b.mp3";
			}
			else{
				strAudioFileName = _firstPlayingP.get_audioFileName();
			}
		}
		else{
			strAudioFileName = "player_2_";

			if(_secondPlayingP.get_audioFileName().equals("")){
				Random rand = new Random();
				int nRnd2 = rand.nextInt(2);
				if(nRnd2 == 0)
					strAudioFileName += "a.mp3";
				else
					strAudioFileName += "b.mp3";
			}
			else{
				strAudioFileName = _secondPlayingP.get_audioFileName();
			}
		}

		int nNumberToBeSpoken;
		if(p_isSet)
			nNumberToBeSpoken = _nCurSetNo+1;
		else
			nNumberToBeSpoken = _nCurLegNo+1;

		playSoundLegSetStart(nNumberToBeSpoken, strAudioFileName, p_isSet);
	}

	/**
	 * @param p_drawSet	- if draw set - true, won set - false
	 */
	private void endCurSet(boolean p_drawSet){
		// Counts the set before testing the end conditions, so _nCurSetNo equals the number of
		// sets played.
		_nCurSetNo++;

		if(_b1stPlayerActivated){

			if(p_drawSet){
				int nUpdated = _firstPlayingP.get_totalDrawSets()+1; _firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				nUpdated = _secondPlayingP.get_totalDrawSets()+1; _secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
			}
			else{
				int nUpdated = _firstPlayingP.get_totalWonSets()+1; _firstPlayingP.set_totalWonSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}

			// Sets needed are (int)((sets - draws + 1) / 2 + 0.5), using the first player's draw
			// count, which matches the second's since draws add to both. 5 sets with no draw give
			// 3.5, i.e. 3; 5 sets with one draw give 3.0, i.e. 3; 3 sets with one draw give 2.0,
			// i.e. 2. The set's winner is tested first, then the other player, then a draw once
			// all sets are played.
			if(_firstPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_WON;
				endMatchBySets();
			}
			// A drawn set can lower the threshold to the other player's tally.
			else if(_secondPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_LOST;
				endMatchBySets();
			}
			else if(_nCurSetNo == _nTotalSets){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_DRAW;
				endMatchBySets();
			}
			else{
				playSoundWhenEndSet();

				// The next set starts with the first player when the count of finished sets is
				// even, so after one set the second player starts.
				_b1stPlayerActivated = ((_nCurSetNo%2) == 0)?true:false;

				controlPlaySoundWhenStartLegSet(true);
			}
		}
		else{   
			if(p_drawSet){
				int nUpdated = _firstPlayingP.get_totalDrawSets() + 1; _firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				nUpdated = _secondPlayingP.get_totalDrawSets() + 1; _secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
			}
			else{
				int nUpdated = _secondPlayingP.get_totalWonSets()+1; _secondPlayingP.set_totalWonSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}

			if(_secondPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_LOST;

				endMatchBySets();
			}
			else if(_firstPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_WON;
				endMatchBySets();
			}
			else if(_nCurSetNo == _nTotalSets){

				_nFirstPlayerWonORLost = GlobalVariableConst.FIRST_PLAYER_DRAW;
				endMatchBySets();
			}
			else{

				playSoundWhenEndSet();

				_b1stPlayerActivated = ((_nCurSetNo%2) == 0)?true:false;

				controlPlaySoundWhenStartLegSet(true);
			}
		}

		// Leg counters restart for the next set in every branch, including after the match has
		// ended.
		_nCurLegNo = 0;

		_firstPlayingP.set_totalWonLegs(0); _firstPlayingP_AtBeginningLeg.set_totalWonLegs(0);
		_secondPlayingP.set_totalWonLegs(0); _secondPlayingP_AtBeginningLeg.set_totalWonLegs(0);
	}

	/**
	 * Finishes the match. _bEndMatch blocks further redraws and the closing call is queued. Player
	 * totals and the final record are written using _nFirstPlayerWonORLost and the set tallies.
	 * Only then are the set counts cleared and the details screen opened.
	 */
	private void endMatchBySets(){

		_bEndMatch = true;

		playSoundWhenEndMatch();

		updatePlayerInfoDBAtMatchEnd();
		updateMatchInfoDBAtMatchEnd();

		_nCurSetNo = 0;

		_firstPlayingP.set_totalWonSets(0); _firstPlayingP_AtBeginningLeg.set_totalWonSets(0);
		_secondPlayingP.set_totalWonSets(0); _secondPlayingP_AtBeginningLeg.set_totalWonSets(0);
		_firstPlayingP.set_totalDrawSets(0); _firstPlayingP_AtBeginningLeg.set_totalDrawSets(0);
		_secondPlayingP.set_totalDrawSets(0); _secondPlayingP_AtBeginningLeg.set_totalDrawSets(0);

		_b1stPlayerActivated = true;

		showMatchDetails();
	}

	private void showMatchDetails(){

		getLast20MatchInfo();

		// The details screen gets the record index and the setup in settings order, so a new match
		// can be launched from it.
		Intent i = new Intent(mContext, MatchesDetailsEndActivity.class);
		i.putExtra("matchinfo_index", matchId);
		i.putExtra("bEndMatch", true);
		i.putExtra("firstplayer_thorwfirst", _bFirstPlayerSettingFirst);

		int nPlayer1No_Settings;
		int nPlayer2No_Settings;
		// Extras are given in settings order. When the second settings player threw first,
		// _firstPlayingP holds that player, so the two (and their handicaps) are swapped back here.
		if(_bFirstPlayerSettingFirst){
			nPlayer1No_Settings = _firstPlayingP.get_playerNo();
			nPlayer2No_Settings = _secondPlayingP.get_playerNo();
		}
		else{
			nPlayer1No_Settings = _secondPlayingP.get_playerNo();
			nPlayer2No_Settings = _firstPlayingP.get_playerNo();
		}
		i.putExtra("first_player_no", nPlayer1No_Settings);
		i.putExtra("second_player_no", nPlayer2No_Settings);
		i.putExtra("start_score", _nStartScore);
		i.putExtra("sets", _nTotalSets);
		i.putExtra("legs", _nTotalLegs);
		// Handicaps are swapped back the same way as the players.
		i.putExtra("first_player_handicap", _bFirstPlayerSettingFirst ? _nHandiCap1stP : _nHandiCap2ndP);
		i.putExtra("second_player_handicap", _bFirstPlayerSettingFirst ? _nHandiCap2ndP : _nHandiCap1stP);

		startActivity(i);
	}

	/**
	 * Hands the result to the Facebook session so that a login started by authorize can complete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		//set Facebook inactive for playgame.
		_Playgame_facebook = false;

		facebook.authorizeCallback(requestCode, resultCode, data);

	}

	/**
	 *  Update players state when new entry score inputted.
	 * @param p_entryScore				- Entered score
	 * @param p_curTurnScore			- cur turn score
	 * @param p_deltaTurnCount			- turn score count
	 * @param p_deltaDoubleAttempted	- doubles attempt
	 * @param p_deltaDoublesScored		- doubles scored
	 * @param p_deltaDarts				- darts thrown in this turn
	 */
	private void updatePlayersState(int p_entryScore, int p_curTurnScore, float p_deltaTurnCount, int p_deltaDoubleAttempted, int p_deltaDoublesScored, int p_deltaDarts) {

		//update average and Doubles(Y) Score

		updateAverage(p_curTurnScore, p_deltaTurnCount);
		// These helpers credit the active player, so they must run before the turn is handed over
		// below. updateAverage, just above, also sees the history without this turn, which is what
		// checkFirst9 counts.
		updateDoublesYZ(p_deltaDoubleAttempted, p_deltaDoublesScored);
		updateLegDarts(p_deltaDarts);

		updateHighest(p_entryScore);

		if(_b1stPlayerActivated){

			// Subtracts the turn score; a bust passes 0 and leaves the score as it was.
			int nUpdatedScore = _firstPlayingP.get_curPlayerScore() - p_entryScore;
			_firstPlayingP.set_curPlayerScore(nUpdatedScore);
		}
		else{
			int nUpdatedScore = _secondPlayingP.get_curPlayerScore() - p_entryScore;
			_secondPlayingP.set_curPlayerScore(nUpdatedScore);
		}

		// Snapshot taken after the score change and tagged with the player who threw, so deletions
		// can return to exactly this point.
		MatchProcessingState tempMatchState = new MatchProcessingState();
		tempMatchState.set_firstPlayerState(new PlayingPlayerInfo(_firstPlayingP));
		tempMatchState.set_secondPlayerState(new PlayingPlayerInfo(_secondPlayingP));
		tempMatchState.set_bfirstPlayerState(_b1stPlayerActivated);
		tempMatchState.set_nTurnScore(p_entryScore);

		_arrMatchStateHistory.add(tempMatchState);

		// Hands the turn over; the leg-ending paths flip it back in endCurLeg.
		_b1stPlayerActivated = !_b1stPlayerActivated;

		// When getMatchCount reports 0 for this index and the match came from settings or the
		// details screen, the match is counted for both players and the full record is created
		// with addMatchInfo.
		if(getMatchCount(Integer.parseInt(matchId)) == 0){
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				//If comes from Game Setting.
				if(extras.containsKey("fromGameSetting") || extras.containsKey("MatchesDetailsEnd")){

					updatePlayerInfoDBAtMatchStart();

					updateMatchInfoDB(); // Save description of match
				}
			}
		}

		// showPlayers may start the next bot turn; showTurnScore then saves the in-progress
		// record.
		showPlayers();
		showTurnScore();
	}


	/*
	 * Average
	 */
	private void updateAverage(int p_curTurnScore, float p_deltaTurnCount){

		// Adds the turn score and the turn count to the active player's totals. A checkout with
		// fewer than three darts adds a fraction, e.g. a two-dart finish of 40 adds 40 and 0.667.
		if(_b1stPlayerActivated){
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSum() + p_curTurnScore;		_firstPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;	_firstPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);			
		}
		else{
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSum() + p_curTurnScore; 		_secondPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;	_secondPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);
		}

		// First-9 totals grow only while fewer than six turns are in the history.
		if(checkFirst9()){
			updateAverageFirst9(p_curTurnScore, p_deltaTurnCount);
		}
	}

	/**
	 * Reads the history before the current turn is added, so sizes 0 to 5 cover turns one to three
	 * of each player. After deletions it counts again from what remains.
	 */
	private boolean checkFirst9(){

		// First 9 darts: the first three turns of each player
		if((_arrMatchStateHistory.size()) < 6)
			return true;
		else
			return false;
	}

	/**
	 * Same accumulation as updateAverage, into the first-9 totals.
	 */
	private void updateAverageFirst9(int p_curTurnScore, float p_deltaTurnCount){

		if(_b1stPlayerActivated){
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore;		_firstPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;	_firstPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);			
		}
		else{
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore; 		_secondPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;	_secondPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);
		}

	}


	/*
	 * Doubles Y
	 */
	private void updateDoublesYZ(int p_deltaDoubleAttempted, int p_deltaDoublesScored){

		// Adds attempts and hits at doubles to the active player; the screen shows them as hits
		// over attempts next to the rate.
		if(_b1stPlayerActivated){
			int nUpdatedAttempt = _firstPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;	_firstPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			int nUpdatedScored = _firstPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;		_firstPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
		else{
			int nUpdatedAttempt = _secondPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;	_secondPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			int nUpdatedScored = _secondPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;		_secondPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
	}

	/**
	 * Rebuilds the turn table newest first, with at least five rows. Entries are paired two by two
	 * into rows, each score placed in the column of the player who threw it, and pairing stops
	 * after the first incomplete or empty row. Four entries give rows 1 and 2 filled, an empty row
	 * 3 on top, and two blank items below. It ends by saving the in-progress record.
	 */
	private void showTurnScore(){
		linTurnScore.removeAllViews();

		View turnscore;
		LinearLayout.LayoutParams paramLin;

		int nTSDisplayAmount;
		// Rounds half the history size: 11 entries give 5.5, rounded to 6 rows; 7 entries give 4,
		// so the minimum of 5 applies.
		if(Math.round((float)_arrMatchStateHistory.size()/2) < 5){
			nTSDisplayAmount = 5;
		}
		else{
			nTSDisplayAmount = Math.round((float)_arrMatchStateHistory.size()/2);
		}

		ArrayList<int []> tempTurnScoreArr = new ArrayList<int []>();
		int [] tempTurnScore;

		for(int i=0; i<nTSDisplayAmount; i++){
			if(i*2 >= _arrMatchStateHistory.size()){
				tempTurnScore = new int[2];
				tempTurnScore[0] = -1;
				tempTurnScore[1] = -1;
				tempTurnScoreArr.add(tempTurnScore);
				break;
			}
			else{
				tempTurnScore = new int[2];
				tempTurnScore[0] = -1;
				tempTurnScore[1] = -1;

				// Placement uses the stored player flag, so when the second player opened the leg
				// their score still sits in the second column.
				boolean bFirstPlayerTurn = _arrMatchStateHistory.get(i*2).is_bfirstPlayerState();
				if(bFirstPlayerTurn)
					tempTurnScore[0] = _arrMatchStateHistory.get(i*2).get_nTurnScore();
				else
					tempTurnScore[1] = _arrMatchStateHistory.get(i*2).get_nTurnScore();

				if((i*2+1) >= _arrMatchStateHistory.size()){
					tempTurnScoreArr.add(tempTurnScore);
					break;
				}
				else{
					boolean b1P = _arrMatchStateHistory.get(i*2+1).is_bfirstPlayerState();
					if(b1P)
						tempTurnScore[0] = _arrMatchStateHistory.get(i*2+1).get_nTurnScore();
					else
						tempTurnScore[1] = _arrMatchStateHistory.get(i*2+1).get_nTurnScore();

					tempTurnScoreArr.add(tempTurnScore);
				}
			}
		}

		TextView txtTS_1stPlayer;
		TextView txtTS_2ndPlayer;
		TextView txtTS_No;
		for(int i=0; i<nTSDisplayAmount; i++){
			turnscore = getLayoutInflater().inflate(R.layout.item_turn_score, linTurnScore, false);
			paramLin = (LinearLayout.LayoutParams) turnscore.getLayoutParams();

			// Each item is a quarter of WEIGHT_TURNSCORE times the screen height tall.
			float itemHeight_dp = (GlobalVariableConst.WEIGHT_TURNSCORE * HomeActivity.SCREEN_HEIGHT)/4;
			paramLin.height = (int)itemHeight_dp;
			turnscore.setLayoutParams(paramLin);

			txtTS_1stPlayer = (TextView)turnscore.findViewById(R.id.txt1stPlayerTS_TSItem);
			txtTS_1stPlayer.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			txtTS_2ndPlayer = (TextView)turnscore.findViewById(R.id.txt2ndPlayerTS_TSItem);
			txtTS_2ndPlayer.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			txtTS_No = (TextView)turnscore.findViewById(R.id.txtTS_No_TSItem);
			txtTS_No.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			if(i < tempTurnScoreArr.size()){
				// Rows are drawn in reverse, so the latest row is at the top, numbered by its
				// position from the start of the leg.
				int nIndex = tempTurnScoreArr.size()-1-i;
				int [] turnScore = tempTurnScoreArr.get(nIndex);

				txtTS_No.setText(String.valueOf(nIndex+1));

				if(turnScore[0] != -1)
					txtTS_1stPlayer.setText(String.valueOf(turnScore[0]));
				else
					txtTS_1stPlayer.setText("");

				if(turnScore[1] != -1)
					txtTS_2ndPlayer.setText(String.valueOf(turnScore[1]));
				else
					txtTS_2ndPlayer.setText("");			
			}

			linTurnScore.addView(turnscore);

			if(i != nTSDisplayAmount-1){		// Add a separator line when not the last item.
				ImageView imgvGrayHoriz_Line = new ImageView(this);
				paramLin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
				imgvGrayHoriz_Line.setLayoutParams(paramLin);
				imgvGrayHoriz_Line.setBackgroundResource(R.drawable.start_game_score_by_turn_horizontal_line);

				linTurnScore.addView(imgvGrayHoriz_Line);
			}
		}

		//update matchinfo
		updateMatchInfoDBAtMatchInProgress();
	}

	/**
	 * Accepts any score below 163. From 163 upward only values listed in
	 * GlobalVariableConst.ScoreSteps pass, so 162 passes unchecked while 170 passes only if
	 * listed.
	 */
	private boolean checkValuable(int p_entryScore){
		boolean bExist = false;
		if(p_entryScore >= 163){
			for(int i=0; i<GlobalVariableConst.ScoreSteps.length; i++)
			{
				if(p_entryScore == GlobalVariableConst.ScoreSteps[i]){
					return true;
				}
			}
		}
		else
			bExist = true;

		return bExist;
	}

	/**
	 * Scores from 2 to 158 are closable outright. Any other score, including 0, 1 and 159 or more,
	 * is closable only if listed in GlobalVariableConst.CloseableScore.
	 */
	private boolean checkClosableScore(int p_playerScore){
		boolean bExist = false;
		if(1<p_playerScore && p_playerScore<159)
			bExist = true;
		else{
			for(int i=0; i<GlobalVariableConst.CloseableScore.length; i++)
			{
				if(p_playerScore == GlobalVariableConst.CloseableScore[i]){
					return true;
				}
			}
		}

		return bExist;
	}

	/**
	 * A score above the active player's remainder, or one that leaves exactly 1, is a bust. With
	 * 40 left, 41 and 39 are busts, while 40 is not and is handled as a possible checkout.
	 */
	private boolean checkAutoBustCondition(int p_entryScore){

		boolean bAutoBust = false;

		int nActivePlayerScore;			
		if(_b1stPlayerActivated){
			nActivePlayerScore = _firstPlayingP.get_curPlayerScore();			
		}
		else{

			nActivePlayerScore = _secondPlayingP.get_curPlayerScore();			
		}

		if(p_entryScore > nActivePlayerScore)
			bAutoBust = true;
		else if(p_entryScore == (nActivePlayerScore-1))   // Leaving a score of 1 is a bust
			bAutoBust = true;

		return bAutoBust;
	}

	/**
	 * Asks before ending a match that has progress. 'End Game' clears the in-progress flag and id,
	 * empties the sound queue and calls playSounds, saves the record still marked in progress so
	 * it can be continued, and returns home. 'Keep Playing' only closes the dialog.
	 */
	private void showConfirmEndDlg(Context context, String p_title, String p_message){

		final Dialog dialog = new Dialog(context, R.style.mytheme);

		dialog.setTitle(p_title);

		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("End Game");
		txtOK.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				Utils.setInProgress(PlayGameActivity1.this, false);				
				Utils.setInProgressMatchId(PlayGameActivity1.this, "0");

				arrAudioNames.clear();
				playSounds();

				dialog.dismiss();
				playKeyTone();

				//update matchInfo
				updateMatchInfoDBAtMatchInProgress();

				//return to the home screen
				endMatch();
			}
		});

		TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Keep Playing");
		txtCancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				playKeyTone();
				dialog.dismiss();
			}
		});

		dialog.show();		
	}

	/**
	 * Returns to the home screen; FLAG_ACTIVITY_CLEAR_TOP removes this screen when HomeActivity is
	 * already below it in the task.
	 */
	private void endMatch(){

		Intent i = new Intent(mContext, HomeActivity.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		startActivity(i);		
	}

	/**
	 * Needs at least two entries in the current leg's history; with fewer, only an alert is shown.
	 */
	private void deleteTurn(){

		if(_arrMatchStateHistory.size() < 2){
			showAlertDialogOK(mContext, "Oops!", "There are not yet any scores to be deleted!");
		}
		else{
			showDeleteTurnDlg();
		}
	}

	/*
	 * Show match stats
	 */
	private void showMatchStats(){

		showMatchStatsDlg();
	}

	private void pressedBust(){

		showBustDlg();
	}

	private void pressedWonLeg(){

		showWonLegDlg();
	}

	/**
	 * Asks how many darts the checkout took and how many doubles were missed, then records the
	 * finish and closes the leg. The choices come from the won-leg table row holding the remaining
	 * score, defaulting to three darts and no missed doubles. _bEndLegState is set when the dialog
	 * opens and cleared after OK.
	 */
	private void showWonLegDlg()
	{
		_bEndLegState = true;
		_nMissedDoubles = 0;
		_fMM_AverageOnWonLegDlg = 1.0f;

		final Dialog dialog = new Dialog( this );
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_for_won_leg);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog is 0.7375 of the screen height tall and 1.41243 times as wide; the button
		// widths below are fixed ratios of that height.
		float	fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float	fWidth = 1.41243f * fHeight;
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);

		final ImageView imgvCancel = (ImageView) dialog.findViewById(R.id.imgvCancel_WonLegDlg);
		final ImageView imgvDartBtn1 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn1_WonLegDlg);
		final ImageView imgvDartBtn2 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn2_WonLegDlg);
		final ImageView imgvDartBtn3 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn3_WonLegDlg);
		final ImageView imgvDoubleBtn0 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn0_WonLegDlg);
		final ImageView imgvDoubleBtn1 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn1_WonLegDlg);
		final ImageView imgvDoubleBtn2 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn2_WonLegDlg);
		final ImageView imgvBtnOK = (ImageView) dialog.findViewById(R.id.imgvOK_WonLegDlg);

		TextView txtHowManyDarts = (TextView)dialog.findViewById(R.id.txtDarts_WonLegDlg);
		txtHowManyDarts.setTypeface( HomeActivity.TTFRoboto_Condensed_Regular );
		TextView txtHowManyDoubles = (TextView)dialog.findViewById(R.id.txtDoubles_WonLegDlg);
		txtHowManyDoubles.setTypeface( HomeActivity.TTFRoboto_Condensed_Regular );

		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams();
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)( 0.75f * fCancelHeight_dp );
		imgvCancel.setLayoutParams(paramCancelBtn);

		RelativeLayout relDartsButtons = (RelativeLayout) dialog.findViewById(R.id.relDartsButtons_WonLegDlg);
		LinearLayout.LayoutParams paramDartsButtons = (LinearLayout.LayoutParams) relDartsButtons.getLayoutParams();
		float itemHeight_dp = 0.3814f * fHeight / 3f;
		paramDartsButtons.width = (int)( 1.478261f * itemHeight_dp );
		relDartsButtons.setLayoutParams(paramDartsButtons);

		RelativeLayout relDoublesButtons = (RelativeLayout) dialog.findViewById(R.id.relDoublesButtons_WonLegDlg);
		LinearLayout.LayoutParams paramDoublesButtons = (LinearLayout.LayoutParams) relDoublesButtons.getLayoutParams();
		float itemHeight_dp1 = 0.25709182f * fHeight / 2f;
		paramDoublesButtons.width = (int)( 1.478261f * itemHeight_dp1 );
		relDoublesButtons.setLayoutParams(paramDoublesButtons);

		LinearLayout.LayoutParams paramBtnOK = (LinearLayout.LayoutParams) imgvBtnOK.getLayoutParams();
		itemHeight_dp = 0.17231843f * fHeight;
		paramBtnOK.width = (int)( 1.3448277f * itemHeight_dp );
		imgvBtnOK.setLayoutParams(paramBtnOK);

		final ImageView imgvCoverDartBtnpart = (ImageView) dialog.findViewById(R.id.imgvCoveredDartsBg_WonLegDlg);
		final ImageView imgvCoverDoubleBtnpart = (ImageView) dialog.findViewById(R.id.imgvCoveredDoublesBg_WonLegDlg);

		// Tag 1 marks the selected button, 0 a selectable one, and 3 one disabled by
		// setNullBitmapAndClearBg. The dart and bust handlers ignore a click on a button not
		// tagged 0.
		imgvDoubleBtn0.setTag(1);
		imgvDoubleBtn0.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 0, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvDoubleBtn1.setTag(0);
		imgvDoubleBtn1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 1, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvDoubleBtn2.setTag(0);
		imgvDoubleBtn2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 2, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvBtnOK.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				playKeyTone();

				dialog.dismiss();

				// Keeps the redraw inside updatePlayersState from running until endCurLeg has
				// reset scores and copies.
				_bEndLegState = true;
				int 	nEntryScore;

				if( _b1stPlayerActivated )
					nEntryScore = _firstPlayingP.get_curPlayerScore();
				else
					nEntryScore = _secondPlayingP.get_curPlayerScore();

				updateBestFinish( nEntryScore );

				// The remaining score is the checkout. Attempts are the missed doubles plus the
				// hit, so two darts with one missed double record 2 attempts, 1 hit, 0.667 turns
				// and 2 darts.
				updatePlayersState(
						nEntryScore,					// curPlayerScore
						nEntryScore,					// score per Turn
						_fMM_AverageOnWonLegDlg,		// turn count
						_nMissedDoubles+1, 				// increase doubleAttempted
						1,								// increase doublesScored by 1
						(int)(_fMM_AverageOnWonLegDlg * 3 + 0.1f) 		// last dart number
						);

				endCurLeg();

				_bEndLegState = false;

				showPlayers();
			}
		});

		imgvCancel.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				playKeyTone();

				dialog.dismiss();
			}
		});

		int		nPlayerScore;

		if( _b1stPlayerActivated )
			nPlayerScore = _firstPlayingP.get_curPlayerScore();
		else
			nPlayerScore = _secondPlayingP.get_curPlayerScore();

		// find the score range that holds the current player score
		int		nIndexWonLegThrownDart = 0;

		// Finds the row whose bounds hold the remaining score; if none does, row 0 is used.
		for( int i=0; i<_arrWonLegThrownDarts.size(); i++ )
		{
			Integer.parseInt( _arrWonLegThrownDarts.get(i)[0] );

			if( Integer.parseInt( _arrWonLegThrownDarts.get(i)[0] ) <= nPlayerScore
					&& Integer.parseInt( _arrWonLegThrownDarts.get(i)[1] ) >= nPlayerScore )
			{
				nIndexWonLegThrownDart = i;
				break;
			}
		}

		// Column 2 lists the allowed dart counts as digits, e.g. '23' offers 2 and 3.
		String 		strThrownDarts = _arrWonLegThrownDarts.get( nIndexWonLegThrownDart )[2];

		imgvDartBtn1.setTag(0);
		imgvDartBtn1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 1, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		imgvDartBtn2.setTag(0);
		imgvDartBtn2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		imgvDartBtn3.setTag(1);
		imgvDartBtn3.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		// When only 3 is allowed, buttons 2 and 3 are disabled and button 1 becomes the selected
		// '3' button. Strings that match none of the three tests leave the layout's buttons, with
		// button 3 tagged selected.
		if( strThrownDarts.contains("3")
				&& ( ! strThrownDarts.contains("2") )
				&& ( ! strThrownDarts.contains("1") )	)
		{
			setNullBitmapAndClearBg(imgvDartBtn2);
			setNullBitmapAndClearBg(imgvDartBtn3);

			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0 );

			imgvDartBtn1.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn1.setTag(1);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}
		else if( strThrownDarts.contains("3")
				&& strThrownDarts.contains("2")
				&& ( ! strThrownDarts.contains("1") ) )
		{
			// When 3 and 2 are allowed, button 3 is disabled, button 2 shows 3 and is selected,
			// and button 1 shows 2.
			setNullBitmapAndClearBg(imgvDartBtn3);

			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01 );

			imgvDartBtn2.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn2.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn2.setTag(1);
			imgvDartBtn2.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDartBtn1.setTag(0);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}
		else if( strThrownDarts.contains("3")
					&& strThrownDarts.contains("2")
					&& strThrownDarts.contains("1") )
		{
			// When all three are allowed, the buttons keep their order with 3 selected.
			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid );

			imgvDartBtn3.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn3.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn3.setTag(1);
			imgvDartBtn3.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn2.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDartBtn2.setTag(0);
			imgvDartBtn2.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
			imgvDartBtn1.setTag(0);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 1, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}

		// 'No missed doubles' is shown selected, matching _nMissedDoubles = 0.
		changeButtonBackgroundToOrange(imgvDoubleBtn0);

		dialog.show();
	}

    /**
     * Disables a button: not clickable, transparent, no image, and tag 3 so that resets skip it.
     */
    private void setNullBitmapAndClearBg(ImageView v) {
        v.setClickable(false);
        v.setBackgroundColor(Color.parseColor("#00000000"));
        v.setImageBitmap(null);
        v.setTag(3);
    }
    
    /**
     * Re-enables a button with its image and colour, tagged as selectable.
     */
    private void setOriginalBitmapAndSetBg(ImageView v, int p_nImageRes, int p_nBackgroundColor) {
        v.setClickable(true);
        v.setImageResource(p_nImageRes);
        v.setBackgroundColor(p_nBackgroundColor);
        v.setTag(0);
    }
    
    /**
     * Selects a dart count; only a button tagged 0 reacts. The turn fraction becomes count / 3,
     * the other enabled dart buttons turn white, and the missed-doubles choices are rebuilt for
     * the count: 1 dart offers only 0, 2 darts offer 0 and 1, 3 darts offer 0 to 2. Button 0 is
     * shown selected and _nMissedDoubles goes back to 0.
     */
    private void clickDartButtonsOnWonLegDlg(View v, int p_buttonNumber,
			ImageView p_imgvDoublesCover, ImageView p_double0,
			ImageView p_double1, ImageView p_double2, ImageView p_dart1,
			ImageView p_dart2, ImageView p_dart3) {

		playKeyTone();
		if (v.getTag().equals(0)) {
			_fMM_AverageOnWonLegDlg = (float) p_buttonNumber / 3f;

			if (!p_dart1.getTag().equals(3)) {
				p_dart1.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart1.setTag(0);
			}
			if (!p_dart2.getTag().equals(3)) {
				p_dart2.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart2.setTag(0);
			}
			if (!p_dart3.getTag().equals(3)) {
				p_dart3.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart3.setTag(0);
			}

			v.setTag(1);
			changeButtonBackgroundToOrange(v);

			_nMissedDoubles = 0;
			switch (p_buttonNumber) {
			case 1:
				setNullBitmapAndClearBg(p_double2);
				setNullBitmapAndClearBg(p_double1);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
				break;

			case 2:
				setNullBitmapAndClearBg(p_double2);
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				setOriginalBitmapAndSetBg(p_double1,
						R.drawable.start_game_bust_wonleg_prompt_1_button,
						Color.parseColor("#ffffff"));
				break;

			case 3:
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				setOriginalBitmapAndSetBg(p_double1,
						R.drawable.start_game_bust_wonleg_prompt_1_button,
						Color.parseColor("#ffffff"));
				setOriginalBitmapAndSetBg(p_double2,
						R.drawable.start_game_bust_wonleg_prompt_2_button,
						Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Selects a missed-doubles count without checking tags. Only the buttons visible for the
	 * chosen dart count are whitened, so disabled ones stay transparent. The dart count is
	 * recovered from the fraction, e.g. 0.6667 * 3 + 0.1 truncates to 2.
	 */
	private void clickDoubleButtonsOnWonLegDlg(int p_buttonNumber, ImageView p_double0,
			ImageView p_double1, ImageView p_double2 )
	{
		playKeyTone();
		
		_nMissedDoubles = p_buttonNumber;
		
		int nCurDartThrowSelected = (int)(_fMM_AverageOnWonLegDlg * 3 + 0.1f);
		
		// reset "missed double buttons" bg
		switch( nCurDartThrowSelected )
		{
			case 1 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			case 2 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double1.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			case 3 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double1.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double2.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			default :
				break;
		}
		
		p_double0.setTag(0);
		p_double1.setTag(0);
		p_double2.setTag(0);
		
		switch( p_buttonNumber )
		{
			case 0 :
				p_double0.setTag(1);
				p_double0.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			case 1 :
				p_double1.setTag(1);
				p_double1.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			case 2 :
				p_double2.setTag(1);
				p_double2.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			default :
				break;
		}
	}

	/**
	 * Shared by the bust and closable dialogs. A click on a button tagged 0 sets _nMissedDoubles,
	 * whitens every enabled button in both the vertical and square groups, and marks this one
	 * selected.
	 */
	private void clickButtonsOnBustDlg(View v, int p_buttonNumber,
			ImageView p_imgv0_vertical, ImageView p_imgv1_vertical,
			ImageView p_imgv2_vertical, ImageView p_imgv0_square,
			ImageView p_imgv1_square, ImageView p_imgv2_square,
			ImageView p_imgv3_square) 
	{
		playKeyTone();
		
		if (v.getTag().equals(0)) 
		{
			_nMissedDoubles = p_buttonNumber;
			
			if (!p_imgv0_vertical.getTag().equals(3)) 
			{
				p_imgv0_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv0_vertical.setTag(0);
			}
			if (!p_imgv1_vertical.getTag().equals(3)) 
			{
				p_imgv1_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv1_vertical.setTag(0);
			}
			if (!p_imgv2_vertical.getTag().equals(3)) 
			{
				p_imgv2_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv2_vertical.setTag(0);
			}
			
			if (!p_imgv0_square.getTag().equals(3)) 
			{
				p_imgv0_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv0_square.setTag(0);
			}
			if (!p_imgv1_square.getTag().equals(3)) 
			{
				p_imgv1_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv1_square.setTag(0);
			}
			if (!p_imgv2_square.getTag().equals(3)) 
			{
				p_imgv2_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv2_square.setTag(0);
			}
			if (!p_imgv3_square.getTag().equals(3)) 
			{
				p_imgv3_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv3_square.setTag(0);
			}
			
			v.setTag(1);
			changeButtonBackgroundToOrange(v);
		}
	}

    /**
     * Used for a closable score left at 50 or less after a non-finishing entry. It asks how many
     * doubles were missed, then banks the entry as one turn of three darts with those attempts and
     * no hit. It reuses the bust layout, with choices from the closable table row holding the
     * remaining score before the entry (row 0 if none).
     */
    private void showClosableDlg() {
        _nMissedDoubles = 0;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_bust);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float fHeight = HomeActivity.SCREEN_HEIGHT * 0.7375f;
        float fWidth = fHeight * 1.41243f;
        dialog.getWindow().setLayout((int)fWidth, (int)fHeight);
        final ImageView imgvCancel = (ImageView)dialog.findViewById(R.id.imgvCancel_BustDlg);
        final ImageView imgvDoubleBtn0_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn0_vertical_BustDlg);
        final ImageView imgvDoubleBtn1_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn1_vertical_BustDlg);
        final ImageView imgvDoubleBtn2_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg);
        final ImageView imgvDoubleBtn0_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn0_square_BustDlg);
        final ImageView imgvDoubleBtn1_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn1_square_BustDlg);
        final ImageView imgvDoubleBtn2_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn2_square_BustDlg);
        final ImageView imgvDoubleBtn3_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn3_square_BustDlg);
        final ImageView imgvBtnOK = (ImageView)dialog.findViewById(R.id.imgvOK_BustDlg);
        TextView txtHowManyDoubles = (TextView)dialog.findViewById(R.id.txtDoubles_BustDlg);
        txtHowManyDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgvCancel.getLayoutParams();
        float fCancelHeight_dp = fHeight * 0.1667f;
        params.width = (int)(fCancelHeight_dp * 0.75f);
        imgvCancel.setLayoutParams(params);
        float itemHeight_dp = fHeight * 0.25709182f / 2;
        LinearLayout linDoublesButtonSquare = (LinearLayout)dialog.findViewById(R.id.linDoublesBtn_square_BustDlg);
        RelativeLayout relDoublesButtonsSquare = (RelativeLayout)dialog.findViewById(R.id.relDoublesBtns_square_BustDlg);
        params = (LinearLayout.LayoutParams)relDoublesButtonsSquare.getLayoutParams();
        // The square group is twice as wide as the vertical column.
        params.width = (int)(itemHeight_dp * 1.478261f * 2) ;
        relDoublesButtonsSquare.setLayoutParams(params);
        RelativeLayout relDoublesBtnsVertical = (RelativeLayout)dialog.findViewById(R.id.relDoublesBtns_vertical_BustDlg);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)relDoublesBtnsVertical.getLayoutParams();
        rlParams.width = (int)(itemHeight_dp * 1.478261f);
        relDoublesBtnsVertical.setLayoutParams(rlParams);
        params = (LinearLayout.LayoutParams)imgvBtnOK.getLayoutParams();
        itemHeight_dp = fHeight * 0.17231843f;
        params.width = (int)(itemHeight_dp * 1.3448277f);
        imgvBtnOK.setLayoutParams(params);

        // 3 buttons of shape of vertical
        imgvDoubleBtn0_vertical.setTag(1);
        imgvDoubleBtn0_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn1_vertical.setTag(0);
        imgvDoubleBtn1_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn2_vertical.setTag(0);
        imgvDoubleBtn2_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });

        // click/1st ok btn
        imgvBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeyTone();
                dialog.dismiss();
                playKeySounds(_nCurEntryScore);
                // Pressing OK without picking a button passes the count marked chosen on opening:
                // 0, or 1 where the buttons start at 1.
                updatePlayersState(_nCurEntryScore, _nCurEntryScore, 1.0f, _nMissedDoubles, 0, 3);
            }
        });
        imgvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeyTone();
                dialog.dismiss();
            }
        });

        // 4 buttons of shape of square
        imgvDoubleBtn0_square.setTag(1);
        imgvDoubleBtn0_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn1_square.setTag(0);
        imgvDoubleBtn1_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn2_square.setTag(0);
        imgvDoubleBtn2_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn3_square.setTag(0);
        imgvDoubleBtn3_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });

        // 1. decide source image
        final ImageView imgvCoverVertical = (ImageView)dialog.findViewById(R.id.imgvCover_vertical_BustDlg);
        // The remaining score before this entry is applied.
        int nPlayerScore = _b1stPlayerActivated ? _firstPlayingP.get_curPlayerScore() : _secondPlayingP.get_curPlayerScore();
        int nMax, nMin;
        int nSize = _arrClosableMissedDoubles.size();
        int nIndexInBustArray = 0;
        for (int i = 0; i < nSize; i ++) {
            nMax = (int)Float.parseFloat(_arrClosableMissedDoubles.get(i)[0]);
            nMin = (int)Float.parseFloat(_arrClosableMissedDoubles.get(i)[1]);
            // Column 0 is read as the upper bound and column 1 as the lower.
            if (nMin <= nPlayerScore && nMax >= nPlayerScore) {
                nIndexInBustArray = i;
                break;
            }
        }
        String strBtns = _arrClosableMissedDoubles.get(nIndexInBustArray)[2];
        // 2. set visibility to imgview
        if (strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3")) {
            linDoublesButtonSquare.setVisibility(View.VISIBLE);
            relDoublesBtnsVertical.setVisibility(View.GONE);
            changeButtonBackgroundToOrange(imgvDoubleBtn0_square);
        }
        else {
            if (strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && !strBtns.contains("3")) {		// 0 1 2
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (strBtns.contains("0") && strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3")) {		// 0 1
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
                setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (strBtns.contains("0") && !strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3")) {	// 0
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
                setNullBitmapAndClearBg(imgvDoubleBtn1_vertical);
                setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (!strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3")) {		// 1 2 3
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
                // A 1 to 3 layout has no zero choice, so one missed double is assumed until
                // another is picked.
                _nMissedDoubles = 1;

                // set vertical 0 button image to btn1 image,i.e. 1 btn image
                imgvDoubleBtn0_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
                imgvDoubleBtn0_vertical.setTag(1);
                imgvDoubleBtn0_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });

                // vertical 1 -> 2
                imgvDoubleBtn1_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
                imgvDoubleBtn1_vertical.setTag(0);
                imgvDoubleBtn1_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });
                // vertical 2 -> 3
                imgvDoubleBtn2_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
                imgvDoubleBtn2_vertical.setTag(0);
                imgvDoubleBtn2_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });
            }
        }

        dialog.show();
    }
	
	/**
	 * Confirms a bust and asks how many doubles were missed. OK records 0 points as one turn of
	 * three darts with the missed attempts, then plays a no-score call; cancel leaves the turn
	 * open. Choices come from the bust table row holding the remaining score, or row 0 if none.
	 */
	@SuppressWarnings("deprecation")
	private void showBustDlg()
	{
		_nMissedDoubles = 0;
		
		final Dialog bustDialog = new Dialog(this); 
		bustDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bustDialog.setContentView(R.layout.dialog_for_bust);
		bustDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		bustDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		final ImageView imgvCancel = (ImageView)bustDialog.findViewById(R.id.imgvCancel_BustDlg);
		final ImageView imgvDoubleBtn0_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn0_vertical_BustDlg);
		final ImageView imgvDoubleBtn1_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn1_vertical_BustDlg);
		final ImageView imgvDoubleBtn2_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg);
		
		final ImageView imgvDoubleBtn0_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn0_square_BustDlg);
		final ImageView imgvDoubleBtn1_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn1_square_BustDlg);
		final ImageView imgvDoubleBtn2_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn2_square_BustDlg);
		final ImageView imgvDoubleBtn3_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn3_square_BustDlg);
		
		final ImageView imgvBtnOK = (ImageView)bustDialog.findViewById(R.id.imgvOK_BustDlg);
		
		TextView txtHowManyDoubles = (TextView)bustDialog.findViewById(R.id.txtDoubles_BustDlg);
		txtHowManyDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams(); 
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(0.75f * fCancelHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		float itemHeight_dp = 0.25709182f * fHeight/2f;
		
		final LinearLayout linDoublesButtonSquare = (LinearLayout)bustDialog.findViewById(R.id.linDoublesBtn_square_BustDlg);
		RelativeLayout relDoublesButtonsSquare = (RelativeLayout)bustDialog.findViewById(R.id.relDoublesBtns_square_BustDlg);
		LinearLayout.LayoutParams paramDoublesButtons = (LinearLayout.LayoutParams) relDoublesButtonsSquare.getLayoutParams();
		paramDoublesButtons.width = (int)(1.478261f * itemHeight_dp * 2f);
		relDoublesButtonsSquare.setLayoutParams(paramDoublesButtons);
		
		final RelativeLayout relDoublesBtnsVertical = (RelativeLayout)bustDialog.findViewById(R.id.relDoublesBtns_vertical_BustDlg);
		RelativeLayout.LayoutParams paramDoublesButtonsVert = (RelativeLayout.LayoutParams) relDoublesBtnsVertical.getLayoutParams();
		paramDoublesButtonsVert.width = (int)(1.478261f * itemHeight_dp);
		relDoublesBtnsVertical.setLayoutParams(paramDoublesButtonsVert);
		
		LinearLayout.LayoutParams paramBtnOK = (LinearLayout.LayoutParams) imgvBtnOK.getLayoutParams(); 
		itemHeight_dp = 0.17231843f * fHeight;
		paramBtnOK.width = (int)(1.3448277f * itemHeight_dp);
		imgvBtnOK.setLayoutParams(paramBtnOK);
		
		imgvDoubleBtn0_vertical.setTag(1);
		imgvDoubleBtn0_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn1_vertical.setTag(0);
		imgvDoubleBtn1_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn2_vertical.setTag(0);
		imgvDoubleBtn2_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvBtnOK.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				playKeyTone();
				
				bustDialog.dismiss();
				
				updatePlayersState(0, 0, 1, _nMissedDoubles, 0, 3);
				
				playSoundNoScore();
			}
		});
		
		imgvCancel.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustDialog.dismiss();
			}
		});
    	
		imgvDoubleBtn0_square.setTag(1);
		imgvDoubleBtn0_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn1_square.setTag(0);
		imgvDoubleBtn1_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn2_square.setTag(0);
		imgvDoubleBtn2_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn3_square.setTag(0);
		imgvDoubleBtn3_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		ImageView imgvCoverVertical = (ImageView)bustDialog.findViewById(R.id.imgvCover_vertical_BustDlg);
		
		int nPlayerScore;
		
		if(_b1stPlayerActivated)
			nPlayerScore = _firstPlayingP.get_curPlayerScore();
		else
			nPlayerScore = _secondPlayingP.get_curPlayerScore();
		
		int nIndexInBustArray = 0;
		for(int i = 0; i < _arrBustMissedDoubles.size(); i++)
		{
			int nStartNum = (int)Float.parseFloat(_arrBustMissedDoubles.get(i)[0]);
			int nEndNum = (int)Float.parseFloat(_arrBustMissedDoubles.get(i)[1]);
			if(nStartNum <= nPlayerScore && nEndNum >= nPlayerScore)
			{
				nIndexInBustArray = i;
				break;
			}
		}
		
		// Same digit rules as showClosableDlg: '0123' gives the square grid, '012', '01' and '0'
		// give a shorter column, and '123' relabels the column with 1 preselected.
		String strBtns = _arrBustMissedDoubles.get(nIndexInBustArray)[2];
		
		if(strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3"))
		{
			linDoublesButtonSquare.setVisibility(View.VISIBLE);
			relDoublesBtnsVertical.setVisibility(View.GONE);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_square);
		}
		else if(strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(strBtns.contains("0") && strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
			setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(strBtns.contains("0") && !strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
			setNullBitmapAndClearBg(imgvDoubleBtn1_vertical);
			setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(!strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
			_nMissedDoubles = 1;
			
			imgvDoubleBtn0_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
			imgvDoubleBtn0_vertical.setTag(1);
			
			imgvDoubleBtn0_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
			
			imgvDoubleBtn1_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDoubleBtn1_vertical.setTag(0);
			
			imgvDoubleBtn1_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
			
			imgvDoubleBtn2_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDoubleBtn2_vertical.setTag(0);
			
			imgvDoubleBtn2_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
		}
		
		bustDialog.show();
	}
	
	/**
	 * Marks a button selected by colour only; the view passed must be an ImageView.
	 */
	private void changeButtonBackgroundToOrange(View p_view)
	{
		ImageView tempImageView = (ImageView)p_view;
		tempImageView.setBackgroundColor(Color.parseColor("#f8812e"));
	}
	
	/**
	 * Shown when the entry equals the remaining score. The player confirms either a bust
	 * (showBustDlg) or the won leg (showWonLegDlg).
	 */
	private void showBustWonDlg()
	{
		final Dialog bustWonDialog = new Dialog(this); 
		bustWonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bustWonDialog.setContentView(R.layout.dialog_for_bust_won);
		bustWonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		bustWonDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		TextView txtYay = (TextView)bustWonDialog.findViewById(R.id.txtYay_BustWonDlg);
		TextView txtWasThat = (TextView)bustWonDialog.findViewById(R.id.txtWasThat_BustWonDlg);
		
		txtYay.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtWasThat.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvBust_BustWonDlg = (ImageView)bustWonDialog.findViewById(R.id.imgvBust_BustWonDlg);
		ImageView imgvWon_BustWonDlg = (ImageView)bustWonDialog.findViewById(R.id.imgvWonLeg_BustWonDlg);
		
		imgvBust_BustWonDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustWonDialog.dismiss();
				
				showBustDlg();
			}
		});
		
		imgvWon_BustWonDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustWonDialog.dismiss();
				
				showWonLegDlg();
			}
		});
		
		bustWonDialog.show();
	}
	
	/**
	 * Lets the player pick how many recent scores to delete, then asks again before deleting.
	 */
	private void showDeleteTurnDlg()
	{
		final Dialog deleteTurnDialog = new Dialog(this); 
		deleteTurnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteTurnDialog.setContentView(R.layout.dialog_delete_turn);
		deleteTurnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		deleteTurnDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		final ImageView imgvCancel = (ImageView)deleteTurnDialog.findViewById(R.id.imgvCancel_DeleteTurnDlg);
		final ImageView imgvDelete_DeleteDlg = (ImageView)deleteTurnDialog.findViewById(R.id.imgvDelete_DeleteTurnDlg);
		
		TextView txtEnteredWrong = (TextView)deleteTurnDialog.findViewById(R.id.txtEnteredWrong_DeleteTurnDlg);
		TextView txtIdlike = (TextView)deleteTurnDialog.findViewById(R.id.txtIdlike_DeleteTurnDlg);
		TextView txtScores = (TextView)deleteTurnDialog.findViewById(R.id.txtScores_DeleteTurnDlg);
		txtDeleteAmount = (TextView)deleteTurnDialog.findViewById(R.id.txtDeleteAmount_DeleteTurnDlg);
		
		// With a bot in the match the default becomes 2, so the bot's turn and the human's are
		// deleted together. Otherwise the layout's text is the default.
		if(_firstPlayingP.get_playerNo() < 11 || _secondPlayingP.get_playerNo() < 11)
		{
			txtDeleteAmount.setText("2");
		}
		
		txtEnteredWrong.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtIdlike.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtScores.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtDeleteAmount.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams(); 
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(0.75f * fCancelHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		LinearLayout.LayoutParams paramBtnDelete = (LinearLayout.LayoutParams) imgvDelete_DeleteDlg.getLayoutParams(); 
		float itemHeight_dp = 0.17231843f * fHeight;
		paramBtnDelete.width = (int)(GlobalVariableConst.RATIO_DELETE_BTN_DELETETURNGDLG * itemHeight_dp);
		imgvDelete_DeleteDlg.setLayoutParams(paramBtnDelete);
		
		imgvCancel.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				deleteTurnDialog.dismiss();
			}
		});
		
		imgvDelete_DeleteDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				deleteTurnDialog.dismiss();
				
				String strMessage = "WARNING!  This action cannot be reversed.";
				
				// The chosen amount travels as the label's text.
				String strAmount = txtDeleteAmount.getText().toString();
		        
		        String strTitle = "Would you like to delete the last "+strAmount+" scores?";
		        
		        showAlertDialogOKCancel(mContext, strTitle, strMessage, Integer.parseInt(strAmount));
			}
		});
		
		txtDeleteAmount.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				int nSize = _arrMatchStateHistory.size();

				// Two humans can choose from 1 up to the history size, capped at 20.
				if(_firstPlayingP.get_playerNo() >= 11 && _secondPlayingP.get_playerNo() >= 11)
				{
					if(nSize > 0)
					{
						String[] delArray = null;
						
						if(nSize < 20)
							delArray = new String[nSize];
						else
							delArray = new String[20];
	
						
						for(int i = 0; i < delArray.length; i++)
						{
							delArray[i] = String.valueOf(i+1); 
						}
						
						showPicker("Delete Amount", delArray, "1");
					}
				}
				else
				{
					// With a bot the choices are even amounts 2, 4 and so on, up to twice the
					// number of complete pairs, with at most 10 choices; 7 entries give 2, 4 and
					// 6.
					nSize = nSize/2;
					if(nSize > 0)
					{
						String[] delArray = null;
						
						if(nSize < 10)
							delArray = new String[nSize];
						else
							delArray = new String[10];
						
						
						for(int i = 0; i < delArray.length; i++)
						{
							delArray[i] = String.valueOf(i*2+2); 
						}
						
						showPicker("Delete Amount", delArray, "2");
					}
				}
			}
		});
		
		deleteTurnDialog.show();
	}

	/**
	 * Shows a NumberPicker over display strings, where the picker value is the array index.
	 * Nothing is shown when the default is not in the list. Set converts the index back: index + 1
	 * for two humans, index * 2 + 2 with a bot.
	 */
	public void showPicker(String p_title, final String[] p_displayValueArray,
			String p_defValue) {
		// find the position of the default value
		int nCurPosition = -1;
		for (int i = 0; i < p_displayValueArray.length; i++) {
			if (p_defValue.equals(p_displayValueArray[i])) {
				nCurPosition = i;
				break;
			}
		}
		if (nCurPosition == -1)
			return;

		// ///////////////////////////////////
		final Dialog dialogPicker = new Dialog(this, R.style.mytheme);
		dialogPicker.setTitle(p_title);
		dialogPicker.setContentView(R.layout.dialog_number_picker);

		// ////////////
		final NumberPicker np = (NumberPicker) dialogPicker
				.findViewById(R.id.numberPicker1_DialogNumber);
		// The maximum is set before the value, so the value is not clamped to the initial range.
		np.setMaxValue(p_displayValueArray.length - 1);
		np.setValue(nCurPosition);
		np.setMinValue(0); // min value 0

		np.setDisplayedValues(p_displayValueArray);
		np.setWrapSelectorWheel(false);
		// keep the picker's text field from taking focus
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		TextView txtSet = (TextView) dialogPicker
				.findViewById(R.id.txtSet_DialogNumber);
		txtSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				if (_firstPlayingP.get_playerNo() >= 11 && _secondPlayingP.get_playerNo() >= 11) {
					txtDeleteAmount.setText(String.valueOf(np.getValue() + 1));
				}
				else {
					txtDeleteAmount.setText(String.valueOf(np.getValue() * 2 + 2));
				}
				dialogPicker.dismiss();
			}
		});

		// /////////
		dialogPicker.show();
	}

	/**
	 * Final confirmation. OK removes the last p_amount history entries and restores the state
	 * recorded by whichever entry is then last.
	 */
	private void showAlertDialogOKCancel(Context context, String p_title,
			String p_message, int p_amount) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView) dialog
				.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView) dialog
				.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setId(GlobalVariableConst.BEGINNING_OK_DELETETURNDLG + p_amount); // the id carries the amount, offset by 70000
		txtOK.setTag(p_amount);
		txtOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decodes the amount from the view id.
				int nAmount = v.getId() - GlobalVariableConst.BEGINNING_OK_DELETETURNDLG;
				deleteTurnScores(nAmount);

				playKeyTone();
				arrAudioNames.clear();
				playSounds();

				dialog.dismiss();
			}

			// The loop expects p_amount to be no more than the history size, as the picker's
			// choices are.
			private void deleteTurnScores(int nAmount) {
				for (int i = 0; i < nAmount; i++) {
					_arrMatchStateHistory.remove(_arrMatchStateHistory.size() - 1);
				}

				int nSizeOf = _arrMatchStateHistory.size();
				// When the whole leg is deleted, players return to the leg-start copies and the
				// starter follows the same leg-plus-set parity as endCurLeg.
				if (nSizeOf == 0) {
					initTurnScoreArrayAndStateHistoryArray();
					_firstPlayingP = new PlayingPlayerInfo(_firstPlayingP_AtBeginningLeg);
					_secondPlayingP = new PlayingPlayerInfo(_secondPlayingP_AtBeginningLeg);

					_b1stPlayerActivated = (_nCurLegNo + _nCurSetNo) % 2 == 0;
				}
				else {
					// Otherwise players return to the last remaining snapshot, and the turn goes
					// to the player who did not throw it.
					boolean bFirstPlayerTurn = _arrMatchStateHistory.get(nSizeOf - 1).is_bfirstPlayerState();
					_firstPlayingP = new PlayingPlayerInfo( _arrMatchStateHistory.get(nSizeOf - 1).get_firstPlayerState());
					_secondPlayingP = new PlayingPlayerInfo(_arrMatchStateHistory.get(nSizeOf - 1).get_secondPlayerState());
					_b1stPlayerActivated = !bFirstPlayerTurn ? true : false;
				}

				// show
				showPlayers();
				showTurnScore();
			}
		});

		TextView txtCancel = (TextView) dialog
				.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});

		// ////////////////
		dialog.show();
	}

	/**
	 * Builds a fresh score dialog with empty digits. Digit and delete keys go through the
	 * activity's onClick and pressedKey. OK has its own listener, which checks for empty input and
	 * then submits as key 12.
	 */
	private void showEnterScoreDialog() {
		float fCancelBtnInItsLayoutHeight_dp;

		// /////////////
		_dialogEnterScore = new Dialog(this);
		_dialogEnterScore.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialogEnterScore.setContentView(R.layout.dialog_enter_score_playgame);
		_dialogEnterScore.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		float fHeight = 0.875f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.54762f * fHeight;
		_dialogEnterScore.getWindow().setLayout((int) fWidth, (int) fHeight);

		// ////////////
		ImageView imgvCancel = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvCancel_EnterScoreDlg);

		ImageView imgvKey1 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey1_EnterScoreDlg);
		ImageView imgvKey2 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey2_EnterScoreDlg);
		ImageView imgvKey3 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey3_EnterScoreDlg);
		ImageView imgvKey4 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey4_EnterScoreDlg);
		ImageView imgvKey5 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey5_EnterScoreDlg);
		ImageView imgvKey6 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey6_EnterScoreDlg);
		ImageView imgvKey7 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey7_EnterScoreDlg);
		ImageView imgvKey8 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey8_EnterScoreDlg);
		ImageView imgvKey9 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey9_EnterScoreDlg);
		ImageView imgvKey0 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey0_EnterScoreDlg);
		ImageView imgvKeyDel = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKeyDel_EnterScoreDlg);
		imgvKeyOK = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKeyOK_EnterScoreDlg);

		_txtEntryScore = (TextView) _dialogEnterScore
				.findViewById(R.id.txtEntryScore_EnterScoreDlg);
		_txtEntryScore.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		_txtEntryScore.setText("");

		// //////////////
		imgvKey1.setOnClickListener(this);
		imgvKey2.setOnClickListener(this);
		imgvKey3.setOnClickListener(this);
		imgvKey4.setOnClickListener(this);
		imgvKey5.setOnClickListener(this);
		imgvKey6.setOnClickListener(this);
		imgvKey7.setOnClickListener(this);
		imgvKey8.setOnClickListener(this);
		imgvKey9.setOnClickListener(this);
		imgvKey0.setOnClickListener(this);
		imgvKeyDel.setOnClickListener(this);

		imgvKeyOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imgvKeyOK.setClickable(false);
				if (_txtEntryScore.getText().toString().equals("")) {
					showAlertDialogOK(_dialogEnterScore.getContext(), "Hi!",
							"Please enter a score, then press the 'OK' button.");
					playKeyTone();
				} else {
					pressedKey(12); // for compute score, send OK key number
				}

				// for prevent multi-pressing
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					public void run() {
						imgvKeyOK.setClickable(true);
					}
				}, 500);
			}
		});

		// /////////////////
		RelativeLayout.LayoutParams paramCancelBtn = (RelativeLayout.LayoutParams) imgvCancel
				.getLayoutParams();

		// The cancel button's width is 0.8 of its height, which is a weight times the dialog
		// height.
		fCancelBtnInItsLayoutHeight_dp = GlobalVariableConst.WEIGHT_HEIGHT_CANCEL_BTN_ENTERSCOREDLG * fHeight;
		paramCancelBtn.width = (int) (0.8f * fCancelBtnInItsLayoutHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);

		imgvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				_dialogEnterScore.dismiss();
			}
		});

		// ////////////
		_dialogEnterScore.show();
	}
	
	
	/**
	 * Shows both players' match statistics. Names, averages and doubles are copied from the texts
	 * already on screen, so they match what showPlayers last drew. Counts of zero show as '-'; a
	 * best leg of 99999999 shows as '-', and any other value as a number of turns.
	 */
	private void showMatchStatsDlg() {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_match_stats);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		//resize
		float dlg_y = HomeActivity.SCREEN_HEIGHT * 0.9f;
		float dlg_x = dlg_y * GlobalVariableConst.RATIO_W_H_MATCHSTATSDLG;

		dialog.getWindow().setLayout((int)dlg_x, (int)dlg_y);

		//setting style
		//first player
		TextView txt1stPFirstName = (TextView)dialog.findViewById(R.id.txt1stPFirstName_MatchStatsDlg);
		txt1stPFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt1stPLastName = (TextView)dialog.findViewById(R.id.txt1stPLastName_MatchStatsDlg);
		txt1stPLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stSetsKey = (TextView)dialog.findViewById(R.id.txt1stPSetsKey_MatchStatsDlg);
		txt1stSetsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stSetsValue = (TextView)dialog.findViewById(R.id.txt1stPSetsValue_MatchStatsDlg);
		txt1stSetsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt1stLegsKey = (TextView)dialog.findViewById(R.id.txt1stPLegsKey_MatchStatsDlg);
		txt1stLegsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stLegsValue = (TextView)dialog.findViewById(R.id.txt1stPLegsValue_MatchStatsDlg);
		txt1stLegsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		//2nd player
		TextView txt2ndPFirstName = (TextView)dialog.findViewById(R.id.txt2ndPFirstName_MatchStatsDlg);
		txt2ndPFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt2ndPLastName = (TextView)dialog.findViewById(R.id.txt2ndPLastName_MatchStatsDlg);
		txt2ndPLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndSetsKey = (TextView)dialog.findViewById(R.id.txt2ndPSetsKey_MatchStatsDlg);
		txt2ndSetsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndSetsValue = (TextView)dialog.findViewById(R.id.txt2ndPSetsValue_MatchStatsDlg);
		txt2ndSetsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt2ndLegsKey = (TextView)dialog.findViewById(R.id.txt2ndPLegsKey_MatchStatsDlg);
		txt2ndLegsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndLegsValue = (TextView)dialog.findViewById(R.id.txt2ndPLegsValue_MatchStatsDlg);
		txt2ndLegsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		//1st player statistics
		TextView txt1stPAverage = (TextView)dialog.findViewById(R.id.txt1stPAverage_MatchStatsDlg);
		txt1stPAverage.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPAverage1st9 = (TextView)dialog.findViewById(R.id.txt1stPAverage1st9_MatchStatsDlg);
		txt1stPAverage1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPDoubles = (TextView)dialog.findViewById(R.id.txt1stPDoubles_MatchStatsDlg);
		txt1stPDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPHighest = (TextView)dialog.findViewById(R.id.txt1stPHighest_MatchStatsDlg);
		txt1stPHighest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPBestFinish = (TextView)dialog.findViewById(R.id.txt1stPBestFinish_MatchStatsDlg);
		txt1stPBestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP60P = (TextView)dialog.findViewById(R.id.txt1stP60P_MatchStatsDlg);
		txt1stP60P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP100P = (TextView)dialog.findViewById(R.id.txt1stP100P_MatchStatsDlg);
		txt1stP100P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP140P = (TextView)dialog.findViewById(R.id.txt1stP140P_MatchStatsDlg);
		txt1stP140P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP180P = (TextView)dialog.findViewById(R.id.txt1stP180P_MatchStatsDlg);
		txt1stP180P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPBestLeg = (TextView)dialog.findViewById(R.id.txt1stPBestLeg_MatchStatsDlg);
		txt1stPBestLeg.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//2nd player statistics
		TextView txt2ndPAverage = (TextView)dialog.findViewById(R.id.txt2ndPAverage_MatchStatsDlg);
		txt2ndPAverage.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPAverage1st9 = (TextView)dialog.findViewById(R.id.txt2ndPAverage1st9_MatchStatsDlg);
		txt2ndPAverage1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPDoubles = (TextView)dialog.findViewById(R.id.txt2ndPDoubles_MatchStatsDlg);
		txt2ndPDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPHighest = (TextView)dialog.findViewById(R.id.txt2ndPHighest_MatchStatsDlg);
		txt2ndPHighest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPBestFinish = (TextView)dialog.findViewById(R.id.txt2ndPBestFinish_MatchStatsDlg);
		txt2ndPBestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP60P = (TextView)dialog.findViewById(R.id.txt2ndP60P_MatchStatsDlg);
		txt2ndP60P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP100P = (TextView)dialog.findViewById(R.id.txt2ndP100P_MatchStatsDlg);
		txt2ndP100P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP140P = (TextView)dialog.findViewById(R.id.txt2ndP140P_MatchStatsDlg);
		txt2ndP140P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP180P = (TextView)dialog.findViewById(R.id.txt2ndP180P_MatchStatsDlg);
		txt2ndP180P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPBestLeg = (TextView)dialog.findViewById(R.id.txt2ndPBestLeg_MatchStatsDlg);
		txt2ndPBestLeg.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//statistics keys
		TextView txtAverageKey = (TextView)dialog.findViewById(R.id.txtAverage_MatchStatsDlg);
		txtAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtAverage1st9Key = (TextView)dialog.findViewById(R.id.txtAverage1st9_MatchStatsDlg);
		txtAverage1st9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtDoublesKey = (TextView)dialog.findViewById(R.id.txtDoublesKey_MatchStatsDlg);
		txtDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtHighestKey = (TextView)dialog.findViewById(R.id.txtHighestKey_MatchStatsDlg);
		txtHighestKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtBestFinishKey = (TextView)dialog.findViewById(R.id.txtBestFinishKey_MatchStatsDlg);
		txtBestFinishKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt60PKey = (TextView)dialog.findViewById(R.id.txt60PKey_MatchStatsDlg);
		txt60PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt100PKey = (TextView)dialog.findViewById(R.id.txt100PKey_MatchStatsDlg);
		txt100PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt140PKey = (TextView)dialog.findViewById(R.id.txt140PKey_MatchStatsDlg);
		txt140PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt180PKey = (TextView)dialog.findViewById(R.id.txt180PKey_MatchStatsDlg);
		txt180PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtBestLegKey = (TextView)dialog.findViewById(R.id.txtBestLegKey_MatchStatsDlg);
		txtBestLegKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//showing firstname, last name and match statistics
		//first player
		txt1stPFirstName.setText(txt1stPlayerFirstName.getText().toString());
		txt1stPLastName.setText(txt1stPlayerLastName.getText().toString());
		txt1stSetsValue.setText(String.valueOf(_firstPlayingP.get_totalWonSets()));
		txt1stLegsValue.setText(String.valueOf(_firstPlayingP.get_totalWonLegs()));
		
		//2nd player
		txt2ndPFirstName.setText(txt2ndPlayerFirstName.getText().toString());
		txt2ndPLastName.setText(txt2ndPlayerLastName.getText().toString());
		txt2ndSetsValue.setText(String.valueOf(_secondPlayingP.get_totalWonSets()));
		txt2ndLegsValue.setText(String.valueOf(_secondPlayingP.get_totalWonLegs()));
		
		//average, average(first 9 points), doubles, highest point, best finish, 60p, 100p, 140p, 180p, bestleg         
		//player1
		txt1stPAverage.setText(txt1stPlayerAverageValue.getText().toString());
		txt1stPAverage1st9.setText(txt1stPlayerAverageFirst9Value.getText().toString());
		txt1stPDoubles.setText(txt1stPlayerDoublesValue.getText().toString() + "   " + txt1stPlayerWins.getText().toString());
		
		if(_firstPlayingP.get_nHighest() == 0){
			txt1stPHighest.setText("-");
		}else{
			txt1stPHighest.setText(String.valueOf(_firstPlayingP.get_nHighest()));
		}
		
		if(_firstPlayingP.get_nBestFinish() == 0){
			txt1stPBestFinish.setText("-");
		}else{
			txt1stPBestFinish.setText(String.valueOf(_firstPlayingP.get_nBestFinish()));
		}
		
		if(_firstPlayingP.get_n60P() == 0){
			txt1stP60P.setText("-");
		}else{
			txt1stP60P.setText(String.valueOf(_firstPlayingP.get_n60P()));
		}
		
		if(_firstPlayingP.get_n100P() == 0){
			txt1stP100P.setText("-");
		}else{
			txt1stP100P.setText(String.valueOf(_firstPlayingP.get_n100P()));
		}
		
		if(_firstPlayingP.get_n140P() == 0){
			txt1stP140P.setText("-");
		}else{
			txt1stP140P.setText(String.valueOf(_firstPlayingP.get_n140P()));
		}
		
		if(_firstPlayingP.get_n180() == 0){
			txt1stP180P.setText("-");
		}else{
			txt1stP180P.setText(String.valueOf(_firstPlayingP.get_n180()));
		}
		
		if(_firstPlayingP.get_nBestLegDarts() == 99999999){
			txt1stPBestLeg.setText("-");
		}else{
			txt1stPBestLeg.setText(String.valueOf(_firstPlayingP.get_nBestLegDarts()) + " turns");
		}
		
		//player2
		txt2ndPAverage.setText(txt2ndPlayerAverageValue.getText().toString());
		txt2ndPAverage1st9.setText(txt2ndPlayerAverageFirst9Value.getText().toString());
		txt2ndPDoubles.setText(txt2ndPlayerDoublesValue.getText().toString() + "   " + txt2ndPlayerWins.getText().toString());
		
		if(_secondPlayingP.get_nHighest() == 0){
			txt2ndPHighest.setText("-");
		}else{
			txt2ndPHighest.setText(String.valueOf(_secondPlayingP.get_nHighest()));
		}
		
		if(_secondPlayingP.get_nBestFinish() == 0){
			txt2ndPBestFinish.setText("-");
		}else{
			txt2ndPBestFinish.setText(String.valueOf(_secondPlayingP.get_nBestFinish()));
		}
		
		if(_secondPlayingP.get_n60P() == 0){
			txt2ndP60P.setText("-");
		}else{
			txt2ndP60P.setText(String.valueOf(_secondPlayingP.get_n60P()));
		}
		
		if(_secondPlayingP.get_n100P() == 0){
			txt2ndP100P.setText("-");
		}else{
			txt2ndP100P.setText(String.valueOf(_secondPlayingP.get_n100P()));
		}
		
		if(_secondPlayingP.get_n140P() == 0){
			txt2ndP140P.setText("-");
		}else{
			txt2ndP140P.setText(String.valueOf(_secondPlayingP.get_n140P()));
		}
		
		if(_secondPlayingP.get_n180() == 0){
			txt2ndP180P.setText("-");
		}else{
			txt2ndP180P.setText(String.valueOf(_secondPlayingP.get_n180()));
		}
		
		if(_secondPlayingP.get_nBestLegDarts() == 99999999){
			txt2ndPBestLeg.setText("-");
		}else{
			txt2ndPBestLeg.setText(String.valueOf(_secondPlayingP.get_nBestLegDarts()) + " turns");
		}
		
		//cancel
		ImageView imgvCancel = (ImageView)dialog.findViewById(R.id.imgvCancel_MatchStatsDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancel.getLayoutParams();
		float cancel_btn_height_dp = dlg_y * GlobalVariableConst.WEIGHT_HEIGHT_CANCEL_BTN_MATCHSTATSDLG;
		paramCancelBtn.width = (int)(cancel_btn_height_dp * GlobalVariableConst.RATIO_W_HCANCEL_BTN_MATCHSTATSDLG);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		imgvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Lists seven help items, each a text resource with a picture sized from the screen height.
	 * Item 6 has a zero-size picture, and item 7's picture opens the forum page in a browser.
	 * Opening the dialog and pressing that picture report named events through an inherited
	 * method.
	 */
	private void showHelpDialog(){
		
		final Dialog dialog = new Dialog(this);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_help);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); 

		
		float fWidth_dp, fHeight_dp;
		fHeight_dp = HomeActivity.SCREEN_HEIGHT * 0.875F;
		fWidth_dp = fHeight_dp * 1.54762F;
		dialog.getWindow().setLayout((int)fWidth_dp, (int)fHeight_dp);
		
		TextView txtTiltleRulesDlg = (TextView)dialog.findViewById(R.id.txtTitle_HelpDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView)dialog.findViewById(R.id.imgvCancel_HelpDlg);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = fHeight_dp * 0.1667F;
		
		paramCancelBtn.width = (int)(fCancelHeight_dp * 0.75F);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
			
		imgvCancelRulesDlg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}});
		
		LinearLayout linScroll = (LinearLayout)dialog.findViewById(R.id.linScroll_HelpDlg);

		for(int i = 1; i < 8; i++)
		{
			View viewHelpItem = getLayoutInflater().inflate(R.layout.item_help, linScroll, false);
			
			TextView txtHelp = (TextView)viewHelpItem.findViewById(R.id.txtHelpItem_HelpItem);
			txtHelp.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			
			ImageView imgvHelp = (ImageView)viewHelpItem.findViewById(R.id.imgvHelpItem_HelpItem);
			LinearLayout.LayoutParams param_HelpItem = (LinearLayout.LayoutParams)imgvHelp.getLayoutParams();
			String strBackSpace = "";
			
			float fHeight_Item;
			
			switch(i)
			{
			case 1:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help1));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.20793F;
				param_HelpItem.width = (int)(fHeight_Item * 1F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_012_enter_scores_button);
				break;
			case 2:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help2));

				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13958F;
				param_HelpItem.width = (int)(fHeight_Item * 1.14706F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_delete_scores_button);
				break;
			case 3:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help3));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.09583F;
				param_HelpItem.width = (int)(fHeight_Item * 1.95652F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_bust_button);
				break;
			case 4:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help4));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.09583F;
				param_HelpItem.width = (int)(fHeight_Item * 1.95652F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_won_leg_button);
				break;
			case 5:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help5));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.07786F;
				param_HelpItem.width = (int)(fHeight_Item * 0.88095F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_suggested_shots_flag);
				break;
			case 6:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help6));
				
				param_HelpItem.width = 0;
				param_HelpItem.height = 0;
				
				imgvHelp.setLayoutParams(param_HelpItem);
				break;
			case 7:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help7));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13F;
				param_HelpItem.width = (int)(fHeight_Item * 3.73846F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.play_game_screen_help_dialog_001_forum_button);
				
				imgvHelp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						generateApptentiveEvent("press_visit_forum_help_dlg");
						playKeyTone();
						
		                String webViewURL = "http://www.playforum.example/forums/";
		                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewURL));
		                startActivity(browserIntent);
					}});
				break;
			}
			
			linScroll.addView(viewHelpItem);
		}
		
		dialog.show();
		generateApptentiveEvent("help_dlg");
	}
	
	// ---------- playing player information update functions ----------
	
	private void updateBestFinish(int p_finishScore){
		// Keeps the active player's highest checkout, so it must run before updatePlayersState
		// hands the turn over.
		if(_b1stPlayerActivated){
			if(p_finishScore > _firstPlayingP.get_nBestFinish()){
				_firstPlayingP.set_nBestFinish(p_finishScore);
			}
		} else {
			if(p_finishScore > _secondPlayingP.get_nBestFinish()){
				_secondPlayingP.set_nBestFinish(p_finishScore);
			}
		}
	}
	
    /**
     * Tracks the highest turn score and counts scoring bands: 60 to 99, 100 to 139, 140 to 179,
     * and 180 alone. A 140 counts only in the 140 band, and a bust recorded as 0 counts in none.
     */
    private void updateHighest(int p_score){
    	if(_b1stPlayerActivated){
	    	if(p_score > _firstPlayingP.get_nHighest()){
		    	_firstPlayingP.set_nHighest(p_score);
	    	}
	    	
	    	if(p_score >= 60 && p_score < 100){
	    		int nUpdated = _firstPlayingP.get_n60P() + 1;
	    		_firstPlayingP.set_n60P(nUpdated);
			} else if(p_score >= 100 && p_score < 140){
				int nUpdated = _firstPlayingP.get_n100P() + 1;
				_firstPlayingP.set_n100P(nUpdated);
			} else if(p_score >= 140 && p_score < 180){
				int nUpdated = _firstPlayingP.get_n140P() + 1;
				_firstPlayingP.set_n140P(nUpdated);
			} else if(p_score == 180){
				int nUpdated = _firstPlayingP.get_n180() + 1;
				_firstPlayingP.set_n180(nUpdated);
			}
			
    	} else {
	    	if(p_score > _secondPlayingP.get_nHighest()){
		    	_secondPlayingP.set_nHighest(p_score);
	    	}
	    	
	    	if(p_score >= 60 && p_score < 100){
	    		int nUpdated = _secondPlayingP.get_n60P() + 1;
	    		_secondPlayingP.set_n60P(nUpdated);
			} else if(p_score >= 100 && p_score < 140){
				int nUpdated = _secondPlayingP.get_n100P() + 1;
				_secondPlayingP.set_n100P(nUpdated);
			} else if(p_score >= 140 && p_score < 180){
				int nUpdated = _secondPlayingP.get_n140P() + 1;
				_secondPlayingP.set_n140P(nUpdated);
			} else if(p_score == 180){
				int nUpdated = _secondPlayingP.get_n180() + 1;
				_secondPlayingP.set_n180(nUpdated);
			}
    	}
    }
    
    /**
     * Adds darts to the active player's counter for the current leg.
     */
    private void updateLegDarts(int p_updateAmount){
    	if(_b1stPlayerActivated){
    		_nCurLegDarts1stP = _nCurLegDarts1stP + p_updateAmount;
    	} else {
    		_nCurLegDarts2ndP = _nCurLegDarts2ndP + p_updateAmount;
    	}		   		
    }
    
    /**
     * Counts the winner's turns in this leg from the history and keeps the count as the best leg
     * when it is lower. A leg won on the seventh visit stores 7, shown as '7 turns'. Both leg
     * counters are then zeroed.
     */
    private void updateBestLeg(){
    	
    	if(_b1stPlayerActivated){
	    	int nTurnCount = 0;
	    	
	    	for(int i = 0; i < _arrMatchStateHistory.size(); i++){
	    		if(_arrMatchStateHistory.get(i).is_bfirstPlayerState())
	    			nTurnCount++;
	    	}
	    	
	    	_nCurLegDarts1stP = nTurnCount;
	    	
	    	if(_nCurLegDarts1stP < _firstPlayingP.get_nBestLegDarts()){
	    		_firstPlayingP.set_nBestLegDarts(_nCurLegDarts1stP);
	    	}
    	} else {
	    	int nTurnCount = 0;
	    	
	    	for(int i = 0; i < _arrMatchStateHistory.size(); i++){
	    		if(_arrMatchStateHistory.get(i).is_bfirstPlayerState() == false)
	    			nTurnCount++;
	    	}
	    	
	    	_nCurLegDarts2ndP = nTurnCount;
	    	
	    	if(_nCurLegDarts2ndP < _secondPlayingP.get_nBestLegDarts()){
	    		_secondPlayingP.set_nBestLegDarts(_nCurLegDarts2ndP);
	    	}
    	}
    	_nCurLegDarts1stP = 0;
    	_nCurLegDarts2ndP = 0;
    }
    
	// ---------- Excel file read functions ---------------
	
    private void readSuggestedTargetExcelFile(InputStream myInput){
	      // Reads the first sheet of an .xls stream with Apache POI into three-column rows. Cells
	      // come in iterator order and the column counter restarts on each row, so each three
	      // cells add one entry and a row with fewer adds nothing. One buffer is reused and cloned
	      // on each add, so entries do not share an array. An exception is printed and the rows
	      // read so far are kept.
	      try {

	            /** Create a POI Filesystem object, passing InputStream in constructor **/

	            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

	            

	             /** Create a workbook from filesystem */

	            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

	            

	             /** Get the first sheet */

	            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

	            

	            Iterator rowIter = mySheet.rowIterator();
	            String[] oneSuggestedTarget = new String[3];
	            
	            int nColNo = 0;

	            /** Every three cells make up one String array. */

	            while (rowIter.hasNext()) {

	                  HSSFRow myRow = (HSSFRow) rowIter.next();

	                  Iterator cellIter = myRow.cellIterator();               
	                  nColNo = 0;
	                  
	                  while (cellIter.hasNext()) {

	                	  HSSFCell myCell = (HSSFCell) cellIter.next();
	              		
	              		  switch(nColNo){
	              		  case 0:
	              			  oneSuggestedTarget[0] = myCell.toString();
	              			  nColNo++;
	              			  break;
	              		  case 1:
	              			  oneSuggestedTarget[1] = myCell.toString();
	              			  nColNo++;
	              			  break;
	              		  case 2:
	              			  oneSuggestedTarget[2] = myCell.toString();
	              			  // Numeric cells come out as text such as '170.0'; the lookups parse
	              			  // them as float.
	              			  _arrGenieBotSuggestedTarget.add(oneSuggestedTarget.clone());
	              			  nColNo = 0;
	              			  break;
	              		  }
	                  }
	            }

	      } catch (Exception e) {

	            e.printStackTrace();

	      }

	}

    /**
     * Same three-column reader for the perfect-play thresholds; isFollowGeniePerfect removes the
     * '.0' when it reads them.
     */
    private void readFollowPerfectExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nColNo = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrFollowPerfectLogic.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
	}
    
    /**
     * Same three-column reader for the closable missed-doubles table.
     */
    private void readClosableDoublesLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nColNo = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrClosableMissedDoubles.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    /**
     * Same three-column reader for the bust missed-doubles table.
     */
    private void readBustDoublesLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nColNo = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrBustMissedDoubles.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    /**
     * Two-column version for the random landing table: every second cell completes a row.
     */
    private void readGenieBotRandomScoreExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[2];
            
            int nColNo = 0;

            /** Every two cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  _arrGenieBotRndScore.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    /**
     * Five-column version for the perfect-play rules.
     */
    private void readGenieBotPerfectLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[5];
            
            int nColNo = 0;

            /** Every five cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nColNo++;
              			  break;
                      case 2:
                          oneRow[2] = myCell.toString();
                          nColNo++;
                          break;
                      case 3:
                          oneRow[3] = myCell.toString();
                          nColNo++;
                          break;
                      case 4:
                          oneRow[4] = myCell.toString();
              			  _arrGenieBotPerfectLogic.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    /**
     * Five-column version for the level rules. Rows are appended to whatever the table already
     * holds.
     */
    private void readGenieBotLevelLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[5];
            
            int nColNo = 0;

            /** Every five cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nColNo){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nColNo++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nColNo++;
              			  break;
                      case 2:
                          oneRow[2] = myCell.toString();
                          nColNo++;
                          break;
                      case 3:
                          oneRow[3] = myCell.toString();
                          nColNo++;
                          break;
                      case 4:
                          oneRow[4] = myCell.toString();
              			  _arrGenieBotLevelLogic.add(oneRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    /**
     * Three-column reader for the won-leg table that strips '.0' from each cell, so bounds like
     * '40.0' become '40' for Integer.parseInt in showWonLegDlg.
     */
    private void readWonLegThrownDarts(InputStream myInput){
        try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

            /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

            /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] wonLegThrownDartRow = new String[3];
            
            int nColNo = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nColNo = 0;

                while (cellIter.hasNext()) {

                	HSSFCell myCell = (HSSFCell) cellIter.next();
                	// drop the ".0" that numeric cells get in their text form
                	String strCell = myCell.toString().replace(".0", "");
              		
              		  switch(nColNo){
              		  case 0:
              			  wonLegThrownDartRow[0] = strCell;
              			  nColNo++;
              			  break;
              		  case 1:
              			  wonLegThrownDartRow[1] = strCell;
              			  nColNo++;
              			  break;
                      case 2:
              			  wonLegThrownDartRow[2] = strCell;
              			  _arrWonLegThrownDarts.add(wonLegThrownDartRow.clone());
              			  nColNo = 0;
              			  break;
              		  }
                }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
	
	/**
	 * Adds this match's totals to each stored player record: turn score sums and turn counts
	 * overall and for the first nine, plus doubles hits and attempts. The match itself was counted
	 * at the first turn. A win or loss is counted from _nFirstPlayerWonORLost, a draw changes
	 * neither, and the second player's result mirrors the first's.
	 */
	private void updatePlayerInfoDBAtMatchEnd() {
		// Update 1st Player DB Info
		PlayerInfo curPlayerInfo = new PlayerInfo();
		curPlayerInfo = getPlayerInfo(_firstPlayingP.get_playerNo());

		// Total Turn Scoress Average
		float fUpdatedPPR = curPlayerInfo.get_totalTurnScoresInputted();
		float fCurTurnScoreSum = _firstPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo.set_totalTurnScoresInputted(fUpdatedPPR);

		float fTotalTurnScoreAttempt = curPlayerInfo.get_totalTurnScoreAttempt();
		float fCurTurnScoreAttempt = _firstPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		float fUpdatedPPR_1st9 = curPlayerInfo.get_totalTurnScoresInputtedFor1st9();
		float f1st9Increment = _firstPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		float fTotalTurnScoreAttemptFor1st9 = curPlayerInfo.get_totalTurnScoreAttemptFor1st9();
		float fTurnScoreAttemptFor1st9Increment = _firstPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		int nUpdatedDouble = curPlayerInfo.get_totalDoublesScoreY();
		int nCurDoubles = _firstPlayingP.get_totalDoublesScoreY();
		nUpdatedDouble += nCurDoubles;
		int nTotalDoublesAttempt = curPlayerInfo.get_totalDoublesAttempt();
		int nCurDoublesAttempt = _firstPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches (already counted at match start)
		int nUpdatedMatchCount = curPlayerInfo.get_totalMatches();
		curPlayerInfo.set_totalMatches(nUpdatedMatchCount);

		// Total Won
		switch (_nFirstPlayerWonORLost) {
		case GlobalVariableConst.FIRST_PLAYER_WON:
			nUpdatedMatchCount = curPlayerInfo.get_totalWon();
			nUpdatedMatchCount++;
			curPlayerInfo.set_totalWon(nUpdatedMatchCount);
			break;
		case GlobalVariableConst.FIRST_PLAYER_LOST:
			nUpdatedMatchCount = curPlayerInfo.get_totalLost();
			nUpdatedMatchCount++;
			curPlayerInfo.set_totalLost(nUpdatedMatchCount);
			break;
		}

		// Update 2nd Player DB Info
		PlayerInfo curPlayerInfo2 = new PlayerInfo();
		curPlayerInfo2 = getPlayerInfo(_secondPlayingP.get_playerNo());

		// Total Turn Scoress Average
		fUpdatedPPR = curPlayerInfo2.get_totalTurnScoresInputted();
		fCurTurnScoreSum = _secondPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo2.set_totalTurnScoresInputted(fUpdatedPPR);

		fTotalTurnScoreAttempt = curPlayerInfo2.get_totalTurnScoreAttempt();
		fCurTurnScoreAttempt = _secondPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo2.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		fUpdatedPPR_1st9 = curPlayerInfo2.get_totalTurnScoresInputtedFor1st9();
		f1st9Increment = _secondPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo2.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		fTotalTurnScoreAttemptFor1st9 = curPlayerInfo2.get_totalTurnScoreAttemptFor1st9();
		fTurnScoreAttemptFor1st9Increment = _secondPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo2.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		nUpdatedDouble = curPlayerInfo2.get_totalDoublesScoreY();
		nCurDoubles = _secondPlayingP.get_totalDoublesScoreY();
		nUpdatedDouble += nCurDoubles;
		nTotalDoublesAttempt = curPlayerInfo2.get_totalDoublesAttempt();
		nCurDoublesAttempt = _secondPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo2.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo2.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches (already counted at match start)
		nUpdatedMatchCount = curPlayerInfo2.get_totalMatches();
		curPlayerInfo2.set_totalMatches(nUpdatedMatchCount);

		// Total Won
		switch (_nFirstPlayerWonORLost) {
		case GlobalVariableConst.FIRST_PLAYER_WON:
			nUpdatedMatchCount = curPlayerInfo2.get_totalLost();
			nUpdatedMatchCount++;
			curPlayerInfo2.set_totalLost(nUpdatedMatchCount);
			break;
		case GlobalVariableConst.FIRST_PLAYER_LOST:
			nUpdatedMatchCount = curPlayerInfo2.get_totalWon();
			nUpdatedMatchCount++;
			curPlayerInfo2.set_totalWon(nUpdatedMatchCount);
			break;
		}

		updatePlayer(curPlayerInfo);
		updatePlayer(curPlayerInfo2);
	}

	/**
	 * Counts the match once for each player. Turn, first-nine and doubles figures and won and lost
	 * are left for updatePlayerInfoDBAtMatchEnd.
	 */
	private void updatePlayerInfoDBAtMatchStart() {
		// Update 1st Player DB Info
		PlayerInfo curPlayerInfo = new PlayerInfo();
		// Reads each stored record by player index, adds one match and writes it back.
		curPlayerInfo = getPlayerInfo(_firstPlayingP.get_playerNo());

		// Total Matches
		int nUpdatedMatchCount = curPlayerInfo.get_totalMatches();
		nUpdatedMatchCount++;
		curPlayerInfo.set_totalMatches(nUpdatedMatchCount);

		// Update 2nd Player DB Info
		PlayerInfo curPlayerInfo2 = new PlayerInfo();
		curPlayerInfo2 = getPlayerInfo(_secondPlayingP.get_playerNo());

		// Total Matches
		nUpdatedMatchCount = curPlayerInfo2.get_totalMatches();
		nUpdatedMatchCount++;
		curPlayerInfo2.set_totalMatches(nUpdatedMatchCount);

		updatePlayer(curPlayerInfo);
		updatePlayer(curPlayerInfo2);
	}

	/**
	 * Builds the full match record from the live state, marked in progress, and stores it with
	 * addMatchInfo. It is called on the first scored turn. The other two writers build the same
	 * fields but store them with addMatchInfoAtEnd.
	 */
	private void updateMatchInfoDB() {
		MatchInfo curMatchInfo = new MatchInfo();
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());
		curMatchInfo.set_nTotalSets(_nTotalSets);
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);

		curMatchInfo.set_won1stPlayerSets(_firstPlayingP.get_totalWonSets());
		curMatchInfo.set_draw1stPlayerSets(_firstPlayingP.get_totalDrawSets());
		// Sets and legs lost by the first player are the ones won by the second.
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

		// Game Start Point
		curMatchInfo.set_startScore(_nStartScore);
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);

		// Year, Day, Hour, Minute, Second
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);

		curMatchInfo.set_matchInProgress(1);

		curMatchInfo.set_curScore1st(_firstPlayingP.get_curPlayerScore());
		curMatchInfo.set_curScore2nd(_secondPlayingP.get_curPlayerScore());

		curMatchInfo.set_suggestedShot1st(_suggestedShot1st);
		curMatchInfo.set_suggestedShot2nd(_suggestedShot2nd);

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_1st(_firstPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_1st(_firstPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_1st(_firstPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_1st(_firstPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_2nd(_secondPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_2nd(_secondPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_2nd(_secondPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_2nd(_secondPlayingP.get_totalTurnScoreAttempt());

		// The turn history goes with the record, so a resume can rebuild the turn table and allow
		// deletions.
		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);

		if (_b1stPlayerActivated) {
			curMatchInfo.set_1stPlayerActivated(1);
		} else {
			curMatchInfo.set_1stPlayerActivated(0);
		}

		addMatchInfo(curMatchInfo);
	}

	/**
	 * Final record. It clears the in-progress flag and id, then writes the same fields with
	 * matchInProgress 0. It runs before endMatchBySets zeroes the set counts, so the final tallies
	 * are stored.
	 */
	private void updateMatchInfoDBAtMatchEnd() {
		// For match in progress indicator
		Utils.setInProgress(this, false);
		Utils.setInProgressMatchId(this, "0");

		MatchInfo curMatchInfo = new MatchInfo();
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());
		curMatchInfo.set_nTotalSets(_nTotalSets);
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);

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

		// Game Start Point
		curMatchInfo.set_startScore(_nStartScore);
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);

		// Year, Day, Hour, Minute, Second
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);

		curMatchInfo.set_matchInProgress(0);

		curMatchInfo.set_curScore1st(_firstPlayingP.get_curPlayerScore());
		curMatchInfo.set_curScore2nd(_secondPlayingP.get_curPlayerScore());

		curMatchInfo.set_suggestedShot1st(_suggestedShot1st);
		curMatchInfo.set_suggestedShot2nd(_suggestedShot2nd);

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_1st(_firstPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_1st(_firstPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_1st(_firstPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_1st(_firstPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_2nd(_secondPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_2nd(_secondPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_2nd(_secondPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_2nd(_secondPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);

		if (_b1stPlayerActivated) {
			curMatchInfo.set_1stPlayerActivated(1);
		} else {
			curMatchInfo.set_1stPlayerActivated(0);
		}

		addMatchInfoAtEnd(curMatchInfo);
	}

	/**
	 * Rewrites the record with matchInProgress 1. It is called from showPlayers, showTurnScore and
	 * the end-game confirmation, so storage follows every redraw.
	 */
	private void updateMatchInfoDBAtMatchInProgress() {
		MatchInfo curMatchInfo = new MatchInfo();
		
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());  
		
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());  

		curMatchInfo.set_nTotalSets(_nTotalSets);		
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);
		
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
		
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);
		
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);
		
		curMatchInfo.set_matchInProgress(1);
	
		curMatchInfo.set_curScore1st(_firstPlayingP.get_curPlayerScore());
		curMatchInfo.set_curScore2nd(_secondPlayingP.get_curPlayerScore());

		curMatchInfo.set_suggestedShot1st(_suggestedShot1st);
		curMatchInfo.set_suggestedShot2nd(_suggestedShot2nd);
		
		curMatchInfo.set_totalTurnScoresInputtedFor1st9_1st(_firstPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_1st(_firstPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_1st(_firstPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_1st(_firstPlayingP.get_totalTurnScoreAttempt());
		
		curMatchInfo.set_totalTurnScoresInputtedFor1st9_2nd(_secondPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_2nd(_secondPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_2nd(_secondPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_2nd(_secondPlayingP.get_totalTurnScoreAttempt());
		
		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);
		
		if ( _b1stPlayerActivated)
			curMatchInfo.set_1stPlayerActivated(1);
		else
			curMatchInfo.set_1stPlayerActivated(0);
		
		
		addMatchInfoAtEnd(curMatchInfo);		
	}

	/**
	 * Queues the call for a scored turn. Once the leg has history, the queue is emptied and
	 * playback starts at once. On a leg's first turn with sounds still queued, such as a leg
	 * intro, the call is appended and starts when those finish through completedPlaySound.
	 */
	private void playKeySounds(int	p_entryScore) {
		boolean bMediaPlayerStopped = true;
		if ( _arrMatchStateHistory.size() > 0) {
			arrAudioNames.clear();
		} else {
			if ( arrAudioNames.size() == 0) {
				bMediaPlayerStopped = true;
			} else {
				bMediaPlayerStopped = false;
			}
		}
				
		// SoundsAdapter picks a file for the score, and an empty name falls back to a random
		// no-score call. Scores below 11 use a fixed name pattern, e.g. 7 gives '7_scored_a.mp3'
		// or '7_scored_b.mp3'.
		String strSoundName = SoundsAdapter.getRandomSoundsNameFromScore(p_entryScore);
		if ( ! strSoundName.equals("")) {
			if ( p_entryScore < 11) {
				String strSpecialLess10SoundName = "_scored_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strSpecialLess10SoundName += "a.mp3";
				else
					strSpecialLess10SoundName += "b.mp3";
				
				strSpecialLess10SoundName = String.valueOf(p_entryScore) + strSpecialLess10SoundName;
				arrAudioNames.add(new SoundInfo(0, strSpecialLess10SoundName));
			} else {
				arrAudioNames.add(new SoundInfo(0, strSoundName));
			}
		} else {
			String[] audioFiles = new String[]{"no_score_a.mp3", "no_score_b.mp3"};
			Random rnd = new Random();
			int nRnd2 = rnd.nextInt(2);
			arrAudioNames.add(new SoundInfo(0, audioFiles[nRnd2]));
		}
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Clears the queue first, so the check that follows finds it empty and playback starts at
	 * once.
	 */
	private void playSoundNoScore() {
		arrAudioNames.clear();
		
		String[] audioFiles = new String[]{"no_score_a.mp3", "no_score_b.mp3"};
		Random rnd = new Random();
		int nRnd2 = rnd.nextInt(2);
		
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
		
		arrAudioNames.add(new SoundInfo(0, audioFiles[nRnd2]));
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Replaces the queue with 'game shot and the match', 'to' and the winner's name, then starts
	 * playback. It runs before endMatchBySets resets the active player, so the name belongs to the
	 * winner.
	 */
	private void playSoundWhenEndMatch() {
		boolean bMediaPlayerStopped = true;
		
		arrAudioNames.clear();
		
		String[] audiosGameShotAndTheMatch = 
				new String[]{ "game_shot_and_the_match_a.mp3", 
							  "game_shot_and_the_match_b.mp3", 
							  "game_shot_and_the_match_c.mp3"};
		
		Random rnd = new Random();
		int nRnd3 = rnd.nextInt(3);

		arrAudioNames.add(new SoundInfo(0, audiosGameShotAndTheMatch[nRnd3]));
		
		
		String[] audioFilesTo = new String[]{"to_a.mp3", "to_b.mp3", "to_c.mp3"};
		Random rndTo = new Random();
		int nRnd31 = rndTo.nextInt(3);		
		arrAudioNames.add(new SoundInfo(0, audioFilesTo[nRnd31]));
		
		
		String strPlayerAudioName;
		
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
					
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}


	/**
	 * Appends the player's name, a 'you require' call and the score. Playback starts only when the
	 * queue was empty; otherwise these calls wait their turn.
	 */
	private void playSoundWhenClosableScore(	
			int		p_closableScore, String p_audioFileName) {
		boolean bMediaPlayerStopped = true;
		
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
		
		String[] audiosYouRequire = new String[]{
						"you_require_a.mp3", "you_require_b.mp3",
						"you_require_c.mp3", "you_require_d.mp3",
						"you_require_f.mp3"};
		
		Random rnd = new Random();
		int nRnd5 = rnd.nextInt(5);
		arrAudioNames.add(new SoundInfo(700, p_audioFileName));
		
		arrAudioNames.add(new SoundInfo(0, audiosYouRequire[nRnd5]));
		
		// Score part of the file name is zero-padded to three digits
		String closableScoreAudio = "_you_require_a.mp3";
		// e.g. 170 gives '170_you_require_a.mp3', 32 gives '032_you_require_a.mp3' and 8 gives
		// '008_you_require_a.mp3'.
		if ( p_closableScore > 99) {
			closableScoreAudio = String.valueOf(p_closableScore) + closableScoreAudio; 
		} else 
			if ( p_closableScore > 9)
				closableScoreAudio = "0" + String.valueOf(p_closableScore) + closableScoreAudio;
			else
				closableScoreAudio = "00" + String.valueOf(p_closableScore) + closableScoreAudio;
		arrAudioNames.add(new SoundInfo(0, closableScoreAudio));
					
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Replaces the queue with the end-of-set call for the number of sets finished and the winner's
	 * name; after the first set the file is 'game_shot_and_the_1_set_to_a.mp3'.
	 */
	private void playSoundWhenEndSet() {
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() > 0) {
			arrAudioNames.clear();
		}

		String strAudioNamePrefix = "game_shot_and_the_";
		String strAudioNameSuffix = "_set_to_a.mp3";

		String strPlayerAudioName;
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
				
		String strAuidoName = strAudioNamePrefix + String.valueOf(_nCurSetNo) + strAudioNameSuffix;
		arrAudioNames.add(new SoundInfo(0, strAuidoName));
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Appends the intro for the coming leg or set, the thrower's name, 'to throw' and 'game on'.
	 * It is called right after the end-of-leg or end-of-set call is queued, so the queue is not
	 * empty and these wait instead of cutting it off. Numbers under 10 are padded, so leg 3 gives
	 * '03_leg_intro_a.mp3'.
	 */
	private void playSoundLegSetStart(int	p_legset_number, String p_audioFileName, boolean p_isSet) {
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
				
		String strLegSetNumber = String.valueOf(p_legset_number);
		if ( p_legset_number < 10)
			strLegSetNumber = "0" + strLegSetNumber;
		
		if ( p_isSet)
			strLegSetNumber += "_set_intro_a.mp3";
		else
			strLegSetNumber += "_leg_intro_a.mp3";
			
		arrAudioNames.add(new SoundInfo(200, strLegSetNumber));
		arrAudioNames.add(new SoundInfo(0, p_audioFileName));
		
		String[] audioFilesToThrow = new String[]{"to_throw_a.mp3", "to_throw_b.mp3"};
		Random rnd = new Random();
		int nRnd2 = rnd.nextInt(2);		
		arrAudioNames.add(new SoundInfo(0, audioFilesToThrow[nRnd2]));

		String[] audiosGameOn = new String[]{"game_on_a.mp3", "game_on_b.mp3", "game_on_c.mp3"};		
		int nRnd3 = rnd.nextInt(3);		
		arrAudioNames.add(new SoundInfo(0, audiosGameOn[nRnd3]));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Replaces the queue with the end-of-leg call for the legs finished in this set and the
	 * winner's name; after the first leg the file is 'game_shot_and_the_1_leg_to_a.mp3'.
	 */
	private void playSoundWhenEndLeg() {
		boolean bMediaPlayerStopped = true;
		if( arrAudioNames.size() > 0)
			arrAudioNames.clear();

		String strAudioNamePrefix = "game_shot_and_the_";
		String strAudioNameSuffix = "_leg_to_a.mp3";

		String strPlayerAudioName;
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
		
		String strAuidoName = strAudioNamePrefix + String.valueOf(_nCurLegNo) + strAudioNameSuffix;
		arrAudioNames.add(new SoundInfo(0, strAuidoName));
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Shows Bust for remaining scores from 2 to 181 and hides it otherwise. The spacer views
	 * switch depending on whether the won-leg button is visible as well.
	 */
	private void setBustButton_Color(int p_remainingScore) {
		if ( p_remainingScore >= 2 && p_remainingScore <= 181) {
			imgvBust.setVisibility(View.VISIBLE);
			
			if ( checkClosableScore(p_remainingScore)) {
				txtMarginForBust1.setVisibility(View.GONE);
				txtMarginForBust2.setVisibility(View.GONE);
				
				txtMarginForBoth1.setVisibility(View.VISIBLE);
				txtMarginForBoth2.setVisibility(View.VISIBLE);
				txtMarginForBoth3.setVisibility(View.VISIBLE);
			} else {
				txtMarginForBoth1.setVisibility(View.GONE);
				txtMarginForBoth2.setVisibility(View.GONE);
				txtMarginForBoth3.setVisibility(View.GONE);
				
				txtMarginForBust1.setVisibility(View.VISIBLE);
				txtMarginForBust2.setVisibility(View.VISIBLE);
			}
		} else {
			imgvBust.setVisibility(View.GONE);
		}	
	}


	/**
	 * Won Leg shows only for closable scores.
	 */
	private void setWonLegButton_Color(int p_remainingScore) {
		if ( checkClosableScore(p_remainingScore)) {
			imgvWonLeg.setVisibility(View.VISIBLE);
		} else {
			imgvWonLeg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Reads the dart image's intrinsic size and the board radius used for landing points; the dart
	 * views come from the board dialog, so it runs after that dialog is built.
	 */
	private void getDartSize()
	{		
		_nDartWidth = imgvDart1.getDrawable().getIntrinsicWidth();
		_nDartHeight = imgvDart1.getDrawable().getIntrinsicHeight();
		
		// Board radius derived from the screen height
		// The float result is truncated, e.g. a height of 1920 gives 1920 * 0.875 * 0.95238 / 2 =
		// 799.999, stored as 799.
		_nRaidusDartBoard = (int)(HomeActivity.SCREEN_HEIGHT * 0.875f * GlobalVariableConst.WEIGHT_HEIGHT_DARTBOARD_PLAYGAME / 2.0f);
	}	
    
    /**
     * Records where dart p_dartNo lands, orders the darts so that the one lower on the board is
     * drawn over the others, and flies it in.
     */
    private void showAnimations(int p_dartNo, int p_Xdiff, int p_Ydiff) {
    	Random random_attitude = new Random();
    	random_attitude.nextInt(360);
    	
    	Random random = new Random();
    	random.nextInt(_nRaidusDartBoard / 4);
    	int nX_diff = p_Xdiff;
    	int nY_diff = p_Ydiff;
    	
    	ImageView imgvDartTemp = new ImageView(this);
		switch (p_dartNo) {
		case 1:
			imgvDart1.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart1;
			_pDart1_Falling.x = nX_diff;
			_pDart1_Falling.y = nY_diff;

			break;
		case 2:
			imgvDart2.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart2;
			_pDart2_Falling.x = nX_diff;
			_pDart2_Falling.y = nY_diff;

			// Dart 2 goes on top of dart 1 when it lands lower, i.e. with a larger y.
			if (_pDart2_Falling.y > _pDart1_Falling.y) {
				imgvDart2.bringToFront();
			}
			
			break;
		case 3:
			imgvDart3.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart3;
			_pDart3_Falling.x = nX_diff;
			_pDart3_Falling.y = nY_diff;

			// With all three placed, the darts are brought forward from highest to lowest y. For y
			// values of 10, 30 and 20 on darts 1, 2 and 3, the second test brings dart 3 and then
			// dart 2 forward, leaving dart 1 at the back and dart 2 in front.
			if (_pDart3_Falling.y > _pDart2_Falling.y && _pDart3_Falling.y > _pDart1_Falling.y) {
				if (_pDart2_Falling.y > _pDart1_Falling.y) {
					imgvDart2.bringToFront();
				}
				else {
					imgvDart1.bringToFront();
				}
				imgvDart3.bringToFront();
			}
			else if (_pDart2_Falling.y > _pDart3_Falling.y && _pDart2_Falling.y > _pDart1_Falling.y) {
				if (_pDart3_Falling.y > _pDart1_Falling.y) {
					imgvDart3.bringToFront();
				}
				else {
					imgvDart1.bringToFront();
				}
				imgvDart2.bringToFront();
			}

			if (_pDart1_Falling.y > _pDart3_Falling.y && _pDart1_Falling.y > _pDart2_Falling.y) {
				if (_pDart3_Falling.y > _pDart2_Falling.y) {
					imgvDart3.bringToFront();
				}
				else {
					imgvDart2.bringToFront();
				}
				imgvDart1.bringToFront();
			}
			
			break;
		}
		
		// The target subtracts half the image width and its full height, so the image's bottom
		// centre lands on the point.
		startAnimation(imgvDartTemp, null, 
				_pCenter_DartBoard.x - _nDartWidth / 2.0f + nX_diff, 
				_pCenter_DartBoard.y - _nDartHeight + nY_diff);
	}
    
    /**
     * Moves the view in a straight line from the left edge, at 27/32 of the screen height, to the
     * target over DART_ANIMATION_DURATION.
     */
    public void startAnimation(View _imgvDart, View _txtDartScore, float _toX, float _toY) {		
		
		final AnimatorSet mAnimatorSet = new AnimatorSet();

		float fFrom_X = 0.0f;
		float fFrom_Y = HomeActivity.SCREEN_HEIGHT * 27.0f / 32.0f;

		ObjectAnimator animDart3_X = ObjectAnimator.ofFloat(_imgvDart, "x", new float[] {fFrom_X, _toX});
		ObjectAnimator animDart3_Y = ObjectAnimator.ofFloat(_imgvDart, "y", new float[] {fFrom_Y, _toY});
		ObjectAnimator animShakingDart3_X = ObjectAnimator.ofFloat(_imgvDart, "x", new float[] {
				_toX - 2.0f, _toX + 2.0f});

		animShakingDart3_X.setDuration(200);
		animShakingDart3_X.setInterpolator(new CycleInterpolator(5));

		animDart3_X.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
		animDart3_Y.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
		
		animDart3_X.setInterpolator(new LinearInterpolator());
		animDart3_Y.setInterpolator(new LinearInterpolator());

		mAnimatorSet.play(animDart3_X).with(animDart3_Y);
		
		mAnimatorSet.start();
		
	}
    
    /**
     * Back does nothing; the screen is left through the end-match button or the match details.
     */
    @Override
	public void onBackPressed() {
	}
    
    /**
     * A queued sound has finished; playSounds continues with the queue.
     */
    @Override
	public void completedPlaySound() {
		getAssets();
		
		playSounds();
	}
	
	/**
	 * Starts sharing if the network is available; otherwise a dialog offers to retry.
	 */
	private void showMediaCenter() {
    	if (Utils.isNetworkAvailable(this)) {
    		loginToFacebookPost();
		} else {
			String strMessage = "Network Error" + System.getProperty("line.separator") + System.getProperty("line.separator")
								+ "It took too long to connect to Facebook.";
			showConfirmNetworkFailureDlg(this, "Warning!", strMessage);
		}
    }
    
    /**
     * Retry runs the network check again, which can open this dialog anew; Exit only closes it.
     */
    private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Retry");
		txtOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				playKeyTone();
				
				showMediaCenter();
			}
		});

		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Exit");
		txtCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
    
    /**
     * Restores the saved access token and expiry before checking the session. An invalid session
     * asks to connect first; a valid one shares at once.
     */
    public void loginToFacebookPost() {
    	String access_token = Utils.getAccessToken(this);
        long expires = Utils.getAccessExpires(this);
        if(access_token != null) {
            facebook.setAccessToken(access_token);
        }
        if(expires != 0) {
            facebook.setAccessExpires(expires);
        }
        if(!facebook.isSessionValid()) {

            showConnectFacebookDialog(facebook);
            
        } else {
            sharePost();
        }
    }
    
    /**
     * Captures relMain as a PNG and uploads it as a ParseFile in a new 'ImageClass' object while a
     * progress dialog shows. On success it opens the Facebook stream.publish dialog with the
     * file's URL as the picture; the dialog callbacks only log.
     */
    public void sharePost() {
    	ParseFile file ;
    	
    	relMain.setDrawingCacheEnabled(true);
		relMain.buildDrawingCache(true);
		Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
		relMain.setDrawingCacheEnabled(false);
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		
		progress = ProgressDialog.show(PlayGameActivity1.this, "", "Please Wait...", true);
		file = new ParseFile("iv.png", stream.toByteArray());
		ParseObject imageObject = new ParseObject("ImageClass");
		
		imageObject.put("Image", file);
		
		imageObject.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				progress.dismiss();
				// A failed upload leaves the file without a URL, so nothing is shared.
				if( e != null ) {
					Toast.makeText(PlayGameActivity1.this, "Upload failed! Please try again.", Toast.LENGTH_SHORT).show();
					return;
				}
				Bundle parameters = new Bundle();
	
	        	parameters.putString("description", "via DartGenie - The totally awesome darts app");
	        	parameters.putString("link", "app-site.example");
	        	parameters.putString("name", "Check out stats for this darts match!");
	        	parameters.putString("picture", file.getUrl().toString());
	        	facebook.dialog(PlayGameActivity1.this, "stream.publish", parameters, new DialogListener() {
						
						@Override
						public void onComplete(Bundle values)
						{
							Log.d("onComplete", "onComplete");
						}
						
						@Override
						public void onFacebookError(FacebookError e)
						{
							Log.d("onFacebookError", "If Executed");
						}
						
						@Override
						public void onError(DialogError e)
						{
							Log.d("onError", "onError");
						}
						
						@Override
						public void onCancel() {
							Log.d("onCancel()", "onCancel()");
						}
					});
			}
		});
	}
	
    /**
     * The close and resume images both just dismiss the dialog; the match keeps the state already
     * in memory.
     */
    private void showResumeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_resume);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		float fHeight = HomeActivity.SCREEN_HEIGHT * 0.875f;
		float fWidth = fHeight * 1.54762f;

		dialog.getWindow().setLayout((int) fWidth, (int) fHeight);

		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = fHeight * 0.1667f;
		paramCancelBtn.width = (int) (fCancelHeight_dp * 0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
		imgvCancelRulesDlg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
			}
		});
		

		ImageView imgv_ResumeMatch = (ImageView) dialog.findViewById(R.id.imgvResumeMatch_dlg_ResumeMatch);
		LinearLayout.LayoutParams param_ResumeMatch = (LinearLayout.LayoutParams) imgv_ResumeMatch.getLayoutParams();
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13f;
		param_ResumeMatch.width = (int) (fHeight_Item * 3.73846f);
		param_ResumeMatch.height = (int) fHeight_Item;
		imgv_ResumeMatch.setLayoutParams(param_ResumeMatch);
		imgv_ResumeMatch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
				
			}
		});

		dialog.show();
	}
    

	/**
	 * Asks to connect, and continuing starts a Facebook login for 'publish_actions'. On success
	 * the token, expiry and connected flag are saved, the installation is tagged, and sharePost
	 * runs.
	 */
	private void showConnectFacebookDialog(final Facebook mFacebook) {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_connect_to_facebook);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		float fHeight = HomeActivity.SCREEN_HEIGHT * 0.875f;
		float fWidth = fHeight * 1.54762f;

		dialog.getWindow().setLayout((int) fWidth, (int) fHeight);

		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = fHeight * 0.1667f;
		paramCancelBtn.width = (int) (fCancelHeight_dp * 0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
		imgvCancelRulesDlg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
			}
		});

		ImageView imgv_ConnectFacebook = (ImageView) dialog.findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn);
		LinearLayout.LayoutParams param_ConnectFacebook = (LinearLayout.LayoutParams) imgv_ConnectFacebook.getLayoutParams();
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13f;
		param_ConnectFacebook.width = (int) (fHeight_Item * 3.73846f);
		param_ConnectFacebook.height = (int) fHeight_Item;
		imgv_ConnectFacebook.setLayoutParams(param_ConnectFacebook);
		imgv_ConnectFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
				
				mFacebook.authorize(PlayGameActivity1.this, new String[] { "publish_actions" }, new DialogListener() {

                    @Override
                    public void onComplete(Bundle values) {
                        Utils.setAccessToken(PlayGameActivity1.this, mFacebook.getAccessToken());
                        Utils.setAccessExpires(PlayGameActivity1.this, mFacebook.getAccessExpires());
                        

                        Utils.setFacebookConnect(PlayGameActivity1.this, true);
        	    		
        	    		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        				
        				installation.put("facebookConnect", "yes");
        				
        				installation.saveInBackground();
        	    		
                        Log.d("onComplete", "onComplete");
                        sharePost();//if mFacebook is ready then upload
                    			
                    }

					@Override
					public void onError(DialogError e) {
						Log.d("onError", "onError");
					}

					@Override
					public void onFacebookError(FacebookError e) {
						Log.d("onFacebookError", "onFacebookError");
					}

					@Override
					public void onCancel() {
					}
                });
			}
		});

		dialog.show();
	}

    /**
     * Plays one bot turn. Fields hold the turn so far: score is the total scored, preScore the
     * total before the last dart, strTargetName the last landing, plus the dart and double
     * counters that entered_EntryScore reads.
     */
    public class MyCounter extends CountDownTimer {
		public boolean bFirstPlayerActivated 	= true;
		public int nGenieBotLevel 				= 3;
		public int nPlayerScore					= 501;
		
		public int score						= 0;
		public int preScore						= 0;
		public int nThrownDart					= 0;
		public int nDoublesAttempt				= 0;
		public int nDoublesScore				= 0;
		

		/**
		 * Set once endCountDown runs, so later ticks and onFinish do nothing more for this turn.
		 */
		private boolean bTimerCancelled			= false;
		public String strTargetName				= "";
		
		public MyCounter(long millisInFuture, long countDownInterval, boolean p_firstPlayerActivated, 
				int p_genieBotLevel, int p_playerScore) {
			super(millisInFuture, countDownInterval);
			
			bFirstPlayerActivated = p_firstPlayerActivated;
			nGenieBotLevel = p_genieBotLevel;
			nPlayerScore = p_playerScore;
			
			score = 0;
			nThrownDart = 0;
			nDoublesScore = 0;
			preScore = 0;
			
			bTimerCancelled = false;
		}
		
		@Override
		public void onFinish() {
			// A turn that did not end early is settled here, after the third dart.
			if ( ! bTimerCancelled ) {
				endCountDown();
			}
			
			// Cancels the activity's current timer, which is normally this one.
			if (timer != null) {
				timer.cancel();
				
			}
		}
		
		
		/**
		 * Settles the turn. Reaching exactly 0 counts only if the remainder before the last dart
		 * was 50 or an even number under 41 and the landing contains 'D'. Otherwise it is a bust
		 * scored 0 with three darts, as is a remainder of 1 or below 0. The result then goes
		 * through entered_EntryScore.
		 */
		private void endCountDown() {
			bTimerCancelled = true;
			if (nPlayerScore - score == 0) {
				// With 32 left, a first dart landing 'D16' has preScore 0 and 32 is even and under
				// 41, so one double is scored. With 32 left and darts of '16' then '16', the
				// second leaves 0 without a 'D', so the turn is a bust.
				if (((nPlayerScore - preScore == 50) || (nPlayerScore - preScore < 41 && (nPlayerScore - preScore) % 2 == 0))
						&& strTargetName.contains("D") == true) {
					nDoublesScore = 1;
				}
				else {
					nDoublesScore = 0;
					nThrownDart = 3;

					score = 0;
				}
			}
			else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
				nDoublesScore = 0;
				nThrownDart = 3;

				score = 0;
			}
			

			// Hands the settled score to the normal entry path after closing the board.
			_nCurEntryScore = score;
			dialogDartBoard.dismiss();

			entered_EntryScore();
			timer.cancel();
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division of the time left by the interval gives 3, 2 or 1 for the three
			// darts; the 4 on the first tick does nothing.
			if ( ! bTimerCancelled ) {
				Log.d("timer", "Timer_OnTick" + String.valueOf(millisUntilFinished / _nTimerInterval));
				int nTimes = (int)millisUntilFinished / _nTimerInterval;
				switch (nTimes) {
				case 3:
					nThrownDart++;
					// The first dart counts as a doubles attempt if the whole remaining score is
					// 50 or an even number under 41.
					if (nPlayerScore == 50 || nPlayerScore < 41 && nPlayerScore % 2 == 0) {
						nDoublesAttempt ++;
					}

					throwDarts(nGenieBotLevel, nPlayerScore - score, 1);
					break;
				case 2:
					// Before the second and third darts, a checkout or bust from the previous dart
					// ends the turn early, so nThrownDart shows how many darts were used.
					if (nPlayerScore - score == 0) {
						Log.d("endCountDown", "EndCountDown : 1, wonleg");
						endCountDown();
					}
					else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
						Log.d("endCountDown", "EndCountDown : 1, bust");
						endCountDown();
					}
					else {
						nThrownDart++;
						if (nPlayerScore - score == 50 || nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0) {
							nDoublesAttempt ++;
						}
						throwDarts(nGenieBotLevel, nPlayerScore - score, 2);
					}
					
					break;
				case 1:
					if (nPlayerScore - score == 0) {
						Log.d("endCountDown", "EndCountDown : 2, wonleg");
						endCountDown();
					}
					else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
						Log.d("endCountDown", "EndCountDown : 2, bust");
						endCountDown();
					}
					else {
						if ((nPlayerScore - score == 50 || nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0)) {
							nDoublesAttempt ++;
						}
						nThrownDart++;
						throwDarts(nGenieBotLevel, nPlayerScore - score, 3);
					}
					
					
					break;
				default:
					break;
				}
			}
		}
	}
}
