/*
 * Lists audio names read from an Excel sheet in the app's assets in a horizontally scrolling row,
 * lets the user filter them with a search text of up to 12 characters, preview a sound, and pick
 * one to return to the calling activity. Each onResume rebuilds the full list from the sheet,
 * sorts it by its "aun" text and resets the filter. filterAudioName fills the filtered list and
 * its first page, and showAudioNames turns entries of that page list into row items. Scrolling to
 * the right end appends the next page, and choosing an item returns its "aun" and "aufnn" values
 * under result code 5.
 */
package com.obvafen.android;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvafen.android.controllers.CustomEditText;
import com.obvafen.android.controllers.HorizentalScrollViewExt;
import com.obvafen.android.listeners.ScrollViewListener;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.utils.GlobalVariableConst;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class PlayerAudioNameActivity extends BaseActivity implements View.OnClickListener{

	ImageView imgvBack;
	TextView txtTitle, txtRightOfSearch;
	CustomEditText editSearch;
	LinearLayout linAudioNames, linEnire;
	HorizentalScrollViewExt scrollAudioNames;
	
	//variables
	ArrayList<HashMap<String, String>> _arrAudioNames = new ArrayList<HashMap<String,String>>();
	/**
	 * Every stored row is a map keyed "aun" for the displayed text and "aufnn" for the file used
	 * by preview and result; the filtered list holds the matches of the full list, and the show
	 * list is the prefix of the filtered list that is drawn.
	 */
	ArrayList<HashMap<String, String>> _arrAudioNamesShow = new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> _arrFilteredAudioNames = new ArrayList<HashMap<String,String>>();
	
	/**
	 * Cleared when a page load starts and set again at the end of showAudioNames, so one scroll to
	 * the end loads one page.
	 */
	boolean _bLoadMoreAudio = true;
	/**
	 * False for 800 ms after a preview starts, during which further previews are ignored.
	 */
	boolean _bPlayAudio = true;
	/**
	 * False for timeDelayForClickButton after a click is handled; clicks routed through onClick
	 * meanwhile are dropped.
	 */
	boolean _bEnabledClick = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_audio_name);
		getElements();
		initElements();
		
		
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Clearing the search means each return to this screen starts unfiltered.
		editSearch.setText("");
		//get All Audio Names
		readAudioNameXLS();
		//sort it for ascending order.
		if(_arrAudioNames != null){
			// Sorted case-insensitively by "aun"; every stored map has that key, because
			// readExcelFile adds only maps whose "aun" was set and is non-empty.
			Collections.sort(_arrAudioNames, new Comparator<HashMap<String, String>>() {
				@Override
				//compare A & B to be in ascending order.
				public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
					String audioName1 = lhs.get("aun"), audioName2 = rhs.get("aun");
					return audioName1.compareToIgnoreCase(audioName2);
				}
			});

			// An empty key matches every name, so this copies the sorted list into the filtered
			// list and its first page into the show list.
			filterAudioName("");
		}
		
		//show Audio names on Screen
		showAudioNames(0, _arrAudioNamesShow.size(), true);
		
		// The cursor stays hidden until the field is touched, as set by the touch listener.
		editSearch.setCursorVisible(false);
	}
	
	private void getElements(){
		imgvBack = (ImageView) findViewById(R.id.imgvBack_SelectANAct);
		txtTitle = (TextView) findViewById(R.id.txtTitle_SelectANAct);
		txtRightOfSearch = (TextView) findViewById(R.id.txtRightSearch_SelectANAct);
		editSearch = (CustomEditText) findViewById(R.id.editSearch_SelectANAct);
		linAudioNames = (LinearLayout) findViewById(R.id.linAudioNames_SelectANAct);
		scrollAudioNames = (HorizentalScrollViewExt) findViewById(R.id.scrollAudioNames_SelectANAct);
		linEnire = (LinearLayout) findViewById(R.id.linEntire_SelectANAct);
	}
	
	private void initElements(){
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		editSearch.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtRightOfSearch.setOnClickListener(this);
		imgvBack.setOnClickListener(this);
		
		linEnire.setOnClickListener(this);
		
		editSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Truncating calls setText, which re-enters this watcher with the 12-character
				// text and filters and redraws; the outer call then does the same again with that
				// same text.
				if(s.toString().length() > 12){
					editSearch.setText(s.toString().substring(0, 12));
					editSearch.setSelection(12);
				}
				filterAudioName(editSearch.getText().toString());

				// Redraws from index 0 with refresh, so the row holds only the first page of the
				// new matches.
				showAudioNames(0, _arrAudioNamesShow.size(), true);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// On the search key, an empty field toggles the keyboard while a non-empty one
				// hides it; returning true consumes the action in both cases.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if(editSearch.getText().toString().equals("")){
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
					}else {
						hideSoftKeyboard(PlayerAudioNameActivity.this);
					}
					handled = true;
				}
				return handled;
			}
		});
		
		editSearch.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK){
					editSearch.setCursorVisible(false);
				}
				// Returning false lets the back key keep its normal handling after the cursor is
				// hidden.
				return false;
			}
		});
		
		editSearch.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch shows the cursor; returning false leaves focus and text handling to
				// the field itself.
				editSearch.setCursorVisible(true);
				return false;
			}
		});
		
		scrollAudioNames.setScrollViewListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(HorizentalScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
				
				
				// The scroll view's last child is its content; diff is how far that content's
				// right edge lies beyond the visible right edge, so 0 means scrolled fully to the
				// end.
				View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
				int diff = (view.getRight() - (scrollView.getWidth() + scrollView.getScrollX()));
				
				if(diff == 0 && _bLoadMoreAudio){
					// Cleared before loading so further scroll events during the append are
					// ignored until showAudioNames sets it again.
					_bLoadMoreAudio = false;
					int nStartPosition = 0, nShowingAmount = 0;
					// Example with a page size of 10 and 25 matches: from 10 shown, 20 < 25
					// appends items 10–19; from 20 shown, 30 < 25 fails and the else branch
					// appends the last 5.
					if(_arrAudioNamesShow.size() + GlobalVariableConst.AUDIONAMES_SHOWAMOUNT < _arrFilteredAudioNames.size()){
						nStartPosition = _arrAudioNamesShow.size();
						nShowingAmount = GlobalVariableConst.AUDIONAMES_SHOWAMOUNT;
						for(int i = nStartPosition; i < nStartPosition + GlobalVariableConst.AUDIONAMES_SHOWAMOUNT; i++){
							_arrAudioNamesShow.add(_arrFilteredAudioNames.get(i));
						}
					}else{
						nStartPosition = _arrAudioNamesShow.size();
						// When no full page remains, the rest is appended; this can be zero, and
						// showAudioNames then draws nothing but still re-arms loading.
						nShowingAmount = _arrFilteredAudioNames.size() - nStartPosition;
						
						for(int i = nStartPosition; i < _arrFilteredAudioNames.size(); i++){
							_arrAudioNamesShow.add(_arrFilteredAudioNames.get(i));
						}
					}
					// Draws only the appended range, without removing the items already shown.
					showAudioNames(nStartPosition, nShowingAmount, false);
					
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		
		if(_bEnabledClick){
			_bEnabledClick = false;

			// The posted runnable re-enables clicks after the delay; until then every click on the
			// back image, search label or background is ignored.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					_bEnabledClick = true;
				}
			}, GlobalVariableConst.timeDelayForClickButton);
			
			int nId = v.getId();
		switch (nId) {
		// Tapping the background area hides the keyboard.
		case R.id.linEntire_SelectANAct:
			hideSoftKeyboard(PlayerAudioNameActivity.this);
			break;
		case R.id.imgvBack_SelectANAct:
			playKeyTone();
			hideSoftKeyboard(PlayerAudioNameActivity.this);
			
			finish();
			break;
		case R.id.txtRightSearch_SelectANAct:
			hideSoftKeyboard(PlayerAudioNameActivity.this);
			editSearch.setCursorVisible(false);
			
			break;
		default:
			break;
		}
		}
	}
	
	/**
	 * filters Audio Names depending on key.
	 * @param p_key
	 */
	@SuppressLint("DefaultLocale") private void filterAudioName(String p_key){
		//filter the array for matching String
		if(_arrFilteredAudioNames != null && _arrAudioNames != null){
			
			// The filtered list is rebuilt from scratch each call in _arrAudioNames order, so
			// results keep the sorted order.
			if(_arrFilteredAudioNames.size() > 0){
				_arrFilteredAudioNames.clear();
			}
			for(int i = 0; i < _arrAudioNames.size(); i++){
				String audioName = _arrAudioNames.get(i).get("aun").toLowerCase();
				// Case-insensitive substring match, e.g. key "Ba" matches "Bark" and "Tuba"; an
				// empty key matches everything.
				if(audioName.contains(p_key.toLowerCase())){
					_arrFilteredAudioNames.add(_arrAudioNames.get(i));
				}
			}
		}
		//initialize array _arrAudioNamesShow
		if(_arrAudioNamesShow.size() > 0){
			_arrAudioNamesShow.clear();
		}
		// The show list restarts at the first page: with a page size of 10, 25 matches give items
		// 0–9 and 7 matches give all 7.
		if(_arrFilteredAudioNames.size() > GlobalVariableConst.AUDIONAMES_SHOWAMOUNT){
			for(int i = 0; i < GlobalVariableConst.AUDIONAMES_SHOWAMOUNT; i++){
				_arrAudioNamesShow.add(_arrFilteredAudioNames.get(i));
			}
		}else {
			for(int i = 0; i < _arrFilteredAudioNames.size(); i++){
				_arrAudioNamesShow.add(_arrFilteredAudioNames.get(i));
			}
		}

	}
	
	/**
	 * Dynamically shows Audio Names depending on _arrAudioNamesShow.
	 */
	private void showAudioNames(int p_startPosition, int p_showAmount, boolean p_refresh){
		//Refresh  Texts & Buttons on this page
		if(p_refresh){
			// Refresh removes old items; otherwise new items are appended after those already
			// drawn.
			linAudioNames.removeAllViews();
		}
		
		if(_arrAudioNamesShow != null && _arrAudioNamesShow.size() != 0){
			
			// Positions index _arrAudioNamesShow, so callers must add entries there before asking
			// to draw them.
			for(int i = p_startPosition; i < p_startPosition + p_showAmount; i++){
				View viewAudioName = getLayoutInflater().inflate(R.layout.item_audio_name, linAudioNames, false);
				
				//set width variable
				LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams)viewAudioName.getLayoutParams();
				// Sizes follow the screen height: the item width is RATIO_AUDIONAMEITEM times the
				// scroll's share of the height, e.g. a 1000 px screen, weight 0.2 and ratio 1.5
				// give 300 px.
				float itemHeight_dp = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_AUDIONAMESCROLL;
				paramLin.width = (int)(GlobalVariableConst.RATIO_AUDIONAMEITEM * itemHeight_dp);
				viewAudioName.setLayoutParams(paramLin);
				
				TextView txtAudioName = (TextView) viewAudioName.findViewById(R.id.txtAudioName_AudioNItem);
				TextView txtPlay = (TextView) viewAudioName.findViewById(R.id.txtPlay_AudioNItem);
				
				txtAudioName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				txtPlay.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				
				txtAudioName.setText(_arrAudioNamesShow.get(i).get("aun"));
				
				ImageView imgvSelect = (ImageView) viewAudioName.findViewById(R.id.imgvSelectAudioN_AudioNItem);
				LinearLayout.LayoutParams paramSelect = (LinearLayout.LayoutParams)imgvSelect.getLayoutParams();
				paramSelect.width = (int)(GlobalVariableConst.WEIGHT_AUDIONAMESELECT_OF_ITEM * itemHeight_dp * GlobalVariableConst.RATIO_AUDIONAME_SELECT);
				imgvSelect.setLayoutParams(paramSelect);
				
				ImageView imgvPlay = (ImageView) viewAudioName.findViewById(R.id.imgvPlay_AudioNItem);
				LinearLayout.LayoutParams paramPlay = (LinearLayout.LayoutParams)imgvPlay.getLayoutParams();
				paramPlay.width = (int)(GlobalVariableConst.WEIGHT_AUDIONAMEPLAY_OF_ITEM * itemHeight_dp);
				imgvPlay.setLayoutParams(paramPlay);
				
				// The ids encode the item's index in the show list, which the click listeners
				// recover by subtraction; they stay aligned because a refresh rebuilds the list
				// and the views together and paging appends to both.
				imgvSelect.setId(GlobalVariableConst.BEGINNING_SELECTAUDIO + i);
				imgvPlay.setId(GlobalVariableConst.BEGINNING_PLAYAUDIO + i);
				imgvSelect.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						playKeyTone();
						// Selecting returns this item's two values to the caller and finishes.
						String audioName = _arrAudioNamesShow.get(v.getId() - GlobalVariableConst.BEGINNING_SELECTAUDIO).get("aun");
						String audioFileName = _arrAudioNamesShow.get(v.getId() - GlobalVariableConst.BEGINNING_SELECTAUDIO).get("aufnn");
						setResultDataAndFinish(audioName, audioFileName);
					}
				});
				
				imgvPlay.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//Play audio

						if(_bPlayAudio){
							String audioFileName = _arrAudioNamesShow.get(v.getId() - GlobalVariableConst.BEGINNING_PLAYAUDIO).get("aufnn");
							getAssets();
							
							// Clearing the flag blocks further previews until the runnable below
							// resets it 800 ms later.
							_bPlayAudio = false;
							// The inherited arrAudioNames is emptied and given one SoundInfo for
							// this file, so it holds just that entry when playSounds runs.
							arrAudioNames.clear();
							arrAudioNames.add(new SoundInfo(0, audioFileName));
							playSounds();
							
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									_bPlayAudio = true;
								}
							}, 800);

						}
					
					}
				});
				
				linAudioNames.addView(viewAudioName);
				
				//margin view
				View viewMargin = getLayoutInflater().inflate(R.layout.item_margin, linAudioNames, false);
				// A margin view follows each item, so the row holds two children per name.
				linAudioNames.addView(viewMargin);
			}
		}
		// Re-arms paging even when nothing was drawn.
		_bLoadMoreAudio = true;
	}
	
	/**
	 * Reads Audio Names from the Excel asset file.
	 */
	private void readAudioNameXLS(){
		try {
			// If open throws, the clear is skipped and the names loaded earlier are kept; the
			// exception is only printed.
			InputStream myInput = getAssets().open("audio_name.xls");
			// rebuild the list so names are not duplicated on each resume
			_arrAudioNames.clear();
			readExcelFile(myInput);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Here read Excel file for Audio name of class(ArrayList) type
	 * @param myInput
	 */
	private void readExcelFile(InputStream myInput){
		
		try {
			//Create a POI File System Object
			POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
			//Create a workbook using the File System
			HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
			//Get the first sheet from the workbook
			HSSFSheet mySheet = myWorkBook.getSheetAt(0);
			
			// Only the workbook's first sheet is read, row by row.
			Iterator<Row> rowIter = mySheet.rowIterator();
			int nRowNo = 0;
			while(rowIter.hasNext()){
				nRowNo++;
				HSSFRow myRow = (HSSFRow)rowIter.next();
				Iterator<Cell> cellIter = myRow.cellIterator();
				int nColNo = 0;
				
				//store Temp array
				HashMap<String, String> tempAudioInfo = new HashMap<String, String>();
				
				// POI's cellIterator visits only cells that exist in the row, so a missing cell is
				// skipped and shifts the "aun"/"aufnn" pairing of the cells after it.
				while(cellIter.hasNext()){
					HSSFCell myCell = (HSSFCell)cellIter.next();
					
					if(nRowNo != 0){
						// Cells are taken in pairs: the first goes to "aun", the second to "aufnn"
						// and nColNo returns to 0, so a row with four cells gives two entries; an
						// unpaired last cell is dropped with its map.
						switch(nColNo){
							case 0:
								tempAudioInfo.put("aun", myCell.toString());
								nColNo++;
								break;
							case 1:
								tempAudioInfo.put("aufnn", myCell.toString());
								nColNo = 0;
								//if empty text
								if(!tempAudioInfo.get("aun").equals("")){
									// A pair is stored only when its "aun" text is non-empty.
									_arrAudioNames.add(tempAudioInfo);
								}
								tempAudioInfo = new HashMap<String, String>();	// a next pair in the row gets its own entry
								break;
							default:
								break;
						}
					}
					continue;
				}
			}
		} catch (Exception e) {
			// Any parsing failure is only printed; rows added before it stay in the list.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the selected audio name and file name to the caller and finishes.
	 * @param p_audioName
	 * @param p_audioFileName
	 */
	private void setResultDataAndFinish(String p_audioName, String p_audioFileName){
		Intent returnIntent = new Intent();
		returnIntent.putExtra("aun", p_audioName);
		returnIntent.putExtra("aufnn", p_audioFileName);
		// Result code 5 rather than RESULT_OK, so the calling activity has to test for 5 before
		// reading the "aun" and "aufnn" extras.
		setResult(5, returnIntent);
		finish();
	}
	
	/**
	 * Left empty so the system back key does nothing; finish is called only from the back image
	 * and from a selection.
	 */
	@Override
	public void onBackPressed(){
		
	}
}
