/*
 * Runs the setup screen for a two-player darts test game. The user picks two players through
 * PlayersActivity, chooses who throws first, picks a start score, sets and legs in number-picker
 * dialogs, and flips two on/off toggles. onCreate binds the views, sizes three containers from the
 * screen height and restores the last setup from shared preferences. Picked players come back
 * through onActivityResult, and _bFirstPlayerClicked decides which of the two slots the result
 * fills. Tapping the game-on image checks the pairing, saves the setup as next time's defaults and
 * starts Test_PlayGameActivity1 with the same values as intent extras.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;

/**
 * Serves as the click listener for every view registered in initElements, so all taps on the
 * screen arrive in one onClick switch.
 */
public class Test_GameSettingActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Number of the player in the first slot. -1 means no player is chosen; checkGameSetting
	 * rejects that, and readPreference falls back to it when the saved player no longer matches.
	 */
	int _nPlayer1No = -1;
	int _nPlayer2No = -1;
	
	TextView txtTitle, txtPlayers, txtOptions, txtThrowFirst, txtStartScore, txtBestOf, txtSetsEachText, txtLegsText, txtHandiCaps, txtDoubleIn, txt1stPlayer, txt2ndPlayer;
	TextView txtPickerStartScore, txtPickerSets, txtPickerLegs;
	ImageView imgvBack, imgvTF_1stPlayer, imgvTF_2ndPlayer, imgvHandiCapOnOff, imgvDoubleInOnOff, imgvGameOn;
	RelativeLayout relGameOn, relOptionFirstPlayer, relOptionSecondPlayer;
	
	/**
	 * Set just before PlayersActivity is launched, so onActivityResult knows which slot the
	 * returned player goes into.
	 */
	boolean _bFirstPlayerClicked = true;	//true: 1st player clicked, false: 2nd player clicked
	/**
	 * true when the first slot's player throws first. It also decides which throw-first image
	 * shows the yes drawable, both here and in readPreference.
	 */
	boolean _bFirstPlayerThrowFirst = true;
	boolean _bHandiCap = false;		//true: on, false: off
	boolean _bDoubleIn = false;		//true: on, false: off
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set first, because getElements looks up every view in it.
		setContentView(R.layout.activity_test_game_setting);
		
		// The order matters: initElements, adjustWidthImages and readPreference all use the fields
		// that getElements fills. readPreference runs last so the saved values replace the
		// layout's default texts.
		getElements();
		initElements();
		
		adjustWidthImages();
		
		readPreference();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Keeps the soft keyboard hidden each time the screen comes to the front.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		// super is not called, so the back key does nothing here; the screen closes only through
		// the back image in onClick.
		return;
	}

	private void getElements() {
		txtTitle = (TextView) findViewById(R.id.txtTitle_TestGameSettingAct);
		txtPlayers = (TextView) findViewById(R.id.txtPlayers_TestGameSettingAct);
		txtThrowFirst = (TextView) findViewById(R.id.txtThrowFirst_TestGameSettingAct);
		txtOptions = (TextView) findViewById(R.id.txtOptions_TestGameSettingAct);
		txtStartScore = (TextView) findViewById(R.id.txtStartScore_TestGameSettingAct);
		txtBestOf = (TextView) findViewById(R.id.txtBestOf_TestGameSettingAct);
		txtSetsEachText = (TextView) findViewById(R.id.txtSetsEachSet_TestGameSettingAct);
		txtLegsText = (TextView) findViewById(R.id.txtLegs_TestGameSettingAct);
		txtHandiCaps = (TextView) findViewById(R.id.txtHandiCap_TestGameSettingAct);
		txtDoubleIn = (TextView) findViewById(R.id.txtDoubleIn_TestGameSettingAct);
		txt1stPlayer = (TextView) findViewById(R.id.txtFirstPlayer_TestGameSettingAct);
		txt2ndPlayer = (TextView) findViewById(R.id.txtSecondPlayer_TestGameSettingAct);
		txtPickerStartScore = (TextView) findViewById(R.id.txtPickerStartScore_TestGameSettingAct);
		txtPickerSets = (TextView) findViewById(R.id.txtPickerSets_TestGameSettingAct);
		txtPickerLegs = (TextView) findViewById(R.id.txtPickerLegs_TestGameSettingAct);
		imgvBack = (ImageView) findViewById(R.id.imgvBack_TestGameSettingAct);
		imgvTF_1stPlayer = (ImageView) findViewById(R.id.imgvOptionFirstPlayer_TestGameSettingAct);
		imgvTF_2ndPlayer = (ImageView) findViewById(R.id.imgvOptionSecondPlayer_TestGameSettingAct);
		imgvHandiCapOnOff = (ImageView) findViewById(R.id.imgvHandiCap_TestGameSettingAct);
		imgvDoubleInOnOff = (ImageView) findViewById(R.id.imgvDoubleIn_TestGameSettingAct);
		imgvGameOn = (ImageView) findViewById(R.id.imgvGameOn_TestGameSettingAct);
		relGameOn = (RelativeLayout) findViewById(R.id.relGameOn_TestGameSettingAct);
		relOptionFirstPlayer = (RelativeLayout) findViewById(R.id.relOptionFirstPlayer_TestGameSettingAct);
		relOptionSecondPlayer = (RelativeLayout) findViewById(R.id.relOptionSecondPlayer_TestGameSettingAct);
	}

	/**
	 * Applies the typefaces held by HomeActivity and sends taps on the player names, pickers,
	 * toggles, throw-first images, back and game-on views to this activity's onClick.
	 */
	private void initElements() {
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
	}
	
	/**
	 * Sets the widths of the game-on container and both throw-first containers as fractions of the
	 * screen height. Each cast truncates, so a height of 1000 times a weight of 0.15 gives a width
	 * of 150.
	 */
	private void adjustWidthImages(){
		
		LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams) relGameOn.getLayoutParams();
		float itemHeight_dp = HomeActivity.SCREEN_HEIGHT*GlobalVariableConst.WEIGHT_GAMEON_GAMESETTING_ACT; 
		paramLin.width = (int)(itemHeight_dp);
		relGameOn.setLayoutParams(paramLin); //causes layout update
		relGameOn.setLayoutParams(paramLin); //causes layout update
		
		LinearLayout.LayoutParams paramLin1 = (LinearLayout.LayoutParams) relOptionFirstPlayer.getLayoutParams();
		itemHeight_dp = HomeActivity.SCREEN_HEIGHT*GlobalVariableConst.WEIGHT_OPTION_GAMESETTING_ACT; 
		paramLin1.width = (int)(itemHeight_dp);
		relOptionFirstPlayer.setLayoutParams(paramLin1); //causes layout update
		relOptionFirstPlayer.setLayoutParams(paramLin1); //causes layout update
		
		LinearLayout.LayoutParams paramLin2 = (LinearLayout.LayoutParams) relOptionSecondPlayer.getLayoutParams();
		// itemHeight_dp still holds the option weight from the first-player step, so both
		// throw-first containers end up the same width.
		paramLin2.width = (int)(itemHeight_dp);
		relOptionSecondPlayer.setLayoutParams(paramLin2); //causes layout update
		relOptionSecondPlayer.setLayoutParams(paramLin2); //causes layout update
	}

	@Override
	public void onClick(View v) {
		int nViewId = v.getId();
		
		switch (nViewId) {
		case R.id.imgvBack_TestGameSettingAct:
			finish();
			break;
			
		case R.id.txtFirstPlayer_TestGameSettingAct:
			// The flag must be set before the launch, because the result comes back later and is
			// routed by this flag.
			_bFirstPlayerClicked = true;
			gotoPlayersWithSelectMode();
			break;
			
		case R.id.txtSecondPlayer_TestGameSettingAct:
			_bFirstPlayerClicked = false;
			gotoPlayersWithSelectMode();
			break;
			
		case R.id.imgvOptionFirstPlayer_TestGameSettingAct:
			// The two throw-first images act like a radio pair: one shows yes and the other no, in
			// step with _bFirstPlayerThrowFirst.
			_bFirstPlayerThrowFirst = true;
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_no);
			break;
			
		case R.id.imgvOptionSecondPlayer_TestGameSettingAct:
			_bFirstPlayerThrowFirst = false;
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_no);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
			break;
			
		case R.id.imgvGameOn_TestGameSettingAct:
			//save infos into shared preference
			gotoPlayGame();
			break;
			
		case R.id.txtPickerStartScore_TestGameSettingAct:
			// The current text is passed in so the picker opens on the value already shown.
			showPicker(GlobalVariableConst.SELECTION_StartScore, "Start Score",
					GlobalVariableConst.StartScore_Options, txtPickerStartScore.getText()
							.toString());

			break;

		case R.id.txtPickerSets_TestGameSettingAct:
			showPicker(GlobalVariableConst.SELECTION_Sets, "Sets",
					GlobalVariableConst.Sets_Options, txtPickerSets.getText()
							.toString());
			break;
			
		case R.id.txtPickerLegs_TestGameSettingAct:
			showPicker(GlobalVariableConst.SELECTION_Legs, "Legs",
					GlobalVariableConst.Legs_Options, txtPickerLegs.getText()
							.toString());

			break;
			
		case R.id.imgvHandiCap_TestGameSettingAct:
			// Each tap flips the flag and swaps the slider image to match. Nothing else in this
			// class reads _bHandiCap.
			if(_bHandiCap){
				//turn off 
				_bHandiCap = false;
				imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_off);
			}else{
				_bHandiCap = true;
				imgvHandiCapOnOff.setImageResource(R.drawable.play_game_slider_on);
			}
			break;

		case R.id.imgvDoubleIn_TestGameSettingAct:
			if(_bDoubleIn){
				//turn off 
				_bDoubleIn = false;
				imgvDoubleInOnOff.setImageResource(R.drawable.play_game_slider_off);
			}else{
				_bDoubleIn = true;
				imgvDoubleInOnOff.setImageResource(R.drawable.play_game_slider_on);
			}
			break;
			
		default:
			break;
		}
	}

	private void gotoPlayGame(){
		// Nothing is saved or started unless every rule in checkGameSetting passes; the failing
		// rules have already shown their dialogs.
		if(checkGameSetting()){
			
			playThankYouLadies();
			
			// Saving happens before the game starts, so readPreference offers this setup as the
			// default on the next visit.
			savePreference();
			// go to PlayGameActivity
			Intent playGameIntent = new Intent(this, Test_PlayGameActivity1.class);
			playGameIntent.putExtra("firstplayer_thorwfirst", _bFirstPlayerThrowFirst);
			
			//First player info
			playGameIntent.putExtra("first_player_no", _nPlayer1No);
			
			//Second player info
			playGameIntent.putExtra("second_player_no", _nPlayer2No);
			
			//Game setting
			playGameIntent.putExtra("start_score", Integer.parseInt(txtPickerStartScore.getText().toString()));
			// The picker texts must be whole numbers; Integer.parseInt throws
			// NumberFormatException otherwise.
			playGameIntent.putExtra("sets", Integer.parseInt(txtPickerSets.getText().toString()));
			playGameIntent.putExtra("legs", Integer.parseInt(txtPickerLegs.getText().toString()));
			
			startActivity(playGameIntent);
		}			
	}
	
	private void playThankYouLadies(){
	}
	
	/**
	 * Runs every check, not only the first that fails, so one tap can open several dialogs. Taken
	 * together, the rules require exactly one player numbered below 11, and that player must throw
	 * first.
	 */
	private boolean checkGameSetting(){
		boolean bChecked = true;
		
		// An unchosen slot holds -1, which is also below 11, so it can trip the throw-first checks
		// further down as well.
		if(_nPlayer1No == -1 || _nPlayer2No == -1){
			showAlertDialogOK(this, "Oops!", "Please select 2 players to start a game.");
			bChecked = false;
		}
		// Example: players 12 and 15 fail here because neither is below 11.
		if(_nPlayer1No >= 11 && _nPlayer2No >= 11){
			showAlertDialogOK(this, "Oops!", "Please select a GenieBot to test with.");
			bChecked = false;
		}
		// Example: player 1 = 3, player 2 = 15, second player throws first → rejected. With the
		// first player throwing first, the same pair passes.
		if(_nPlayer1No < 11 && _bFirstPlayerThrowFirst == false){
			showAlertDialogOK(this, "Oops!", "Please select the GenieBot to throw first.");
			bChecked = false;
		}
		// If both players are below 11, this check or the one above fails whichever player throws
		// first.
		if(_nPlayer2No < 11 && _bFirstPlayerThrowFirst){
			showAlertDialogOK(this, "Oops!", "Please select the GenieBot to throw first.");
			bChecked = false;	
		}
		
		return bChecked;
	}
	
	private void gotoPlayersWithSelectMode(){
		Intent playersIntent = new Intent(this, PlayersActivity.class);
		playersIntent.putExtra("selection_mode", true);
		if(_bFirstPlayerClicked){
			// Sends the number of the player in the other slot, or -1 if that slot is empty.
			playersIntent.putExtra("other_player_no", _nPlayer2No);
		}else{
			playersIntent.putExtra("other_player_no", _nPlayer1No);
		}
		startActivityForResult(playersIntent, GlobalVariableConst.REQUEST_SELECTPLAYER);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked. Any result with non-null data updates the slot, and a null
		// intent leaves both slots as they were.
		if (requestCode == GlobalVariableConst.REQUEST_SELECTPLAYER) {
			if (data != null) {
				if (_bFirstPlayerClicked) {
					// Falls back to -1 when the extra is missing, which clears the slot's number
					// but still calls getFullNameOfPlayer.
					_nPlayer1No = data.getIntExtra("selected_player_id", -1);
					txt1stPlayer.setText(getFullNameOfPlayer(_nPlayer1No));
				} else {
					_nPlayer2No = data.getIntExtra("selected_player_id", -1);
					txt2ndPlayer.setText(getFullNameOfPlayer(_nPlayer2No));
				}
			}
		}

	}

	/**
	 * Builds "First Last" with a single space. readPreference compares saved names in this same
	 * format, so the two must stay in step.
	 */
	private String getFullNameOfPlayer(int p_playerNo){
		String firstName = getPlayerInfo(p_playerNo).get_firstName();
		String lastName = getPlayerInfo(p_playerNo).get_lastName();
		
		return new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();
	}

	public void showPicker(int p_selectionMode, String p_title,
			String[] p_displayValueArray, String p_defValue) {
		// Falls back to index 0 when the current text is not among the options. Example: options
		// {"301","501"} with current "501" gives position 1.
		int nCurPosition = 0;

		for (int i = 0; i < p_displayValueArray.length; i++) {
			String value = p_displayValueArray[i];
			if (p_defValue.equals(value)) {
				nCurPosition = i;
				break;
			}
		}

		final Dialog dialogPicker = new Dialog(Test_GameSettingActivity.this,
				R.style.mytheme);
		dialogPicker.setTitle(p_title);
		dialogPicker.setContentView(R.layout.dialog_number_picker);

		// customize picker:
		final NumberPicker np = (NumberPicker) dialogPicker
				.findViewById(R.id.numberPicker1_DialogNumber);
		// The picker's values are indexes into the display array, running from 0 to length - 1.
		np.setMaxValue(p_displayValueArray.length - 1);
		np.setValue(nCurPosition);
		np.setMinValue(0);
		np.setDisplayedValues(p_displayValueArray);
		np.setWrapSelectorWheel(false);
		// Stops the picker's inner text field from taking focus, so values can only be scrolled,
		// not typed.
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// set button:
		TextView txtSet = (TextView) dialogPicker
				.findViewById(R.id.txtSet_DialogNumber);
		// The selection mode is stored in the Set button's id as mode plus a fixed offset. The
		// listener subtracts the same offset to get the mode back, and that id decides which text
		// view gets updated.
		txtSet.setId(p_selectionMode + GlobalVariableConst.BEGINNING_PICKERDLG_SET_ID);
		txtSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nSelectionMode = v.getId() - GlobalVariableConst.BEGINNING_PICKERDLG_SET_ID;

				switch (nSelectionMode) {
				case GlobalVariableConst.SELECTION_StartScore:
					// The picker value is used as an index into the constant array for this mode,
					// so showPicker must be called with that same array for the index to match.
					txtPickerStartScore.setText(GlobalVariableConst.StartScore_Options[np
							.getValue()]);
					break;
				case GlobalVariableConst.SELECTION_Sets:
					txtPickerSets.setText(GlobalVariableConst.Sets_Options[np
							.getValue()]);
					break;
				case GlobalVariableConst.SELECTION_Legs:
					txtPickerLegs.setText(GlobalVariableConst.Legs_Options[np
							.getValue()]);
					break;
				default:
					break;
				}

				// Dismissed only after Set is tapped; no other path in this class closes the
				// dialog.
				dialogPicker.dismiss();

			}
		});

		// finally display dialog
		dialogPicker.show();
	}

	// save settings to be used as default values of next game
	private void savePreference() {
		// This name must match the one in readPreference, or saved settings won't be found on the
		// next visit.
		String PREFS_NAME = "DARTS_TESTPREVIOUSGAMESETTING";

		SharedPreferences mSettings = getApplicationContext()
				.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = mSettings.edit();
		
		// First player throw first
		editor.putBoolean("firstplayer_thorwfirst", _bFirstPlayerThrowFirst);
		
		//First player info
		editor.putInt("first_player_no", _nPlayer1No);
		editor.putString("first_player_name", txt1stPlayer.getText().toString());
		
		//Second player info
		editor.putInt("second_player_no", _nPlayer2No);
		editor.putString("second_player_name", txt2ndPlayer.getText().toString());
		
		//Game setting
		editor.putInt("start_score", Integer.parseInt(txtPickerStartScore.getText().toString()));
		editor.putInt("sets", Integer.parseInt(txtPickerSets.getText().toString()));
		editor.putInt("legs", Integer.parseInt(txtPickerLegs.getText().toString()));
		
		// commit writes synchronously on the calling thread; its boolean result is not used.
		editor.commit();

	}

	/**
	 * Restores the last saved setup, but only when the saved first player still exists and his
	 * stored full name still matches the current one. The scores and the second player are
	 * restored only in that case.
	 */
	private void readPreference() {
		String PREFS_NAME = "DARTS_TESTPREVIOUSGAMESETTING";

		SharedPreferences mSettings = getApplicationContext()
				.getSharedPreferences(PREFS_NAME, 0);
		// With no saved value, the first player throws first.
		_bFirstPlayerThrowFirst = mSettings.getBoolean("firstplayer_thorwfirst", true);
		if(_bFirstPlayerThrowFirst){
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_no);
		}else{
			imgvTF_1stPlayer.setImageResource(R.drawable.play_game_throw_first_no);
			imgvTF_2ndPlayer.setImageResource(R.drawable.play_game_throw_first_yes);
		}
		
		_nPlayer1No = mSettings.getInt("first_player_no", -1);
		PlayerInfo firstPlayer = getPlayerInfo(_nPlayer1No);
		String strSaved1stPlayerName = mSettings.getString("first_player_name", "");
		// Both the player number and the stored name must match, so renaming a player also
		// discards the saved setup.
		if( _nPlayer1No != -1 && firstPlayer != null && 
				strSaved1stPlayerName.equals(new StringBuilder(String.valueOf(firstPlayer.get_firstName())).append(" ")
						.append(firstPlayer.get_lastName()).toString())){
			//There is no change in database
			String strFullName1stPlayer = new StringBuilder(String.valueOf(firstPlayer.get_firstName())).append(" ").append(firstPlayer.get_lastName()).toString();
			txt1stPlayer.setText(strFullName1stPlayer);
			
			// Saved numbers default to -1, so a missing key shows "-1" in its picker text.
			int nStartScore = mSettings.getInt("start_score", -1);
			txtPickerStartScore.setText(String.valueOf(nStartScore));
			
			txtPickerSets.setText(String.valueOf(mSettings.getInt("sets", -1)));
			txtPickerLegs.setText(String.valueOf(mSettings.getInt("legs", -1)));
			
			// The second player is checked the same way but on his own: a mismatch clears only his
			// slot.
			_nPlayer2No = mSettings.getInt("second_player_no", -1);
			String strSaved2ndPlayerName = mSettings.getString("second_player_name", "");
			PlayerInfo secondPlayer = getPlayerInfo(_nPlayer2No);
			if( _nPlayer2No != -1 && secondPlayer != null 
					&& strSaved2ndPlayerName.equals(new StringBuilder(String.valueOf(secondPlayer.get_firstName())).append(" ")
							.append(secondPlayer.get_lastName()).toString())){
				txt2ndPlayer.setText(strSaved2ndPlayerName);
			}else{
				_nPlayer2No = -1;
				txt2ndPlayer.setText("");
			}
			
		}else{
			//There is a change in database
			_nPlayer1No = -1;
			// On a mismatch the pickers keep the texts from the layout, because nothing else is
			// restored.
			txt1stPlayer.setText("");
		}
		
	}
	
	/**
	 * A NumberPicker whose addView(View) casts each added child to EditText and sets its text size
	 * to 25.
	 */
	public class CustomNumberPicker extends NumberPicker {

		public CustomNumberPicker(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void addView(View child) {
			super.addView(child);
			((EditText) child).setTextSize(25);
		}
	}

}
