/*
 * Shows the statistics of one stored match, picked by index from a list of MatchInfo records, and
 * offers actions on it. onCreate binds and styles the views, reads the intent extras that choose
 * the list and the index, and builds the Facebook client. onResume then fills the screen through
 * showMatcheDetails. The list and index are shared by every handler: continuing reopens the match
 * in PlayGameActivity1, deleting rolls the match out of both players' totals before removing it,
 * and sharing captures relMain as a bitmap that is saved to the device or uploaded with Parse and
 * posted through the Facebook feed dialog. showMatcheDetails must run before a delete, because it
 * is what sets _nMatchIndex.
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
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.gifs.GifMovieView;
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

public class MatchesDetailsActivity extends BaseActivity
{	
	// Variable
	int _nMatchInfo_Index = 0;
	/**
	 * Stored id of the match on screen, copied from the MatchInfo in showMatcheDetails. The delete
	 * dialog passes it to deleteMatchInfoWithId, so it only points at the right record once a
	 * render has run.
	 */
	int _nMatchIndex = 0; 
	/**
	 * Read from the "bEndMatch" extra; when true the back image opens HomeActivity through
	 * endMatch instead of simply finishing this screen.
	 */
	boolean _bEndMatch = false;
	/**
	 * Read from the "bPlayer" extra; it picks the loader: getLast20MatchInfo when false,
	 * getLast10MatchInfoDetailsForPlayer with the "playerNo" extra when true.
	 */
	boolean _bMatchesForPlayerDetail = false;
	/**
	 * Debounce flag for the back image; it is cleared on a tap and set again by a delayed
	 * runnable, so taps inside the delay are ignored.
	 */
	boolean _bEnabledClick = true;
	/**
	 * Records the screen reads by _nMatchInfo_Index; it is replaced whenever
	 * setMatchInfoIdFromExtra or onResume reloads it.
	 */
	ArrayList <MatchInfo> arrMatchInfo = new ArrayList<MatchInfo>();

	// Gif variable
	GifMovieView gifView;
	
	/**
	 * The order matters: getElements must assign the view fields before initElements styles them
	 * and attaches listeners, and the list must be loaded before onResume renders it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_match_details);
		
		getElements();
		initElements();		
		// Loads the list here, so the first onResume can normally render without a second load.
		setMatchInfoIdFromExtra();
		
		// The Facebook client has to exist before onActivityResult or any share path touches the
		// facebook field.
		initFacebook();
	}

	/**
	 * Builds the client from the app id string resource; the async runner wraps that same
	 * instance.
	 */
	private void initFacebook()
	{
		facebook = new Facebook(getResources().getString(R.string.facebook_app_id));
		mAsyncRunner = new AsyncFacebookRunner(facebook);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the activity result back to the Facebook SDK so that an authorize flow started in
		// showConnectFacebookDialog can finish and reach its listener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	/**
	 * Renders on every resume, so the screen is filled again after returning from another
	 * activity.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// The list kept from onCreate is reused when the selected entry is present; otherwise it
		// is reloaded by the same mode rule as setMatchInfoIdFromExtra before rendering.
		if(arrMatchInfo != null && arrMatchInfo.get(_nMatchInfo_Index) != null)
		{
			showMatcheDetails();
		}
		else
		{
			if(!_bMatchesForPlayerDetail)
			{
				// Checking Detail for match
				
				arrMatchInfo = getLast20MatchInfo();
			}
			else
			{
				// Checking Detail for Player
				
				int nPlayerNo = getIntent().getExtras().getInt("playerNo");
				// The player number is read from the intent's extras again here, with the same key
				// that setMatchInfoIdFromExtra uses.
				arrMatchInfo = getLast10MatchInfoDetailsForPlayer(nPlayerNo);
			}

			showMatcheDetails();
		}

		// Sends the screen event on every resume, not only on the first display.
		generateApptentiveEvent("matches_detail_screen");
	}
	
	/**
	 * Without extras nothing changes: the index stays 0, both flags stay false and the list stays
	 * the empty one from the field initialiser.
	 */
	private void setMatchInfoIdFromExtra()
	{
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			// Bundle.getInt returns 0 when the key is missing, so a missing index selects the
			// first entry.
			_nMatchInfo_Index = bundle.getInt("matchinfo_index");
			
			Log.d("_nMatchInfo_Index", _nMatchInfo_Index + "");
			
			// Bundle.getBoolean returns false for a missing key, so both flags default to the
			// plain match-list behaviour.
			_bEndMatch = bundle.getBoolean("bEndMatch");
			_bMatchesForPlayerDetail = bundle.getBoolean("bPlayer");
			if(!_bMatchesForPlayerDetail)
			{
				arrMatchInfo = getLast20MatchInfo();	
			}	
			else
			{
				int nPlayerNo = bundle.getInt("playerNo");				
				arrMatchInfo = getLast10MatchInfoDetailsForPlayer(nPlayerNo);				
			}
		}
	}

	/**
	 * Each lookup only works after setContentView has inflated activity_match_details, which
	 * onCreate does first; an id missing from that layout leaves its field null.
	 */
	private void getElements() 
	{
		imgvBack = (ImageView)findViewById(R.id.imgvBack_MatchDetailsAct);
		imgvContinue = (ImageView)findViewById(R.id.imgvContinue_MatchDetailsAct);
		imgvDelete = (ImageView)findViewById(R.id.imgvDelete_MatchDetailsAct);
		imgvInProgress = (ImageView)findViewById(R.id.imgvMatchInProgress_MatchDetailsAct);
		imgv1stPlayerWreaths = (ImageView)findViewById(R.id.imageViewMatchType_MatchDetails1stPlayerWreaths);
		imgv2ndPlayerWreaths = (ImageView)findViewById(R.id.imageViewMatchType_MatchDetails2ndPlayerWreaths);
		imgvShare = (ImageView)findViewById(R.id.imgvShare_MatchDetailsAct);
		imgvShareClose = (ImageView)findViewById(R.id.imgvShareClose_MatchDetailsAct);
		imgTrophy = (ImageView)findViewById(R.id.imgvTrophy_MatchDetailsAct);
		imgvRibbon = (ImageView)findViewById(R.id.imgvRibbon_MatchDetailAct);
		
		txtTitle = (TextView)findViewById(R.id.txtTitle_MatchDetailsAct);
		txtMatchType = (TextView)findViewById(R.id.txtMatchType_MatchDetailsAct);
		txtAverageKey = (TextView)findViewById(R.id.txtAverageKey_MatchDetailsAct);
		txtAvg1st9Key = (TextView)findViewById(R.id.txtAverage1st9_MatchDetailsAct);
		txtDoublesKey = (TextView)findViewById(R.id.txtDoublesKey_MatchDetailsAct);
		txtHightestKey = (TextView)findViewById(R.id.txtHighestKey_MatchDetailsAct);
		txtBestFinishKey = (TextView)findViewById(R.id.txtBestFinishKey_MatchDetailsAct);
		txtPlus60Key = (TextView)findViewById(R.id.txt60PKey_MatchDetailsAct);
		txtPlus100Key = (TextView)findViewById(R.id.txt100PKey_MatchDetailsAct);
		txtPlus140Key = (TextView)findViewById(R.id.txt140PKey_MatchDetailsAct);
		txt180Key = (TextView)findViewById(R.id.txt180PKey_MatchDetailsAct);
		txtBestLegKey = (TextView)findViewById(R.id.txtBestLegKey_MatchDetailsAct);
		txtBestDate = (TextView)findViewById(R.id.txtBestDate_MatchDetailsAct);
		
		txt1stP_FirstName = (TextView)findViewById(R.id.txt1stPFirstName_MatchDetailsAct);
		txt1stP_LastName = (TextView)findViewById(R.id.txt1stPLastName_MatchDetailsAct);
		txt1stP_MatchPrize = (TextView)findViewById(R.id.txt1stPPrize_MatchDetailsAct);
		txt1stP_Average = (TextView)findViewById(R.id.txt1stPAverage_MatchDetailsAct);
		txt1stP_Avg1st9 = (TextView)findViewById(R.id.txt1stPAverage1st9_MatchDetailsAct);
		txt1stP_Doubles = (TextView)findViewById(R.id.txt1stPDoubles_MatchDetailsAct);
		txt1stP_Hightest = (TextView)findViewById(R.id.txt1stPHighest_MatchDetailsAct);
		txt1stP_BestFinish = (TextView)findViewById(R.id.txt1stPBestFinish_MatchDetailsAct);
		txt1stP_Plus60 = (TextView)findViewById(R.id.txt1stP60P_MatchDetailsAct);
		txt1stP_Plus100 = (TextView)findViewById(R.id.txt1stP100P_MatchDetailsAct);
		txt1stP_Plus140 = (TextView)findViewById(R.id.txt1stP140P_MatchDetailsAct);
		txt1stP_180 = (TextView)findViewById(R.id.txt1stP180P_MatchDetailsAct);
		txt1stP_BestLeg = (TextView)findViewById(R.id.txt1stPBestLeg_MatchDetailsAct);
		
		txt2ndP_FirstName = (TextView)findViewById(R.id.txt2ndPFirstName_MatchDetailsAct);
		txt2ndP_LastName = (TextView)findViewById(R.id.txt2ndPLastName_MatchDetailsAct);
		txt2ndP_MatchPrize = (TextView)findViewById(R.id.txt2ndPPrize_MatchDetailsAct);
		txt2ndP_Average = (TextView)findViewById(R.id.txt2ndPAverage_MatchDetailsAct);
		txt2ndP_Avg1st9 = (TextView)findViewById(R.id.txt2ndPAverage1st9_MatchDetailsAct);
		txt2ndP_Doubles = (TextView)findViewById(R.id.txt2ndPDoubles_MatchDetailsAct);
		txt2ndP_Hightest = (TextView)findViewById(R.id.txt2ndPHighest_MatchDetailsAct);
		txt2ndP_BestFinish = (TextView)findViewById(R.id.txt2ndPBestFinish_MatchDetailsAct);
		txt2ndP_Plus60 = (TextView)findViewById(R.id.txt2ndP60P_MatchDetailsAct);
		txt2ndP_Plus100 = (TextView)findViewById(R.id.txt2ndP100P_MatchDetailsAct);
		txt2ndP_Plus140 = (TextView)findViewById(R.id.txt2ndP140P_MatchDetailsAct);
		txt2ndP_180 = (TextView)findViewById(R.id.txt2ndP180P_MatchDetailsAct);
		txt2ndP_BestLeg = (TextView)findViewById(R.id.txt2ndPBestLeg_MatchDetailsAct);

		txtLeftOf1stPlayer = (TextView)findViewById(R.id.txtLeft1stP_MatchDetailsAct);
		txtRightOf2ndPlayer = (TextView)findViewById(R.id.txtRight2ndP_MatchDetailsAct);

		// The two player panels get their background colour from the result in showMatcheDetails.
		lin1stPlayer = (RelativeLayout)findViewById(R.id.lin1stPlayer_MatchDetailsAct);
		lin2ndPlayer = (RelativeLayout)findViewById(R.id.lin2ndPlayer_MatchDetailsAct);
		
		shareDialog = (RelativeLayout)findViewById(R.id.shareDialog_MatchDetailsAct);
		
		relMain = (RelativeLayout)findViewById(R.id.relMain_MatchAct);
		
		txtHCapKey1stP = (TextView)findViewById(R.id.txt1stPHCapKey_MatchDetailsAct);
		txtHCapKey2ndP = (TextView)findViewById(R.id.txt2ndPHCapKey_MatchDetailsAct);
		txtHCapValue1stP = (TextView)findViewById(R.id.txt1stPHCapValue_MatchDetailsAct);
		txtHCapValue2ndP = (TextView)findViewById(R.id.txt2ndPHCapValue_MatchDetailsAct);
		linHCap_1stP = (LinearLayout)findViewById(R.id.linHandiCap1stP_MatchDetailsAct);
		linHCap_2ndP = (LinearLayout)findViewById(R.id.linHandiCap2ndP_MatchDetailsAct);
		
		txtShare = (TextView)findViewById(R.id.tvShare_MatchDetailsAct);
		txtShareSecond = (TextView)findViewById(R.id.tvShareSecond_MatchDetailsAct);
		txtFacebook = (TextView)findViewById(R.id.tvFacebook_MatchDetailsAct);
		txtSavetoLibrary = (TextView)findViewById(R.id.tvSavetoLibrary_MatchDetailsAct);
		linShare = (LinearLayout)findViewById(R.id.linearShare_MatchDetailsAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_MatchDetailsAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_MatchDetailsAct);
		
		linShare = (LinearLayout)findViewById(R.id.linearShare_MatchDetailsAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_MatchDetailsAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_MatchDetailsAct);
		
		// The whole-screen layout; tapping it hides the share panel if it is open.
		linMain = (LinearLayout)findViewById(R.id.mainWholeLayout_MatchDetailAct);
		
		// These two panels sit inside the share panel and are swapped while the save-to-library
		// capture is in progress.
		linProgressDialog = (LinearLayout)findViewById(R.id.dialogLinearProgress_MatchDetailAct);
		linSocialDialog = (LinearLayout)findViewById(R.id.dialogLinearSocial_MatchDetailAct);
	
		// For Gif Image
		gifView = (GifMovieView)findViewById(R.id.gifView_MatchDetailAct);
	}

	/**
	 * Fonts come from static Typeface fields on HomeActivity. The rest of the method attaches
	 * every click listener and starts the loading GIF used by the progress panel.
	 */
	private void initElements() 
	{
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtMatchType.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtAvg1st9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHightestKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtBestFinishKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtPlus60Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtPlus100Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtPlus140Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt180Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtBestLegKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtBestDate.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		txt1stP_FirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_LastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt1stP_MatchPrize.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Average.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Avg1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Doubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Hightest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_BestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Plus60.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Plus100.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_Plus140.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_180.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt1stP_BestLeg.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		txt2ndP_FirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_LastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txt2ndP_MatchPrize.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Average.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Avg1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Doubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Hightest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_BestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Plus60.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Plus100.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_Plus140.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txt2ndP_180.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		txtHCapKey1stP.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHCapKey2ndP.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHCapValue1stP.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtHCapValue2ndP.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);		
		
		txtShare.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtShareSecond.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtFacebook.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtSavetoLibrary.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		// Html.fromHtml turns the sup/small tags into spans, so "st" shows as a small superscript
		// after the 1.
		txtAvg1st9Key.setText(Html.fromHtml("Average (1<sup><small>st</small></sup> 9)"));
		
		imgvBack.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The first tap clears the flag and posts a runnable that sets it again after
				// GlobalVariableConst.timeDelayForClickButton milliseconds; a second tap before
				// then does nothing.
				if(_bEnabledClick)
				{
					_bEnabledClick = false;
					
					// The Handler is created on the UI thread, so the runnable runs on the main
					// looper and can write the flag without locking.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							_bEnabledClick = true;
						}
					}, GlobalVariableConst.timeDelayForClickButton);
					
					playKeyTone();
										
					// In end-match mode HomeActivity is opened with CLEAR_TOP, which removes the
					// activities stacked above an existing HomeActivity instead of returning to
					// the previous screen.
					if(_bEndMatch)
					{
						endMatch();
					}
					else
					{
						finish();
					}
				}			
			}
		});
		
		// Reopens the current match in PlayGameActivity1 and passes its player numbers, start
		// score, set and leg counts and handicaps as extras.
		imgvContinue.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				generateApptentiveEvent("press_continue_match");
				playKeyTone();
				
				MatchInfo curMatchInfo = new MatchInfo();
				curMatchInfo = arrMatchInfo.get(_nMatchInfo_Index);
				
				Log.d("curMatchInfo.get_matchIndex()", "" + curMatchInfo.get_matchIndex());
				
				Intent i = new Intent(MatchesDetailsActivity.this, PlayGameActivity1.class);
				i.putExtra("matchdetail_screen", true);
				i.putExtra("match_index",  curMatchInfo.get_matchIndex());
				// The first player is always sent as throwing first, whatever the stored match
				// says.
				i.putExtra("firstplayer_thorwfirst", true);
				i.putExtra("first_player_no", curMatchInfo.get_n1stPlayerNo());
				i.putExtra("second_player_no", curMatchInfo.get_n2ndPlayerNo());
				i.putExtra("start_score", curMatchInfo.get_startScore());
				i.putExtra("sets", curMatchInfo.get_nTotalSets());
				i.putExtra("legs", curMatchInfo.get_nTotalLegs());
				i.putExtra("first_player_handicap", curMatchInfo.get_hCap_1stP());
				i.putExtra("second_player_handicap", curMatchInfo.get_hCap_2ndP());
				
				// NEW_TASK with CLEAR_TOP, followed by finish, keeps this detail screen from
				// staying under the game screen.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
		
		// Only opens the confirmation dialog; the stat roll-back and the deletion run in that
		// dialog's Delete handler.
		imgvDelete.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				generateApptentiveEvent("press_delete_match");
				playKeyTone();
				
				String strMessage = "Deleting a match is not reversible, and will result in a loss of all data and stats from the match. Proceed?";
				showConfirmDeleteDlg(MatchesDetailsActivity.this, "Delete Match?", strMessage);
			}
		});
		
		// The in-progress marker works as a second continue button and sends the same extras as
		// the continue image.
		imgvInProgress.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				generateApptentiveEvent("press_continue_match");
				playKeyTone();
				
				MatchInfo curMatchInfo = new MatchInfo();
				curMatchInfo = arrMatchInfo.get(_nMatchInfo_Index);
				
				Intent i = new Intent(MatchesDetailsActivity.this, PlayGameActivity1.class);
				i.putExtra("matchdetail_screen", true);
				i.putExtra("match_index",  curMatchInfo.get_matchIndex());
				i.putExtra("firstplayer_thorwfirst", true);
				i.putExtra("first_player_no", curMatchInfo.get_n1stPlayerNo());
				i.putExtra("second_player_no", curMatchInfo.get_n2ndPlayerNo());
				i.putExtra("start_score", curMatchInfo.get_startScore());
				i.putExtra("sets", curMatchInfo.get_nTotalSets());
				i.putExtra("legs", curMatchInfo.get_nTotalLegs());
				i.putExtra("first_player_handicap", curMatchInfo.get_hCap_1stP());
				i.putExtra("second_player_handicap", curMatchInfo.get_hCap_2ndP());
				
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
		
		// Only hides the share panel; nothing else is reset.
		imgvShareClose.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		
		// Toggles the share panel. Any state other than INVISIBLE, including GONE, counts as
		// shown, so the tap hides it.
		imgvShare.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				
				if(shareDialog.getVisibility() == View.INVISIBLE)
				{
					shareDialog.setVisibility(View.VISIBLE);
				}
				else
				{
					shareDialog.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		linShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
			
			}
			
		});
		
		// The panel is hidden before the network check, so it is not in the screenshot that
		// sharePost takes later.
		linFacebook.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
				showMediaCenter();
			}
		});
		
		// Captures relMain without the controls, writes the bitmap through Utils.saveFile, then
		// shows the progress panel for three seconds before confirming.
		linSavetoLibrary.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				
				// Remembers whether continue was visible, so only a control that was shown before
				// the capture is shown again afterwards.
				boolean bContinue = false;
				
				try
				{
					if(imgvContinue.getVisibility() == View.VISIBLE)
					{
						bContinue = true;
						imgvContinue.setVisibility(View.INVISIBLE);
					}
					// The controls and the share panel are hidden before the capture so they do
					// not appear in the saved image.
					imgvBack.setVisibility(View.INVISIBLE);
					imgvDelete.setVisibility(View.INVISIBLE);
					imgvShare.setVisibility(View.INVISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					
					// Show progress dialog
					linProgressDialog.setVisibility(View.VISIBLE);
					linSocialDialog.setVisibility(View.INVISIBLE);
						
					// The drawing cache holds a rendered copy of relMain; the bitmap is taken from
					// it while the cache is on, and the cache is turned off again right after.
					relMain.setDrawingCacheEnabled(true);
		        	relMain.buildDrawingCache(true);
		        	Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
		        	relMain.setDrawingCacheEnabled(false);
		
		        	// The share panel comes back only after the capture, now showing the progress
		        	// panel instead of the social buttons.
		        	shareDialog.setVisibility(View.VISIBLE);
		        	
		    		// The save runs on the UI thread; if it throws, the catch block restores the
		    		// controls and shows a failure toast.
		    		Utils.saveFile(MatchesDetailsActivity.this, b);
		    		
		    		if(bContinue)
		    		{
		    			imgvContinue.setVisibility(View.VISIBLE);
		    		}					
					imgvBack.setVisibility(View.VISIBLE);
					imgvDelete.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);
					
		    		// hide progress dialog
					Handler handler = new Handler();
					// The runnable hides the panel, swaps the progress panel back to the social
					// panel and confirms the save.
					Runnable r = new Runnable() 
					{
						@Override
						public void run() 
						{
							shareDialog.setVisibility(View.INVISIBLE);
							
							// Hide progress dialog, show social dialog
							linProgressDialog.setVisibility(View.INVISIBLE);
							linSocialDialog.setVisibility(View.VISIBLE);
							
							// show message
							Toast.makeText(MatchesDetailsActivity.this, "Saved to Camera Roll!", Toast.LENGTH_SHORT).show();
						}
					};
					// The confirmation is delayed by 3000 ms on the main looper, and the save
					// itself is already done by then.
					handler.postDelayed(r, 3000);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// A failed capture or save puts the screen back and says so.
					if(bContinue)
						imgvContinue.setVisibility(View.VISIBLE);
					imgvBack.setVisibility(View.VISIBLE);
					imgvDelete.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.VISIBLE);
					Toast.makeText(MatchesDetailsActivity.this, "Could not save to Camera Roll!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		// Taps on the background only close an open share panel; when it is already hidden they do
		// nothing.
		linMain.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(shareDialog.getVisibility() == View.VISIBLE)
				{
					shareDialog.setVisibility(View.INVISIBLE);					
				}
			}
		});
		
		// The ribbon toggles the share panel exactly as the share image does.
		imgvRibbon.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				
				if(shareDialog.getVisibility() == View.INVISIBLE)
				{
					shareDialog.setVisibility(View.VISIBLE);
				}
				else
				{
					shareDialog.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Loading Gif animation
		gifView.setMovieResource(R.drawable.ajax_loader);
	}
	
	/**
	 * Fills every view from the entry at _nMatchInfo_Index and records its match id in
	 * _nMatchIndex for the delete path.
	 */
	private void showMatcheDetails() 
	{
		MatchInfo curMatchInfo = new MatchInfo();
		curMatchInfo = arrMatchInfo.get(_nMatchInfo_Index);
		_nMatchIndex = curMatchInfo.get_matchIndex();
		
		int n1stPlayerNo = curMatchInfo.get_n1stPlayerNo();
		int n2ndPlayerNo = curMatchInfo.get_n2ndPlayerNo();
		
		// getPlayerInfo is called once for each name, so each player is looked up twice.
		txt1stP_FirstName.setText(getPlayerInfo(n1stPlayerNo).get_firstName());
		txt1stP_LastName.setText(getPlayerInfo(n1stPlayerNo).get_lastName());

		txt2ndP_FirstName.setText(getPlayerInfo(n2ndPlayerNo).get_firstName());
		txt2ndP_LastName.setText(getPlayerInfo(n2ndPlayerNo).get_lastName());
		
		// check if match is in progress
		if(curMatchInfo.get_matchInProgress() == 1)
		{
			// An unfinished match (flag value 1) shows the continue and in-progress images and
			// hides the trophy. Finished matches leave these three views as the layout set them.
			imgvContinue.setVisibility(View.VISIBLE);
			imgvInProgress.setVisibility(View.VISIBLE);
			imgTrophy.setVisibility(View.INVISIBLE);
		}

		int nTotalSets = curMatchInfo.get_nTotalSets();
		
		String matchType = "";
		int n1stP_WonRounds = 0;
		int n2ndP_WonRounds = 0;
		int n1stPlayerColor = Color.parseColor("#666666");
		int n2ndPlayerColor = Color.parseColor("#666666");
		int nColor_Green = Color.parseColor("#1a8400");
		
		
		// A one-set match is scored in legs and any other set count in sets. For example, 3 sets
		// with 2 won and 1 lost by the first player shows 2 and 1 under "Sets", with the first
		// panel green and its wreath shown.
		if(nTotalSets == 1)
		{
			n1stP_WonRounds = curMatchInfo.get_won1stPlayrLegs();
			n2ndP_WonRounds = curMatchInfo.get_lost1stPlayerLegs();
			matchType = "Legs";

			// Both panels stay gray with no wreaths while the match is unfinished, whatever the
			// current score.
			if(curMatchInfo.get_matchInProgress() == 1)
			{
				n1stPlayerColor = Color.parseColor("#666666");
				imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
			
				n2ndPlayerColor = Color.parseColor("#666666");
				imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
			
			}
			else
			{
				// The higher count wins: that side turns green and shows its wreath. Equal counts,
				// such as 3 to 3 legs, colour both sides green and show both wreaths.
				if(n1stP_WonRounds > n2ndP_WonRounds)	
				{					
					n1stPlayerColor = nColor_Green;
					n2ndPlayerColor = Color.parseColor("#666666");
				
					imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
					imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
				}
				else if(n1stP_WonRounds < n2ndP_WonRounds)
				{					
					n2ndPlayerColor = nColor_Green;
					n1stPlayerColor = Color.parseColor("#666666");
				
					imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
					imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
				}
				else
				{
					n1stPlayerColor = nColor_Green;
					n2ndPlayerColor = nColor_Green;
				
					imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
					imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			// The lost-set counter of the first player is used as the second player's score. The
			// draw count is read but not shown.
			n1stP_WonRounds = curMatchInfo.get_won1stPlayerSets();
			curMatchInfo.get_draw1stPlayerSets();
			n2ndP_WonRounds = curMatchInfo.get_lost1stPlayerSets();
			matchType = "Sets";
			
			if(curMatchInfo.get_matchInProgress() == 1)
			{
				n1stPlayerColor = Color.parseColor("#666666");
				n2ndPlayerColor = Color.parseColor("#666666");
				
				imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
			}
			else
			{
				if(n1stP_WonRounds > n2ndP_WonRounds)	
				{					
					n1stPlayerColor = nColor_Green;
					n2ndPlayerColor = Color.parseColor("#666666");
				
					imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
					imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
				}
				else if(n1stP_WonRounds < n2ndP_WonRounds)
				{					
					n2ndPlayerColor = nColor_Green;
					n1stPlayerColor = Color.parseColor("#666666");
				
					imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
					imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
				}
				else
				{
					n1stPlayerColor = nColor_Green;
					n2ndPlayerColor = nColor_Green;

					imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
					imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
				}
			}
		}
				
		// The date line is written only when the month name is non-empty and day and year are both
		// non-zero; otherwise the view keeps its layout text. When written it takes the form
		// "month. day, year".
		if(curMatchInfo.get_monthName().equalsIgnoreCase("")==false && curMatchInfo.get_day()!= 0 && curMatchInfo.get_year() != 0){
			txtBestDate.setText(curMatchInfo.get_monthName()+". "+curMatchInfo.get_day()+", "+curMatchInfo.get_year());
		}
		
		// Two lines: the scoring unit, then the start score in brackets, for example "Legs" over
		// "(301)".
		txtMatchType.setText(matchType + System.getProperty("line.separator") 
				+ "(" + curMatchInfo.get_startScore() + ")");

		// Panel Color
		txtLeftOf1stPlayer.setBackgroundColor(n1stPlayerColor);
		// Each side's edge strip and panel share one colour, so green or gray always covers the
		// whole side.
		lin1stPlayer.setBackgroundColor(n1stPlayerColor);
		txtRightOf2ndPlayer.setBackgroundColor(n2ndPlayerColor);
		lin2ndPlayer.setBackgroundColor(n2ndPlayerColor);

		// Score
		txt1stP_MatchPrize.setText(String.valueOf(n1stP_WonRounds));
		// The numbers shown are the legs or sets picked above, not the raw set counters.
		txt2ndP_MatchPrize.setText(String.valueOf(n2ndP_WonRounds));
		
		txt1stP_Average.setText(String.valueOf(curMatchInfo.get_average_1stP()));
		txt2ndP_Average.setText(String.valueOf(curMatchInfo.get_average_2ndP()));
		txt1stP_Avg1st9.setText(String.valueOf(curMatchInfo.get_avg1st9_1stP()));
		txt2ndP_Avg1st9.setText(String.valueOf(curMatchInfo.get_avg1st9_2ndP()));
		
		// With attempts, the text is percent, successes and attempts; for example 50, 2 and 4 give
		// "50%  2/4". With zero attempts a dash is shown instead of a 0% line.
		if(curMatchInfo.get_doublesAttempt_1stP() > 0)
		{
			String str1stPDoubles_Val = String.valueOf(curMatchInfo.get_doublesPercent_1stP());
			str1stPDoubles_Val += "%  " + String.valueOf(curMatchInfo.get_doublesScoreY_1stP());
			str1stPDoubles_Val += "/" + String.valueOf(curMatchInfo.get_doublesAttempt_1stP());
			txt1stP_Doubles.setText(str1stPDoubles_Val);
		}
		else
		{
			txt1stP_Doubles.setText("-");
		}
		
		if(curMatchInfo.get_doublesAttempt_2ndP() > 0)
		{
			String str2ndPDoubles_Val = String.valueOf(curMatchInfo.get_doublesPercent_2ndP());
			str2ndPDoubles_Val += "%  " + String.valueOf(curMatchInfo.get_doublesScoreY_2ndP());
			str2ndPDoubles_Val += "/" + String.valueOf(curMatchInfo.get_doublesAttempt_2ndP());
			
			txt2ndP_Doubles.setText(str2ndPDoubles_Val);
		}
		else
		{
			txt2ndP_Doubles.setText("-");
		}
		
		txt1stP_Hightest.setText(String.valueOf(curMatchInfo.get_highest_1stP()));
		txt2ndP_Hightest.setText(String.valueOf(curMatchInfo.get_highest_2ndP()));
		
		// Each counter from here to the 180s shows a dash when it is zero or below, and the number
		// otherwise.
		if(curMatchInfo.get_bestFinish_1stP() > 0)
		{
			txt1stP_BestFinish.setText(String.valueOf(curMatchInfo.get_bestFinish_1stP()));
		}
		else
		{
			txt1stP_BestFinish.setText("-");
		}
		
		if(curMatchInfo.get_bestFinish_2ndP() > 0)
		{
			txt2ndP_BestFinish.setText(String.valueOf(curMatchInfo.get_bestFinish_2ndP()));
		}
		else
		{
			txt2ndP_BestFinish.setText("-");
		}
		
		if(curMatchInfo.get_plus60_1stP() > 0)
		{
			txt1stP_Plus60.setText(String.valueOf(curMatchInfo.get_plus60_1stP()));
		}
		else
		{
			txt1stP_Plus60.setText("-");
		}
		
		if(curMatchInfo.get_plus60_2ndP() > 0)
		{
			txt2ndP_Plus60.setText(String.valueOf(curMatchInfo.get_plus60_2ndP()));
		}
		else
		{
			txt2ndP_Plus60.setText("-");
		}
		
		if(curMatchInfo.get_plus100_1stP() > 0)
		{
			txt1stP_Plus100.setText(String.valueOf(curMatchInfo.get_plus100_1stP()));
		}
		else
		{
			txt1stP_Plus100.setText("-");
		}
		
		if(curMatchInfo.get_plus100_2ndP() > 0)
		{
			txt2ndP_Plus100.setText(String.valueOf(curMatchInfo.get_plus100_2ndP()));
		}
		else
		{
			txt2ndP_Plus100.setText("-");
		}
		
		if(curMatchInfo.get_plus140_1stP() > 0)
		{
			txt1stP_Plus140.setText(String.valueOf(curMatchInfo.get_plus140_1stP()));
		}
		else
		{
			txt1stP_Plus140.setText("-");
		}
		
		if(curMatchInfo.get_plus140_2ndP() > 0)
		{
			txt2ndP_Plus140.setText(String.valueOf(curMatchInfo.get_plus140_2ndP()));
		}
		else
		{
			txt2ndP_Plus140.setText("-");
		}
		
		if(curMatchInfo.get_plus180_1stP() > 0)
		{
			txt1stP_180.setText(String.valueOf(curMatchInfo.get_plus180_1stP()));
		}
		else
		{
			txt1stP_180.setText("-");
		}
		
		if(curMatchInfo.get_plus180_2ndP() > 0)
		{
			txt2ndP_180.setText(String.valueOf(curMatchInfo.get_plus180_2ndP()));
		}
		else
		{
			txt2ndP_180.setText("-");
		}
		
		// A best-leg value of exactly 99999999 is shown as a dash; any other value is shown as
		// that many turns.
		if(curMatchInfo.get_bestLeg_1stP() == 99999999)
		{
			txt1stP_BestLeg.setText("-");
		}
		else
		{
			txt1stP_BestLeg.setText(String.valueOf(curMatchInfo.get_bestLeg_1stP()) + " turns");
		}
		
		if(curMatchInfo.get_bestLeg_2ndP() == 99999999)
		{
			txt2ndP_BestLeg.setText("-");
		}
		else
		{
			txt2ndP_BestLeg.setText(String.valueOf(curMatchInfo.get_bestLeg_2ndP()) + " turns");
		}
		
		// Handicap Info
		if(curMatchInfo.get_hCap_1stP() == 0 && curMatchInfo.get_hCap_2ndP() == 0)
		{
			// The handicap rows are hidden only when both handicaps are zero. Otherwise both
			// values are written, including a zero on one side, and the rows keep their layout
			// visibility.
			linHCap_1stP.setVisibility(View.INVISIBLE);
			linHCap_2ndP.setVisibility(View.INVISIBLE);
		}		
		else
		{
			txtHCapValue1stP.setText(String.valueOf(curMatchInfo.get_hCap_1stP()));
			txtHCapValue2ndP.setText(String.valueOf(curMatchInfo.get_hCap_2ndP()));
		}
	}
		
	/**
	 * Does not finish this activity itself; clearing it from the stack relies on CLEAR_TOP finding
	 * HomeActivity below it.
	 */
	private void endMatch()
	{
		Intent intent = new Intent(this , HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * A themed OK/Cancel dialog whose OK button becomes "Delete". Player totals are adjusted
	 * before the match record is removed.
	 */
	private void showConfirmDeleteDlg(Context context, String p_title, String p_message)
	{
		final Dialog dialog = new Dialog(context, R.style.mytheme);
        dialog.setTitle(p_title);
        dialog.setContentView(R.layout.dialog_general_ok_cancel);
        TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
        txtMessage.setText(p_message);
        
        TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
        txtOK.setText("Delete");
        txtOK.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
			{
				// update player stats
				MatchInfo curMatchInfo = new MatchInfo();
				// Reads the entry at the current index at tap time, so the list must still hold
				// the same match that showMatcheDetails rendered.
				curMatchInfo = arrMatchInfo.get(_nMatchInfo_Index);
				
				// When a match has the same player on both sides, only that player's match count
				// drops by one; doubles, wins and losses are left as they are.
				if(curMatchInfo.get_n1stPlayerNo()==curMatchInfo.get_n2ndPlayerNo())
				{
					// update player info
					PlayerInfo playerInfo = getPlayerInfo(curMatchInfo.get_n1stPlayerNo());
					// The new total is saved straight away through updatePlayer.
					playerInfo.set_totalMatches(playerInfo.get_totalMatches() - 1);
					updatePlayer(playerInfo);	
				}
				else
				{					
					// update firstPlayerInfo
					PlayerInfo playerInfo = getPlayerInfo(curMatchInfo.get_n1stPlayerNo());
					// Each player's doubles successes and attempts are reduced by the amounts
					// stored for their side of this match.
					playerInfo.set_totalMatches(playerInfo.get_totalMatches() - 1);
					playerInfo.set_totalDoublesScoreY(playerInfo.get_totalDoublesScoreY() - curMatchInfo.get_doublesScoreY_1stP());
					playerInfo.set_totalDoublesAttempt(playerInfo.get_totalDoublesAttempt() - curMatchInfo.get_doublesAttempt_1stP());
					
					// update secondPlayerInfo
					PlayerInfo playerInfo2 = getPlayerInfo(curMatchInfo.get_n2ndPlayerNo());
					playerInfo2.set_totalMatches(playerInfo2.get_totalMatches() - 1);
					playerInfo2.set_totalDoublesScoreY(playerInfo2.get_totalDoublesScoreY() - curMatchInfo.get_doublesScoreY_2ndP());
					playerInfo2.set_totalDoublesAttempt(playerInfo2.get_totalDoublesAttempt() - curMatchInfo.get_doublesAttempt_2ndP());
					
					// won/lost matches
					int nWonSets = curMatchInfo.get_won1stPlayerSets();
					// Wins and losses are decided from the set counters here, even for one-set
					// matches that the screen scores in legs.
					int nLostSets = curMatchInfo.get_lost1stPlayerSets();
					
					// Unfinished matches and equal counts change no win or loss totals. Otherwise
					// the winner loses one win and the loser one loss; for example, 2 sets to 1
					// takes a win from the first player and a loss from the second.
					if(!(curMatchInfo.get_matchInProgress() == 1))
					{
						if(nWonSets > nLostSets)
						{
							playerInfo.set_totalWon(playerInfo.get_totalWon()-1);
							playerInfo2.set_totalLost(playerInfo2.get_totalLost()-1);
						}
						else if(nWonSets < nLostSets)
						{
							playerInfo2.set_totalWon(playerInfo2.get_totalWon()-1);
							playerInfo.set_totalLost(playerInfo.get_totalLost()-1);
						}
					}
					
					// A player left with zero matches also has their four turn-score totals set to
					// zero.
					if(playerInfo2.get_totalMatches() == 0)
					{
						playerInfo2.set_totalTurnScoreAttempt(0);
						playerInfo2.set_totalTurnScoreAttemptFor1st9(0);
						playerInfo2.set_totalTurnScoresInputted(0);
						playerInfo2.set_totalTurnScoresInputtedFor1st9(0);
					}
					
					if(playerInfo.get_totalMatches() == 0)
					{
						playerInfo.set_totalTurnScoreAttempt(0);
						playerInfo.set_totalTurnScoreAttemptFor1st9(0);
						playerInfo.set_totalTurnScoresInputted(0);
						playerInfo.set_totalTurnScoresInputtedFor1st9(0);
					}
					
					updatePlayer(playerInfo);
					updatePlayer(playerInfo2);
				}
				
				playKeyTone();
				// The record is removed by its stored match id, not by its position in the list.
				deleteMatchInfoWithId(_nMatchIndex);
				dialog.dismiss();
				// The screen closes after a deletion because the entry it showed no longer exists.
				refreshMatches();
			}
		});
        
        TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
        txtCancel.setText("Cancel");
        txtCancel.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
			{
				playKeyTone();
				dialog.dismiss();
			}
		});
        
        dialog.show();
	}
	
	/**
	 * Ends this activity; nothing here reloads the list.
	 */
	private void refreshMatches()
	{
		finish();		
	}

	/**
	 * The empty override ignores the system back key, so only the on-screen back image leaves this
	 * screen.
	 */
	@Override
	public void onBackPressed() 
	{
		// Disable
	}

	/**
	 * With a network connection it goes on to the Facebook login or post; without one it opens a
	 * dialog whose Retry runs this method again.
	 */
	private void showMediaCenter()
	{
		// Only connectivity is checked here; a failed upload is reported later in the Parse save
		// callback.
		if(Utils.isNetworkAvailable(this))
		{
			loginToFacebookPost();
		}
		else
		{			
			String strMessage = "Network Error" + System.getProperty("line.separator");
			strMessage += System.getProperty("line.separator");
			strMessage += "It took too long to connect to Facebook.";
			showConfirmNetworkFailureDlg(MatchesDetailsActivity.this, "Warning!", strMessage);
		}
	}
	
	/**
	 * Uses the same layout as the delete dialog, with the buttons renamed Retry and Exit.
	 */
	private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message)
	{
		final Dialog dialog = new Dialog(context, R.style.mytheme);
        dialog.setTitle(p_title);
        dialog.setContentView(R.layout.dialog_general_ok_cancel);
        TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
        txtMessage.setText(p_message);
        
        TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
        // Retry dismisses first and then runs the check again, so a failed retry opens a new
        // dialog instead of stacking on the old one.
        txtOK.setText("Retry");
        txtOK.setOnClickListener(new View.OnClickListener() 
        {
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
			public void onClick(View v) 
			{
				playKeyTone();
				dialog.dismiss();
			}
		});
        
        dialog.show();
	}
	
	/**
	 * View references assigned in getElements and used by the rendering and click code.
	 */
	ImageView imgvBack, imgvContinue, imgvDelete, imgvRibbon, imgvInProgress;
	ImageView imgv1stPlayerWreaths, imgv2ndPlayerWreaths, imgTrophy;

	TextView txtTitle, txtMatchType, txtAverageKey, txtAvg1st9Key, txtDoublesKey, txtHightestKey;
	TextView txtBestFinishKey, txtPlus60Key, txtPlus100Key, txtPlus140Key, txt180Key, txtBestLegKey, txtBestDate;
	
	TextView txt1stP_FirstName, txt1stP_LastName, txt1stP_MatchPrize, txt1stP_Average, txt1stP_Avg1st9, txt1stP_Doubles, txt1stP_Hightest, txt1stP_BestFinish;
	TextView txt1stP_Plus60, txt1stP_Plus100, txt1stP_Plus140, txt1stP_180, txt1stP_BestLeg;
	
	TextView txt2ndP_FirstName, txt2ndP_LastName, txt2ndP_MatchPrize, txt2ndP_Average, txt2ndP_Avg1st9, txt2ndP_Doubles, txt2ndP_Hightest;
	TextView txt2ndP_BestFinish, txt2ndP_Plus60, txt2ndP_Plus100, txt2ndP_Plus140, txt2ndP_180, txt2ndP_BestLeg;

	TextView txtLeftOf1stPlayer, txtRightOf2ndPlayer;

	RelativeLayout lin1stPlayer, lin2ndPlayer, shareDialog, relMain;
	
	TextView txtHCapKey1stP, txtHCapKey2ndP, txtHCapValue1stP, txtHCapValue2ndP;
	
	// For Sharing post
	private AsyncFacebookRunner mAsyncRunner;
	private Facebook facebook;

	/**
	 * Created in sharePost and dismissed in the Parse save callback, whether the save worked or
	 * not.
	 */
	ProgressDialog progress;	
	LinearLayout linHCap_1stP, linHCap_2ndP;
	
	ImageView imgvShare, imgvShareClose;
	TextView txtShare, txtShareSecond, txtFacebook, txtSavetoLibrary;
	LinearLayout linShare, linFacebook, linSavetoLibrary;
	LinearLayout linMain, linProgressDialog, linSocialDialog;
	
	/**
	 * Loads the saved token and expiry into the client, then posts if the session is valid;
	 * otherwise it asks the user to connect first.
	 */
	public void loginToFacebookPost()
	{
		String access_token = Utils.getAccessToken(this);
		long expires = Utils.getAccessExpires(this);

		// A null token or a zero expiry leaves the client's current value in place.
		if (access_token != null) 
		{
			facebook.setAccessToken(access_token);
		}
		if (expires != 0) 
		{
			facebook.setAccessExpires(expires);
		}

		// If the session is invalid the connect dialog opens; its successful authorize callback
		// calls sharePost.
		if (!facebook.isSessionValid()) 
		{
			showConnectFacebookDialog(facebook);
		}
		else
		{
			// share match screenshot
			sharePost();
		}
	}

	/**
	 * Captures relMain without the controls, uploads the PNG to Parse and then opens the Facebook
	 * feed dialog with the image URL as its picture.
	 */
	public void sharePost()
	{
		boolean bContinue = false;
		
		// The controls are hidden around the capture in the same way as in the save handler; the
		// share panel was already hidden by the Facebook button.
		if(imgvContinue.getVisibility() == View.VISIBLE)
		{
			bContinue = true;
			imgvContinue.setVisibility(View.INVISIBLE);
		}
		imgvBack.setVisibility(View.INVISIBLE);
		imgvDelete.setVisibility(View.INVISIBLE);
		imgvShare.setVisibility(View.INVISIBLE);
		
		// The bitmap comes from the drawing cache while it is on, as in the save path.
		relMain.setDrawingCacheEnabled(true);
    	relMain.buildDrawingCache(true);
    	Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
    	relMain.setDrawingCacheEnabled(false);
    	
    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	// PNG is lossless, so the quality argument 100 has no effect on the output.
    	b.compress(Bitmap.CompressFormat.PNG, 100, stream);
    			
		if(bContinue)
		{
			imgvContinue.setVisibility(View.VISIBLE);
		}		
		imgvBack.setVisibility(View.VISIBLE);
		imgvDelete.setVisibility(View.VISIBLE);
		imgvShare.setVisibility(View.VISIBLE);
    	
		// Show progress dialog
    	progress = ProgressDialog.show(MatchesDetailsActivity.this, "","Please Wait...", true);
        
    	// The bytes are wrapped in a ParseFile that is stored through the Image field of a new
    	// ImageClass object.
    	final ParseFile file = new ParseFile("iv.png", stream.toByteArray());    	
        	
        ParseObject imageObject = new ParseObject("ImageClass");
    	imageObject.put("Image", file);
        	    	
    	// The save runs in the background, and the callback is where the progress dialog is
    	// dismissed.
    	imageObject.saveInBackground(new SaveCallback() 
        {
			@Override
			public void done(ParseException e) 
			{
				progress.dismiss();
				// A failed upload leaves the file without a URL, so nothing is shared.
				if( e != null ) {
					Toast.makeText(MatchesDetailsActivity.this, "Upload failed! Please try again.", Toast.LENGTH_SHORT).show();
					return;
				}
				// Parameters for the stream.publish dialog; the picture comes from the URL of the
				// saved file.
				Bundle parameters = new Bundle();
				parameters.putString("al:android:url", "");
				parameters.putString("description", "via Bullseye - The totally awesome darts app");
				parameters.putString("link", "bullseye.example");
				parameters.putString("name", "Check out stats for this darts match!");
				parameters.putString("picture", file.getUrl().toString());
			
				// The dialog listener only logs, so a post, a cancel and an error all look the
				// same to the user.
				facebook.dialog(MatchesDetailsActivity.this, "stream.publish", parameters, 
						new Facebook.DialogListener() 
						{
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
				        	public void onCancel() 
				        	{
				        		Log.d("onCancel()", "onCancel()");
				        	}
						});
			}
		});
	}

	/**
	 * The dialog is sized from HomeActivity.SCREEN_HEIGHT: its height is 0.875 of the screen
	 * height and its width is 1.54762 times that height. For example, a screen height of 720 gives
	 * a 975 by 630 dialog.
	 */
	private void showConnectFacebookDialog(final Facebook mFacebook)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_connect_to_facebook);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		float ratio = 1.54762f;
		float paramsDlgHeight = 0.875f * HomeActivity.SCREEN_HEIGHT;
		float paramsDlgWidth = ratio * paramsDlgHeight;

		dialog.getWindow().setLayout((int)(paramsDlgWidth), (int)(paramsDlgHeight));
		
		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView)dialog.findViewById(R.id.imgvCancel_RulesDlg);
		// The cancel image is 0.75 of one sixth of the dialog height; at 630 that is 0.1667 × 630
		// ≈ 105.0, times 0.75 ≈ 78.8, stored as 78.
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = 0.1667f * paramsDlgHeight;
		paramCancelBtn.width = (int)(0.75f * fCancelHeight_dp);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
		
		imgvCancelRulesDlg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				playKeyTone();
				dialog.dismiss();
			}
		});
		
		ImageView imgv_ConnectFacebook = (ImageView) dialog.findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn);
		LinearLayout.LayoutParams param_ConnectFacebook = (LinearLayout.LayoutParams)imgv_ConnectFacebook.getLayoutParams();
		// The connect button is 0.13 of the screen height tall and 3.73846 times that wide; at 720
		// it is 93 tall and 349 wide, because 93.6 × 3.73846 ≈ 349.9 before truncation.
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13f;
		param_ConnectFacebook.width = (int)(fHeight_Item * 3.73846f);
		param_ConnectFacebook.height = (int)fHeight_Item;
		imgv_ConnectFacebook.setLayoutParams(param_ConnectFacebook);
		
		imgv_ConnectFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
				
				// Asks for the publish_actions permission; the result reaches the listener through
				// onActivityResult and authorizeCallback.
				mFacebook.authorize(MatchesDetailsActivity.this, 
						new String[] { "publish_actions" }, 
						new Facebook.DialogListener() 
				{
					@Override
					public void onCancel() 
					{
					}
		
					@Override
					public void onComplete(Bundle values) 
					{
						// The token, expiry and connected flag are stored through Utils, so the
						// next loginToFacebookPost can skip this dialog while the session is
						// valid.
						Utils.setAccessToken(MatchesDetailsActivity.this, mFacebook.getAccessToken());
						Utils.setAccessExpires(MatchesDetailsActivity.this, mFacebook.getAccessExpires());
						Utils.setFacebookConnect(MatchesDetailsActivity.this, true);
						
						// Sets facebookConnect to "yes" on the current Parse installation and
						// saves it in the background, without waiting for it to finish.
						ParseInstallation installation = ParseInstallation.getCurrentInstallation();
						installation.put("facebookConnect", "yes");
						installation.saveInBackground();
						
						Log.d("onComplete", "onComplete");
						
						// A successful login goes straight on to the post. A cancel or error
						// leaves nothing shared and only logs.
						sharePost();
						
					}
		
					@Override
					public void onError(DialogError error) 
					{
						Log.d("onError", "onError");
					}
		
					@Override
					public void onFacebookError(FacebookError fberror)
					{
						Log.d("onFacebookError", "onFacebookError");
					}
				});
				
			}
		});
		
	    
	    dialog.show(); 
	}
}
