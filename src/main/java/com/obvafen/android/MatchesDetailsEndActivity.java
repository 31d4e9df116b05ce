/*
 * Shows the end-of-match statistics screen for two darts players and lets the user play again, go
 * home, save a screenshot or post it to Facebook. onCreate binds and styles the views, reads the
 * match index, game settings and match list from the launching intent's extras, and builds the
 * Facebook client. onResume then finds the matching MatchInfo and fills both player columns from
 * it. Play-again sends the same settings back to PlayGameActivity1 and queues a spoken
 * announcement, while go-home returns to HomeActivity; both buttons share one debounce flag.
 * Sharing captures the relMain layout as a bitmap and either passes it to Utils.saveFile or
 * uploads it as a PNG through Parse, then opens a Facebook feed dialog with its URL, asking the
 * user to sign in first when the stored session is not valid.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.gifs.GifMovieView;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MatchesDetailsEndActivity extends BaseActivity {

	/**
	 * Built in initFacebook from the app id string; onActivityResult, loginToFacebookPost and
	 * sharePost all use it, so it must exist before any of them run.
	 */
	private Facebook facebook;
	private AsyncFacebookRunner mAsyncRunner;
	/**
	 * Created by sharePost while the image uploads and dismissed in the upload callback, whether
	 * the save succeeded or failed.
	 */
	ProgressDialog progress;

	ImageView imgvPlayAgain;
	ImageView imgvGoHome;
	ImageView imgv1stPlayerWreaths;
	ImageView imgv2ndPlayerWreaths;
	ImageView imgvShare;
	ImageView imgvShareClose;
	TextView txtTitle;
	TextView txtMatchType;
	ImageView imgvRibbon;
	TextView txtAverageKey;
	TextView txtAvg1st9Key;
	TextView txtDoublesKey;
	TextView txtHightestKey;
	TextView txtBestFinishKey;
	TextView txtPlus60Key;
	TextView txtPlus100Key;
	TextView txtPlus140Key;
	TextView txt180Key;
	TextView txtBestLegKey;
	TextView txtBestDate;

	TextView txt1stP_FirstName;
	TextView txt1stP_LastName;
	TextView txt1stP_MatchPrize;
	TextView txt1stP_Average;
	TextView txt1stP_Avg1st9;
	TextView txt1stP_Doubles;
	TextView txt1stP_Hightest;
	TextView txt1stP_BestFinish;
	TextView txt1stP_Plus60;
	TextView txt1stP_Plus100;
	TextView txt1stP_Plus140;
	TextView txt1stP_180;
	TextView txt1stP_BestLeg;

	TextView txt2ndP_FirstName;
	TextView txt2ndP_LastName;
	TextView txt2ndP_MatchPrize;
	TextView txt2ndP_Average;
	TextView txt2ndP_Avg1st9;
	TextView txt2ndP_Doubles;
	TextView txt2ndP_Hightest;
	TextView txt2ndP_BestFinish;
	TextView txt2ndP_Plus60;
	TextView txt2ndP_Plus100;
	TextView txt2ndP_Plus140;
	TextView txt2ndP_180;
	TextView txt2ndP_BestLeg;

	TextView txtLeftOf1stPlayer;
	TextView txtRightOf2ndPlayer;
	RelativeLayout lin1stPlayer;
	RelativeLayout lin2ndPlayer;
	RelativeLayout shareDialog;
	RelativeLayout relMain;

	TextView txtHCapKey1stP;
	TextView txtHCapKey2ndP;
	TextView txtHCapValue1stP;
	TextView txtHCapValue2ndP;
	LinearLayout linHCap_1stP;
	LinearLayout linHCap_2ndP;

	LinearLayout linShare;
	LinearLayout linFacebook;
	LinearLayout linSavetoLibrary;
	
	LinearLayout linSocialDialog;
	LinearLayout linProgressDialog;
	GifMovieView gifView;
		
	TextView txtShare;
	TextView txtShareSecond;
	TextView txtFacebook;
	TextView txtSavetoLibrary;
	
	LinearLayout linMain;

	/**
	 * Index of the match to show, parsed from the string extra "matchinfo_index";
	 * showMatcheDetails compares it with each MatchInfo's own index, not with its position in the
	 * list.
	 */
	int _nMatchIndex = 0;
	boolean _bEndMatch = false;
	/**
	 * When true the match list comes from one player's last ten matches rather than the overall
	 * last twenty.
	 */
	boolean _bMatchesForPlayerDetail = false;

	/**
	 * These settings keep their initial values only when the intent has no extras; otherwise each
	 * is overwritten from the extras, where a missing key gives false or 0 as the Bundle defaults.
	 * Play-again passes them back unchanged to start the next game.
	 */
	boolean _bFirstPlayerThrowFirst = true;
	int _nPlayer1No = 1, _nPlayer2No = 1;
	int _nStart_score = 301, _nTotalSets = 1, _nTotalLegs = 1;
	int _nHandiCap1stP = 0, _nHandiCap2ndP = 0;
	
	/**
	 * Shared by the play-again and home buttons: a tap clears it and a delayed task sets it again,
	 * so any further tap on either button within that window does nothing.
	 */
	boolean _bEnabledClick = true;
	
	/**
	 * Stays empty when no extras arrive, in which case showMatcheDetails falls back to a new
	 * MatchInfo.
	 */
	ArrayList<MatchInfo> arrMatchInfo = new ArrayList<MatchInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_match_details_end);

		// Views must be bound before initElements styles them and attaches listeners, or those
		// calls would hit null fields.
		getElements();
		initElements();

		// Runs before onResume, which reads arrMatchInfo and _nMatchIndex to fill the screen.
		setMatchInfoIdFromExtra();
		
		initFacebook();
	}

	private void initFacebook() {
		facebook = new Facebook(getResources().getString(R.string.facebook_app_id));

		mAsyncRunner = new AsyncFacebookRunner(facebook);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes the sign-in result of the authorize call in showConnectFacebookDialog back to the
	    // Facebook client, so that call's listener can receive onComplete.
	    facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Redrawn on every resume from the list loaded once in onCreate, so the same match is
		// shown each time.
		showMatcheDetails();
		
		generateApptentiveEvent("match_detail_at_end_match");
	}
	
	private void setMatchInfoIdFromExtra() {
		Bundle extras = getIntent().getExtras();
		// With no extras every field keeps its initial value and the match list stays empty.
		if (extras != null) {
			// The index arrives as a string and is parsed; a missing or non-numeric value makes
			// Integer.parseInt throw, which ends onCreate with that exception.
			_nMatchIndex = Integer.parseInt(extras.getString("matchinfo_index"));
			_bEndMatch = extras.getBoolean("bEndMatch");
			_bMatchesForPlayerDetail = extras.getBoolean("bPlayer");
			
			// Choose the list that holds the match: the recent matches overall, or the given
			// player's recent matches when launched from a player's detail.
			if(_bMatchesForPlayerDetail == false)
				arrMatchInfo = getLast20MatchInfo();
			else{
				int nPlayerNo = extras.getInt("playerNo");
				arrMatchInfo = getLast10MatchInfoDetailsForPlayer(nPlayerNo);
			}
			
			// A missing key here yields false, so the first player then counts as not throwing
			// first even though the field starts as true.
			_bFirstPlayerThrowFirst = extras.getBoolean("firstplayer_thorwfirst");
			_nPlayer1No = extras.getInt("first_player_no");
			_nPlayer2No = extras.getInt("second_player_no");
			_nStart_score = extras.getInt("start_score");
			_nTotalSets = extras.getInt("sets");
			_nTotalLegs = extras.getInt("legs");
			_nHandiCap1stP = extras.getInt("first_player_handicap");
			_nHandiCap2ndP = extras.getInt("second_player_handicap");
		}
	}

	private void getElements() {
		imgvPlayAgain = (ImageView) findViewById(R.id.imgvPlayAgain_MatchDetailsEndAct);
		imgvGoHome = (ImageView) findViewById(R.id.imgvGoHome_MatchDetailsEndAct);
		imgv1stPlayerWreaths = (ImageView) findViewById(R.id.imageViewMatchType_MatchDetails1stPlayerWreaths);
		
		imgv2ndPlayerWreaths = (ImageView) findViewById(R.id.imageViewMatchType_MatchDetails2ndPlayerWreaths);
		imgvShare = (ImageView) findViewById(R.id.imgvShare_MatchDetailsEndAct);
		imgvShareClose = (ImageView) findViewById(R.id.imgvShareClose_MatchDetailsEndAct);

		txtTitle = (TextView) findViewById(R.id.txtTitle_MatchDetailsEndAct);
		txtMatchType = (TextView) findViewById(R.id.txtMatchType_MatchDetailsEndAct);
		imgvRibbon = (ImageView) findViewById(R.id.imgvRibbon_MatchDetailEndAct);
		txtAverageKey = (TextView) findViewById(R.id.txtAverageKey_MatchDetailsEndAct);
		txtAvg1st9Key = (TextView) findViewById(R.id.txtAverage1st9_MatchDetailsEndAct);
		txtDoublesKey = (TextView) findViewById(R.id.txtDoublesKey_MatchDetailsEndAct);
		txtHightestKey = (TextView) findViewById(R.id.txtHighestKey_MatchDetailsEndAct);
		txtBestFinishKey = (TextView) findViewById(R.id.txtBestFinishKey_MatchDetailsEndAct);
		txtPlus60Key = (TextView) findViewById(R.id.txt60PKey_MatchDetailsEndAct);
		txtPlus100Key = (TextView) findViewById(R.id.txt100PKey_MatchDetailsEndAct);
		txtPlus140Key = (TextView) findViewById(R.id.txt140PKey_MatchDetailsEndAct);
		txt180Key = (TextView) findViewById(R.id.txt180PKey_MatchDetailsEndAct);
		txtBestLegKey = (TextView) findViewById(R.id.txtBestLegKey_MatchDetailsEndAct);
		txtBestDate = (TextView) findViewById(R.id.txtBestDate_MatchDetailsAct);

		txt1stP_FirstName = (TextView) findViewById(R.id.txt1stPFirstName_MatchDetailsEndAct);
		txt1stP_LastName = (TextView) findViewById(R.id.txt1stPLastName_MatchDetailsEndAct);
		txt1stP_MatchPrize = (TextView) findViewById(R.id.txt1stPPrize_MatchDetailsEndAct);
		txt1stP_Average = (TextView) findViewById(R.id.txt1stPAverage_MatchDetailsEndAct);
		txt1stP_Avg1st9 = (TextView) findViewById(R.id.txt1stPAverage1st9_MatchDetailsEndAct);
		txt1stP_Doubles = (TextView) findViewById(R.id.txt1stPDoubles_MatchDetailsEndAct);
		txt1stP_Hightest = (TextView) findViewById(R.id.txt1stPHighest_MatchDetailsEndAct);
		txt1stP_BestFinish = (TextView) findViewById(R.id.txt1stPBestFinish_MatchDetailsEndAct);
		txt1stP_Plus60 = (TextView) findViewById(R.id.txt1stP60P_MatchDetailsEndAct);
		txt1stP_Plus100 = (TextView) findViewById(R.id.txt1stP100P_MatchDetailsEndAct);
		txt1stP_Plus140 = (TextView) findViewById(R.id.txt1stP140P_MatchDetailsEndAct);
		txt1stP_180 = (TextView) findViewById(R.id.txt1stP180P_MatchDetailsEndAct);
		txt1stP_BestLeg = (TextView) findViewById(R.id.txt1stPBestLeg_MatchDetailsEndAct);

		txt2ndP_FirstName = (TextView) findViewById(R.id.txt2ndPFirstName_MatchDetailsEndAct);
		txt2ndP_LastName = (TextView) findViewById(R.id.txt2ndPLastName_MatchDetailsEndAct);
		txt2ndP_MatchPrize = (TextView) findViewById(R.id.txt2ndPPrize_MatchDetailsEndAct);
		txt2ndP_Average = (TextView) findViewById(R.id.txt2ndPAverage_MatchDetailsEndAct);
		txt2ndP_Avg1st9 = (TextView) findViewById(R.id.txt2ndPAverage1st9_MatchDetailsEndAct);
		txt2ndP_Doubles = (TextView) findViewById(R.id.txt2ndPDoubles_MatchDetailsEndAct);
		txt2ndP_Hightest = (TextView) findViewById(R.id.txt2ndPHighest_MatchDetailsEndAct);
		txt2ndP_BestFinish = (TextView) findViewById(R.id.txt2ndPBestFinish_MatchDetailsEndAct);
		txt2ndP_Plus60 = (TextView) findViewById(R.id.txt2ndP60P_MatchDetailsEndAct);
		txt2ndP_Plus100 = (TextView) findViewById(R.id.txt2ndP100P_MatchDetailsEndAct);
		txt2ndP_Plus140 = (TextView) findViewById(R.id.txt2ndP140P_MatchDetailsEndAct);
		txt2ndP_180 = (TextView) findViewById(R.id.txt2ndP180P_MatchDetailsEndAct);
		txt2ndP_BestLeg = (TextView) findViewById(R.id.txt2ndPBestLeg_MatchDetailsEndAct);

		txtLeftOf1stPlayer = (TextView) findViewById(R.id.txtLeft1stP_MatchDetailsEndAct);
		txtRightOf2ndPlayer = (TextView) findViewById(R.id.txtRight2ndP_MatchDetailsEndAct);
		lin1stPlayer = (RelativeLayout) findViewById(R.id.lin1stPlayer_MatchDetailsEndAct);
		lin2ndPlayer = (RelativeLayout) findViewById(R.id.lin2ndPlayer_MatchDetailsEndAct);
		shareDialog = (RelativeLayout) findViewById(R.id.shareDialog_MatchDetailsEndAct);
		relMain = (RelativeLayout) findViewById(R.id.relMain_MatchEndAct);

		txtHCapKey1stP = (TextView) findViewById(R.id.txt1stPHCapKey_MatchDetailsEndAct);
		txtHCapKey2ndP = (TextView) findViewById(R.id.txt2ndPHCapKey_MatchDetailsEndAct);
		txtHCapValue1stP = (TextView) findViewById(R.id.txt1stPHCapValue_MatchDetailsEndAct);
		txtHCapValue2ndP = (TextView) findViewById(R.id.txt2ndPHCapValue_MatchDetailsEndAct);
		linHCap_1stP = (LinearLayout) findViewById(R.id.linHandiCap1stP_MatchDetailsEndAct);
		linHCap_2ndP = (LinearLayout) findViewById(R.id.linHandiCap2ndP_MatchDetailsEndAct);

		txtShare = (TextView) findViewById(R.id.tvShare_MatchDetailsEndAct);
		txtShareSecond = (TextView) findViewById(R.id.tvShareSecond_MatchDetailsEndAct);
		txtFacebook = (TextView) findViewById(R.id.tvFacebook_MatchDetailsEndAct);
		txtSavetoLibrary = (TextView) findViewById(R.id.tvSavetoLibrary_MatchDetailsEndAct);
		
		linShare = (LinearLayout) findViewById(R.id.linearShare_MatchDetailsEndAct);
		linFacebook = (LinearLayout) findViewById(R.id.linearFacebook_MatchDetailsEndAct);
		linSavetoLibrary = (LinearLayout) findViewById(R.id.linearSavetoLibrary_MatchDetailsEndAct);
		
		linShare = (LinearLayout) findViewById(R.id.linearShare_MatchDetailsEndAct);
		linFacebook = (LinearLayout) findViewById(R.id.linearFacebook_MatchDetailsEndAct);
		linSavetoLibrary = (LinearLayout) findViewById(R.id.linearSavetoLibrary_MatchDetailsEndAct);
		
		linMain = (LinearLayout) findViewById(R.id.mainWholeLayout_MatchDetailEndAct);
		linProgressDialog = (LinearLayout) findViewById(R.id.dialogLinearProgress_MatchDetailEndAct);
		linSocialDialog = (LinearLayout) findViewById(R.id.dialogLinearSocial_MatchDetailEndAct);
		gifView = (GifMovieView) findViewById(R.id.gifView_MatchDetailEndAct);
	}

	private void initElements() {
		// Fonts come from static fields on HomeActivity, so this screen relies on that activity
		// having set them earlier in the process.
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
		

		{
			// The play-again button's width follows the top bar height: 95% of the bar's share of
			// the screen height, times 2.484375. A 64 px bar height, for example, gives a 159 px
			// wide button.
			float fHeight_TopBar = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_TOP_BAR * 0.95f;
			RelativeLayout.LayoutParams paramPlayAgain = (RelativeLayout.LayoutParams) imgvPlayAgain.getLayoutParams();
			paramPlayAgain.width = (int) (fHeight_TopBar * 2.484375f);
			imgvPlayAgain.setLayoutParams(paramPlayAgain);
		}
		// Built from HTML so that "st" shows as a small superscript.
		txtAvg1st9Key.setText(Html.fromHtml("Average (1<sup><small>st</small></sup> 9)"));

		imgvPlayAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignore taps until the delayed task below turns clicks back on.
				if(_bEnabledClick == true){
					_bEnabledClick = false;
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							_bEnabledClick = true;
						}
					}, GlobalVariableConst.timeDelayForClickButton);
					playKeyTone();
					
					// The announcement is queued half a second after the key tone.
					Handler announceHandler = new Handler();
					announceHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							playThankYouLadies();	
						}
					}, 500);
					// Start a new game with the same players, start score, sets, legs and
					// handicaps; the index goes under "match_index" as an int, unlike the string
					// "matchinfo_index" this screen reads.
					Intent playGameIntent = new Intent(MatchesDetailsEndActivity.this, PlayGameActivity1.class);
					playGameIntent.putExtra("match_index", _nMatchIndex);
					playGameIntent.putExtra("MatchesDetailsEnd", true);
					playGameIntent.putExtra("firstplayer_thorwfirst", _bFirstPlayerThrowFirst);
					playGameIntent.putExtra("first_player_no", _nPlayer1No);
					playGameIntent.putExtra("second_player_no", _nPlayer2No);
					playGameIntent.putExtra("start_score", _nStart_score);
					playGameIntent.putExtra("sets", _nTotalSets);
					playGameIntent.putExtra("legs", _nTotalLegs);
					playGameIntent.putExtra("first_player_handicap", _nHandiCap1stP);
					playGameIntent.putExtra("second_player_handicap", _nHandiCap2ndP);
					// CLEAR_TOP removes any activities above an existing game screen in the task,
					// and finish drops this screen, so Back cannot return here.
					playGameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(playGameIntent);
					finish();
				}
			}
		});

		imgvGoHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_bEnabledClick == true){
					
					_bEnabledClick = false;
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							_bEnabledClick = true;
						}
					}, GlobalVariableConst.timeDelayForClickButton);
					playKeyTone();
					endMatch();
				}
			}
		});
		imgvShareClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		imgvShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				// Toggles the share panel; the ribbon and a tap on linMain also close it.
				if(shareDialog.getVisibility() == View.INVISIBLE)
					shareDialog.setVisibility(View.VISIBLE);
				else
					shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		linShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		linFacebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				shareDialog.setVisibility(View.INVISIBLE);
				showMediaCenter();
			}
		});
		linSavetoLibrary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					playKeyTone();
					// Buttons and the share panel are hidden before the capture so they stay out
					// of the saved image, and the progress view takes the place of the social
					// options.
					imgvPlayAgain.setVisibility(View.INVISIBLE);
					imgvGoHome.setVisibility(View.INVISIBLE);
					imgvShare.setVisibility(View.INVISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.VISIBLE);
					
					// The bitmap is taken from the drawing cache before the cache is turned off
					// again.
					relMain.setDrawingCacheEnabled(true);
					relMain.buildDrawingCache(true);

					Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
					relMain.setDrawingCacheEnabled(false);
					
					// The share panel comes back at once, now showing the progress view set
					// visible above instead of the social options.
					shareDialog.setVisibility(View.VISIBLE);
					
			    	Utils.saveFile(MatchesDetailsEndActivity.this, b);
			    	
					imgvPlayAgain.setVisibility(View.VISIBLE);
					imgvGoHome.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);

					// The panel is closed and the social options restored only after 3000 ms, so
					// the progress view stays up that long even if saving finished sooner.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							shareDialog.setVisibility(View.INVISIBLE);
							linProgressDialog.setVisibility(View.INVISIBLE);
							linSocialDialog.setVisibility(View.VISIBLE);
							Toast.makeText(MatchesDetailsEndActivity.this, "Saved to Camera Roll!", Toast.LENGTH_SHORT).show();
							
						}
					}, 3000);
					
				} catch (Exception e) {
					e.printStackTrace();
					// A failed capture or save puts the screen back and says so.
					imgvPlayAgain.setVisibility(View.VISIBLE);
					imgvGoHome.setVisibility(View.VISIBLE);
					imgvShare.setVisibility(View.VISIBLE);
					shareDialog.setVisibility(View.INVISIBLE);
					linProgressDialog.setVisibility(View.INVISIBLE);
					linSocialDialog.setVisibility(View.VISIBLE);
					Toast.makeText(MatchesDetailsEndActivity.this, "Could not save to Camera Roll!", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
		linMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the background closes the share panel when it is open.
				if (shareDialog.getVisibility() == View.VISIBLE)
					shareDialog.setVisibility(View.INVISIBLE);
				
			}
		});
		imgvRibbon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				if(shareDialog.getVisibility() == View.INVISIBLE)
					shareDialog.setVisibility(View.VISIBLE);
				else
					shareDialog.setVisibility(View.INVISIBLE);
			}
		});
		
		// Loads the animated image shown in the progress view.
		gifView.setMovieResource(R.drawable.ajax_loader);
	}
	/**
	 * Builds a five-clip announcement in arrAudioNames and passes it to playSounds: a random
	 * thank-you clip, a leg or set intro, the first thrower's name clip, a random to-throw clip
	 * and a game-on clip. The game-on clip reuses the thank-you clip's random index, so their
	 * letters always match; nRnd3 = 2, for instance, picks thank_you_ladies_and_gentlemen_c.mp3
	 * and game_on_c.mp3. The list is cleared first so clips queued by an earlier announcement are
	 * not played again.
	 */
	private void playThankYouLadies() {
		
		if(arrAudioNames.size() != 0)
		{
			arrAudioNames.clear();
		}
			arrAudioNames.clear();
			getAssets();
			boolean bMediaPlayerStopped = true;
			String []strAudios = new String[]{
				"thank_you_ladies_and_gentlemen_a.mp3",
				"thank_you_ladies_and_gentlemen_b.mp3",
				"thank_you_ladies_and_gentlemen_c.mp3"
			};
			Random random = new Random();
			int nRnd3 = random.nextInt(3);
			arrAudioNames.add(new SoundInfo(0, strAudios[nRnd3]));
			int nRnd2 = 0;
			
			String strFileName = "";
			// One set means a legs match, which gets the leg intro; any other set count gets the
			// set intro.
			if(_nTotalSets == 1){
				strFileName = "01_leg_intro_a.mp3";
				arrAudioNames.add(new SoundInfo(0, strFileName));
			}else{
				strFileName = "01_set_intro_a.mp3";
				arrAudioNames.add(new SoundInfo(0, strFileName));
			}
			
			// Announce whoever throws first, using that player's own name clip.
			if(_bFirstPlayerThrowFirst == true)
				strFileName = this.getPlayerInfo(_nPlayer1No).get_audioFileName();
			else
				strFileName = this.getPlayerInfo(_nPlayer2No).get_audioFileName();
			// A player without a name clip gets a generic clip instead, chosen at random between
			// the a and b versions.
			if(strFileName.equals("")){
				strFileName = "player_1_";
				nRnd2 = random.nextInt(2);
				if(nRnd2 == 0)
					strFileName += "a.mp3";
				else
					strFileName += "b.mp3";
			}
			arrAudioNames.add(new SoundInfo(0, strFileName));
			
			String []audioFilesToThrow = new String[] {"to_throw_a.mp3", "to_throw_b.mp3"};
			nRnd2 = new Random().nextInt(2);
			arrAudioNames.add(new SoundInfo(0, audioFilesToThrow[nRnd2]));
			
			String []audiosGameOn = new String[] {
				"game_on_a.mp3",
				"game_on_b.mp3",
				"game_on_c.mp3"
				};
			arrAudioNames.add(new SoundInfo(0, audiosGameOn[nRnd3]));

			
			if(bMediaPlayerStopped)
				playSounds();
	}
	
	/**
	 * Finds the MatchInfo whose own index equals _nMatchIndex and fills every field of both
	 * columns from it; when no entry matches, a new MatchInfo is shown instead, so the screen
	 * shows that object's default values.
	 */
	private void showMatcheDetails() {
		MatchInfo curMatchInfo = new MatchInfo();
		// Stops at the first entry with that index, so a later entry with the same index is never
		// shown.
		for (int count = 0; count < arrMatchInfo.size(); count++) {
			MatchInfo matchinfo = arrMatchInfo.get(count);
			if (matchinfo.get_matchIndex() == _nMatchIndex) {
				curMatchInfo = arrMatchInfo.get(count);
				break;
			}
		}
		
		// Names come from the player numbers stored in the match, not from the player numbers
		// passed in the extras.
		int n1stPlayerNo = curMatchInfo.get_n1stPlayerNo();
		int n2ndPlayerNo = curMatchInfo.get_n2ndPlayerNo();

		txt1stP_FirstName.setText(getPlayerInfo(n1stPlayerNo).get_firstName());
		txt1stP_LastName.setText(getPlayerInfo(n1stPlayerNo).get_lastName());
		txt2ndP_FirstName.setText(getPlayerInfo(n2ndPlayerNo).get_firstName());
		txt2ndP_LastName.setText(getPlayerInfo(n2ndPlayerNo).get_lastName());

		int nTotalSets = curMatchInfo.get_nTotalSets();
		String matchType;
		int n1stPlayer_WonRounds;
		int n2ndPlayer_WonRounds;

		int n1stPlayerColor = Color.parseColor("#666666");
		int n2ndPlayerColor = Color.parseColor("#666666");
		int nGreen = Color.parseColor("#1a8400");

		// In a legs match the first player's won legs face their lost legs, which are the second
		// player's wins. For 3 won and 1 lost, only the first column turns green and only its
		// wreath shows; on a tie both columns turn green and both wreaths show.
		if (nTotalSets == 1) {
			matchType = "Legs";
			n1stPlayer_WonRounds = curMatchInfo.get_won1stPlayrLegs();
			n2ndPlayer_WonRounds = curMatchInfo.get_lost1stPlayerLegs();

			if (n1stPlayer_WonRounds > n2ndPlayer_WonRounds) {
				n1stPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
			} else if (n1stPlayer_WonRounds < n2ndPlayer_WonRounds) {
				n2ndPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
			} else {
				n1stPlayerColor = nGreen;
				n2ndPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
			}
		} else {
			// Sets use the same rule: for example 1 set won and 2 lost makes only the second
			// column green, with its wreath.
			matchType = "Sets";
			n1stPlayer_WonRounds = curMatchInfo.get_won1stPlayerSets();
			curMatchInfo.get_draw1stPlayerSets();
			n2ndPlayer_WonRounds = curMatchInfo.get_lost1stPlayerSets();

			if (n1stPlayer_WonRounds > n2ndPlayer_WonRounds) {
				n1stPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.INVISIBLE);
			} else if (n1stPlayer_WonRounds < n2ndPlayer_WonRounds) {
				n2ndPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.INVISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
			} else {
				n1stPlayerColor = nGreen;
				n2ndPlayerColor = nGreen;
				imgv1stPlayerWreaths.setVisibility(View.VISIBLE);
				imgv2ndPlayerWreaths.setVisibility(View.VISIBLE);
			}
		}

		// The date is written only when month, day and year are all set; otherwise the view keeps
		// its layout text.
		if ((curMatchInfo.get_monthName().equalsIgnoreCase("") == false) && (curMatchInfo.get_day() != 0)
				&& (curMatchInfo.get_year() != 0)) {

			txtBestDate.setText(curMatchInfo.get_monthName() + ". " + curMatchInfo.get_day() + ", "
					+ curMatchInfo.get_year());
		}

		// Shows the format above the start score, for example "Legs" on one line and "(501)" on
		// the next.
		txtMatchType.setText(matchType + System.getProperty("line.separator") + "("
				+ curMatchInfo.get_startScore() + ")");

		txtLeftOf1stPlayer.setBackgroundColor(n1stPlayerColor);
		lin1stPlayer.setBackgroundColor(n1stPlayerColor);
		txtRightOf2ndPlayer.setBackgroundColor(n2ndPlayerColor);
		lin2ndPlayer.setBackgroundColor(n2ndPlayerColor);

		// The large number in each column is the won legs or sets count chosen above.
		txt1stP_MatchPrize.setText(String.valueOf(n1stPlayer_WonRounds));
		txt2ndP_MatchPrize.setText(String.valueOf(n2ndPlayer_WonRounds));

		txt1stP_Average.setText(String.valueOf(curMatchInfo.get_average_1stP()));
		txt2ndP_Average.setText(String.valueOf(curMatchInfo.get_average_2ndP()));

		txt1stP_Avg1st9.setText(String.valueOf(curMatchInfo.get_avg1st9_1stP()));
		txt2ndP_Avg1st9.setText(String.valueOf(curMatchInfo.get_avg1st9_2ndP()));

		// With at least one attempt, doubles show percent, hits and attempts: 50, 2 and 4 give
		// "50%  2/4". With no attempts the row shows "-".
		if (curMatchInfo.get_doublesAttempt_1stP() > 0) {
			String str1stPDoubles_Val = String.valueOf(curMatchInfo.get_doublesPercent_1stP());
			str1stPDoubles_Val += "%  ";
			str1stPDoubles_Val += String.valueOf(curMatchInfo.get_doublesScoreY_1stP());
			str1stPDoubles_Val += "/";
			str1stPDoubles_Val += String.valueOf(curMatchInfo.get_doublesAttempt_1stP());
			txt1stP_Doubles.setText(str1stPDoubles_Val);
		} else
			txt1stP_Doubles.setText("-");

		if (curMatchInfo.get_doublesAttempt_2ndP() > 0) {
			String str2ndPDoubles_Val = String.valueOf(curMatchInfo.get_doublesPercent_2ndP());
			str2ndPDoubles_Val += "%  ";
			str2ndPDoubles_Val += String.valueOf(curMatchInfo.get_doublesScoreY_2ndP());
			str2ndPDoubles_Val += "/";
			str2ndPDoubles_Val += String.valueOf(curMatchInfo.get_doublesAttempt_2ndP());
			txt2ndP_Doubles.setText(str2ndPDoubles_Val);
		}
		else
			txt2ndP_Doubles.setText("-");

		txt1stP_Hightest.setText(String.valueOf(curMatchInfo.get_highest_1stP()));
		txt2ndP_Hightest.setText(String.valueOf(curMatchInfo.get_highest_2ndP()));

		// A value of zero or less shows "-" instead of a number, here and in the count rows below.
		if (curMatchInfo.get_bestFinish_1stP() > 0)
			txt1stP_BestFinish.setText(String.valueOf(curMatchInfo.get_bestFinish_1stP()));
		else
			txt1stP_BestFinish.setText("-");
		
		if (curMatchInfo.get_bestFinish_2ndP() > 0)
			txt2ndP_BestFinish.setText(String.valueOf(curMatchInfo.get_bestFinish_2ndP()));
		else
			txt2ndP_BestFinish.setText("-");

		if (curMatchInfo.get_plus60_1stP() > 0)
			txt1stP_Plus60.setText(String.valueOf(curMatchInfo.get_plus60_1stP()));
		else
			txt1stP_Plus60.setText("-");

		if (curMatchInfo.get_plus60_2ndP() > 0)
			txt2ndP_Plus60.setText(String.valueOf(curMatchInfo.get_plus60_2ndP()));
		else
			txt2ndP_Plus60.setText("-");

		if (curMatchInfo.get_plus100_1stP() > 0)
			txt1stP_Plus100.setText(String.valueOf(curMatchInfo.get_plus100_1stP()));
		else
			txt1stP_Plus100.setText("-");

		if (curMatchInfo.get_plus100_2ndP() > 0)
			txt2ndP_Plus100.setText(String.valueOf(curMatchInfo.get_plus100_2ndP()));
		else
			txt2ndP_Plus100.setText("-");
		
		if (curMatchInfo.get_plus140_1stP() > 0)
			txt1stP_Plus140.setText(String.valueOf(curMatchInfo.get_plus140_1stP()));
		else
			txt1stP_Plus140.setText("-");

		if (curMatchInfo.get_plus140_2ndP() > 0)
			txt2ndP_Plus140.setText(String.valueOf(curMatchInfo.get_plus140_2ndP()));
		else
			txt2ndP_Plus140.setText("-");
		
		if (curMatchInfo.get_plus180_1stP() > 0)
			txt1stP_180.setText(String.valueOf(curMatchInfo.get_plus180_1stP()));
		else
			txt1stP_180.setText("-");

		if (curMatchInfo.get_plus180_2ndP() > 0)
			txt2ndP_180.setText(String.valueOf(curMatchInfo.get_plus180_2ndP()));
		else
			txt2ndP_180.setText("-");

		// 99999999 marks a player with no best leg recorded and shows "-"; any other value, say 5,
		// shows "5 turns".
		if (curMatchInfo.get_bestLeg_1stP() == 99999999)
			txt1stP_BestLeg.setText("-");
		else
			txt1stP_BestLeg.setText(String.valueOf(curMatchInfo.get_bestLeg_1stP()) + " turns");

		if (curMatchInfo.get_bestLeg_2ndP() == 99999999)
			txt2ndP_BestLeg.setText("-");
		else
			txt2ndP_BestLeg.setText(String.valueOf(curMatchInfo.get_bestLeg_2ndP()) + " turns");

		// The handicap rows hide only when both handicaps are zero; if either is set, both values
		// show, so a 0 can appear beside a non-zero handicap.
		if(curMatchInfo.get_hCap_1stP() == 0 && curMatchInfo.get_hCap_2ndP() == 0){
			linHCap_1stP.setVisibility(View.INVISIBLE);
			linHCap_2ndP.setVisibility(View.INVISIBLE);
		}else{
			txtHCapValue1stP.setText(String.valueOf(curMatchInfo.get_hCap_1stP()));
			txtHCapValue2ndP.setText(String.valueOf(curMatchInfo.get_hCap_2ndP()));
		}
	}
	
	/**
	 * Returns to HomeActivity, clearing activities above it in the task, and closes this screen.
	 */
	private void endMatch() {

		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
	/**
	 * Back is swallowed, so the screen is left only through play-again or home.
	 */
	@Override
	public void onBackPressed() {
		
	}

	/**
	 * Starts the Facebook flow only when Utils reports a network; otherwise it opens a dialog
	 * whose Retry calls this method again, repeating until the network is back or the user taps
	 * Exit.
	 */
	private void showMediaCenter() {
		
		if(Utils.isNetworkAvailable(this) == true){
			loginToFacebookPost();
			
		}
		else{
        	String strMessage = "Network Error";
        	strMessage += System.getProperty("line.separator");
        	strMessage += System.getProperty("line.separator");
        	strMessage += "It took too long to connect to Facebook.";
        	
			showConfirmNetworkFailureDlg(MatchesDetailsEndActivity.this, "Warning!", strMessage);
		}
		
	}


	
	/**
	 * Reuses the generic OK/cancel layout with its buttons relabelled Retry and Exit; Retry
	 * dismisses the dialog and checks the network again, while Exit only dismisses it.
	 */
	private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message) {
		
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);
		
		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Retry");
		txtOK.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playKeyTone();
				showMediaCenter();
			}
		});
		
		TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Exit");
		txtCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});
		
		dialog.show();

	}
	
	/**
	 * Loads the stored token and expiry into the client, then shares at once if the session is
	 * valid or asks the user to connect first. A null token or a zero expiry leaves the client's
	 * current value in place.
	 */
	public void loginToFacebookPost() {
		
		String access_token = Utils.getAccessToken(this);
		long expires = Utils.getAccessExpires(this);

		if (access_token != null)
			facebook.setAccessToken(access_token);

		if (expires != 0)
			facebook.setAccessExpires(expires);

		if (!facebook.isSessionValid()) {
			
			showConnectFacebookDialog(facebook);
			
		}else
			sharePost();

	}

	/**
	 * Captures relMain with the three buttons hidden, compresses it to PNG in memory, uploads it
	 * as the "Image" field of a new "ImageClass" Parse object, and after a successful save opens
	 * the Facebook "stream.publish" dialog with the file's URL as its picture.
	 */
	public void sharePost(){
		
        imgvPlayAgain.setVisibility(View.INVISIBLE);
        imgvGoHome.setVisibility(View.INVISIBLE);
        imgvShare.setVisibility(View.INVISIBLE);
        relMain.setDrawingCacheEnabled(true);
        relMain.buildDrawingCache(true);
        
        Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
        relMain.setDrawingCacheEnabled(false);
        
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b.compress(CompressFormat.PNG, 100, stream);
        
        // The buttons come back right after compression; the upload works from the byte array, not
        // from the screen.
        imgvPlayAgain.setVisibility(View.VISIBLE);
        imgvGoHome.setVisibility(View.VISIBLE);
        imgvShare.setVisibility(View.VISIBLE);

        // Indeterminate dialog that stays up until the save callback runs.
        progress = ProgressDialog.show(this, "", "Please Wait...", true);
        
        final ParseFile file = new ParseFile("iv.png", stream.toByteArray());
        ParseObject imageObject = new ParseObject("ImageClass");
        imageObject.put("Image", file);
        imageObject.saveInBackground(new SaveCallback()
        {
            @Override
            public void done(ParseException exception) {
                progress.dismiss();
                // A failed upload leaves the file without a URL, so nothing is shared.
                if( exception != null ) {
                	Toast.makeText(MatchesDetailsEndActivity.this, "Upload failed! Please try again.", Toast.LENGTH_SHORT).show();
                	return;
                }
                Bundle parameters = new Bundle();
                parameters.putString("description", "via ScoreBoard - The totally awesome darts app");
                parameters.putString("link",        "scoreboard.example");
                parameters.putString("name",        "Check out stats for this darts match!");
                // The file URL is read only here, after the save has succeeded.
                parameters.putString("picture",     file.getUrl().toString());

                // Each listener method only logs its outcome; nothing on screen changes after the
                // dialog closes.
                facebook.dialog(MatchesDetailsEndActivity.this, "stream.publish", parameters, new DialogListener() {
                             @Override
                             public void onComplete(Bundle values) {
                                 Log.d("onComplete", "onComplete");
                             }
                            
                             /** Called when the dialog has encountered an error */
                             @Override
                             public void onFacebookError(FacebookError e) {
                                 Log.d("onFacebookError", "If Executed");
                             }
                            
                             /** Called when the dialog has encountered an error */
                             @Override
                             public void onError(DialogError e) {
                                 Log.d("onError", "onError");
                            
                             }
                            
                             /** Called when the dialog is cancelled */
                             @Override
                             public void onCancel() {
                                 Log.d("onCancel()", "onCancel()");
                             }
                         });
            }
          
        });

	}
	
	/**
	 * Shows a borderless connect dialog sized from the screen height; its button starts Facebook
	 * sign-in with publish_actions, and on success stores the session, marks this installation as
	 * connected and posts the image.
	 */
	private void showConnectFacebookDialog(final Facebook mFacebook) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_connect_to_facebook);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// The dialog is 87.5% of the screen height tall and 1.54762 times that wide: 700 by 1083
		// px on an 800 px screen.
		float fHeight = 0.875f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = fHeight * 1.54762f;
		dialog.getWindow().setLayout((int) fWidth, (int) fHeight);
		
		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancelRulesDlg.getLayoutParams();
		// The cancel button's width is 0.75 of a sixth of the dialog height; for a 700 px dialog,
		// 116.69 times 0.75 gives 87 px.
		float fCancelHeight_dp = fHeight * 0.1667f;
		paramCancelBtn.width = (int) (fCancelHeight_dp * 0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);

		imgvCancelRulesDlg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});
			

		ImageView imgv_ConnectFacebook = (ImageView) dialog.findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn);
		LinearLayout.LayoutParams param_ConnectFacebook = (LinearLayout.LayoutParams) imgv_ConnectFacebook.getLayoutParams();
		// The connect button is 13% of the screen height tall and 3.73846 times that wide: 104 by
		// 388 px on an 800 px screen.
		float fHeight_Item = 0.13f * HomeActivity.SCREEN_HEIGHT;
		param_ConnectFacebook.width = (int) (fHeight_Item * 3.73846f);
		param_ConnectFacebook.height = (int) (fHeight_Item * 1.0f);
		imgv_ConnectFacebook.setLayoutParams(param_ConnectFacebook);

		imgv_ConnectFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				playKeyTone();
				dialog.dismiss();
				// The result of this sign-in reaches the listener through onActivityResult, which
				// forwards it to authorizeCallback.
				mFacebook.authorize(MatchesDetailsEndActivity.this, new String[]{"publish_actions"}, new DialogListener() {
					
					@Override
					public void onCancel() {
						
					}
					
					@Override
					public void onComplete(Bundle values) {
						
						// Stored so that loginToFacebookPost can restore the session next time
						// without asking the user again.
						Utils.setAccessToken(MatchesDetailsEndActivity.this, mFacebook.getAccessToken());
						Utils.setAccessExpires(MatchesDetailsEndActivity.this, mFacebook.getAccessExpires());
						Utils.setFacebookConnect(MatchesDetailsEndActivity.this, true);

						// Marks this device's Parse installation as connected; the save runs in
						// the background without being waited on.
						ParseInstallation installation = ParseInstallation.getCurrentInstallation();
						installation.put("facebookConnect", "yes");
						installation.saveInBackground();
						
						Log.d("onComplete", "onComplete");
												
						// Posts as soon as sign-in succeeds, without another tap.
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
