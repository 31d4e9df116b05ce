/*
 * Game setup screen that collects a two-player match configuration and then starts play. Players
 * come back from PlayersActivity through onActivityResult. Start score, sets and legs come from
 * picker dialogs that are limited by the Gold edition flag, and the throw-first, handicap and
 * double-in toggles are handled in onClick. The fields _nPlayer1No, _nPlayer2No and the two
 * handicap ints hold the shared state: the UI reads and writes them, and gotoPlayGame turns them
 * into intent extras and SharedPreferences values that readPreference restores next time. onCreate
 * must bind the views in getElements before any later step touches them. onResume loads the
 * suggested-shot spreadsheet into a static list once per process.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.parse.ParseInstallation;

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

public class GameSettingActivity extends IAP_BaseActivity implements View.OnClickListener {
	/**
	 * Process-wide table filled by readExcelFile from the first three cells of each spreadsheet
	 * row, under the keys "min", "max" and "value". Because it is static and readShotsXLS returns
	 * early when it is non-empty, it is parsed only once, however many times this screen is
	 * created.
	 */
	public static ArrayList<HashMap<String, String>> _arrSuggestedShot = new ArrayList<HashMap<String,String>>();

	/**
	 * Layout weight given to linPlayers by showHideLinHandiCap when the handicap row is shown; the
	 * hide weight below is used when the row is gone.
	 */
	private static final float WEIGHT_PLAYERS_HANDICAPSHOW = 0.48875f;
	private static final float WEIGHT_PLAYERS_HANDICAPHIDE = 0.5733f;
	TextView txtTitle, txtPlayers, txtThrowFirst, txtBestOf, txtStartScore, txtSetsEachText, txt1stPlayer, txt2ndPlayer;
	TextView txtLegsText, txtOptions, txtHandiCaps, txtDoubleIn, txtPickerStartScore, txtPickerSets, txtPickerLegs, txtHandiCapKey;		
	ImageView imgvBack;
	ImageView imgvTF_1stPlayer, imgvTF_2ndPlayer, imgvDoubleInOnOff, imgvHandiCapOnOff, imgvGameOn;
	EditText edit1stPHandiCap, edit2ndPHandiCap;
	
	LinearLayout linEntire, linHandiCap, linPlayers;
	RelativeLayout relGameOn, relOptionFirstPlayer, relOptionSecondPlayer;
	
	/**
	 * -1 means the slot is empty. The handicap code treats numbers 0–10 as GenieBots whose
	 * handicap cannot be edited, and only numbers of 11 or more get an editable, persisted
	 * handicap.
	 */
	int _nPlayer1No = -1, _nPlayer2No = -1;
	/**
	 * _bFirstPlayerClicked records which slot opened PlayersActivity, so onActivityResult knows
	 * which player number to overwrite.
	 */
	boolean _bFirstPlayerClicked = true, _bFirstPlayerThrowFirst = true, _bHandiCap = false, _bDoubleIn = false;
	/**
	 * Set while a dialog from showAlertDialogOK(String, String) is on screen, so repeated touches
	 * or text changes do not stack dialogs; it is cleared only by that dialog's OK button.
	 */
	boolean _bShowGenieHandiCapErrorDlg = false;
	int _nHandiCap1stP = 0;
	int _nHandiCap2ndP = 0;
	
	/**
	 * Debounce flag for onClick: false from the moment a click is handled until the delayed reset
	 * runs.
	 */
	boolean _bEnabledClick = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_setting);

		// Views must be bound first, since initElements, adjustWidthImages and readPreference all
		// dereference the fields set here.
		getElements();
		initElements();
		adjustWidthImages();
		// Runs last because it writes restored names and picker values into the views and calls
		// showHideLinHandiCap, which needs the resized layout.
		readPreference();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		generateApptentiveEvent("game_settings_screen");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Re-asserts the hidden handicap row and zero handicaps on every resume, so returning from
		// another screen with the feature off never carries stale values into a game.
		if(!_bHandiCap){
			imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_off);
			linHandiCap.setVisibility(View.GONE);
			_nHandiCap1stP = 0;
			_nHandiCap2ndP = 0;
		}
		
		edit1stPHandiCap.setCursorVisible(false);
		edit2ndPHandiCap.setCursorVisible(false);
		
		// The spreadsheet is read 500 ms later on the main thread. If the list is already filled,
		// readShotsXLS returns immediately.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {	
			@Override
			public void run() {
				readShotsXLS();
			}
		}, 500);
	}
	
	private void getElements(){
		txtTitle = (TextView) findViewById(R.id.txtTitle_GameSettingAct);
		txtPlayers = (TextView) findViewById(R.id.txtPlayers_GameSettingAct);
		txtThrowFirst = (TextView) findViewById(R.id.txtThrowFirst_GameSettingAct);
		txtOptions = (TextView) findViewById(R.id.txtOptions_GameSettingAct);
		txtStartScore = (TextView) findViewById(R.id.txtStartScore_GameSettingAct);
		txtBestOf = (TextView) findViewById(R.id.txtBestOf_GameSettingAct);
		txtSetsEachText = (TextView) findViewById(R.id.txtSetsEachSet_GameSettingAct);
		txtLegsText = (TextView) findViewById(R.id.txtLegs_GameSettingAct);	
		txtHandiCaps = (TextView) findViewById(R.id.txtHandiCap_GameSettingAct);
		txtDoubleIn = (TextView) findViewById(R.id.txtDoubleIn_GameSettingAct);
		txt1stPlayer = (TextView) findViewById(R.id.txtFirstPlayer_GameSettingAct);
		txt2ndPlayer = (TextView) findViewById(R.id.txtSecondPlayer_GameSettingAct);	
		
		txtPickerStartScore = (TextView) findViewById(R.id.txtPickerStartScore_GameSettingAct);
		txtPickerSets = (TextView) findViewById(R.id.txtPickerSets_GameSettingAct);
		txtPickerLegs = (TextView) findViewById(R.id.txtPickerLegs_GameSettingAct);
		
		imgvBack = (ImageView) findViewById(R.id.imgvBack_GameSettingAct);		
		imgvTF_1stPlayer = (ImageView) findViewById(R.id.imgvOptionFirstPlayer_GameSettingAct);
		imgvTF_2ndPlayer = (ImageView) findViewById(R.id.imgvOptionSecondPlayer_GameSettingAct);
		
		imgvHandiCapOnOff = (ImageView) findViewById(R.id.imgvHandiCap_GameSettingAct);
		imgvDoubleInOnOff = (ImageView) findViewById(R.id.imgvDoubleIn_GameSettingAct);
		imgvGameOn = (ImageView) findViewById(R.id.imgvGameOn_GameSettingAct);	
		
		relGameOn = (RelativeLayout) findViewById(R.id.relGameOn_GameSettingAct);
		relOptionFirstPlayer = (RelativeLayout) findViewById(R.id.relOptionFirstPlayer_GameSettingAct);
		relOptionSecondPlayer = (RelativeLayout) findViewById(R.id.relOptionSecondPlayer_GameSettingAct);
		
		txtHandiCapKey = (TextView) findViewById(R.id.txtHadiCapKey_GameSettingAct);
		edit1stPHandiCap = (EditText) findViewById(R.id.edit1stPHCap_GameSettingAct);
		edit2ndPHandiCap = (EditText) findViewById(R.id.edit2ndPHCap_GameSettingAct);
		
		linEntire = (LinearLayout) findViewById(R.id.linEntire_GameSettingAct);
		linHandiCap = (LinearLayout) findViewById(R.id.linHandiCap_GameSettingAct);
		linPlayers = (LinearLayout) findViewById(R.id.linPlayers_GameSettingAct);
	}
	
	private void initElements(){		
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);				
		txtPlayers.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtOptions.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		txtThrowFirst.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtStartScore.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtBestOf.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtSetsEachText.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtLegsText.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHandiCaps.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtDoubleIn.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHandiCapKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txt1stPlayer.setOnClickListener(this);
		txt2ndPlayer.setOnClickListener(this);		
		txtPickerStartScore.setOnClickListener(this);
		txtPickerSets.setOnClickListener(this);
		txtPickerLegs.setOnClickListener(this);
		imgvBack.setOnClickListener(this);
		imgvHandiCapOnOff.setOnClickListener(this);
		imgvDoubleInOnOff.setOnClickListener(this);
		imgvTF_1stPlayer.setOnClickListener(this);
		imgvTF_2ndPlayer.setOnClickListener(this);
		imgvGameOn.setOnClickListener(this);
		linEntire.setOnClickListener(this);
		edit1stPHandiCap.setOnClickListener(this);
		edit2ndPHandiCap.setOnClickListener(this);
		
		// Watcher for the first handicap field. Empty text means 0. A leading zero is stripped,
		// text of four or more characters is cut to three, and the value is capped at start score
		// minus 2. setText re-enters this watcher, so each correction is parsed again: typing
		// "600" with start score 501 shows an alert and writes "499".
		edit1stPHandiCap.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().length()<4){
					if(s.toString().equals("")){
						_nHandiCap1stP = 0;
					}else{
						if(s.toString().length()>1 && s.toString().substring(0, 1).equals("0")){
							_nHandiCap1stP = Integer.parseInt(s.toString().substring(1));
							edit1stPHandiCap.setText(s.toString().substring(1));
							// Puts the cursor at the end of the shortened text; for "05" the new
							// text "5" has length 1, so the selection is 1.
							edit1stPHandiCap.setSelection(s.toString().length() - 1);
							
						}else{
							_nHandiCap1stP = Integer.parseInt(s.toString());
							// The cap is read from the start-score label each time, so lowering
							// the start score later is caught again by checkGameSetting rather
							// than here.
							if(_nHandiCap1stP>Integer.parseInt(txtPickerStartScore.getText().toString())-2){
								showAlertDialogOK("Oops!", "You cannot set more than "
										+String.valueOf(Integer.parseInt(txtPickerStartScore.getText().toString())-2));
								_nHandiCap1stP = Integer.parseInt(txtPickerStartScore.getText().toString())-2;
								edit1stPHandiCap.setText(String.valueOf(_nHandiCap1stP));
							}
						}
					}					
				}else{
					// Keeps at most three digits; the setText call re-triggers the watcher with
					// the three-character text, which then gets the zero and cap checks.
					edit1stPHandiCap.setText(s.toString().substring(0, 3));
					edit1stPHandiCap.setSelection(3);
				}
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// On Done, the keyboard is hidden and focus moves to the Game On button so the field loses
		// its cursor. Returning false lets the default editor-action handling run as well.
		edit1stPHandiCap.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE){
					hideSoftKeyboard(GameSettingActivity.this);
					edit1stPHandiCap.clearFocus();
					imgvGameOn.requestFocus();
					edit1stPHandiCap.setCursorVisible(false);
		        }
				return false;
			}
		});
				
		// Hides the cursor when Back is pressed inside the field; returning false leaves the key
		// event to the normal handlers.
		edit1stPHandiCap.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					edit1stPHandiCap.setCursorVisible(false);
				}
				return false;
			}
		});
		
		edit2ndPHandiCap.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					edit2ndPHandiCap.setCursorVisible(false);
				}
				return false;
			}
		});
	
		// Same normalisation as the first field: empty becomes 0, a leading zero is stripped,
		// input is cut to three characters and capped at start score minus 2. It writes
		// _nHandiCap2ndP instead.
		edit2ndPHandiCap.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().length()<4){
					if(s.toString().equals("")){
						_nHandiCap2ndP = 0;
					}else{
						if(s.toString().length()>1 && s.toString().substring(0, 1).equals("0")){
							_nHandiCap2ndP = Integer.parseInt(s.toString().substring(1));
							edit2ndPHandiCap.setText(s.toString().substring(1));
							edit2ndPHandiCap.setSelection(s.toString().length() - 1);
							
						}else{
							_nHandiCap2ndP = Integer.parseInt(s.toString());
							if(_nHandiCap2ndP>Integer.parseInt(txtPickerStartScore.getText().toString())-2){
								showAlertDialogOK("Oops!", "You cannot set more than "
										+String.valueOf(Integer.parseInt(txtPickerStartScore.getText().toString())-2));
								_nHandiCap2ndP = Integer.parseInt(txtPickerStartScore.getText().toString())-2;
								edit2ndPHandiCap.setText(String.valueOf(_nHandiCap2ndP));
							}
						}
					}					
				}else{
					edit2ndPHandiCap.setText(s.toString().substring(0, 3));
					edit2ndPHandiCap.setSelection(3);
				}
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}			
			@Override
			public void afterTextChanged(Editable s) {}
		});
				
		// Unlike the first field's listener, this one returns true after handling Done, consuming
		// the action.
		edit2ndPHandiCap.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bResult = false;
				if (actionId == EditorInfo.IME_ACTION_DONE){
		            hideSoftKeyboard(GameSettingActivity.this);			            
		            edit2ndPHandiCap.clearFocus();
					imgvGameOn.requestFocus();
					edit2ndPHandiCap.setCursorVisible(false);
					
		            bResult = true;
		        }
				return bResult;
			}
		});
				
		
		// Returning false lets the EditText take the touch (focus, cursor, keyboard) only when
		// handicaps are on and slot 1 holds a number of 11 or more. Otherwise the touch is
		// consumed and an alert explains why: GenieBot for 0–10, no player for -1.
		edit1stPHandiCap.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean bResult = true;
				if(_nPlayer1No>=11 && _bHandiCap){
					edit1stPHandiCap.setCursorVisible(true);
					bResult = false;
				}else if(_nPlayer1No>-1){
					hideSoftKeyboard(GameSettingActivity.this);
					showAlertDialogOK("Oops!", "Handicaps cannot be entered for GenieBots.");
				}else{
					hideSoftKeyboard(GameSettingActivity.this);
					showAlertDialogOK("Oops!", "Please select a player to enter a handicap.");
				}
				return bResult;
			}
		});

		// Mirror of the first field's touch gate, checked against _nPlayer2No.
		edit2ndPHandiCap.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean bResult = true;
				if(_nPlayer2No>=11 && _bHandiCap){
					edit2ndPHandiCap.setCursorVisible(true);
					bResult = false;
				}else if(_nPlayer2No>-1){
					hideSoftKeyboard(GameSettingActivity.this);
					showAlertDialogOK("Oops!", "Handicaps cannot be entered for GenieBots.");
				}else{
					hideSoftKeyboard(GameSettingActivity.this);
					showAlertDialogOK("Oops!", "Please select a player to enter a handicap.");
				}
				return bResult;
			}
		});
		
		// Only the second field has this guard. Whenever it gains focus while slot 2 holds a
		// number below 11 (including -1), the soft keyboard is hidden again.
		edit2ndPHandiCap.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(_nPlayer2No<11){
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				        imm.hideSoftInputFromWindow(edit2ndPHandiCap.getWindowToken(), 0);
					}
				}
			}
		});
	}

	/**
	* Goto Home Activity
	*/
	private void onBackToHome(){
		Intent intentHome = new Intent(this, HomeActivity.class);
		// CLEAR_TOP makes an existing HomeActivity in the task come forward and removes the
		// activities above it, this one included.
		intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentHome);
	}
	
	/**
	 * With the Back key ignored, this screen is left only through the back image (onBackToHome) or
	 * a successful Game On (gotoPlayGame).
	 */
	@Override
	public void onBackPressed() {
		// Back key is ignored on this screen
	}
	
	@Override
	public void onClick(View v) {
		// Clicks that arrive before the delayed reset restores _bEnabledClick are dropped
		// entirely, not queued.
		if(_bEnabledClick){
			_bEnabledClick = false;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					_bEnabledClick = true;
				}
			}, GlobalVariableConst.timeDelayForClickButton);
			
			int nViewId = v.getId();
			switch(nViewId){
				// Tapping the background hides both handicap cursors and the keyboard.
				case R.id.linEntire_GameSettingAct:
					edit1stPHandiCap.setCursorVisible(false);
					edit2ndPHandiCap.setCursorVisible(false);
					hideSoftKeyboard(this);
					break;
					
				case R.id.imgvBack_GameSettingAct:
					playKeyTone();
					onBackToHome();
					break;
					
				case R.id.txtFirstPlayer_GameSettingAct:	
					playKeyTone();
					// The slot must be recorded before launching the picker, because the result
					// callback depends on it.
					_bFirstPlayerClicked = true;
					gotoPlayersWithSelectMode();
					break;
					
				case R.id.txtSecondPlayer_GameSettingAct:
					playKeyTone();
					_bFirstPlayerClicked = false;
					gotoPlayersWithSelectMode();
					break;
					
				case R.id.edit1stPHCap_GameSettingAct:
					playKeyTone();
					break;
					
				case R.id.edit2ndPHCap_GameSettingAct:
					playKeyTone();
					break;
					
				case R.id.imgvOptionFirstPlayer_GameSettingAct:
					playKeyTone();
					_bFirstPlayerThrowFirst = true;
					imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
					imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_no);
					break;
					
				case R.id.imgvOptionSecondPlayer_GameSettingAct:
					playKeyTone();
					_bFirstPlayerThrowFirst = false;
					imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_no);
					imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
					break;
					
				case R.id.imgvGameOn_GameSettingAct:
					playKeyTone();
					gotoPlayGame();
					break;					
					
				case R.id.txtPickerStartScore_GameSettingAct:
					playKeyTone();
					showPicker(GlobalVariableConst.SELECTION_StartScore, "Start Score", GlobalVariableConst.StartScore_Options, txtPickerStartScore.getText().toString());
					break;
					
				case R.id.txtPickerSets_GameSettingAct:
					playKeyTone();
					showPicker(GlobalVariableConst.SELECTION_Sets, "Sets", GlobalVariableConst.Sets_Options, txtPickerSets.getText().toString());
					break;
					
				case R.id.txtPickerLegs_GameSettingAct:
					playKeyTone();
					showPicker(GlobalVariableConst.SELECTION_Legs, "Legs", GlobalVariableConst.Legs_Options, txtPickerLegs.getText().toString());
					break;
					
				// Turning handicaps on loads each stored handicap from the player record, but only
				// for numbers of 11 or more. Turning them off zeroes both values so nothing is
				// passed to the game.
				case R.id.imgvHandiCap_GameSettingAct:
					playKeyTone();
					if(_bHandiCap){
						_bHandiCap = false;	
						imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_off);
						showHideLinHandiCap(false);	
						_nHandiCap1stP = 0;
						_nHandiCap2ndP = 0;
					}else{
						_bHandiCap = true;
						
						showHideLinHandiCap(true);
						imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_on);
						
						if(_nPlayer1No>=11){
							_nHandiCap1stP = getPlayerInfo(_nPlayer1No).get_handiCap();
							edit1stPHandiCap.setText(String.valueOf(_nHandiCap1stP));
						}
						
						if(_nPlayer2No>=11){
							_nHandiCap2ndP = getPlayerInfo(_nPlayer2No).get_handiCap();
							edit2ndPHandiCap.setText(String.valueOf(_nHandiCap2ndP));
						}
					}
					break;
					
				// Flips the double-in flag and its slider image; unlike the other cases, no key
				// tone is played.
				case R.id.imgvDoubleIn_GameSettingAct:
					if(_bDoubleIn){
						_bDoubleIn = false;	
						imgvDoubleInOnOff.setImageResource(R.drawable.play_game_slider_off);
					}else{
						_bDoubleIn = true;	
						imgvDoubleInOnOff.setImageResource(R.drawable.play_game_slider_on);
					}
				break;

			}
		}
	}
	
	private void gotoPlayGame(){
		
		// All steps below run only after validation succeeds. Otherwise checkGameSetting has
		// already shown the reason and the screen stays open.
		if(checkGameSetting()){
			Handler handler = new Handler();
			// The announcement queue is built 500 ms later by playThankYouLadies, which reads the
			// picker labels and player numbers of this activity.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playThankYouLadies();
				}
			}, 500);
			
			// Saved before launching, so the next readPreference restores this exact
			// configuration.
			savePreference();
			
			// Edited handicaps are written back to the player records (numbers of 11 or more
			// only), so toggling handicaps on later starts from these values.
			if(_bHandiCap){
				
				if(_nPlayer1No>=11){
					PlayerInfo playerInfo = getPlayerInfo(_nPlayer1No);
					playerInfo.set_handiCap(_nHandiCap1stP);
					updatePlayer(playerInfo);
				}
				
				if(_nPlayer2No>=11){
					PlayerInfo playerInfo = getPlayerInfo(_nPlayer2No);
					playerInfo.set_handiCap(_nHandiCap2ndP);					
					updatePlayer(playerInfo);
				}
				
				// save that user played with handicap
				ParseInstallation installation = ParseInstallation.getCurrentInstallation();
				installation.put("playedWithHandicap", "yes");
				installation.saveInBackground();
			}			
			
			Intent intentPlayGame = new Intent(this, PlayGameActivity1.class);
			intentPlayGame.putExtra("firstplayer_thorwfirst", _bFirstPlayerThrowFirst);
			intentPlayGame.putExtra("first_player_no", _nPlayer1No);
			intentPlayGame.putExtra("second_player_no", _nPlayer2No);
			// The three picker labels must hold integer text here; Integer.parseInt throws on
			// anything else.
			intentPlayGame.putExtra("start_score", Integer.parseInt(txtPickerStartScore.getText().toString()));
			intentPlayGame.putExtra("sets", Integer.parseInt(txtPickerSets.getText().toString()));
			intentPlayGame.putExtra("legs", Integer.parseInt(txtPickerLegs.getText().toString()));				
			intentPlayGame.putExtra("first_player_handicap", _nHandiCap1stP);
			intentPlayGame.putExtra("second_player_handicap", _nHandiCap2ndP);
			intentPlayGame.putExtra("fromGameSetting", true);
			// NEW_TASK together with CLEAR_TOP clears any activities above an existing
			// PlayGameActivity1, and finish() removes this screen from the back stack.
			intentPlayGame.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);			
			startActivity(intentPlayGame);
			finish();
		}
	}
	
	/**
	 * Returns true only when both slots are filled and neither handicap exceeds start score minus
	 * 2. For example, with start 301 a handicap of 299 passes and 300 is rejected. Each failure
	 * shows exactly one alert.
	 */
	private boolean checkGameSetting(){
		boolean bResult = false;
		
		hideSoftKeyboard(this);
		
		if(_nPlayer1No==-1 || _nPlayer2No == -1){
			showAlertDialogOK(this, "Oops!", "Please select 2 players to start a game.");
		}else{
			int nStartScore = Integer.parseInt(txtPickerStartScore.getText().toString());
			
			if(_nHandiCap1stP > nStartScore-2){
				showAlertDialogOK(this, "Oops!", "Please adjust either the handicap or the starting number to start the game.");
			}else if(_nHandiCap2ndP > nStartScore-2){
				showAlertDialogOK(this, "Oops!", "Please adjust either the handicap or the starting number to start the game.");
			}else{
				bResult = true;
			}
		}
		
		return bResult;
	}
	
	/**
	 * Opens the player list in selection mode and passes the number held by the other slot as
	 * other_player_no. The result is delivered under REQUEST_SELECTPLAYER.
	 */
	private void gotoPlayersWithSelectMode(){
		Intent intentPlayers = new Intent(this, PlayersActivity.class);
		intentPlayers.putExtra("selection_mode", true);
		if(_bFirstPlayerClicked){
			intentPlayers.putExtra("other_player_no", _nPlayer2No);
		}else{
			intentPlayers.putExtra("other_player_no", _nPlayer1No);
		}		
		
		startActivityForResult(intentPlayers, GlobalVariableConst.REQUEST_SELECTPLAYER);
	}
	
	/**
	 * The new player number is copied into the slot chosen by _bFirstPlayerClicked. If data is
	 * null, both numbers stay as they were, but the names and handicap fields are still refreshed
	 * below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == GlobalVariableConst.REQUEST_SELECTPLAYER){
			if(data!=null){
				if(_bFirstPlayerClicked){
					// A result without selected_player_id yields -1, which empties that slot.
					_nPlayer1No = data.getIntExtra("selected_player_id", -1);
				}else{
					_nPlayer2No = data.getIntExtra("selected_player_id", -1);
				}
			}
			
			if(_nPlayer1No!=-1){
				
				txt1stPlayer.setText(getFullNameOfPlayer(_nPlayer1No));
				// With handicaps on, the handicap value is reloaded from the player record.
				// GenieBots (below 11) get a blank field without a cursor, while real players show
				// their stored number.
				if(_bHandiCap){
					_nHandiCap1stP = getPlayerInfo(_nPlayer1No).get_handiCap();					
					
					if(_nPlayer1No<11){
						edit1stPHandiCap.setText("");
						edit1stPHandiCap.setCursorVisible(false);
					}else{
						edit1stPHandiCap.setCursorVisible(true);
						edit1stPHandiCap.setText(String.valueOf(_nHandiCap1stP));
					}
				}
			}
			if(_nPlayer2No!=-1){
				txt2ndPlayer.setText(getFullNameOfPlayer(_nPlayer2No));
				if(_bHandiCap){
					_nHandiCap2ndP = getPlayerInfo(_nPlayer2No).get_handiCap();
					
					if(_nPlayer2No<11){
						edit2ndPHandiCap.setCursorVisible(false);
						edit2ndPHandiCap.setText("");
					}else{
						edit2ndPHandiCap.setCursorVisible(true);
						edit2ndPHandiCap.setText(String.valueOf(_nHandiCap2ndP));
					}
				}
			}
		}
	}
	
	/**
	 * Looks the record up twice and joins first and last name with one space. readPreference
	 * compares this same format against the saved names.
	 */
	private String getFullNameOfPlayer(int p_playerNo){
		String strFirstName = getPlayerInfo(p_playerNo).get_firstName();
		String strLastName = getPlayerInfo(p_playerNo).get_lastName();
		
		return strFirstName + " " + strLastName;
	}
	
	/**
	* @param p_selectionMode 1 -> Start Score, 2 -> Sets, 3 -> Legs
	* @param p_title Title of the picker dialog
	*/
	
	public void showPicker(final int p_selectionMode, String p_title, final String[] p_displayValueArray, String p_defValue){
		
		// Finds the index of the currently shown value so the wheel opens on it. If the value is
		// missing from the array, the wheel starts at index 0.
		int nCurPosition = 0; 
		for(int i=0; i<p_displayValueArray.length; i++){
			if(p_defValue.equals(p_displayValueArray[i])){
				nCurPosition = i;
				break;
			}
		}
		
		final Dialog dialogPicker = new Dialog(this, R.style.mytheme);
		dialogPicker.setTitle(p_title);
		dialogPicker.setContentView(R.layout.dialog_number_picker);
		
		final NumberPicker np = (NumberPicker) dialogPicker.findViewById(R.id.numberPicker1_DialogNumber);
		
		// The maximum is set before the value so that setValue is not clamped by an earlier
		// smaller range. The array length must equal max + 1 for setDisplayedValues.
		np.setMaxValue(p_displayValueArray.length-1);
		np.setValue(nCurPosition);
		np.setMinValue(0);
		np.setDisplayedValues(p_displayValueArray);
		np.setWrapSelectorWheel(false);
		// Blocking descendant focus stops the picker's inner text field from taking focus, so
		// values can be chosen only by scrolling.
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		TextView txtSet = (TextView) dialogPicker.findViewById(R.id.txtSet_DialogNumber);		
		// The selection mode is encoded into the Set button's view id by adding
		// BEGINNING_PICKERDLG_SET_ID. The click listener subtracts the same offset to recover
		// which setting it commits.
		txtSet.setId(p_selectionMode + GlobalVariableConst.BEGINNING_PICKERDLG_SET_ID);
		txtSet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				
				int nSelectionMode = v.getId() - GlobalVariableConst.BEGINNING_PICKERDLG_SET_ID;
				switch(nSelectionMode){
					case GlobalVariableConst.SELECTION_StartScore:
						// The index is mapped through GlobalVariableConst's own option arrays, not
						// p_displayValueArray, so callers must pass the matching array for each
						// mode.
						String strStartScore = GlobalVariableConst.StartScore_Options[np.getValue()];
						// When the edition check fails, an upgrade dialog is shown and the picker
						// stays open with the label unchanged.
						if(isPaidIAPForStartScore(Integer.parseInt(strStartScore))){
							txtPickerStartScore.setText(strStartScore);
							dialogPicker.dismiss();
						}					
						
						break;
					
					case GlobalVariableConst.SELECTION_Sets:
						String strSets = GlobalVariableConst.Sets_Options[np.getValue()];
						if(isPaidIAPForSets(Integer.parseInt(strSets))){
							txtPickerSets.setText(strSets);
							dialogPicker.dismiss();
						}
						break;						
						
					case GlobalVariableConst.SELECTION_Legs:
						String strLegs = GlobalVariableConst.Legs_Options[np.getValue()];
						if(isPaidIAPForLegs(Integer.parseInt(strLegs))){
							txtPickerLegs.setText(strLegs);
							dialogPicker.dismiss();
						}						
						break;					
				
				}
			}
		});
		
		dialogPicker.show();
	}

	/**
	 * NumberPicker subclass that sets size 25 on each single-argument addView child. Every such
	 * child is cast to EditText, so adding any other view type throws ClassCastException.
	 */
	public class CustomNumberPicker extends NumberPicker {

        public CustomNumberPicker(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void addView(View child) {
            super.addView(child);
            EditText et = (EditText) child;
            et.setTextSize(25);
        }
    }
	
	/**
	 * Without the Gold edition, start scores of 500 or more are refused and an upgrade dialog is
	 * shown: 301 is allowed, 501 is not.
	 */
	private boolean isPaidIAPForStartScore(int p_startScore){
		boolean bAllowed = true;
		
		if((p_startScore >= 500) && !GlobalVariableConst.bGoldEdition){
			bAllowed = false;
			showUpgadeDialog();
		}		
		
		return bAllowed;
	}
	
	/**
	 * Without the Gold edition, exactly 1 set is allowed; any other value shows the upgrade
	 * dialog.
	 */
	private boolean isPaidIAPForSets(int p_sets){		
		boolean bAllowed = true;
		
		if(p_sets != 1 && !GlobalVariableConst.bGoldEdition ){		
			bAllowed = false;
			showUpgadeDialog();
		}
		
		return bAllowed;
	}
	
	/**
	 * Without the Gold edition, legs are limited to 5 or fewer; 6 and above show the upgrade
	 * dialog.
	 */
	private boolean isPaidIAPForLegs(int p_legs){
		boolean bAllowed = true;
		
		if(p_legs >= 6 && !GlobalVariableConst.bGoldEdition ){
			bAllowed = false;
			showUpgadeDialog();
		}
		
		return bAllowed;
	}
	
	/**
	 * Swaps linPlayers' layout weight and the handicap row's visibility. When showing the row,
	 * each field is filled from the player record for numbers of 11 or more and blanked otherwise.
	 * Numbers below 11, including -1, are never looked up.
	 */
	private void showHideLinHandiCap(boolean p_bShow){
		if(p_bShow){				
			LinearLayout.LayoutParams paramLinPlayers = (LinearLayout.LayoutParams)linPlayers.getLayoutParams();
			paramLinPlayers.weight = WEIGHT_PLAYERS_HANDICAPSHOW;				
			linPlayers.setLayoutParams(paramLinPlayers);
			linHandiCap.setVisibility(View.VISIBLE);
			
			if(_nPlayer1No < 11){
				edit1stPHandiCap.setCursorVisible(false);
				edit1stPHandiCap.setText("");
			}else{
				edit1stPHandiCap.setCursorVisible(true);
				edit1stPHandiCap.setText(String.valueOf(getPlayerInfo(_nPlayer1No).get_handiCap()));
			}
			
			if(_nPlayer2No < 11){
				edit2ndPHandiCap.setText("");
				edit2ndPHandiCap.setCursorVisible(false);
			}else{
				edit2ndPHandiCap.setCursorVisible(true);
				edit2ndPHandiCap.setText(String.valueOf(getPlayerInfo(_nPlayer2No).get_handiCap()));
			}
			// Both cursors end up hidden regardless of the branches above; they become visible
			// only through the touch listeners.
			edit1stPHandiCap.setCursorVisible(false);
			edit2ndPHandiCap.setCursorVisible(false);
		}else{
			LinearLayout.LayoutParams paramLinPlayers = (LinearLayout.LayoutParams)linPlayers.getLayoutParams();
			paramLinPlayers.weight = WEIGHT_PLAYERS_HANDICAPHIDE;			
			linPlayers.setLayoutParams(paramLinPlayers);
			linHandiCap.setVisibility(View.GONE);
			
		}
	}

	/**
	 * Writes the current setup to the "DARTS_PREVIOUSGAMESETTING" file, using mode 0 (private),
	 * under the keys that readPreference reads. Player names are saved next to their numbers so a
	 * renamed or reused number can be detected later. commit() writes synchronously before the
	 * game starts.
	 */
	private void savePreference(){
		String PREFS_NAME = "DARTS_PREVIOUSGAMESETTING";
		SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = mSettings.edit();			
		editor.putBoolean("firstplayer_thorwfirst", _bFirstPlayerThrowFirst);		
		editor.putInt("first_player_no", _nPlayer1No);
		editor.putString("first_player_name", txt1stPlayer.getText().toString());
		editor.putInt("second_player_no", _nPlayer2No);
		editor.putString("second_player_name", txt2ndPlayer.getText().toString());
		editor.putInt("start_score", Integer.parseInt(txtPickerStartScore.getText().toString()));
		editor.putInt("sets", Integer.parseInt(txtPickerSets.getText().toString()));
		editor.putInt("legs", Integer.parseInt(txtPickerLegs.getText().toString()));
		editor.putBoolean("handicap", _bHandiCap);	
		editor.commit();
	}
	
	/**
	 * Restores the last setup. A saved player is kept only if the record for that number exists
	 * and its "first last" name still equals the saved name; otherwise the slot is reset to -1
	 * with an empty label. Start score, sets, legs and player 2 are restored only when player 1
	 * passes this check, so otherwise they keep their layout defaults.
	 */
	private void readPreference(){
		String strSavedPlayerName;
		PlayerInfo playerInfo;
		String strFullName1stPlayer = "";
		String PREFS_NAME = "DARTS_PREVIOUSGAMESETTING";
		SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
		_bFirstPlayerThrowFirst = mSettings.getBoolean("firstplayer_thorwfirst", true);		
		
		_nPlayer1No = mSettings.getInt("first_player_no", -1);
		playerInfo = getPlayerInfo(_nPlayer1No);
		strSavedPlayerName = mSettings.getString("first_player_name", "");
		
		if(_nPlayer1No == -1 || playerInfo == null  || 
				!(strSavedPlayerName.equals(playerInfo.get_firstName() + " " + playerInfo.get_lastName()))){
			_nPlayer1No = -1;
			txt1stPlayer.setText("");
		}else{			 
            strFullName1stPlayer = playerInfo.get_firstName() + " " + playerInfo.get_lastName();
			
			txt1stPlayer.setText(strFullName1stPlayer);
			int nStartScore = mSettings.getInt("start_score", -1);
			// A missing key writes "-1" into the label. This is only reachable when player 1 was
			// saved without these keys, because savePreference always writes them together.
			txtPickerStartScore.setText(String.valueOf(nStartScore));
			txtPickerSets.setText(String.valueOf(mSettings.getInt("sets", -1)));
			txtPickerLegs.setText(String.valueOf(mSettings.getInt("legs", -1)));			
			
			if(_bHandiCap){				 
				edit1stPHandiCap.setText(String.valueOf(playerInfo.get_handiCap()));
			}
			
			_nPlayer2No = mSettings.getInt("second_player_no", -1);
			strSavedPlayerName = mSettings.getString("second_player_name", "");
			playerInfo = getPlayerInfo(_nPlayer2No);
			
			if(_nPlayer2No == -1 || playerInfo == null  || 
					!(strSavedPlayerName.equals(playerInfo.get_firstName() + " " + playerInfo.get_lastName()))){
				_nPlayer2No = -1;
				txt2ndPlayer.setText("");
			}else{	
				txt2ndPlayer.setText(strSavedPlayerName);
				if(_bHandiCap){
					edit2ndPHandiCap.setText(String.valueOf(playerInfo.get_handiCap()));
				}
			}
		}
		
		// The handicap flag is restored here, after the players. showHideLinHandiCap(true) then
		// fills both handicap fields from the restored player records.
		_bHandiCap = mSettings.getBoolean("handicap", false);
		if(!_bHandiCap){
			showHideLinHandiCap(false);
			imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_off);
		}else{
			showHideLinHandiCap(true);
			imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_on);
		}

		// Syncs the throw-first images with the restored flag, which defaults to player 1 when
		// nothing was saved.
		if(_bFirstPlayerThrowFirst){
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_no);
		}else{
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_no);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Sizes the Game On and throw-first option containers as fractions of
	 * HomeActivity.SCREEN_HEIGHT, so these widths follow screen height rather than width.
	 */
	private void adjustWidthImages(){
		LinearLayout.LayoutParams paramLinGameOn = (LinearLayout.LayoutParams)relGameOn.getLayoutParams();
		float itemHeight_dp = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_GAMEON_GAMESETTING_ACT;
		paramLinGameOn.width = (int) itemHeight_dp;
		relGameOn.setLayoutParams(paramLinGameOn);
		relGameOn.setLayoutParams(paramLinGameOn);
		
		LinearLayout.LayoutParams paramLinFirstPlayer = (LinearLayout.LayoutParams)relOptionFirstPlayer.getLayoutParams();
		paramLinFirstPlayer.width = (int) (HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_OPTION_GAMESETTING_ACT);
		relOptionFirstPlayer.setLayoutParams(paramLinFirstPlayer);
		relOptionFirstPlayer.setLayoutParams(paramLinFirstPlayer);
		
		LinearLayout.LayoutParams paramLinSecondPlayer = (LinearLayout.LayoutParams)relOptionSecondPlayer.getLayoutParams();
		paramLinSecondPlayer.width = (int) (HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_OPTION_GAMESETTING_ACT);
		relOptionSecondPlayer.setLayoutParams(paramLinSecondPlayer);
		relOptionSecondPlayer.setLayoutParams(paramLinSecondPlayer);
	}
	
	/**
	 * Builds the opening announcement queue in BaseActivity.arrAudioNames, in order: a thank-you
	 * clip, a leg or set intro, the first thrower's name clip, a "to throw" clip and a "game on"
	 * clip. It then calls playSounds. Any previously queued entries are cleared first.
	 */
	private void playThankYouLadies() { 
		boolean bMediaPlayerStopped = true;
		int nSize = BaseActivity.arrAudioNames.size();
		if(nSize != 0){
			BaseActivity.arrAudioNames.clear();
		}
		
		BaseActivity.arrAudioNames.clear();
	 
		getAssets();
		String[] audios = {"thank_you_ladies_and_gentlemen_a.mp3", "thank_you_ladies_and_gentlemen_b.mp3", "thank_you_ladies_and_gentlemen_c.mp3"};
		Random random = new Random();
		// nRnd3 picks among the three thank-you clips and is reused later for the game-on clip, so
		// variant a pairs with a, b with b and c with c.
		int nRnd3 = random.nextInt(3);
		String content = audios[nRnd3];
		BaseActivity.arrAudioNames.add(new SoundInfo(0, content));
		
		// A one-set match announces a leg intro; any other set count announces a set intro.
		if(Integer.parseInt(txtPickerSets.getText().toString()) == 1){
			BaseActivity.arrAudioNames.add(new SoundInfo(0, "01_leg_intro_a.mp3"));
		}else{			
			BaseActivity.arrAudioNames.add(new SoundInfo(0, "01_set_intro_a.mp3"));
		}
		
		String audioNameOfActivPlayer;
		// The name clip belongs to whichever player was chosen to throw first.
		if(_bFirstPlayerThrowFirst){
			audioNameOfActivPlayer = getPlayerInfo(_nPlayer1No).get_audioFileName();
		}else{
			audioNameOfActivPlayer = getPlayerInfo(_nPlayer2No).get_audioFileName();
		} 
		
		// A player with no audio file name falls back to "player_1_a.mp3" or "player_1_b.mp3",
		// chosen at random.
		if(audioNameOfActivPlayer.equals("")){		 
			audioNameOfActivPlayer = "player_1_";
			int nRnd2 = random.nextInt(2);
			if(nRnd2 == 0){
				audioNameOfActivPlayer += "a.mp3";
			}else{
				audioNameOfActivPlayer += "b.mp3";
			} 
		}
		
		BaseActivity.arrAudioNames.add(new SoundInfo(0, audioNameOfActivPlayer));
		
		String[] audioFilesToThrow = {"to_throw_a.mp3", "to_throw_b.mp3"};
		int nRnd2 = new Random().nextInt(2);
		content = audioFilesToThrow[nRnd2];
		BaseActivity.arrAudioNames.add(new SoundInfo(0, content));
		String[] audiosGameOn = {"game_on_a.mp3", "game_on_b.mp3", "game_on_c.mp3"};
		content = audiosGameOn[nRnd3];
		BaseActivity.arrAudioNames.add(new SoundInfo(0, content));
	
		if(bMediaPlayerStopped){
			playSounds();
		}
	}
	
	/**
	 * Loads the bundled spreadsheet only while the static list is empty. On IOException the stack
	 * trace is printed and the list stays empty, so the next onResume tries again.
	 */
	private void readShotsXLS(){
		if(_arrSuggestedShot.size() > 0)
			return;
		try {			 
			 InputStream myInput;			
			 String strXLSPath = "dart_suggested_shots_20150816.xls";
		 	
		 	myInput = getAssets().open(strXLSPath);	
		    
		    readExcelFile(myInput);
			 
		 } catch (IOException e) {
			  e.printStackTrace();
		 }
	}
	
	/**
	 * Read Excel File and put to _arrSuggestedShot
	 * 
	 * @param myInput
	 */
	private void readExcelFile(InputStream myInput){
		// Parses the first sheet of the workbook. The cell iterator visits only the cells present
		// in each row, and every group of three becomes one map. nColNo restarts at 0 for each
		// row, so a row with fewer than three cells adds nothing, and a fourth cell starts a new
		// map. Any exception is printed, and rows added before it stay in the list.
		try{
		    // Create a POIFSFileSystem object
		    POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

		    // Create a workbook using the File System
		    HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

		    // Get the first sheet from workbook
		    HSSFSheet mySheet = myWorkBook.getSheetAt(0);

		    /** We now need something to iterate through the cells.**/
		    Iterator<Row> rowIter = mySheet.rowIterator();
		    
		    HashMap<String, String> oneSuggestedShot = new HashMap<String, String>();

		    while(rowIter.hasNext()){

		        HSSFRow myRow = (HSSFRow) rowIter.next();

		        Iterator<Cell> cellIter = myRow.cellIterator();
		        
		        int nColNo = 0;
		        while(cellIter.hasNext()){

		            HSSFCell myCell = (HSSFCell) cellIter.next();		            
		            
		            switch(nColNo){
		            	case 0:		            		
		            		oneSuggestedShot = new HashMap<String, String>();
		            		oneSuggestedShot.put("min", myCell.toString());
		            		nColNo++;
		            		break;
		            		
		            	case 1:
		            		oneSuggestedShot.put("max", myCell.toString());
		            		nColNo++;
		            		break;
		            		
		            	case 2:
		            		oneSuggestedShot.put("value", myCell.toString());
		            		_arrSuggestedShot.add(oneSuggestedShot);
		            		
		            		nColNo = 0;
		            		break;
		            }
		        }		        
		    }
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a single-button message dialog. While _bShowGenieHandiCapErrorDlg is set, further
	 * calls are ignored rather than queued. Tapping OK dismisses the dialog and clears the flag so
	 * the next message can appear.
	 */
	private void showAlertDialogOK(String p_title, String p_message){
		
		if(!_bShowGenieHandiCapErrorDlg){
			_bShowGenieHandiCapErrorDlg = true;
			final Dialog dialog = new Dialog(this, R.style.mytheme);
			dialog.setTitle(p_title);
			dialog.setContentView(R.layout.dialog_general);
			
			TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneral);			
			txtMessage.setText(p_message);
			
			TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneral);
			txtOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					playKeyTone();
					
					dialog.dismiss();
					_bShowGenieHandiCapErrorDlg = false;
				}
			});
			
			dialog.show();
		}
	}
}
