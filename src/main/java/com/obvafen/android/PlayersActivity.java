/*
 * Shows the stored players as a horizontally scrolling strip of tiles, either to browse and edit
 * them or, when started with selection_mode, to pick one and return its id to the caller. onResume
 * reloads the players and sorts them by first name, the search box filters them into a list of
 * positions, and showPlayers inflates tiles from that list in pages, adding the next page when the
 * strip is scrolled to its end. In selection mode a bot tile comes first, and its level dialog
 * returns the chosen level minus one as the id. The sorted list, the filtered positions and the
 * paging start are shared by all of these steps. Each tile's view id holds its filtered position,
 * so the tiles are rebuilt whenever the filter changes.
 */
package com.obvafen.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obvafen.android.controllers.CustomEditText;
import com.obvafen.android.controllers.HorizentalScrollViewExt;
import com.obvafen.android.listeners.ScrollViewListener;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayersActivity extends IAP_BaseActivity implements OnClickListener {

	ImageView imgvBack;
	ImageView imgvAddNew;
	TextView  txtTitle;
	TextView  txtRightOfSearch;
	CustomEditText  editSearch;
	LinearLayout linPlayers;
	LinearLayout linComment;
	HorizentalScrollViewExt scrollPlayers;
	/**
	 * Holds the bot level dialog so that the cancel button and isPaidIAPForGenieBotLevel can
	 * dismiss it; it is reassigned each time the bot tile opens the dialog.
	 */
	Dialog dialog;
	
	/**
	 * All players, sorted by first name in onResume; the positions in _arrFilteredPlayerNumbers
	 * refer to this sorted order, so sorting must happen before filtering.
	 */
	ArrayList<PlayerInfo> _arrPlayers = new ArrayList<PlayerInfo>();
	/**
	 * Positions in _arrPlayers that match the current search text, in display order; a tile's
	 * position in this list is what its view id encodes.
	 */
	ArrayList<Integer> _arrFilteredPlayerNumbers = new ArrayList<Integer>();
	
	/**
	 * True when the caller asked for a player to be returned, which adds the bot tile and makes a
	 * tap on a tile return a result instead of opening the player's details.
	 */
	boolean _bSelectionMode = false;
	
	/**
	 * Id already chosen for the other seat by the caller, or -1 if none; a player with this id
	 * cannot be picked again.
	 */
	int     _nOtherPlayerNoOnGameSetting = -1;
		
	/**
	 * Lets the scroll listener add only one page per scroll to the end; it is cleared when a page
	 * is requested and set again when showPlayers finishes.
	 */
	boolean _bLoadMore = true;
	final int StartPosition = 0;
	/**
	 * Page size for the tile strip; _nStartPostion moves forward by this much for each new page.
	 */
	final int ShowAmount = 15;
	int     _nShowAmount = ShowAmount;
	int     _nStartPostion = StartPosition;
	
	/**
	 * Debounce flag for onClick; while false, clicks on the back, search-side and add buttons are
	 * ignored.
	 */
	boolean _bEnabledClick = true;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_players);

		getElements();
		
		initElements();
		
		// Runs after initElements because it writes the title into txtTitle, which getElements
		// looks up.
		setSelectionModeFromExtra();
	}
	

	private void setSelectionModeFromExtra() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Both extras fall back to their defaults when missing, so an intent without extras
			// opens the screen in browse mode with no player excluded.
			_bSelectionMode = extras.getBoolean("selection_mode", false);
			_nOtherPlayerNoOnGameSetting = extras.getInt("other_player_no", -1);
		} else
			_bSelectionMode = false;
		
		if (_bSelectionMode)
			txtTitle.setText(getResources().getString(R.string.SELECT_PLAYER));
		else
			txtTitle.setText(getResources().getString(R.string.PLAYERS));
	}


	private void setResultDataAndFinish(int p_playerId) {
		
		// Refuses to return the player who already fills the other seat and shows an alert
		// instead, leaving the screen open so the user can choose again.
		if (_nOtherPlayerNoOnGameSetting != -1 && _nOtherPlayerNoOnGameSetting == p_playerId) {
			
			String strFirstName = getPlayerInfo(p_playerId).get_firstName();
			
			showAlertDialogOK(this, "Oops!",
					"You’ve already selected " + strFirstName + "." + System.getProperty("line.separator")  
					+ System.getProperty("line.separator") + "Please select a different player.");
		} else {
			Intent intent = new Intent();
			intent.putExtra("selected_player_id", p_playerId);
			// Result code 2 and the key selected_player_id are what the caller reads; both bot ids
			// (level minus one) and real player numbers travel this way.
			setResult(2, intent); 
			finish();
		}		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//AppTentive event
		generateApptentiveEvent("players_screen");
		
		// Keeps the keyboard closed when the screen comes back, even though the search box is
		// reset just below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// The list is reloaded on every resume, so players added or edited on the screens started
		// from here show up on return.
		_arrPlayers = getAllPlayerInfo();
		// Clears any old search so that the full list is shown after a resume.
		editSearch.setText("");

		if (_arrPlayers != null) {
            //sort by first name here before show
			 Collections.sort(_arrPlayers, new Comparator<PlayerInfo>() {
	                @Override
	                public int compare(PlayerInfo lhs, PlayerInfo rhs) {	                	
	                	return lhs.get_firstName().compareToIgnoreCase(
	                			rhs.get_firstName());
	                }
	        });
			 
			// An empty key matches every player, because String.contains returns true for an empty
			// string.
			filterPlayersWithName("");
			
			// The comment panel is shown when there are no players or the list could not be
			// loaded, and hidden otherwise.
			if (_arrPlayers.size() == 0)
				linComment.setVisibility(View.VISIBLE);
			else
				linComment.setVisibility(View.INVISIBLE);
		}else{
			linComment.setVisibility(View.VISIBLE);
		}
		
		// Rebuilds the strip from scratch; in selection mode this also puts the bot tile first.
		showPlayers(_nStartPostion, _nShowAmount, true);
		
		//make cursor to invisible
		editSearch.setCursorVisible(false);
	}
	

	private void getElements() {
		imgvBack = (ImageView) findViewById(R.id.imgvBack_PlayersAct);
		imgvAddNew = (ImageView) findViewById(R.id.imgvAddNew_PlayersAct);
		txtTitle = (TextView) findViewById(R.id.txtTitle_PlayersAct);
		txtRightOfSearch = (TextView) findViewById(R.id.txtRightSearch_PlayersAct);
		editSearch = (CustomEditText) findViewById(R.id.editSearch_PlayersAct);
		linPlayers = (LinearLayout) findViewById(R.id.linPlayers_PlayersAct);
		linComment = (LinearLayout) findViewById(R.id.linComment_PlayersAct);
		scrollPlayers = (HorizentalScrollViewExt) findViewById(R.id.scrollPlayers_PlayersAct);
	}
	
	private void initElements() {
		//set font for elements
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		editSearch.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txtRightOfSearch.setOnClickListener(this);
		imgvBack.setOnClickListener(this);
		imgvAddNew.setOnClickListener(this);
		
		// Closes the keyboard as soon as the strip is touched; returning false lets the scroll
		// view still handle the touch and scroll.
		scrollPlayers.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard(PlayersActivity.this);
				return false;
			}
		});
		
		scrollPlayers.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(HorizentalScrollViewExt scrollView,
					int x, int y, int oldx, int oldy) {
				// The scroll view has reached its end when the right edge of its last child lines
				// up with the right edge of the visible area, which is when diff is 0.
				View view =  scrollView.getChildAt(scrollView.getChildCount() - 1);
    			int diff = view.getRight()-(scrollView.getWidth() + scrollView.getScrollX());
    			
    			// _bLoadMore is cleared before the range check, so once every page is shown it
    			// stays false until a rebuild sets it again, and further scrolling adds nothing.
    			if (diff == 0 && _bLoadMore == true && _arrFilteredPlayerNumbers != null  && _arrFilteredPlayerNumbers.size() > 0 ){
    				_bLoadMore = false;
    				// With 40 matches: the first page shows positions 0 to 14; scrolling to the
    				// end moves the start to 15 and shows 15 to 29; the next time the start moves
    				// to 30 and showPlayers stops at 40; after that 30 plus 15 is not below 40, so
    				// no page is added.
    				if ( (_nStartPostion+_nShowAmount) < _arrFilteredPlayerNumbers.size() ) {
    					_nStartPostion += _nShowAmount;
    					showPlayers(_nStartPostion, _nShowAmount, false);
    				}
    			}						
			}			
		});
		
		// A tap anywhere on the background closes the keyboard.
		findViewById(R.id.linEntire_PlayersAct).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideSoftKeyboard(PlayersActivity.this);
			}
		});    
		
		//textChanged Listener for search editText
		editSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				// Search text is limited to 12 characters; the setText call runs this watcher
				// again with the shortened text, and the cursor is put back at the end.
				if (s.toString().length() > 12) {
					editSearch.setText(s.toString().substring(0, 12));
					editSearch.setSelection(12);
				}
				
				// Reads the text from the box rather than from s, so the limited text is used even
				// after the cut.
				filterPlayersWithName(editSearch.getText().toString());
				
				// A new filter always starts from the first page, because tile ids and paging
				// positions refer to the old filtered list.
				_nShowAmount = ShowAmount;
				_nStartPostion = StartPosition;
				showPlayers(_nStartPostion, _nShowAmount, true);
			}
		});
		
		//when pressed softkeycode in search editText
		editSearch.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;	                
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	                // On the search key, an empty box forces the keyboard open, while a box with
	                // text closes it; either way the action counts as handled.
	                if(editSearch.getText().toString().equals("")) {
	                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
	                } else {
	                	hideSoftKeyboard(PlayersActivity.this);
	                }
	                
	                handled = true;
	            }
	            
	            return handled;
	        }
	    });
		
		//hide cursor when back key is pressed
		editSearch.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Hides the cursor on back; returning false lets the key go on to the keyboard and
				// the activity.
				if (keyCode == KeyEvent.KEYCODE_BACK)
					editSearch.setCursorVisible(false);
				return false;
			}
		});
		
	    // to make cursor visible when touched
	    editSearch.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false keeps the normal touch handling, so the box still gets focus and
				// the keyboard.
				editSearch.setCursorVisible(true);
			    return false;
			}
		});  
	}
	

	@Override
	public void onClick(View v) {
		
		if (_bEnabledClick) {
			// Blocks more clicks until the delayed runnable sets the flag again on the main thread
			// after GlobalVariableConst.timeDelayForClickButton milliseconds.
			_bEnabledClick = false;
			Handler handler = new Handler();
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() { 
					_bEnabledClick = true;
				}
			}, GlobalVariableConst.timeDelayForClickButton);
			
    		
	        switch (v.getId())
	        {
	            case R.id.imgvBack_PlayersAct:
	            	playKeyTone();
	            	hideSoftKeyboard(this);
	            	this.finish();
	                break;                
	
	            case R.id.txtRightSearch_PlayersAct:     	
	            	// The view right of the search box only closes the keyboard and hides the
	            	// cursor; filtering already happens as the user types.
	            	editSearch.setCursorVisible(false);
	            	hideSoftKeyboard(PlayersActivity.this);
	            	break;
	            	
	            case R.id.imgvAddNew_PlayersAct:
	            	playKeyTone();
	            	//check in app purchase
	            	if (isPaidIAP() == true) {
	            		//go to add player screen
	            		Intent addPlayer = new Intent(this, AddPlayerActivity.class);
				        startActivity(addPlayer);
	            	}
			        break;		
	        }
		}
	}
	
	
	/**
	 * Builds _arrFilteredPlayerNumbers from the sorted players whose lowercased first name, a
	 * space and lowercased last name contain the key; for example "n s" matches "John Smith"
	 * because the full name "john smith" contains it.
	 */
	@SuppressLint("DefaultLocale") private void filterPlayersWithName(String p_key) {
		if (_arrFilteredPlayerNumbers == null || _arrPlayers == null)
			return;

		String fullNameLowerCase;
		// The list is reused, not replaced, so its reference stays the same for the scroll
		// listener and findRealPlayerNo.
		if (_arrFilteredPlayerNumbers.size() > 0)
			_arrFilteredPlayerNumbers.clear();
		
		for (int i = 0; i < _arrPlayers.size(); i++) {
			fullNameLowerCase = _arrPlayers.get(i).get_firstName().toLowerCase() + " " + _arrPlayers.get(i).get_lastName().toLowerCase();
			if(fullNameLowerCase.contains(p_key.toLowerCase()))
				_arrFilteredPlayerNumbers.add(i);			
		}
	}
	
	

	
	/**
	 * Adds tiles for the filtered positions from p_startPosition up to p_startPosition plus
	 * p_showAmount, stopping at the end of the list; with p_refresh the strip is cleared first,
	 * otherwise the tiles are added after the ones already shown.
	 */
	private void showPlayers(int p_startPosition, int p_showAmount, boolean p_refresh) {
		if (p_refresh == true)
			linPlayers.removeAllViews();
		
		// The bot tile is added only on a rebuild, so it stays first and is never added twice when
		// more pages are appended.
		if (_bSelectionMode && p_refresh) {
			//show bot player on first position
			View viewBotPlayer = getLayoutInflater().inflate(R.layout.item_player_bot, linPlayers, false);
			
			LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams)viewBotPlayer.getLayoutParams();
	        float itemHeight_dp = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_PLAYERITEMHEIGHT;
	        // The tile width is the screen height times the item height weight times the tile
	        // ratio, the same width that each player tile gets below.
	        paramLin.width = (int)(itemHeight_dp * GlobalVariableConst.RATIO_PLAYERITEM);	        
			viewBotPlayer.setLayoutParams(paramLin);
	        
			//bot
				TextView txtFirstNameBot = (TextView) viewBotPlayer.findViewById(R.id.txtFirstName_BotPlayerItem);
				txtFirstNameBot.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
				TextView txtLastNameBot = (TextView) viewBotPlayer.findViewById(R.id.txtLastName_BotPlayerItem);
				txtLastNameBot.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				TextView txtHint = (TextView) viewBotPlayer.findViewById(R.id.txtHint_BotPlayerItem);
				txtHint.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			
			viewBotPlayer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {			
					playKeyTone();
					
					// Bot choices return ids 0 to 10 (levels 1 to 11 minus one), so an excluded id
					// in that range means the other seat already holds a bot and the level dialog
					// is not opened.
					if (_nOtherPlayerNoOnGameSetting != -1 && _nOtherPlayerNoOnGameSetting < 11) {	//already selected genie bot
						showAlertDialogOK(PlayersActivity.this, "Oops!",
								"You’ve already selected a GenieBot."
								+ System.getProperty("line.separator")
								+ System.getProperty("line.separator")
								+ "Please select a different player.");
					} else		
						showGenieBotLevelSelectDlg();
				}
			});
			
			linPlayers.addView(viewBotPlayer);
			
			//2. now add margin between bot and another players
			View viewMargin = getLayoutInflater().inflate(R.layout.item_margin, linPlayers, false);
			// Each tile, the bot tile included, is followed by a margin view, so the strip also
			// ends with one.
			linPlayers.addView(viewMargin);
		}
		
		if (_arrPlayers != null) {

			int nLimit = p_startPosition + p_showAmount;
			// Limits the loop to the end of the filtered list; for a start of 30 with 40 matches,
			// nLimit becomes 40 rather than 45.
			if ( (p_startPosition + p_showAmount) > _arrFilteredPlayerNumbers.size() )
				nLimit = _arrFilteredPlayerNumbers.size();
			
			//1. first append items in current page
			for (int i = p_startPosition; i < nLimit; i++) {
				View viewPlayer = getLayoutInflater().inflate(R.layout.item_player, linPlayers, false);
				
				LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams)viewPlayer.getLayoutParams();
		        float itemHeight_dp = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_PLAYERITEMHEIGHT;
		        paramLin.width = (int)(itemHeight_dp * GlobalVariableConst.RATIO_PLAYERITEM);
				viewPlayer.setLayoutParams(paramLin);
				
				TextView txtFirstName = (TextView) viewPlayer.findViewById(R.id.txtFirstName_PlayerItem);
				TextView txtLastName = (TextView) viewPlayer.findViewById(R.id.txtLastName_PlayerItem);
	
				TextView txtAverageKey = (TextView) viewPlayer.findViewById(R.id.txtAverageKey_PlayerItem);
				TextView txtAverageValue = (TextView) viewPlayer.findViewById(R.id.txtAverageValue_PlayerItem);
				
				TextView txtDoubleKey = (TextView) viewPlayer.findViewById(R.id.txtDoubleKey_PlayerItem);
				TextView txtDoubleValue = (TextView) viewPlayer.findViewById(R.id.txtDoubleValue_PlayerItem);
				
				TextView txtLast10Key = (TextView) viewPlayer.findViewById(R.id.txtLast10Key_PlayerItem);
				TextView txtLast10Value = (TextView) viewPlayer.findViewById(R.id.txtLast10Value_PlayerItem);
				
				AvatarImageView imgvAvatar = (AvatarImageView) viewPlayer.findViewById(R.id.imgvAvatar_PlayerItem);
				
				txtFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
				txtLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				
				txtAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
				txtDoubleKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
				txtLast10Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
				
				txtAverageValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				txtDoubleValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				txtLast10Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
				
				String firstName = _arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_firstName();
				txtFirstName.setText(firstName);
				
				String lastName = _arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_lastName();
				txtLastName.setText(lastName);
				
				String averageValue = String.valueOf(_arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_average());
				txtAverageValue.setText(averageValue);
				
				String doubleValue = String.valueOf(_arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_doubles()) + "%";
				txtDoubleValue.setText(doubleValue);
				
				//last 10 win/lose
				int[] last10Matches = getLast10MatchInfoForPlayer(_arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_playerNo());
				// Shown as the first count, a dash, then the second count from
				// getLast10MatchInfoForPlayer, for example 6-4.
				String last10Value = String.valueOf(last10Matches[0]) + "-" + String.valueOf(last10Matches[1]);
				txtLast10Value.setText(last10Value);
				
				//avatar
				int nAvatarId = _arrPlayers.get(_arrFilteredPlayerNumbers.get(i)).get_avatarId();
				imgvAvatar.setImageWithNoBgAvatarId(nAvatarId);
				
				//edit pencil
				ImageView imgvEditPencil = (ImageView) viewPlayer.findViewById(R.id.imgvEditPlayer_PlayerItem);
				// The pencil is a square whose side is a fixed fraction of the tile height; the
				// touch area below is twice that side, so it is easier to hit than the pencil.
				float fHeight_imgvEditPencil = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_PLAYERITEMHEIGHT * 0.08333f;
				RelativeLayout.LayoutParams param_EditPencil = (RelativeLayout.LayoutParams)imgvEditPencil.getLayoutParams();
				param_EditPencil.width = (int)fHeight_imgvEditPencil; 
				param_EditPencil.height = (int)fHeight_imgvEditPencil; 
				imgvEditPencil.setLayoutParams(param_EditPencil);
							
				// The id holds the tile's filtered position plus a base, so the click handler can
				// get the position back by subtracting the base.
				viewPlayer.setId(i+GlobalVariableConst.BEGINNING_PALEYITEM_ID);
				
				//player item detail
				viewPlayer.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {			
						if (_bSelectionMode == true) {
							playKeyTone();
							// findRealPlayerNo turns the filtered position into the player number
							// that is returned to the caller.
							int nShowingNo = v.getId() - GlobalVariableConst.BEGINNING_PALEYITEM_ID;
							int nRealPlayerNo = findRealPlayerNo(nShowingNo);

							setResultDataAndFinish(nRealPlayerNo);
						} else {
							playKeyTone();
							
							int nShowingNo = v.getId() - GlobalVariableConst.BEGINNING_PALEYITEM_ID;
							int nRealPlayerNo = findRealPlayerNo(nShowingNo);
							
							// In browse mode, a tap on the tile opens the player's details for
							// that player number.
							Intent intent = new Intent(PlayersActivity.this, PlayerDetailsActivity.class);
							intent.putExtra("current_player_no", nRealPlayerNo);
							startActivity(intent);		
						}
					}
				});
				
				//touch area for the edit pencil
				TextView txtVirtual = (TextView) viewPlayer.findViewById(R.id.txtVirtualEdit_PlayerItem);
				RelativeLayout.LayoutParams param_txtVirtual = (RelativeLayout.LayoutParams)txtVirtual.getLayoutParams();
				param_txtVirtual.width = (int)(fHeight_imgvEditPencil*2f); 
				param_txtVirtual.height = (int)(fHeight_imgvEditPencil*2f); 
				txtVirtual.setLayoutParams(param_txtVirtual);
				// Edit areas use their own id base, so their ids do not clash with the tile ids
				// set above.
				txtVirtual.setId(i+GlobalVariableConst.BEGINNING_PLAYEREDIT_ID);				
				txtVirtual.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {					
						playKeyTone();
						
						int nShowingNo = v.getId() - GlobalVariableConst.BEGINNING_PLAYEREDIT_ID;
						int nRealPlayerNo = findRealPlayerNo(nShowingNo);

						//go to player info edit screen
						Intent intent = new Intent(PlayersActivity.this, EditPlayerActivity.class);
						intent.putExtra("current_player_no", nRealPlayerNo);						
						startActivity(intent);						
					}
				});		
								
				linPlayers.addView(viewPlayer);
				
				//2. now add margin between items
				View viewMargin = getLayoutInflater().inflate(R.layout.item_margin, linPlayers, false);
				linPlayers.addView(viewMargin);
			}
			
			// Lets the scroll listener add the next page again; this happens only when the player
			// list loaded.
			_bLoadMore = true;
		}		
	}	
	
	
	/**
	 * Maps a tile's filtered position to its player number through the sorted list, which is valid
	 * only while the filter that built the tiles is still in force.
	 */
	private int findRealPlayerNo(int p_showingNo) {
        
        return _arrPlayers.get(_arrFilteredPlayerNumbers.get(p_showingNo)).get_playerNo();
	}
	
	
	private void showGenieBotLevelSelectDlg() {		
		dialog = new Dialog(this);
		//no header
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//set content
		dialog.setContentView(R.layout.dialog_select_genibot_level);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// The dialog height is a fixed fraction of the screen height, and its width follows from
		// that height and a fixed ratio.
		float fHeight = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_HEIGHT_SELECT_GENIEBOTLEVEL;
		float fWidth = fHeight * GlobalVariableConst.RATIO_W_H_SELECT_GENIEBOTLEVEL;
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);		
		
		ImageView imgvLevel1 = (ImageView) dialog.findViewById(R.id.imgvLevel1_GenieBotLevelDlg);
		ImageView imgvLevel2 = (ImageView) dialog.findViewById(R.id.imgvLevel2_GenieBotLevelDlg);
		ImageView imgvLevel3 = (ImageView) dialog.findViewById(R.id.imgvLevel3_GenieBotLevelDlg);
		ImageView imgvLevel4 = (ImageView) dialog.findViewById(R.id.imgvLevel4_GenieBotLevelDlg);
		ImageView imgvLevel5 = (ImageView) dialog.findViewById(R.id.imgvLevel5_GenieBotLevelDlg);
		ImageView imgvLevel6 = (ImageView) dialog.findViewById(R.id.imgvLevel6_GenieBotLevelDlg);
		ImageView imgvLevel7 = (ImageView) dialog.findViewById(R.id.imgvLevel7_GenieBotLevelDlg);
		ImageView imgvLevel8 = (ImageView) dialog.findViewById(R.id.imgvLevel8_GenieBotLevelDlg);
		ImageView imgvLevel9 = (ImageView) dialog.findViewById(R.id.imgvLevel9_GenieBotLevelDlg);
		ImageView imgvLevel10 = (ImageView) dialog.findViewById(R.id.imgvLevel10_GenieBotLevelDlg);
		ImageView imgvLevelPerfect = (ImageView) dialog.findViewById(R.id.imgvPerfect_GenieBotLevelDlg);		
		ImageView imgvCancel = (ImageView) dialog.findViewById(R.id.imgvCancel_GenieBotLevelDlg);
		RelativeLayout.LayoutParams paramCancelBtn = (RelativeLayout.LayoutParams) imgvCancel.getLayoutParams();
		// The cancel button width is derived from the dialog height by fixed factors, so it scales
		// with the dialog.
		float fCancelHeight_dp = fHeight*0.1667f;
		paramCancelBtn.width = (int)(fCancelHeight_dp*0.75f);		
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		
		imgvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();			
				dialog.dismiss();
			}
		});
		
		//1~10
		imgvLevel1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//AppTentive event
				generateApptentiveEvent("select_genie_1");
				onClickGenietLevel(1);
			}
		});	
		imgvLevel2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				generateApptentiveEvent("select_genie_2");
				onClickGenietLevel(2);
			}
		});
		imgvLevel3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				generateApptentiveEvent("select_genie_3");
				onClickGenietLevel(3);
			}
		});
		imgvLevel4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_4");
				onClickGenietLevel(4);
			}
		});
		imgvLevel5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_5");
				onClickGenietLevel(5);
			}
		});
		imgvLevel6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_6");
				onClickGenietLevel(6);
			}
		});
		imgvLevel7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_7");
				onClickGenietLevel(7);
			}
		});
		imgvLevel8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_8");
				onClickGenietLevel(8);
			}
		});
		imgvLevel9.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_9");
				onClickGenietLevel(9);
			}
		});
		imgvLevel10.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("select_genie_10");
				onClickGenietLevel(10);
			}
		});
		imgvLevelPerfect.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickGenietLevel(11);
			}
		});
				
		dialog.show();
	}
	
	
	/**
	 * Allows adding a player when fewer than two exist or the gold edition is on; otherwise it
	 * shows the upgrade dialog and returns false, so with two players and no gold edition adding
	 * is blocked.
	 */
	private boolean isPaidIAP() {
		//check if current paid
		int nPlayerCount = 0;
		if (_arrPlayers != null)
			nPlayerCount = _arrPlayers.size();
		
		if (nPlayerCount >= 2 && GlobalVariableConst.bGoldEdition == false) {
			showUpgadeDialog();
			return false;
		}
		
		return true;
	}
	

	/**
	 * Levels 1, 2 and 11 are always allowed; levels 3 to 10 need the gold edition, and without it
	 * the upgrade dialog is shown while the level dialog stays open. Only an allowed level
	 * dismisses the level dialog.
	 */
	private boolean isPaidIAPForGenieBotLevel(int p_level) {
		if (p_level != 11 && p_level >= 3 && GlobalVariableConst.bGoldEdition == false) {
			showUpgadeDialog();
			return false;
		} else {
			dialog.dismiss();
		}
		
		return true;
	}
	
	
	/**
	 * Level n is returned as id n minus one, so level 1 gives 0 and level 11 gives 10, the range
	 * checked by the bot tile's click handler.
	 */
	private void onClickGenietLevel(int p_level) {
		playKeyTone();
		
		//check in app purchase
		if (isPaidIAPForGenieBotLevel(p_level) == true) {
			//set result
			setResultDataAndFinish((p_level - 1));
		}
	}
	
	/**
	 * With back ignored, the screen is left through the back image or by returning a selection.
	 */
	@Override
	public void onBackPressed() {
	    // overriding this method with empty body disables the back button.
	}
	

	
}
