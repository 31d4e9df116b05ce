/*
 * Runs a screen that collects a new player's first and last name, avatar, audio name and handicap,
 * then saves them. The avatar starts as a random choice and can be replaced through the avatar
 * editor. The audio name comes either from the picker screen or from an automatic match of the
 * first name against a table read from a bundled spreadsheet. Saving requires a first name, builds
 * a PlayerInfo from the fields and closes the screen. The back image asks for confirmation when
 * anything was entered, while the hardware back key does nothing. Boolean fields coordinate the
 * click debounce, the picker launch and whether automatic audio matching may still run.
 */
package com.obvafen.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvafen.android.controllers.CustomEditText;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.PlayerInfo;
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

public class AddPlayerActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

	TextView txtTitle, txtFirstName, txtLastName, txtOptions, txtAudioName, txtCloudID, txtPasscode, txtHandiCap, txtCloudIdHint, txtPasscodeHint;
	CustomEditText editFirstName, editLastName, editHandiCap;
	AvatarImageView imgvAvatar;
	/**
	 * Avatar shown and saved; starts in 1..9 from setRandomAvatar and is replaced only when the
	 * avatar editor reports a save.
	 */
	int _nCurrentAvatarId = 0;
	ImageView imgvEditAvatar, imgvSave, imgvBack;
	LinearLayout linEntire;
	RelativeLayout relAvatar, relSave;
	
	/**
	 * Updated on every handicap edit by the watcher in initElements, so it always matches the
	 * field's current digits.
	 */
	int _nHandiCap = 0; //0~999
	
	String _audioName = "";
	String _audioFileName = "";
	
	EditText editAudioNameValue, editCloudId, editPasscode;
	
	boolean _bShowSelectAudio = false;
	/**
	 * Set only by a saved avatar or a picked audio name; typed text is checked separately in
	 * checkChangeConfirmBack.
	 */
	boolean _bChanged = false;
	
	/**
	 * Set by a click on the first name field so the next hideSoftKeyboard runs one automatic audio
	 * match.
	 */
	boolean _bFirstNameEdit = false;
	/**
	 * Once the picker has returned a name, automatic matching stops overwriting that choice.
	 */
	boolean _bSelectFromSelectAudio = false;
	
	/**
	 * Debounce gate for onClick; cleared on each accepted click and restored by a delayed
	 * runnable.
	 */
	boolean _bEnabledClick = true;
	
	/**
	 * Rows from the spreadsheet, each map holding key "aun" for the shown name and "aufnn" for the
	 * file name.
	 */
	ArrayList<HashMap<String, String>> _arrAudioNames = new ArrayList<HashMap<String,String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getElements must run before initElements and setRandomAvatar because both use the fields
		// it assigns; the table is loaded before any automatic match can need it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addplayer);
		getElements();
		initElements();
		setRandomAvatar();
		readAudioNameXLS();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		generateApptentiveEvent("add_player_screen");
		// Keeps the keyboard closed on arrival, and cursors stay hidden until a field is touched.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		adjustWidthImages();
		setCursorVisibleHere(false);
	}
	
	private void adjustWidthImages() {
		LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams) relAvatar.getLayoutParams();
		// Width is a fixed fraction of the home screen height, cast to whole pixels; the same
		// LayoutParams object is given to both containers, so they share one width.
		float width_dp = GlobalVariableConst.WEIGHT_IMAGES_ADDPLAYER_ACT * HomeActivity.SCREEN_HEIGHT;
		paramLin.width = (int) width_dp;
		relAvatar.setLayoutParams(paramLin);
		relSave.setLayoutParams(paramLin);
	}

	private void getElements() {
		txtTitle = (TextView) findViewById(R.id.txtTitle_AddPlayerAct);
		txtFirstName = (TextView) findViewById(R.id.txtFirstName_AddPlayerAct);
		txtLastName = (TextView) findViewById(R.id.txtLastName_AddPlayerAct);
		txtOptions = (TextView) findViewById(R.id.txtOptions_AddPlayerAct);
		txtAudioName = (TextView) findViewById(R.id.txtAudioName_AddPlayerAct);
		txtCloudID = (TextView) findViewById(R.id.txtCouldId_AddPlayerAct);
		txtPasscode = (TextView) findViewById(R.id.txtPasscode_AddPlayerAct);
		txtHandiCap = (TextView) findViewById(R.id.txtHandicap_AddPlayerAct);
		txtCloudIdHint = (TextView) findViewById(R.id.txtCloudIdHint_AddPlayerAct);
		txtPasscodeHint = (TextView) findViewById(R.id.txtPasscodeHint_AddPlayerAct);
		
		editFirstName = (CustomEditText) findViewById(R.id.editFirstName_AddPlayerAct);
		editLastName = (CustomEditText) findViewById(R.id.editLastName_AddPlayerAct);
		editAudioNameValue = (EditText) findViewById(R.id.editAudioNameValue_AddPlayerAct);
		editCloudId = (EditText) findViewById(R.id.editCloudId_AddPlayerAct);
		editPasscode = (EditText) findViewById(R.id.editPasscode_AddPlayerAct);
		editHandiCap = (CustomEditText) findViewById(R.id.editHandicap_AddPlayerAct);
		imgvAvatar = (AvatarImageView) findViewById(R.id.imgvAvatar_AddPlayerAct);
		imgvSave = (ImageView) findViewById(R.id.imgVSave_AddPlayerAct);
		imgvEditAvatar = (ImageView) findViewById(R.id.imgvEditAvatar_AddPlayerAct);
		imgvBack = (ImageView) findViewById(R.id.imgvBack_AddPlayerAct);
		linEntire = (LinearLayout) findViewById(R.id.linEntire_AddPlayerAct);
		relAvatar = (RelativeLayout) findViewById(R.id.relAvatar_AddPlayerAct);
		relSave = (RelativeLayout) findViewById(R.id.relSaveButton_AddPlayerAct);
	}

	private void initElements(){
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtOptions.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtAudioName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtCloudID.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtPasscode.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHandiCap.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtCloudIdHint.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtPasscodeHint.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		editFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		editLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		editAudioNameValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		editCloudId.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		editPasscode.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		editHandiCap.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		imgvAvatar.setOnClickListener(this);
		imgvEditAvatar.setOnClickListener(this);
		imgvSave.setOnClickListener(this);
		imgvBack.setOnClickListener(this);
		linEntire.setOnClickListener(this);
		editFirstName.setOnClickListener(this);
		editLastName.setOnClickListener(this);
		editHandiCap.setOnClickListener(this);

		editFirstName.setOnTouchListener(this);
		editLastName.setOnTouchListener(this);
		editHandiCap.setOnTouchListener(this);
		editAudioNameValue.setOnTouchListener(this);
		
		editFirstName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Limits the name to 12 characters; setText calls this watcher again, but the
				// 12-character text passes unchanged, so it stops there.
				if(s.toString().length() > 12){
					editFirstName.setText(s.toString().substring(0, 12));
					editFirstName.setSelection(12);
				}

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		editFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Moving on from the first name with the keyboard's Next action tries to fill the
				// audio name from it.
				if(actionId == EditorInfo.IME_ACTION_NEXT){
					selectAudioNameAuto();
				}
				// Returning false leaves the normal Next focus move in place.
				return false;
			}
		});
		
		editFirstName.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key here closes the keyboard without a click elsewhere, so the
				// automatic match runs on this path too.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					selectAudioNameAuto();
					editFirstName.setCursorVisible(false);
				}
				return false;
			}
		});
		
		editLastName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if(s.toString().length() > 12){
					editLastName.setText(s.toString().substring(0, 12));
					editLastName.setSelection(12);
				}

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		editLastName.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					editLastName.setCursorVisible(false);
				}
				return false;
			}
		});
		
		editHandiCap.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Keeps at most three digits, so the value stays in 0..999. An empty field counts
				// as 0. One leading zero is stripped per call, and setText calls the watcher
				// again: "007" becomes "07", then "7", and the value ends as 7. A fourth digit is
				// cut back to the first three, which the watcher then parses again.
				if(s.toString().length() < 4){
					if(s.toString().equals("")){
						_nHandiCap = 0;
					}else if(s.toString().length() > 1 && s.toString().substring(0, 1).equals("0")){
						_nHandiCap = Integer.parseInt(s.toString().substring(1));
						editHandiCap.setText(s.toString().substring(1));
						editHandiCap.setSelection(s.toString().length() - 1);
					}else{
						_nHandiCap = Integer.parseInt(s.toString());
					}
				}else{
					editHandiCap.setText(s.toString().substring(0, 3));
					editHandiCap.setSelection(3);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		editHandiCap.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					editHandiCap.setCursorVisible(false);
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive within the delay are dropped for every view that uses this listener,
		// not just the one clicked.
		if(!_bEnabledClick){
			return;
		}
		_bEnabledClick = false;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				_bEnabledClick = true;
			}
		}, GlobalVariableConst.timeDelayForClickButton);
		
		int nId = v.getId();
		switch (nId) {
		case R.id.linEntire_AddPlayerAct:
			hideSoftKeyboard();
			break;
		case R.id.imgvBack_AddPlayerAct:
			playKeyTone();
			checkChangeConfirmBack();
			break;
		case R.id.editAudioNameValue_AddPlayerAct:
			hideSoftKeyboard();
			break;
		case R.id.editFirstName_AddPlayerAct:
			_bFirstNameEdit = true;
			playKeyTone();
			break;
		case R.id.editLastName_AddPlayerAct:
			playKeyTone();
			break;
		case R.id.editHandicap_AddPlayerAct:
			playKeyTone();
			break;
		case R.id.imgvAvatar_AddPlayerAct:
			playKeyTone();
			gotoEditAvatar();
			break;
		case R.id.imgvEditAvatar_AddPlayerAct:
			playKeyTone();
			gotoEditAvatar();
			break;
		case R.id.imgVSave_AddPlayerAct:
			playKeyTone();
			hideSoftKeyboard();
			saveResultAndBack();
			break;
		default:
			break;
		}
	}

	private void gotoSelectAudioName() {
		// Touch events can arrive more than once per gesture, so this flag keeps the picker from
		// opening twice; onActivityResult clears it.
		if(!_bShowSelectAudio){
			playKeyTone();
			Intent intent = new Intent(AddPlayerActivity.this, PlayerAudioNameActivity.class);
			startActivityForResult(intent, GlobalVariableConst.REQUEST_SELECTAUDIONAME);
			_bShowSelectAudio = true;
		}
	}
	
	private void setRandomAvatar() {
		Random rand = new Random();
		// nextInt(9) gives 0..8, so the avatar id is 1..9.
		_nCurrentAvatarId = rand.nextInt(9) + 1;
		imgvAvatar.setImageWithNoBgAvatarId(_nCurrentAvatarId);
	}

	private void gotoEditAvatar() {
		Intent editAvatarIntent = new Intent(AddPlayerActivity.this, EditAvatarActivity.class);
		editAvatarIntent.putExtra("current_avatar_id", _nCurrentAvatarId);
		startActivityForResult(editAvatarIntent, GlobalVariableConst.REQUEST_EDITAVATAR);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// An avatar change is taken only when the editor reports saved_result true; a missing
		// avatar_id falls back to 0.
		if(requestCode == GlobalVariableConst.REQUEST_EDITAVATAR && data != null){
			Boolean bResult = data.getBooleanExtra("saved_result", false);
			if(bResult){
				_bChanged = true;
				_nCurrentAvatarId = data.getIntExtra("avatar_id", 0);
				imgvAvatar.setImageWithNoBgAvatarId(_nCurrentAvatarId);
			}
		}
		if(requestCode == GlobalVariableConst.REQUEST_SELECTAUDIONAME){
			// Cleared whether or not a name was picked, so the picker can be opened again.
			_bShowSelectAudio = false;
			if(data != null){
				_bChanged = true;
				_audioName = data.getStringExtra("aun");
				_audioFileName = data.getStringExtra("aufnn");
				editAudioNameValue.setText(_audioName);
				// After a pick, focus and the keyboard move to the cloud ID field.
				editCloudId.setFocusableInTouchMode(true);
				editCloudId.requestFocus();
				_bSelectFromSelectAudio = true;
				InputMethodManager inputMethodMng = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodMng.showSoftInput(editCloudId, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}
	
	private boolean checkAllFieldFilled(){
		boolean bFilled = false;
		// A name made only of spaces is rejected like an empty one; only the space character is
		// removed before the check.
		if(editFirstName.getText().toString() == null || editFirstName.getText().toString().isEmpty() || editFirstName.getText().toString().replace(" ", "").equals("")){
			showAlertDialogOK(AddPlayerActivity.this, "Oops!", "Please enter a 'First Name'.");
		}else
			bFilled = true;
		
		return bFilled;
	}
	
	
	@SuppressLint("DefaultLocale")
	private void saveResultAndBack(){
		
		if(checkAllFieldFilled() != true)
			return;

		// Names are stored upper-cased with the default locale, which is why the lint warning is
		// suppressed.
		String strFirstName = editFirstName.getText().toString().toUpperCase();
		String strLastName = editLastName.getText().toString().toUpperCase();
		int nAvatarId = _nCurrentAvatarId;
		PlayerInfo newPlayer = new PlayerInfo(strFirstName, strLastName, nAvatarId);

		newPlayer.set_audioName(_audioName);
		
		if(_audioFileName.equals(""))
			_audioFileName = "";
		
		newPlayer.set_audioFileName(_audioFileName);
		
		newPlayer.set_handiCap(_nHandiCap);
		
		// The screen closes right after the add, so nothing here is shown again for this player.
		addPlayer(newPlayer);
		finish();
	}

	private void checkChangeConfirmBack() {
		hideSoftKeyboard();
		// Leaves without asking only when both names and the audio name are empty, the handicap
		// text is exactly "0", and no avatar or audio pick was made.
		if(editFirstName.getText().toString().equals("") && editLastName.getText().toString().equals("") 
				&& editAudioNameValue.getText().toString().equals("")				
				&& editHandiCap.getText().toString().equals("0")
				&& !_bChanged){
			finish();
		}else{
			String strTitle = "Oops!";
			String strMessage = "Leaving this page will cause a loss of data for any unsaved changes."
					+ System.getProperty("line.separator") + System.getProperty("line.separator") 
					+ "Are you sure you'd like to leave this page now?";
			showConfirmFinishDlg(AddPlayerActivity.this, strTitle, strMessage);
		}
	}
	
	private void showConfirmFinishDlg(Context context, String title, String message) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		// set the custom dialog components - text and buttons
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(message);

		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		// Leave closes the dialog and the screen; Continue Editing below only closes the dialog.
		txtOK.setText("Leave");
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				playKeyTone();
				finish();
			}
		});

		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Continue Editing");
		txtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});

		dialog.show();
	}
		
	/**
	 * Left empty, so the hardware back key never leaves this screen; the back image and save are
	 * the only exits.
	 */
	@Override
    public void onBackPressed() {
		
	}
	
	private void selectAudioNameAuto(){
		
		if(_bSelectFromSelectAudio)
			return;
		
		// Matching is an exact, case-insensitive compare of the whole first name; the loop does
		// not stop early, so if several rows match, the last one wins.
		String firstName = editFirstName.getText().toString().toLowerCase();
		if(firstName.equals(""))
			return;
		
		for(int i = 0; i < _arrAudioNames.size(); i++){
			if(firstName.equals(_arrAudioNames.get(i).get("aun").toLowerCase())){
				_audioName = _arrAudioNames.get(i).get("aun");
				_audioFileName = _arrAudioNames.get(i).get("aufnn");
				editAudioNameValue.setText(_audioName);
			}
		}
	}
	
	private void readAudioNameXLS() {

		try {
			// Any read or open failure is printed and leaves the table empty, which turns
			// automatic matching off.
			InputStream myInput = getAssets().open("audio_name.xls");
			readExcelFile(myInput);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	private void readExcelFile(InputStream myInput) {
		try {
			// Create a POIFSFileSystem object

			POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

			// Create a workbook using the File System

			HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

			// Get the first sheet from workbook

			HSSFSheet mySheet = myWorkBook.getSheetAt(0);

			/** We now need something to iterate through the cells. **/

			Iterator<Row> rowIter = mySheet.rowIterator();

			// Cells are taken in iteration order: the first cell of each pair is the shown name,
			// the second the file name, then the count restarts. A row "Bob, bob.mp3" thus adds
			// one entry.
			int nRowNo = 0;
			while (rowIter.hasNext()) {

				nRowNo++;

				HSSFRow myRow = (HSSFRow) rowIter.next();

				Iterator<Cell> cellIter = myRow.cellIterator();

				int nColNo = 0;
				HashMap<String, String> tempAudioInfo = new HashMap<String, String>();
				while (cellIter.hasNext()) {

					HSSFCell myCell = (HSSFCell) cellIter.next();

					if(nRowNo == 0)
						continue;
					else{
						switch (nColNo) {
						case 0:
							tempAudioInfo.put("aun", myCell.toString());
							nColNo++;
							break;
						case 1:
							tempAudioInfo.put("aufnn", myCell.toString());
							nColNo = 0;
							
							// Pairs with an empty shown name are dropped.
							if(!tempAudioInfo.get("aun").equals(""))
								_arrAudioNames.add(tempAudioInfo);
							tempAudioInfo = new HashMap<String, String>();	// a next pair in the row gets its own entry
	
							break;
						default:
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideSoftKeyboard() {
		setCursorVisibleHere(false);
		// Runs the pending automatic match once, then clears the flag so later calls skip it.
		if(_bFirstNameEdit){
			_bFirstNameEdit = false;
			selectAudioNameAuto();
		}
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to use, so the keyboard is left as it is.
		if (getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		
	}
	
	/**
	 * The three typed fields always show or hide their cursors together.
	 */
	private void setCursorVisibleHere(boolean visible){
		editFirstName.setCursorVisible(visible);
		editLastName.setCursorVisible(visible);
		editHandiCap.setCursorVisible(visible);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		boolean result = true;
		
		int nId = v.getId();
		switch (nId) {
		case R.id.editFirstName_AddPlayerAct:
			// Returning false below lets the field take focus and open the keyboard as usual.
			setCursorVisibleHere(true);
			break;
		case R.id.editLastName_AddPlayerAct:
			setCursorVisibleHere(true);
			break;
		case R.id.editHandicap_AddPlayerAct:
			setCursorVisibleHere(true);
			break;
		case R.id.editAudioNameValue_AddPlayerAct:
			// consume the touch so the audio name field opens the picker instead of the keyboard
			hideSoftKeyboard();
			gotoSelectAudioName();
			// Returning true consumes the touch, so this field never opens the keyboard or takes
			// typed input.
			return result;
			
		default:
			break;
		}
		
		return false;
	}
}
