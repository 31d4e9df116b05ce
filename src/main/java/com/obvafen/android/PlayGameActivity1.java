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

public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {
	ImageView imgvFlag1stPlayer, imgvFlag2ndPlayer;
	AvatarImageView imgvAvatar1stPlayer, imgvAvatar2ndPlayer;
	TextView txt1stPlayerFirstName, txt1stPlayerLastName, txt2ndPlayerFirstName, txt2ndPlayerLastName,
			txt1stPlayerScoreBG, txt2ndPlayerScoreBG, txtFirstTo3Sets, 
			txtMarginForBoth1, txtMarginForBoth2, txtMarginForBoth3;
	TextView txtMarginForBust1, txtMarginForBust2;
	TextView txt1stPlayerScoreFrame, txt2ndPlayerScoreFrame;
	TextView txt1stPlayerScore, txt2ndPlayerScore, txt1stPlayerAverageValue, txt2ndPlayerAverageValue;
	TextView txt1stPlayerAverageFirst9Value, txt2ndPlayerAverageFirst9Value, txt1stPlayerDoublesValue, txt2ndPlayerDoublesValue;
	TextView txt1stPlayerSetNoLegNo, txt2ndPlayerSetNoLegNo, txt1stPlayerWins, txt2ndPlayerWins;
	TextView txt1stPlayerAverageKey, txt2ndPlayerAverageKey, txt1stPlayerAverageFirst9Key,
			txt2ndPlayerAverageFirst9Key, txt1stPlayerDoublesKey, txt2ndPlayerDoublesKey;
	TextView txt1stPlayer_T_D, txt2ndPlayer_T_D;
	
	TextView txtFacebook, txtSavetoLibrary, txtShare, txtShareSecond;
	TextView txtDeleteAmount, txtScoreByTurn;
	ImageView imgvDart1, imgvDart2, imgvDart3, imgvHelpButton;
	LinearLayout linTurnScore, wholeLinearLayout;
	RelativeLayout relMain;
	ImageView imgvDeleteTurn, imgvEnterScore;
	ScrollView mScrollView;

	MyCounter timer;
	Dialog dialogDartBoard, _dialogEnterScore;
	RelativeLayout shareDialog;
	LinearLayout linSocialDialog, linFacebook, linShare, linSavetoLibrary, linProgressDialog;
	ImageView imgvShareClose, 
		imgvEnd, imgvWonLeg, imgvBust, imgvKeyOK, imgvMatchStats, imgvShare;	
	
	TextView _txtEntryScore;
	String _suggestedShot1st, _suggestedShot2nd;
	Context mContext;

	private boolean _bEndLegState = false;
	
	int _nTimerInterval = 1500;
	
	int _nStartScore = 501;
	
	int _nTotalSets = 0, _nCurSetNo = 0;
	int _nTotalLegs = 0, _nCurLegNo = 0;
	int _nCurLegDarts1stP = 0, _nCurLegDarts2ndP = 0;
	float _fMM_AverageOnWonLegDlg = 1.0f;
	int _nMissedDoubles = 0;
	
	int _nCurEntryScore = 0;
	int _nGenieBotLevel = 3;
	int _nPlayerScore = 501;
	int _nHandiCap1stP = 0, _nHandiCap2ndP = 0;
	
	boolean _b1stPlayerActivated = true;
	boolean _bEnableKeys = true;
	
	int _nFirstPlayerWonORLost = 2;
	
    private AsyncFacebookRunner mAsyncRunner;
	
	boolean _bFirstPlayerSettingFirst = true;
	
	boolean _Playgame_Resume = true;
	boolean _Playgame_facebook = true;
	
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	ArrayList<String[]> _arrGenieBotSuggestedTarget = new ArrayList<String[]>();
	
	ArrayList<String[]> _arrGenieBotLevelLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotPerfectLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotRndScore = new ArrayList<String[]>();
	ArrayList<String[]> _arrWonLegThrownDarts = new ArrayList<String[]>();
	ArrayList<String[]> _arrBustMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrClosableMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrFollowPerfectLogic = new ArrayList<String[]>();
	
	int _nDartWidth = 40, _nDartHeight = 40, _nRaidusDartBoard = 100;
	Point _pCenter_DartBoard = new Point();
	Point _pDart1_Falling = new Point(), _pDart2_Falling = new Point(), _pDart3_Falling = new Point();
	String _MonthName;
	
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();

	int _Year = 2015, _Day = 0, _Hour = 0, _Minute = 0, _Second = 0;
	boolean _bEndMatch = false;
	String matchId;
	AssetManager assetManager;
	GifMovieView gifView;
	ProgressDialog progress;
	
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        
        // Paired with removeListener in onDestroy, so the activity stops receiving callbacks once
        // destroyed.
        BaseActivity.addListener(this);    
        
        getCurrentTime();		

        // Views must be looked up before initElements and the player setup touch them.
        getElements();
        initElements();
        initFacebook();
        
        assetManager = this.getAssets();
        
        setPlayingPlayerInfoFromExtraAndShowPlayers();

        Bundle extras = getIntent().getExtras();
        // Without extras, or when opened with the "matchdetail_screen" key, the state history is
        // left as it is.
        if (extras != null) 
        {
        	if (!extras.containsKey("matchdetail_screen")) 
        	{
        		initTurnScoreArrayAndStateHistoryArray();
        	}
        }

        showTurnScore();
    }

    private void initFacebook() {
        // Instantiate a Facebook object used for communication with the Facebook
        // server on behalf of the current user session.
        facebook = new Facebook(getResources().getString(R.string.facebook_app_id));
		// The runner wraps the same Facebook instance, so both share one session.
		mAsyncRunner = new AsyncFacebookRunner(facebook);
    }
    
	private Facebook facebook;

	@Override
	public void onDestroy () {
		BaseActivity.removeListener(this);
	    super.onDestroy();  // Always call the superclass
	}

	@Override
    public void onPause() {
      super.onPause();

      // The in-progress flag is cleared only when nothing has been recorded yet. That means no
      // state history, no resume pending and no leg reached, so an untouched match is never
      // offered for resume.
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
		
		// The board dialog is 87.5% of the screen height and 1.54762 times as wide as it is tall.
		// Its centre is half of each. For example, a screen height of 800 gives a height of 700,
		// so y = 350 and x = (int)(1.54762 * 700 / 2) = 541.
		float fHeight_DartBoardDlg = HomeActivity.SCREEN_HEIGHT * 0.875f;
		_pCenter_DartBoard.y = (int) (fHeight_DartBoardDlg * 0.5f);
		_pCenter_DartBoard.x = (int) (1.54762f * fHeight_DartBoardDlg / 2.0f);
		
		// Speed 0 gives 1500 ms and 1 gives 5000 ms. Any other value falls through to 15000 ms.
		if (GlobalVariableConst.genieBotSpeed == 0) {
			_nTimerInterval = 1500;
		}
		else if (GlobalVariableConst.genieBotSpeed == 1){
			_nTimerInterval = 5000;
		}
		else {
			_nTimerInterval = 15000;
		}
	
		// The resume prompt needs a match in progress, no resume handled yet, and
		// _Playgame_facebook still true.
		if (Utils.getInProgress(this) == true 
				&& _Playgame_Resume == false 
				&& _Playgame_facebook == true) {
			showResumeDialog();
		}
		else {
			_Playgame_Resume = false;
	      
			// A false _Playgame_facebook skips the prompt for this one resume only. Resetting it
			// lets the next resume prompt again.
			if (_Playgame_facebook == false)
			{
				_Playgame_facebook = true;
			}
		}
	}
	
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
	  super.onRestoreInstanceState(savedInstanceState);
	  // Restore UI state from the savedInstanceState.
	  // This bundle has also been passed to onCreate.
	  boolean myBoolean = savedInstanceState.getBoolean("MyBoolean");
	  double myDouble = savedInstanceState.getDouble("myDouble");
	  int myInt = savedInstanceState.getInt("MyInt");
	  String myString = savedInstanceState.getString("MyString");
	}
	
	private void getCurrentTime()
	{
		Time now = new Time();
		now.setToNow();
		
		Calendar cal = Calendar.getInstance();
		// The month name comes from Calendar in the default locale, for example "Jan". The other
		// fields come from Time, so both are read from the clock separately.
		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		_MonthName = month_date.format(cal.getTime());
		_Year = now.year;
		_Day = now.monthDay;
		_Hour = now.hour;
		_Minute = now.minute;
		_Second = now.second;
	}

	private void readWonLegThrownDartsXML()
	{
		// A missing or unreadable asset is only logged, and _arrWonLegThrownDarts keeps its
		// earlier contents.
		try {
			InputStream myInput = assetManager.open("wonleg_darts_thrown_logic.xls");
			readWonLegThrownDarts(myInput);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void initTurnScoreArrayAndStateHistoryArray() {
		// Only the history is emptied here. Other match fields keep their values.
		if (_arrMatchStateHistory.size() > 0) {
			_arrMatchStateHistory.clear();
		}
	}

	private void setFirstToText(int p_totalSets, int p_totalLegs){
		String strFirstTo = "Best of ";
		
		// Sets are shown whenever the total is not 1. A one-set match shows its legs instead,
		// singular only for 1. For example, 3 sets gives "Best of 3 Sets", and 1 set of 5 legs
		// gives "Best of 5 Legs".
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
}
