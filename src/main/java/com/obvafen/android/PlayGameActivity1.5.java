package com.obvafen.android;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.gifs.GifMovieView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;
import java.util.ArrayList;

/**
 *  Purpose : Control Play Game feature
 */
public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener{

	Dialog _dialogEnterScore;
	TextView _txtEntryScore;
	GifMovieView gifView;
	ImageView imgvBust;
	ImageView imgvDeleteTurn;
	ImageView imgvEnd;
	ImageView imgvEnterScore;
	ImageView imgvHelpButton;
	ImageView imgvMatchStats;
	ImageView imgvShare;
	ImageView imgvShareClose;
	ImageView imgvWonLeg;
	LinearLayout linFacebook;
	LinearLayout linProgressDialog;
	LinearLayout linSavetoLibrary;
	LinearLayout linSocialDialog;
	Context mContext;
	ScrollView mScrollView;
	RelativeLayout relMain;
	RelativeLayout shareDialog;
	MyCounter timer;
	TextView txt1stPlayerAverageFirst9Key;
	TextView txt1stPlayerAverageFirst9Value;
	TextView txt1stPlayerAverageKey;
	TextView txt1stPlayerAverageValue;
	TextView txt1stPlayerDoublesKey;
	TextView txt1stPlayerDoublesValue;
	TextView txt1stPlayerFirstName;
	TextView txt1stPlayerLastName;
	TextView txt1stPlayerScore;
	TextView txt1stPlayerSetNoLegNo;
	TextView txt1stPlayerWins;
	TextView txt1stPlayer_T_D;
	TextView txt2ndPlayerAverageFirst9Key;
	TextView txt2ndPlayerAverageFirst9Value;
	TextView txt2ndPlayerAverageKey;
	TextView txt2ndPlayerAverageValue;
	TextView txt2ndPlayerDoublesKey;
	TextView txt2ndPlayerDoublesValue;
	TextView txt2ndPlayerFirstName;
	TextView txt2ndPlayerLastName;
	TextView txt2ndPlayerScore;
	TextView txt2ndPlayerSetNoLegNo;
	TextView txt2ndPlayerWins;
	TextView txt2ndPlayer_T_D;
	TextView txtFacebook;
	TextView txtFirstTo3Sets;
	TextView txtSavetoLibrary;
	TextView txtScoreByTurn;
	TextView txtShare;
	TextView txtShareSecond;
	LinearLayout wholeLinearLayout;

	private boolean _bEndLegState				= false;	// Set while a won leg is being finished
	
	int _nStartScore							= 501;
	int _nCurSetNo								= 0;
	int _nTotalLegs								= 0;
	int _nCurLegNo								= 0;
	float _fMM_AverageOnWonLegDlg				= 1;	// Turn count credited to the average
	
	int _nCurEntryScore							= 0;
	int _nHandiCap1stP							= 0;
	int _nHandiCap2ndP							= 0;
	boolean _b1stPlayerActivated				= true;
	
	boolean _bEnableKeys						= true;
	
	ArrayList<MatchProcessingState> _arrMatchStateHistory		= new ArrayList<MatchProcessingState>();
	
	PlayingPlayerInfo _firstPlayingP			= new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP			= new PlayingPlayerInfo();
	
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg		= new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg	= new PlayingPlayerInfo();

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
		txt1stPlayerAverageFirst9Key.setText(Html.fromHtml("Avg (1<sup><small>st</small></sup> 9)"));
		txt1stPlayerAverageFirst9Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndPlayerAverageFirst9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndPlayerAverageFirst9Key.setText(Html.fromHtml("Avg (1<sup><small>st</small></sup> 9)"));
		txt2ndPlayerAverageFirst9Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFirstTo3Sets.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		// The button width follows the screen height so it scales with the display, e.g. 1920 px
		// gives about 399 px.
		float fHeight_EntryScore = HomeActivity.SCREEN_HEIGHT * 0.20793f;
		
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
		
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(shareDialog.getVisibility()==View.VISIBLE)
						shareDialog.setVisibility(View.INVISIBLE);
				}
				
				// Returning false leaves the touch to the ScrollView, so scrolling still works
				// after the share panel is hidden.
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
				try{
					playKeyTone();
					// The share panel is hidden before the capture so it is not drawn into the
					// saved image.
					shareDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.VISIBLE);
					relMain.setDrawingCacheEnabled(true);
					relMain.buildDrawingCache(true);
					// The bitmap is made while the drawing cache is still enabled.
					Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
					relMain.setDrawingCacheEnabled(false);
					
					// The panel is shown again at once, now showing the progress view instead of
					// the social options.
					shareDialog.setVisibility(View.VISIBLE);
					
					Utils.saveFile(PlayGameActivity1.this, b);
					
					// After 3 s the panel is hidden again and reset to its social options, then
					// the toast is shown.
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
		
		// Records the last-played date on the Parse installation. saveInBackground does not block
		// the UI thread.
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.put("dateLastPlayed",Utils.getCurrentDate());
		installation.saveInBackground();
	}
	
	@Override
	public void onClick(View v) {
		// While _bEnableKeys is false, every tap is ignored, numpad keys included.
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
				// Only an untouched match ends without asking for confirmation. Any played leg or
				// banked turn leads to the confirm dialog.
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
					String strMessage = "This match will be ended now. You can continue it later from the \"Matches\" screen.";
					BaseActivity.arrAudioNames.clear();
					showConfirmEndDlg(mContext,"Confirm!",strMessage);					
				}
				
				break;
			case R.id.imgvShare_PlayGameAct:
				playKeyTone();
				// The share button toggles the panel. Taps on the scroll view or the layout behind
				// it only hide it.
				if(shareDialog.getVisibility()==View.INVISIBLE)
					shareDialog.setVisibility(View.VISIBLE);
				else
					shareDialog.setVisibility(View.INVISIBLE);
				
				break;
				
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
        playKeyTone();
        String strEntryScore = _txtEntryScore.getText().toString();
        // The key tone above plays even while keys are locked.
        if(_bEnableKeys){
	        switch (p_keyId){
		        case 11: // Del key
		            // The empty check avoids substring(0, -1), which would throw.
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
		        	// Keys are locked for 700 ms after OK, so a double tap cannot submit the same
		        	// score twice.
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
		        		// The text here is built only from keypad digits and is at most three
		        		// long, so it parses.
		        		_nCurEntryScore = Integer.parseInt(strEntryScore);
		        		
		        		entered_EntryScore();
		        	}
		        	
		        	// Returns before the trimming below, which applies only to digit and delete
		        	// keys.
		        	return;
	        }
	        // A fourth digit is dropped: "180" then "5" stays "180".
	        if(strEntryScore.length() == 4)
	            strEntryScore = strEntryScore.substring(0, 3);
	        
	        // A leading zero is removed once another digit follows: "07" becomes "7", while a lone
	        // "0" is kept.
	        if(!strEntryScore.equals("") && (strEntryScore.substring(0,1)).equals("0") && strEntryScore.length() > 1)
	        	strEntryScore = strEntryScore.substring(1);
	        _txtEntryScore.setText(strEntryScore);
        }
	}
	
	//---------
	// Called when pressing 'OK' button in the EnterScore dialog after entering turn score
	
	private void entered_EntryScore(){
		// Queued audio names are cleared first so this turn's sounds do not follow stale ones.
		BaseActivity.arrAudioNames.clear();
		int nActivatedPlayerScore;
		boolean bIsGenieBot = false;
		
		if(_b1stPlayerActivated){
			nActivatedPlayerScore = _firstPlayingP.get_curPlayerScore();
			_firstPlayingP.get_audioFileName();
			// Player numbers below 11 take the bot path: the dialog stays open and the bust, won
			// and closable prompts are skipped.
			if(_firstPlayingP.get_playerNo() < 11)
				bIsGenieBot = true;
		}
		else{
			_secondPlayingP.get_audioFileName();
			nActivatedPlayerScore = _secondPlayingP.get_curPlayerScore();
			if(_secondPlayingP.get_playerNo() < 11)
				bIsGenieBot = true;
		}
		
		if(checkValuable(_nCurEntryScore)){
			if(!bIsGenieBot)
				_dialogEnterScore.dismiss();
			
			if(checkAutoBustCondition(_nCurEntryScore) && !bIsGenieBot)	// If auto bust condition occurred!
				showBustDlg();					// Show confirm-bust dialog
			else if(nActivatedPlayerScore == _nCurEntryScore && !bIsGenieBot)	// If current player has won current leg!
				showBustWonDlg();
			else if(checkClosableScore(nActivatedPlayerScore) && !bIsGenieBot){		// If closable dialog should be shown!
				// The closable prompt appears only if 50 or less would remain, e.g. 100 - 60 = 40
				// shows it. Otherwise the turn is banked at once.
				if((nActivatedPlayerScore - _nCurEntryScore) <= 50)
				   showClosableDlg();
			   else{
				   playKeySounds(_nCurEntryScore);
	               // A turn entered through the keypad counts as one turn of three darts with no
	               // doubles data.
	               updatePlayersState(_nCurEntryScore, _nCurEntryScore, 1, 0, 0, 3);	// Update data with banking the turn score
			   }
			}
			else if(bIsGenieBot){
				if(nActivatedPlayerScore == _nCurEntryScore){
					// Set only while the winning turn is banked and the leg is closed.
					_bEndLegState = true;
					
					updateBestFinish(nActivatedPlayerScore);
					// Darts thrown over 3 gives turns, e.g. 7 darts makes 2.333 turns.
					_fMM_AverageOnWonLegDlg = timer.nThrownDart / 3.0f;	// Turns taken, from the darts thrown
					
					// The last argument turns the turn count back into darts: (int)(2.333*3.0+0.1)
					// = 7. The 0.1 keeps a product such as 6.9999 from truncating to 6.
					updatePlayersState(nActivatedPlayerScore, nActivatedPlayerScore, _fMM_AverageOnWonLegDlg, timer.nDoublesAttempt, timer.nDoublesScore,
							(int)(_fMM_AverageOnWonLegDlg * 3.0f + 0.1f));
					endCurLeg();
					
					_bEndLegState = false;
					showPlayers();
				}
				else{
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
			// The field is cleared so the next entry starts empty.
			showAlertDialogOK(_dialogEnterScore.getContext(),"Oops!","Please enter a valid 3-dart score. (You entered '" + String.valueOf(_nCurEntryScore) +"').");
			_txtEntryScore.setText("");
		}
	}
	
	//---------
	// Called when the leg has finished
	
	private void endCurLeg(){
		int nUpdatedWonLegs;
		// The branch below credits the leg to whichever player this flag names after the flip, so
		// on entry the flag must name the player who did not win.
		_b1stPlayerActivated = !_b1stPlayerActivated;	// In order to correctly finish 'Leg'
		updateBestLeg();
		
		// Each player restarts from the start score less their handicap, e.g. 501 - 50 = 451.
		_firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);
		_secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);
		
		// Snapshots are taken after the scores reset, so they hold the opening state of the next
		// leg.
		_firstPlayingP_AtBeginningLeg	= new PlayingPlayerInfo(_firstPlayingP);
		_secondPlayingP_AtBeginningLeg	= new PlayingPlayerInfo(_secondPlayingP);
		
		// Clearing the history stops deleting a turn from reaching back into the finished leg.
		initTurnScoreArrayAndStateHistoryArray();
		showTurnScore();
		
		// Increase current leg no.
		_nCurLegNo++;
		
		if (_b1stPlayerActivated){
        	nUpdatedWonLegs = _firstPlayingP.get_totalWonLegs() + 1;
        	_firstPlayingP.set_totalWonLegs(nUpdatedWonLegs);
        	// The snapshot is updated too, so restoring it later keeps the leg just won.
        	_firstPlayingP_AtBeginningLeg.set_totalWonLegs(nUpdatedWonLegs);
        	
			// Legs needed to take the set are a majority of _nTotalLegs: 5 gives (int)(3.0+0.5)=3,
			// 4 gives (int)(2.5+0.5)=3, 1 gives 1.
			if(nUpdatedWonLegs == (int)((_nTotalLegs+1.0f)/2 + 0.5f))
				endCurSet(false);
			else{
	        	// All legs played with no one reaching the majority; endCurSet gets true here and
	        	// false when a majority is reached.
	        	if (_nCurLegNo == _nTotalLegs)	// If current leg is final one for current set
	        		endCurSet(true);	
	        	else{
	        		playSoundWhenEndLeg();
	        		// The next leg's starter alternates on the parity of leg plus set: set 0, leg
	        		// 1 gives the second player; leg 2 gives the first.
	        		_b1stPlayerActivated = (((_nCurLegNo + _nCurSetNo) % 2) == 0) ? true : false;
	        		controlPlaySoundWhenStartLegSet(false);
	        	}
			}
		}
		else{
			nUpdatedWonLegs = _secondPlayingP.get_totalWonLegs() + 1;
        	_secondPlayingP.set_totalWonLegs(nUpdatedWonLegs);
        	// The snapshot is updated too, so restoring it later keeps the leg just won.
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
}
