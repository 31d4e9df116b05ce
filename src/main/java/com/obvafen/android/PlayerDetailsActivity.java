/*
 * Shows one darts player's statistics and a horizontal strip of their last matches, and lets the
 * user edit or delete the player and share a snapshot of the screen. onCreate binds the views and
 * reads the player number from the launching intent, and onResume reloads the match list and
 * redraws both the stats panel and the strip. Sharing captures the main layout as a bitmap. Saving
 * writes it to storage through Utils. Posting uploads it to Parse and opens a Facebook feed
 * dialog, after a login dialog when no valid stored session exists. The Facebook object built in
 * onCreate must be given every activity result so the login flow can finish.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.gifs.GifMovieView;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Clicks on back, edit and delete go through this class's own onClick, which adds a debounce,
 * while the share controls use their own anonymous listeners.
 */
public class PlayerDetailsActivity extends BaseActivity implements View.OnClickListener
{
	ImageView imgvBack, imgvEdit, imgvDelete;
	HorizontalScrollView mScrollView;
	
	RelativeLayout relMain;
	TextView txtTitle, txtMainPFirstName, txtMainPLastName;
	TextView txtAverageKey, txtAverageValue;
	TextView txtDoublesKey, txtDoublesValue1, txtDoublesValue2;
	TextView txtAvg1st9Key, txtAvg1t9Value;
	TextView txtLast10Key, txtLast10Value;
	TextView txtMatchesKey, txtMatchesValue;
	TextView txtWKey, txtWValue;
	TextView txtLkey, txtLValue;
	
	AvatarImageView imgvMainPAvatar;
	
	RelativeLayout shareDialog;
	ImageView imgvShare, imgvShareClose;
	
	TextView txtShare, txtShareSecond, txtFacebook, txtSavetoLibrary;
	LinearLayout linShare, linFacebook, linSavetoLibrary;
	LinearLayout wholeLinearLayout;

	LinearLayout linVsPlayers;
	
	LinearLayout linProgressDialog, linSocialDialog;
	ProgressDialog progress;
	GifMovieView gifView;
	
