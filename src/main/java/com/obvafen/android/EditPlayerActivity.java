/*
 * Lets the user edit one stored player's first and last name, handicap, avatar and spoken audio
 * name, then save, delete or leave. onCreate binds the views, wires the listeners, loads the
 * player whose number arrives in the "current_player_no" extra, keeps copies of the loaded values
 * in the _Org fields, and reads a name-to-audio-file table from an asset spreadsheet. The avatar
 * and the audio name come back from child activities through onActivityResult, and a typed first
 * name can pick a matching audio name by itself. Each finishing path sets result code 6 with a
 * boolean "deleted" extra, and one shared flag blocks repeat clicks until a delayed handler clears
 * it.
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
import android.widget.Toast;

import com.obvafen.android.controllers.CustomEditText;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class EditPlayerActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	// member variable declare
	TextView txtTitle, txtFirstName, txtLastName, txtOptions, txtAudioName, txtCloudID, txtPasscode, txtHandiCap, txtCloudIdHint, txtPasscodeHint;
	CustomEditText editFirstName, editLastName, editHandiCap;
	EditText editAudioNameValue, editCloudId, editPasscode;
	AvatarImageView imgvAvatar;
	ImageView imgvSave, imgvEditAvatar, imgvBack, imgvDelete;
	LinearLayout linEntire;
	RelativeLayout relAvatar, relSave;
	
	
	int _nCurrentAvatarId = 0;		// current AvatarID
	/**
	 * Stays 0 when the launching intent carries no extras, because getDataFromPlayersAndSetData
	 * only overwrites it when extras exist.
	 */
	int _nCurrentPlayerNo = 0;		// current Player No
	
	String _strFirstName = "";
	String _strLastName = "";
	String _strAudioName = "";
	String _strAudioFileName = "";
	String _strCouldId = "";
	String _strPasscode = "";
	/**
	 * The _Org fields hold the values as loaded, so checkChangeConfirmBack can tell whether
	 * anything was edited before it lets the screen close.
	 */
	String _strFirstName_Org = "";
	String _strLastName_Org = "";
	String _strAudioName_Org = "";
	String _strCouldId_Org = "";
	String _strPasscode_Org = "";
	
	
	int _nHandiCap_Org = 0;
	int _nCurrentAvatarId_Org = 0;
	/**
	 * Kept in step with the handicap field by its TextWatcher. Save and the change check read this
	 * number, not the field text.
	 */
	int _nHandiCap = 0;
	
	PlayerInfo _currentPlayerInfo;
	/**
	 * True while the audio name picker is open. Touch events arrive several times per tap, and
	 * this flag stops the picker from starting more than once. onActivityResult clears it.
	 */
	boolean _bShowSelectAudioName = false;
	/**
	 * Set when the first name field is clicked. hideSoftKeyboard clears it and runs the audio name
	 * auto-match once.
	 */
	boolean _bFirstNameEdit = false;
	/**
	 * Once a name has come back from the picker, selectAudioNameAuto does nothing, so typing
	 * cannot replace the user's choice. Nothing in this class sets it back to false.
	 */
	boolean _bSelectFromSelectAudio = false;
	
	/** prevents duplicate clicking of buttons */
	boolean _bEnabledClick = true;
	
	// this array stores audio names and audio file names
	ArrayList<HashMap<String, String>> _arrAudioNames;
	
	
	/**
	 * Starts with a non-null player and an empty list, so selectAudioNameAuto can still loop over
	 * the list when the spreadsheet fails to load.
	 */
	public EditPlayerActivity() {
		_currentPlayerInfo = new PlayerInfo();
		_arrAudioNames = new ArrayList<HashMap<String,String>>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_player);
		
		// Views must be bound before initElements and the data load use them. The table loads last
		// because only later user actions read it.
		getElements();
		initElements();
		getDataFromPlayersAndSetData();
		readAudioNameXLS();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, including a return from the avatar or audio picker, so the
		// keyboard does not pop up by itself.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		adjustWidthImages();
		
		// Cursors stay hidden until the user touches a text field, which makes onTouch turn them
		// back on.
		setCursorVisibleHere(false);
		
	}
	
	/**
	 * Sets the width from a constant times the screen height. For example, a factor of 0.15 and a
	 * height of 1920 px give 288 px.
	 */
	private void adjustWidthImages(){
		
		LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams) relAvatar.getLayoutParams();
		float itemHeight_dp = GlobalVariableConst.WEIGHT_IMAGES_ADDPLAYER_ACT * HomeActivity.SCREEN_HEIGHT;
		paramLin.width = (int) itemHeight_dp;		
		relAvatar.setLayoutParams(paramLin);
		// The same LayoutParams object goes to both containers, so the save button copies the
		// avatar's width and its other layout settings.
		relSave.setLayoutParams(paramLin);
		
	}
	
	private void getElements(){
		
		txtTitle = (TextView) findViewById(R.id.txtTitle_EditPlayerAct);
		txtFirstName = (TextView) findViewById(R.id.txtFirstName_EditPlayerAct);
		txtLastName = (TextView) findViewById(R.id.txtLastName_EditPlayerAct);
		txtOptions = (TextView) findViewById(R.id.txtOptions_EditPlayerAct);
		txtAudioName = (TextView) findViewById(R.id.txtAudioName_EditPlayerAct);
		txtCloudID = (TextView) findViewById(R.id.txtCouldId_EditPlayerAct);
		txtPasscode = (TextView) findViewById(R.id.txtPasscode_EditPlayerAct);
		txtHandiCap = (TextView) findViewById(R.id.txtHandicap_EditPlayerAct);
		txtCloudIdHint = (TextView) findViewById(R.id.txtCloudIdHint_EditPlayerAct);
		txtPasscodeHint = (TextView) findViewById(R.id.txtPasscodeHint_EditPlayerAct);
		
		
		editFirstName = (CustomEditText) findViewById(R.id.editFirstName_EditPlayerAct);
		editLastName = (CustomEditText) findViewById(R.id.editLastName_EditPlayerAct);
		editAudioNameValue = (EditText) findViewById(R.id.editAudioNameValue_EditPlayerAct);
		editCloudId = (EditText) findViewById(R.id.editCloudId_EditPlayerAct);
		editPasscode = (EditText) findViewById(R.id.editPasscode_EditPlayerAct);	
		editHandiCap = (CustomEditText) findViewById(R.id.editHandicap_EditPlayerAct);	
	
		imgvAvatar = (AvatarImageView) findViewById(R.id.imgvAvatar_EditPlayerAct);
		imgvSave = (ImageView) findViewById(R.id.imgVSave_EditPlayerAct);
		imgvEditAvatar = (ImageView) findViewById(R.id.imgvEditAvatar_EditPlayerAct);
		imgvBack = (ImageView) findViewById(R.id.imgvBack_EditPlayerAct);
		imgvDelete = (ImageView) findViewById(R.id.imgVDelete_EditPlayerAct);
		linEntire = (LinearLayout) findViewById(R.id.linEntire_EditPlayerAct);
		relAvatar = (RelativeLayout) findViewById(R.id.relAvatar_EditPlayerAct);
		relSave = (RelativeLayout) findViewById(R.id.relSaveButton_EditPlayerAct);
		
		
	}
	
	private void initElements(){
		
		// set TTF and event functions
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
		imgvDelete.setOnClickListener(this);
		
		editFirstName.setOnClickListener(this);
		editLastName.setOnClickListener(this);
		editHandiCap.setOnClickListener(this);
		
		editFirstName.setOnTouchListener(this);
		editLastName.setOnTouchListener(this);
		editHandiCap.setOnTouchListener(this);
		editAudioNameValue.setOnTouchListener(this);
		
		// Caps the first name at 12 characters. Pasting 15 characters sets the text to the first
		// 12; that setText runs this watcher again, and the check then passes, so the loop ends.
		editFirstName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().length() > 12) {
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
		// Returning false lets the default Next action still move focus to the next field.
		editFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					// "Next" pressed on the soft keyboard
					selectAudioNameAuto();
				}
				return false;
			}
		});
		// onKey gets both the down and the up event with no action check, so the auto-match can
		// run twice. Both runs give the same result. Returning false leaves the Back key to normal
		// handling.
		editFirstName.setOnKeyListener(new View.OnKeyListener(){
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					selectAudioNameAuto();
					editFirstName.setCursorVisible(false);
				}
					
				return false;
			}
		});
		
		
		// The last name has the same 12-character cap. It does not trigger the audio auto-match.
		editLastName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().length() > 12) {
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
		editLastName.setOnKeyListener(new View.OnKeyListener(){
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					editLastName.setCursorVisible(false);
				}
					
				return false;
			}
		});
		
		// Keeps at most 3 characters, drops one leading zero, and copies the value into
		// _nHandiCap. "" gives 0. "07" is rewritten to "7", and the re-entry parses 7. "1234" is
		// cut to "123", and the re-entry stores 123.
		editHandiCap.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().length() < 4) {
					if(s.toString().equals("")){
						_nHandiCap = 0;
					} else if(s.toString().length() > 1 && s.toString().substring(0, 1).equals("0")){						
						_nHandiCap = Integer.parseInt(s.toString().substring(1));
						editHandiCap.setText(s.toString().substring(1));
						// The old length minus one equals the new text's length, so the cursor
						// lands at the end.
						editHandiCap.setSelection(s.toString().length() - 1);
					} else {
						_nHandiCap = Integer.parseInt(s.toString());
					}										
					
				} else {
					// Only cuts the text. The nested call that this setText triggers parses the
					// 3-character value.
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
		editHandiCap.setOnKeyListener(new View.OnKeyListener(){
			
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
		final int nId = v.getId();
		// The first click turns the guard off. Any click on any view is ignored until the delayed
		// task turns it back on.
		if (_bEnabledClick) {			

			_bEnabledClick = false;
			// The Handler is tied to the main thread's looper, so the reset runs on the UI thread
			// after the configured delay.
			Handler handler2 = new Handler();
			handler2.postDelayed(new Runnable() {
				public void run() {
					_bEnabledClick = true;
				}
			}, GlobalVariableConst.timeDelayForClickButton);		
			
			switch(nId){
			case R.id.linEntire_EditPlayerAct:
				hideSoftKeyboard();
				break;
			case R.id.imgvBack_EditPlayerAct:
				playKeyTone();
				hideSoftKeyboard();
				// Because onBackPressed does nothing, this button is the only back route, and it
				// checks for unsaved edits first.
				checkChangeConfirmBack();
				break;
			case R.id.editFirstName_EditPlayerAct:
				// Marks that the first name was being edited, so the next hideSoftKeyboard tries
				// to match an audio name.
				_bFirstNameEdit = true;
				playKeyTone();
				break;
			case R.id.editLastName_EditPlayerAct:
				playKeyTone();
				break;
			case R.id.editHandicap_EditPlayerAct:
				playKeyTone();
				break;
			case R.id.imgvAvatar_EditPlayerAct:			
				playKeyTone();
				gotoEditAvatar();
				break;
			case R.id.imgvEditAvatar_EditPlayerAct:
				playKeyTone();
				gotoEditAvatar();
				break;
			case R.id.imgVSave_EditPlayerAct:
				playKeyTone();
				hideSoftKeyboard();
				saveResultAndBack();
				break;
			case R.id.imgVDelete_EditPlayerAct:
				playKeyTone();
				// Nothing is deleted here; the dialog's DELETE button calls deletePlayerAndBack.
				showAlertDialogOKCancel(this, "Delete Player?", "Deleting a player is not reversible, and will result in loss of all data and matches played for that player. Proceed?");
				break;
			case R.id.editAudioNameValue_EditPlayerAct:
				hideSoftKeyboard();
				break;
			}
		}
	}
	/**
	 * Does nothing while a picker launched from here is still open. Its result is handled under
	 * REQUEST_SELECTAUDIONAME.
	 */
	private void gotoSelectAudioName(){
		if(!_bShowSelectAudioName){
			playKeyTone();
			Intent intent = new Intent(this, PlayerAudioNameActivity.class);
			startActivityForResult(intent, GlobalVariableConst.REQUEST_SELECTAUDIONAME);
			
			_bShowSelectAudioName = true;
		}		
	}
	
	private void getDataFromPlayersAndSetData(){
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			// getInt returns 0 when the key is missing, so player 0 is loaded then.
			_nCurrentPlayerNo = extras.getInt("current_player_no");
			
		}
		_currentPlayerInfo = getPlayerInfo(_nCurrentPlayerNo);
		
		_strFirstName = _currentPlayerInfo.get_firstName();
		_strLastName = _currentPlayerInfo.get_lastName();
		_nCurrentAvatarId = _currentPlayerInfo.get_avatarId();
		_strAudioName = _currentPlayerInfo.get_audioName();
		_strAudioFileName = _currentPlayerInfo.get_audioFileName();
		_nHandiCap  = _currentPlayerInfo.get_handiCap();
		
		editAudioNameValue.setText(_strAudioName);
		
		editFirstName.setText(_strFirstName);
		editLastName.setText(_strLastName);
		// setText runs the handicap watcher, which can rewrite the value. A stored 1234 is cut to
		// 123, so _nHandiCap and then _nHandiCap_Org become 123.
		editHandiCap.setText(String.valueOf(_nHandiCap));		
		imgvAvatar.setImageWithNoBgAvatarId(_nCurrentAvatarId);
		
		// The copies are taken after the fields are filled, so any watcher changes are already in
		// the originals and do not count as edits.
		_strFirstName_Org = _strFirstName;
		_strLastName_Org = _strLastName;
		_strAudioName_Org = _strAudioName;
		_nCurrentAvatarId_Org = _nCurrentAvatarId;
		_nHandiCap_Org = _nHandiCap;
	}
	
	
	private void gotoEditAvatar() {

		Intent editAvatarIntent = new Intent(this, EditAvatarActivity.class);
		// Sends the current id so the avatar editor can start from it.
		editAvatarIntent.putExtra("current_avatar_id", _nCurrentAvatarId);
		startActivityForResult(editAvatarIntent, GlobalVariableConst.REQUEST_EDITAVATAR);	
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GlobalVariableConst.REQUEST_EDITAVATAR) {
			Boolean bResult = data.getBooleanExtra("saved_result", false);
			// The avatar changes only when the editor reports saved_result true. Otherwise the old
			// id stays.
			if(bResult){
				_nCurrentAvatarId = data.getIntExtra("avatar_id", 0);
				imgvAvatar.setImageWithNoBgAvatarId(_nCurrentAvatarId);
			}
		}
		
		if(requestCode == GlobalVariableConst.REQUEST_SELECTAUDIONAME){
			// Cleared even when no data comes back, so the picker can be opened again.
			_bShowSelectAudioName = false;			
			if(data != null){
				_strAudioName = data.getStringExtra("aun");
				_strAudioFileName = data.getStringExtra("aufnn");
				editAudioNameValue.setText(_strAudioName);
				// Moves focus to the cloud ID field and shows the keyboard there, so entry goes on
				// after the picker.
				editCloudId.setFocusableInTouchMode(true);
				editCloudId.requestFocus();
				
				_bSelectFromSelectAudio = true;		/* this is for controlling function 'selectAudioNameAuto' */
				InputMethodManager inputMethodMng = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);		
			   	inputMethodMng.showSoftInput(editCloudId, InputMethodManager.SHOW_IMPLICIT);
			   
			}
		}
	}
	
	/**
	 * Only the first name is required. When it is empty, an alert is shown, false is returned, and
	 * the caller does not save.
	 */
	private boolean checkAllFieldFilled(){
		boolean bFilled = false;
		if(editFirstName.getText().toString() == null || editFirstName.getText().toString().isEmpty()){
			showAlertDialogOK(this, "Oops!", "Please enter a 'First Name'.");
		} else {
			bFilled = true;
		}
		return bFilled;
	}
	
	
	/**
	 * Names are uppercased with the default locale, which is what the lint suppression covers. The
	 * handicap comes from the number the watcher keeps, not from the field.
	 */
	@SuppressLint("DefaultLocale")
	private void saveResultAndBack(){
		
		if( checkAllFieldFilled()){
			
			_currentPlayerInfo.set_avatarId(_nCurrentAvatarId);
			
			String strFirstName = editFirstName.getText().toString().toUpperCase();
			String strLastName = editLastName.getText().toString().toUpperCase();
			
			_currentPlayerInfo.set_firstName(strFirstName);
			_currentPlayerInfo.set_lastName(strLastName);
			_currentPlayerInfo.set_audioName(_strAudioName);
			
			if(!_strAudioFileName.equals("")){
				
			}
			_currentPlayerInfo.set_audioFileName(_strAudioFileName);
			
			_currentPlayerInfo.set_handiCap(_nHandiCap);
			
			// Writes the player through the base activity, then returns result 6 with deleted
			// false.
			updatePlayer(_currentPlayerInfo);
			
			Intent intent = new Intent();
			
			intent.putExtra("deleted", false);		
			
			setResult(6, intent);
			finish();	
		}
	}
	
	/**
	 * Compares the field texts exactly, with case, against the loaded values, plus handicap and
	 * avatar. Cloud ID and passcode are not compared. With no difference it closes at once;
	 * otherwise it asks first.
	 */
	private void checkChangeConfirmBack(){
		hideSoftKeyboard();
		String strLastName = editLastName.getText().toString();
		String strTitle = "", strMessage = "";
		if(editFirstName.getText().toString().equals(_strFirstName_Org) && editLastName.getText().toString().equals(_strLastName_Org) && 
				editAudioNameValue.getText().toString().equals(_strAudioName_Org) && _nHandiCap == _nHandiCap_Org && _nCurrentAvatarId == _nCurrentAvatarId_Org){
			
			Intent intent = new Intent();
			intent.putExtra("deleted", false);
			setResult(6, intent);
			finish();	
		}
		else{
			strTitle = "Oops!";
			strMessage = "Leaving this page will cause a loss of data for any unsaved changes."+ System.getProperty("line.separator") 
					+ System.getProperty("line.separator") +"Are you sure you'd like to leave this page now?";
			showConfirmFinishDlg(this, strTitle, strMessage);
			return;
		}
	}
	/**
	 * "Leave" closes with the same result as an unchanged back. "Continue Editing" only closes the
	 * dialog.
	 */
	private void showConfirmFinishDlg(Context context, String p_title, String p_message) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);

		dialog.setContentView(R.layout.dialog_general_ok_cancel);
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);
		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Leave");
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				playKeyTone();
				Intent intent = new Intent();
				intent.putExtra("deleted", false);
				setResult(6, intent);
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
	 * The confirm button is relabelled DELETE, and only that button runs deletePlayerAndBack.
	 * Cancel leaves the player as it is.
	 */
	private void showAlertDialogOKCancel(Context context, String p_title, String p_message) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);

		dialog.setContentView(R.layout.dialog_general_ok_cancel);
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);
		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("DELETE");
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
				deletePlayerAndBack();
			
				
			}
		});		
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Cancel");
		txtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	/**
	 * Empty on purpose, so the hardware Back key does nothing and leaving goes through buttons
	 * that set a result.
	 */
	@Override
	public void onBackPressed() {
		
	}

	/**
	 * delete selected player
	 */
	private void deletePlayerAndBack(){
		
		// After deleting by number, returns result 6 with deleted true. The toast uses the
		// application context, so it still shows after finish.
		deletePlayer(_nCurrentPlayerNo);
		
		Intent intent = new Intent();
		
		intent.putExtra("deleted", true);		
		
		setResult(6, intent);
		finish();	
		
		Toast toast = Toast.makeText(getApplicationContext(), "Player successfully deleted!", Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Matches the whole first name against each table entry, ignoring case; "anna" matches "ANNA".
	 * The loop does not stop at a match, so the last matching row wins. An empty name or no match
	 * leaves the audio name as it was.
	 */
	private void selectAudioNameAuto(){
		if(!_bSelectFromSelectAudio){
			String firstName = editFirstName.getText().toString().toLowerCase();
			if (!firstName.equals("")) {
				for (int i = 0; i < _arrAudioNames.size(); i++) {
					if (firstName.equals(_arrAudioNames.get(i).get("aun").toLowerCase())) {
						_strAudioName = _arrAudioNames.get(i).get("aun");
						_strAudioFileName = _arrAudioNames.get(i).get("aufnn");
						editAudioNameValue.setText(_strAudioName);
					}
				}
			}
		}
	}
	
	/** read AudioName xls */
	private void readAudioNameXLS(){
		try {
			// If the asset is missing, the exception is printed, the list stays empty, and
			// auto-match finds nothing.
			InputStream myInput = getAssets().open("audio_name.xls");
			readExcelFile(myInput);			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * parsing AudioName xls
	 */
	private void readExcelFile(InputStream myInput) {
		
        try {        	
            // Reads only the first sheet. An exception part way through is caught below, and
            // entries already added stay in the list.
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = mySheet.rowIterator();
            
            int nRowNo = 0;
            
            while (rowIter.hasNext()) {
            	
                    // Counted before the check below, so nRowNo is never 0 and the first row is
                    // read like any other.
                    nRowNo++;
                    				
                    HSSFRow myRow = (HSSFRow) rowIter.next();                    
                    Iterator<Cell> cellIter = myRow.cellIterator();
                    int nColNo = 0;
                    String strTemp = "";
                    
                    HashMap<String, String> tempAudioInfo = new HashMap<String, String>();
                    
                    // The cell iterator gives only the cells that exist, so pairs follow cell
                    // order, not column letters. A row with a single cell adds nothing, and an odd
                    // last cell is dropped.
                    while (cellIter.hasNext()) {
                    	
                        HSSFCell myCell = (HSSFCell) cellIter.next(); 
                        if(nRowNo != 0){
                        	switch(nColNo){
                        	case 0:
                        		strTemp = myCell.toString(); 
                        		tempAudioInfo.put("aun", strTemp);
                        		nColNo ++;
                        		break;
                        	case 1:
                        		strTemp = myCell.toString(); 
                        		tempAudioInfo.put("aufnn", strTemp);
                        		nColNo = 0;
                        		// A pair is kept only when its name cell is not empty. The file
                        		// name may be empty.
                        		if(!tempAudioInfo.get("aun").equals("")){
                        			_arrAudioNames.add(tempAudioInfo);
                        		}
                        		tempAudioInfo = new HashMap<String, String>();	// a next pair in the row gets its own entry
                        		break;
                        	}
                        }
                    }
            }
          
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }	
	
	/**
	 * Hides the cursors, runs the pending first name auto-match, then hides the keyboard for
	 * whichever view has focus. With no focused view the keyboard call is skipped.
	 */
	private void hideSoftKeyboard() {
		setCursorVisibleHere(false);
		if(_bFirstNameEdit){
			_bFirstNameEdit = false;
			selectAudioNameAuto();
		}
		
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		
		
	}

	/**
	 * Touching any of the three text fields shows the cursor in all of them. Returning false lets
	 * the field still take focus and get clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
						
		int nId = v.getId();
		switch(nId){
		case R.id.editFirstName_EditPlayerAct:
			editFirstName.setCursorVisible(true);
			editLastName.setCursorVisible(true);
			editHandiCap.setCursorVisible(true);
			break;
		case R.id.editLastName_EditPlayerAct:
			editFirstName.setCursorVisible(true);
			editLastName.setCursorVisible(true);
			editHandiCap.setCursorVisible(true);
			break;
		case R.id.editHandicap_EditPlayerAct:
			editFirstName.setCursorVisible(true);
			editLastName.setCursorVisible(true);
			editHandiCap.setCursorVisible(true);
			break;
		case R.id.editAudioNameValue_EditPlayerAct:
			hideSoftKeyboard();
			gotoSelectAudioName();
			// Returning true consumes the touch, so the audio name field opens the picker without
			// taking focus or showing the keyboard.
			return true;
		}
		return false;
	}
	
	/**
	 * Applies the same cursor setting to the three fields that onTouch turns on.
	 */
	private void setCursorVisibleHere(boolean p_isVisible){
		editFirstName.setCursorVisible(p_isVisible);
		editLastName.setCursorVisible(p_isVisible);
		editHandiCap.setCursorVisible(p_isVisible);
	}
}