	/**
	 * Matches shown in the strip, reloaded on every onResume; a strip item's position in this list
	 * is the index sent to MatchesDetailsActivity.
	 */
	ArrayList<MatchInfo>  _arrMatchVsPlayers = new ArrayList<MatchInfo>();
	/**
	 * Player whose details are shown; stays 0 when the intent carries no extras.
	 */
	int _nPlayerNo = 0;
	/**
	 * Debounce flag for onClick: cleared on a click and set again by a delayed runnable, so clicks
	 * in between are dropped.
	 */
	boolean _bEnabledClick = true; 
	private Facebook facebook = null;
	private AsyncFacebookRunner mAsyncRunner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: views must be bound before initElements styles them and adds listeners.
		// The player number must be set before onResume, which runs after onCreate, loads data for
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_details);
		getElements();
		initElements();
		setPlayerNoFromExtra();
		
		initFacebook();
	}
	
	private void initFacebook()
	{
		// Built once per activity so that onActivityResult and the share methods all use the same
		// session object.
		facebook = new Facebook(getResources().getString(R.string.facebook_app_id));
		mAsyncRunner = new AsyncFacebookRunner(facebook);
       
	}
	private void setPlayerNoFromExtra()
	{
    	// Bundle.getInt returns 0 when the key is missing, so a bundle without "current_player_no"
    	// also leaves the player number at 0.
    	Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	        _nPlayerNo = extras.getInt("current_player_no");
	    }
	}
	
	public void onResume()
	{
		super.onResume();
		
		// The list is reloaded before showVsPlayers reads it. Doing this in onResume rather than
		// onCreate means a return from the edit or match screens shows current data.
		_arrMatchVsPlayers = getLast10MatchInfoDetailsForPlayer(_nPlayerNo);
		
		showPlayerDetails();
    	showVsPlayers();
	}
	
	/**
	 * Fills the stats panel from the player record and the last-ten summary. A player with no
	 * matches gets dashes instead of zero values.
	 */
	private void showPlayerDetails()
	{
		PlayerInfo curPlayer = new PlayerInfo();
		curPlayer = getPlayerInfo(_nPlayerNo);
		
		txtTitle.setText(String.valueOf(curPlayer.get_firstName()) + " " + curPlayer.get_lastName());
		txtMainPFirstName.setText(curPlayer.get_firstName());
		txtMainPLastName.setText(curPlayer.get_lastName());
		
		int nAvatarId = curPlayer.get_avatarId();
		imgvMainPAvatar.setImageWithNoBgAvatarId(nAvatarId);
		float fAvg = curPlayer.get_average();
		float fDoubles = curPlayer.get_doubles();
		int nTotalDoublesScoreY = curPlayer.get_totalDoublesScoreY();
		int nTotalDoublesAttempt = curPlayer.get_totalDoublesAttempt();

		float fAvg1st9 = curPlayer.get_average_1st9();

		//Last 10:
		int[] arrLast10 = getLast10MatchInfoForPlayer(curPlayer.get_playerNo());
		// The array's first entries are read as won, lost and draw counts for the recent matches.
		int nLast10Won = arrLast10[0];
		int nLast10Lost = arrLast10[1];
		int nLast10Draw = arrLast10[2];
		
		int nTotalMatch = curPlayer.get_totalMatches();
		int nTotalWon = curPlayer.get_totalWon();
		int nTotalLost = curPlayer.get_totalLost();

		// With zero matches every value reads "-" and the second doubles line is emptied, so
		// leftover text from an earlier onResume does not stay on screen.
		if (nTotalMatch == 0)
		{
			txtAverageValue.setText("-");
			txtDoublesValue1.setText("-");
			txtDoublesValue2.setText("");
			
			txtAvg1t9Value.setText("-");
			txtLast10Value.setText("-");
			txtMatchesValue.setText("-");
			txtWValue.setText("-");
			txtLValue.setText("-");
		}
		else
		{
			txtAverageValue.setText(String.valueOf(fAvg));
			// Example: doubles 25.0 with 5 hits in 20 attempts shows "25.0%" on the first line and
			// "(5/20)" on the second.
			txtDoublesValue1.setText(String.valueOf(fDoubles) + "%");
			txtDoublesValue2.setText("(" + String.valueOf(nTotalDoublesScoreY) + "/" + String.valueOf(nTotalDoublesAttempt) + ")");
			
			txtAvg1t9Value.setText(String.valueOf(fAvg1st9));
			// Only won and lost are shown, e.g. 6 won and 3 lost gives "6-3".
			txtLast10Value.setText(String.valueOf(nLast10Won) + "-" + String.valueOf(nLast10Lost));
			txtMatchesValue.setText(String.valueOf(nTotalMatch));
			txtWValue.setText(String.valueOf(nTotalWon));					
			txtLValue.setText(String.valueOf(nTotalLost));
		}

	}

	/**
	 * Every field used later is looked up here, so this must run after setContentView and before
	 * anything touches the views.
	 */
	private void getElements()
	{
		imgvBack = (ImageView)findViewById(R.id.imgvBack_PlayerDetailsAct);
		imgvMainPAvatar = (AvatarImageView)findViewById(R.id.imgvAvatar_PlayerDetailsAct);
		imgvEdit = (ImageView)findViewById(R.id.imgvEdit_PlayerDetailsAct);
		imgvDelete = (ImageView)findViewById(R.id.imgvDelete_PlayerDetailsAct);
		imgvShare = (ImageView)findViewById(R.id.imgvShare_PlayerDetailsAct);
		imgvShareClose = (ImageView)findViewById(R.id.imgvShareClose_PlayerDetailsAct);
		txtTitle = (TextView)findViewById(R.id.txtTitle_PlayerDetailsAct);
		txtMainPFirstName = (TextView)findViewById(R.id.txtFirstName_PlayerDetailsAct);
		txtMainPLastName = (TextView)findViewById(R.id.txtLastName_PlayerDetailsAct);
		txtAverageKey = (TextView)findViewById(R.id.txtAverageKey_PlayerDetailsAct);
		txtAverageValue = (TextView)findViewById(R.id.txtAverageValue_PlayerDetailsAct);

		txtDoublesKey = (TextView)findViewById(R.id.txtDoublesKey_PlayerDetailsAct);
		txtDoublesValue1 = (TextView)findViewById(R.id.txtDoublesValue1_PlayerDetailsAct);
		txtDoublesValue2 = (TextView)findViewById(R.id.txtDoublesValue2_PlayerDetailsAct);

		txtAvg1st9Key = (TextView)findViewById(R.id.txtAverage1st9Key_PlayerDetailsAct);
		txtAvg1t9Value = (TextView)findViewById(R.id.txtAverage1st9Value_PlayerDetailsAct);

		txtLast10Key = (TextView)findViewById(R.id.txtLast10Key_PlayerDetailsAct);
		txtLast10Value = (TextView)findViewById(R.id.txtLast10Value_PlayerDetailsAct);
		txtMatchesKey = (TextView)findViewById(R.id.txtMatchesKey_PlayerDetailsAct);
		txtMatchesValue = (TextView)findViewById(R.id.txtMatchesValue_PlayerDetailsAct);

		txtWKey = (TextView)findViewById(R.id.txtWKey_PlayerDetailsAct);
		txtWValue = (TextView)findViewById(R.id.txtWValue_PlayerDetailsAct);
		txtLkey = (TextView)findViewById(R.id.txtLKey_PlayerDetailsAct);
		txtLValue = (TextView)findViewById(R.id.txtLValue_PlayerDetailsAct);

		
		shareDialog = (RelativeLayout)findViewById(R.id.shareDialog_PlayerDetailsAct);
		relMain = (RelativeLayout)findViewById(R.id.relMain_PlayerDetailsAct);
		linVsPlayers = (LinearLayout)findViewById(R.id.linPlayers_PlayerDetailsAct);
		
		wholeLinearLayout = (LinearLayout)findViewById(R.id.wholeLayout_PlayerDetailsAct);
		
		txtShare = (TextView)findViewById(R.id.tvShare_PlayerDetailsAct);
		txtShareSecond = (TextView)findViewById(R.id.tvShareSecond_PlayerDetailsAct);
		txtFacebook = (TextView)findViewById(R.id.tvFacebook_PlayerDetailsAct);
		txtSavetoLibrary = (TextView)findViewById(R.id.tvSavetoLibrary_PlayerDetailsAct);
		
		linShare = (LinearLayout)findViewById(R.id.linearShare_PlayerDetailsAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_PlayerDetailsAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_PlayerDetailsAct);
		
		linShare = (LinearLayout)findViewById(R.id.linearShare_PlayerDetailsAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_PlayerDetailsAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_PlayerDetailsAct);
		linProgressDialog = (LinearLayout)findViewById(R.id.dialogLinearProgress_PlayerDetailsAct);
		linSocialDialog = (LinearLayout)findViewById(R.id.dialogLinearSocial_PlayerDetailsAct);
		
		gifView = (GifMovieView) findViewById(R.id.gifView_PlayerDetailsAct);
		mScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView_PlayerDetailsAct);
	}
	
	private void initElements()
	{
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtAverageValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
 		txtDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtDoublesValue1.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtDoublesValue2.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		txtAvg1st9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtAvg1t9Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		txtLast10Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtLast10Value.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtMatchesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtMatchesValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtWKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtWValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtLkey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtLValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		txtShare.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtShareSecond.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFacebook.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtSavetoLibrary.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		// Html.fromHtml turns the markup into a spanned label with "st" drawn as a small
		// superscript.
		txtAvg1st9Key.setText(Html.fromHtml("Avg. (1<sup><small>st</small></sup> 9):"));
		imgvBack.setOnClickListener(this);
		imgvEdit.setOnClickListener(this);
		imgvDelete.setOnClickListener(this);
		
		
		// A finger lifted anywhere on the horizontal scroll area closes the share dialog.
		// Returning false leaves the event unconsumed, so the scroll view still scrolls.
		mScrollView.setOnTouchListener(new View.OnTouchListener() { 
		    @Override   
		    public boolean onTouch(View v, MotionEvent event) {
		    	
		        if (event.getAction() == MotionEvent.ACTION_UP) {		        	
		            if(shareDialog.getVisibility() == View.VISIBLE)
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
		
		imgvShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				// The share button toggles the dialog. Only INVISIBLE is tested, so a GONE dialog
				// would be made invisible rather than shown.
				if(shareDialog.getVisibility() == View.INVISIBLE)
					shareDialog.setVisibility(View.VISIBLE);
				else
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
		
		// Saves a screenshot of the stats screen. The top buttons and share options are hidden
		// first so they are not drawn into the image, and the progress panel is shown in place of
		// the social panel.
		linSavetoLibrary.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try
				{
					playKeyTone();
					
					imgvBack.setVisibility(View.INVISIBLE);
					imgvEdit.setVisibility(View.INVISIBLE);
					imgvDelete.setVisibility(View.INVISIBLE);
					imgvShare.setVisibility(View.INVISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.VISIBLE);
					
					// buildDrawingCache draws relMain right away with its current visibility, so
					// the hidden buttons are left out of the captured bitmap.
					relMain.setDrawingCacheEnabled(true);
					relMain.buildDrawingCache(true);
					Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
					relMain.setDrawingCacheEnabled(false);

					// The dialog is shown again right after capture so the progress panel is
					// visible to the user while saving completes.
					shareDialog.setVisibility(View.VISIBLE);
					// Utils.saveFile is called on the UI thread and returns before the timer below
					// is posted. The 3000 ms delay therefore only keeps the progress state on
					// screen; when it ends the panels go back to the social options and the toast
					// appears.
					Utils.saveFile(PlayerDetailsActivity.this, b);		
					
					imgvBack.setVisibility(View.VISIBLE);
					imgvEdit.setVisibility(View.VISIBLE);
					imgvDelete.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {				
						@Override
						public void run() {
							shareDialog.setVisibility(View.INVISIBLE);
							linProgressDialog.setVisibility(View.INVISIBLE);
							linSocialDialog.setVisibility(View.VISIBLE);

							Toast.makeText(PlayerDetailsActivity.this, "Saved to Camera Roll!", Toast.LENGTH_SHORT).show();			
						}
			        }, 3000);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A failed capture or save puts the screen back and says so.
					imgvBack.setVisibility(View.VISIBLE);
					imgvEdit.setVisibility(View.VISIBLE);
					imgvDelete.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.VISIBLE);
					Toast.makeText(PlayerDetailsActivity.this, "Could not save to Camera Roll!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		wholeLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(shareDialog.getVisibility() == View.VISIBLE)
					shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		
		gifView.setMovieResource(R.drawable.ajax_loader);
	}

	/**
	 * Handles back, edit and delete. The first click starts a lockout of
	 * GlobalVariableConst.timeDelayForClickButton milliseconds, and any click before the delayed
	 * runnable clears it is ignored, so a double tap cannot open the edit screen twice.
	 */
	@Override
	public void onClick(View v)
	{
		if (_bEnabledClick)
		{
			_bEnabledClick = false;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {				
				@Override
				public void run() {
					_bEnabledClick = true;	
				}
	        }, GlobalVariableConst.timeDelayForClickButton);
			
			
			int nId = v.getId();
			
			switch (nId) {
			case R.id.imgvBack_PlayerDetailsAct:
				playKeyTone();
				finish();
				break;

			case R.id.imgvEdit_PlayerDetailsAct:
				playKeyTone();
				gotoEditPlayer();
				break;
				
			case R.id.imgvDelete_PlayerDetailsAct:
				playKeyTone();
				// Deletion only happens if the user presses DELETE in this dialog; Cancel just
				// closes it.
				showAlertDialogOKCancel(this, "Delete Player?", "Deleting a player is not reversible, and will result in loss of all data and matches played for that player. Proceed?");
				break;
	
			default:
				break;
			}
		}
	}
	
	/**
	 * deletePlayer runs before finish so the record is gone before the previous screen resumes.
	 * The toast uses the application context because this activity is finishing.
	 */
	private void deletePlayerAndBack()
	{
		deletePlayer(_nPlayerNo);
		finish();
		
		Toast toast = Toast.makeText(getApplicationContext(), "Player successfully deleted!", Toast.LENGTH_SHORT);
		toast.show();
	}

	private void gotoEditPlayer()
	{
		Intent intent = new Intent(this, EditPlayerActivity.class);
		intent.putExtra("current_player_no", _nPlayerNo);
		// The request code lets onActivityResult recognise the edit screen's reply and close this
		// screen if the player was deleted there.
		startActivityForResult(intent, GlobalVariableConst.REQUEST_SELECTEDITPLAYER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded, whatever its request code, so a Facebook login started by
		// authorize in showConnectFacebookDialog can complete and fire its listener.
		facebook.authorizeCallback(requestCode, resultCode, data);
		
		// A null intent, for instance when the edit screen returns without one, skips the deleted
		// check and keeps this screen open.
		if (requestCode == GlobalVariableConst.REQUEST_SELECTEDITPLAYER && data != null)
		{
			boolean bDeleted = data.getBooleanExtra("deleted", false);
			if (bDeleted)
				finish();
		}
	}
	
	/**
	 * Rebuilds the strip from scratch. Removing all views first stops repeated onResume calls from
	 * adding duplicates, and fresh inflation means no item keeps visibility changes from an
	 * earlier pass. A null list leaves the strip empty.
	 */
	private void showVsPlayers()
	{
		linVsPlayers.removeAllViews();
		
		if (_arrMatchVsPlayers == null) return;
		
		for (int i = 0; i < _arrMatchVsPlayers.size(); i++) {
			LayoutInflater inflater = getLayoutInflater();
			View viewPlayer = inflater.inflate(R.layout.item_player_vs_match, linVsPlayers, false);
			
			LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams)viewPlayer.getLayoutParams();
			// Item width comes from screen height: height share = SCREEN_HEIGHT *
			// WEIGHT_HEIGHT_PLAYERDETAILS_VS, then width = that * RATIO_W_H_PLAYERDETAILS_VS,
			// truncated to int.
			float itemHeight_dp = HomeActivity.SCREEN_HEIGHT*GlobalVariableConst.WEIGHT_HEIGHT_PLAYERDETAILS_VS;
			paramLin.width = (int) (itemHeight_dp*GlobalVariableConst.RATIO_W_H_PLAYERDETAILS_VS);
			viewPlayer.setLayoutParams(paramLin);
			
			TextView txtFirstName = (TextView)viewPlayer.findViewById(R.id.txtFirstName_VsMatchPlayerItem);
			TextView txtLastName = (TextView)viewPlayer.findViewById(R.id.txtLastName_VsMatchPlayerItem);
			TextView txtWKey = (TextView)viewPlayer.findViewById(R.id.txtWKey_VsMatchPlayerItem);
			TextView txtWValue = (TextView)viewPlayer.findViewById(R.id.txtWValue_VsMatchPlayerItem);
			TextView txtVS = (TextView)viewPlayer.findViewById(R.id.txtVs_VsMatchPlayerItem);
			
			AvatarImageView imgvAvatar = (AvatarImageView)viewPlayer.findViewById(R.id.imgvAvatar_VsMatchPlayerItem);
			ImageView imgvInProgress = (ImageView)viewPlayer.findViewById(R.id.imgvInProgress_VsMatchPlayerItem);
			
			txtFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			txtLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
			txtWKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
			txtWValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			txtVS.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			
			int n1stPlayerNo = _arrMatchVsPlayers.get(i).get_n1stPlayerNo();
			int n2ndPlayerNo = _arrMatchVsPlayers.get(i).get_n2ndPlayerNo();
			int nVSPlayerNo = 0;
			
			//Get Result!
			int nWonSets = 100;
			int nLostSets = 100;
			int nWonLegs = 100;
			int nLostLegs = 100;
			String matchPrize = "";
			String matchScore = "";
			
			int nTotalSets = _arrMatchVsPlayers.get(i).get_nTotalSets();
			

			// Match records store results from the first player's side. When the shown player is
			// second, won and lost are swapped. Example: first player won 3 sets and lost 1, and
			// this player is second, so nWonSets = 1 and nLostSets = 3, giving "L" and "1-3
			// (Sets)".
			if (_nPlayerNo == n1stPlayerNo)
			{
				nVSPlayerNo = n2ndPlayerNo;

				nWonSets = _arrMatchVsPlayers.get(i).get_won1stPlayerSets();
				nLostSets = _arrMatchVsPlayers.get(i).get_lost1stPlayerSets();
				_arrMatchVsPlayers.get(i).get_draw1stPlayerSets();
				nWonLegs = _arrMatchVsPlayers.get(i).get_won1stPlayrLegs();
				nLostLegs = _arrMatchVsPlayers.get(i).get_lost1stPlayerLegs();
			}
			else
			{
				nVSPlayerNo = n1stPlayerNo;
				
				nWonSets = _arrMatchVsPlayers.get(i).get_lost1stPlayerSets();
				nLostSets = _arrMatchVsPlayers.get(i).get_won1stPlayerSets();
				_arrMatchVsPlayers.get(i).get_draw1stPlayerSets();
				nWonLegs = _arrMatchVsPlayers.get(i).get_lost1stPlayerLegs();
				nLostLegs = _arrMatchVsPlayers.get(i).get_won1stPlayrLegs();
			}
			
			// Matches of more than one set are judged on sets and single-set matches on legs; e.g.
			// legs 2-2 gives "D" and "2-2 (Legs)". A total of zero or less shows "-" with no
			// score.
			if (nTotalSets > 1)
			{
				if (nWonSets > nLostSets) 
					matchPrize = "W";
				else if (nWonSets < nLostSets)
					matchPrize = "L";
				else
					matchPrize = "D";

				matchScore = String.valueOf(nWonSets) + "-" + String.valueOf(nLostSets) + " (Sets)";
			}
			else if (nTotalSets == 1)
			{
				if (nWonLegs > nLostLegs) 
					matchPrize = "W";
				else if (nWonLegs < nLostLegs)
					matchPrize = "L";
				else
					matchPrize = "D";
				matchScore = String.valueOf(nWonLegs) + "-" + String.valueOf(nLostLegs) + " (Legs)";
			}
			else
			{
				matchPrize = "-";
				matchScore = "";
			}

			txtFirstName.setText(getPlayerInfo(nVSPlayerNo).get_firstName());
			txtLastName.setText(getPlayerInfo(nVSPlayerNo).get_lastName());

			// A match still in progress hides the W/L/D letter and shows the in-progress icon
			// instead; the score text is set either way.
			if (_arrMatchVsPlayers.get(i).get_matchInProgress() == 0)
			{
				txtWKey.setText(matchPrize);
				imgvInProgress.setVisibility(View.GONE);
			}
			else
			{
				txtWKey.setVisibility(View.GONE);
				imgvInProgress.setVisibility(View.VISIBLE);
			}
			txtWValue.setText(matchScore);
	
			int nAvatarId = getPlayerInfo(nVSPlayerNo).get_avatarId();
			imgvAvatar.setImageWithNoBgAvatarId(nAvatarId);
			// The view id encodes the list position so the shared-shape listener below can recover
			// it: item 3 gets BEGINNING_VSPLAYERITEM_ID + 3, and subtracting the base gives back
			// index 3.
			viewPlayer.setId(GlobalVariableConst.BEGINNING_VSPLAYERITEM_ID + i);    
			viewPlayer.setOnClickListener(new View.OnClickListener() {
										
				@Override
				public void onClick(View v) {
					playKeyTone();
					
					Intent intent = new Intent(PlayerDetailsActivity.this, MatchesDetailsActivity.class);
					int index = v.getId() - GlobalVariableConst.BEGINNING_VSPLAYERITEM_ID;
					// The index refers to _arrMatchVsPlayers as loaded at the last onResume.
					// "bPlayer" and "playerNo" pass along the player this list was built for.
					intent.putExtra("matchinfo_index", index);
					
					intent.putExtra("bEndMatch", false);
					intent.putExtra("bPlayer", true);
					intent.putExtra("playerNo", _nPlayerNo);
					startActivity(intent);
				}
			});
			
			linVsPlayers.addView(viewPlayer);
			
			// A spacer view follows every item, including the last, to separate entries in the
			// strip.
			View viewMargin = getLayoutInflater().inflate(R.layout.item_margin, linVsPlayers, false);
			linVsPlayers.addView(viewMargin);
			
		}
		
	}
	/**
	 * Reuses the general OK/Cancel layout and relabels the OK button "DELETE". The dialog is
	 * dismissed before deletePlayerAndBack finishes the activity.
	 */
	private void showAlertDialogOKCancel(Context context, String p_title, String p_message)
	{
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);


		TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("DELETE");
		txtOK.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) 
			{
				playKeyTone();
				dialog.dismiss();
				deletePlayerAndBack();
			}
		});

		TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Cancel");
		txtCancel.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * The empty override stops the system back button from closing the screen, so the on-screen
	 * back button is the way out.
	 */
	@Override
	public void onBackPressed() 
	{
	}
	
	/**
	 * Entry point for the Facebook share. Without network it shows a dialog whose Retry calls this
	 * method again, so the user can loop until a connection is found or choose Exit.
	 */
	private void showMediaCenter()
	{
		if (Utils.isNetworkAvailable(this))
		{
			loginToFacebookPost();
		}
		else
		{
			String strMessage = "Network Error" + System.getProperty("line.separator") + System.getProperty("line.separator") + "It took too long to connect to Facebook.";
			
			showConfirmNetworkFailureDlg(this, "Warning!", strMessage);
		}
	}
	
	/**
	 * Uses the same layout as the delete dialog, relabeled Retry and Exit. Retry dismisses the
	 * dialog before calling showMediaCenter, so at most one of these dialogs is open at a time.
	 */
	private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message)
	{
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);


		TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Retry");
		txtOK.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
				playKeyTone();
				showMediaCenter();
			}
		});

		TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Exit");
		txtCancel.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
//#### Facebook
	public void loginToFacebookPost()
	{
		String access_token = Utils.getAccessToken(this);
		long expires = Utils.getAccessExpires(this);
		
		if (access_token != null)
			facebook.setAccessToken(access_token);
		
		if (expires != 0)
			facebook.setAccessExpires(expires);

		if (!facebook.isSessionValid())
		{
			showConnectFacebookDialog(facebook);
		}		
		else
		{
			sharePost();
		}
	} 

	/**
	 * Captures the stats screen the same way as Save to Library, encodes it as PNG in memory,
	 * uploads it to Parse, and on success opens a feed dialog that uses the uploaded file's URL as
	 * the picture.
	 */
	public void sharePost()
	{
		imgvBack.setVisibility(View.INVISIBLE);
		imgvEdit.setVisibility(View.INVISIBLE);
		imgvDelete.setVisibility(View.INVISIBLE);		
		imgvShare.setVisibility(View.INVISIBLE);
		
		relMain.setDrawingCacheEnabled(true);
		relMain.buildDrawingCache(true);
		Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
		relMain.setDrawingCacheEnabled(false);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		
		// The buttons are shown again before the upload starts, because the bitmap already holds
		// the captured image.
		imgvBack.setVisibility(View.VISIBLE);
		imgvEdit.setVisibility(View.VISIBLE);
		imgvDelete.setVisibility(View.VISIBLE);
		imgvShare.setVisibility(View.VISIBLE);

		// This progress dialog blocks the screen until the Parse save callback dismisses it,
		// whether the upload worked or failed.
		progress = ProgressDialog.show(this, "",
			    "Please Wait...", true);
		
		final ParseFile file = new ParseFile("iv.png", stream.toByteArray());
		ParseObject imageObject = new ParseObject("ImageClass");
	    imageObject.put("Image", file);
	    
	    imageObject.saveInBackground(new SaveCallback() {
			
			@Override
			public void done(ParseException exception) {
				progress.dismiss();
				// A failed upload leaves the file without a URL, so nothing is shared.
				if( exception != null ) {
					Toast.makeText(PlayerDetailsActivity.this, "Upload failed! Please try again.", Toast.LENGTH_SHORT).show();
					return;
				}
				Bundle parameters = new Bundle();
	            parameters.putString("description", "via DartGenie - The totally awesome darts app");
	            parameters.putString("link", "darts.example");
	            parameters.putString("name","Check out my darts stats!");
	            parameters.putString("picture", file.getUrl().toString());
	            // The feed dialog's outcomes are only logged; nothing on this screen changes after
	            // the user posts, cancels or hits an error.
	            facebook.dialog(PlayerDetailsActivity.this, "stream.publish",
	                                parameters, new Facebook.DialogListener() 
	            {
      
					@Override
					public void onComplete(Bundle values) {
						Log.d("onComplete", "onComplete");
					}

					@Override
					public void onFacebookError(
							FacebookError e) {
						Log.d("onFacebookError", "If Executed");
					}

					@Override
					public void onError(DialogError e) {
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
	 * Builds the connect prompt with sizes derived from screen height. Example with SCREEN_HEIGHT
	 * 800: the dialog is 700 high and (int)(700*1.54762) = 1083 wide; the cancel button is
	 * (int)(700*0.1667*0.75) = 87 wide; the connect button is 104 high and (int)(104*3.73846) =
	 * 388 wide.
	 */
	private void showConnectFacebookDialog(final Facebook mFacebook)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_connect_to_facebook);
		// A transparent window background lets the layout's own drawable set the dialog's visible
		// shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		float fHeight = HomeActivity.SCREEN_HEIGHT * 0.875f;
		float fWidth = fHeight * 1.54762f;
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		TextView txtTiltleRulesDlg = (TextView)dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView)dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = fHeight * 0.1667f;
		paramCancelBtn.width = (int) (fCancelHeight_dp*0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
		
		imgvCancelRulesDlg.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();						
			}
		});
		ImageView imgv_ConnectFacebook = (ImageView)dialog.findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn);
		
		LinearLayout.LayoutParams param_ConnectFacebook = (LinearLayout.LayoutParams)imgv_ConnectFacebook.getLayoutParams();
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT*0.13f;
		param_ConnectFacebook.width = (int) (fHeight_Item * 3.73846f);
		param_ConnectFacebook.height = (int) fHeight_Item;
		imgv_ConnectFacebook.setLayoutParams(param_ConnectFacebook);
		
		imgv_ConnectFacebook.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();

				// authorize asks for publish_actions. Its result arrives through onActivityResult,
				// which is why that method forwards every result to authorizeCallback.
				mFacebook.authorize(PlayerDetailsActivity.this, new String[] {"publish_actions"},
			            new Facebook.DialogListener() {

				
							@Override
							public void onCancel() {
							}
							@Override
							public void onComplete(Bundle values) {
								// Token and expiry are stored so the next loginToFacebookPost can
								// restore the session without another login. The connect flag is
								// kept in local settings and, below, on the Parse installation.
								Utils.setAccessToken(PlayerDetailsActivity.this,
									      		mFacebook.getAccessToken());
								Utils.setAccessExpires(PlayerDetailsActivity.this,
									      		mFacebook.getAccessExpires());
								Utils.setFacebookConnect(PlayerDetailsActivity.this, true);
	
								ParseInstallation installation = ParseInstallation.getCurrentInstallation();
								installation.put("facebookConnect", "yes");
								installation.saveInBackground();
	
								Log.d("onComplete", "onComplete");

								// Sharing continues right after a successful login, so the user
								// does not have to press Facebook again.
								sharePost();
							}
	
							@Override
							public void onError(DialogError error) {
								Log.d("onError", "onError");		
							}
	
							@Override
							public void onFacebookError(FacebookError fberror) {
								Log.d("onFacebookError", "onFacebookError");
							}
						});	
			}
		});
		
		dialog.show();	
	}
}
