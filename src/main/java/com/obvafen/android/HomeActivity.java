/*
 * Runs the landscape home screen of a darts app: it scales the menu art to the display, sends each
 * menu tap to another screen or dialog, and offers to resume a match left in progress. Setup is
 * split across the lifecycle: onCreate loads the fonts and views and reads the version code, and
 * onResume then measures the screen, seeds the GenieBot players, sizes the views and syncs the
 * Parse installation. SCREEN_WIDTH and SCREEN_HEIGHT are static and are written on each resume
 * before any sizing code reads them. Upgrade callbacks from the base activity refresh the
 * gold-medal banner while the activity is registered.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apptentive.android.sdk.Log;
import com.obvafen.android.listeners.UpgradeListener;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends IAP_BaseActivity implements OnClickListener, UpgradeListener {
	
	/**
	 * Loaded in getElements, so they stay null until a HomeActivity has been created; both dialogs
	 * here read the regular face.
	 */
	public static Typeface TTFRoboto_Condensed_Regular;
	public static Typeface TTFRoboto_Condensed_Bold;
	
	static AssetManager assetMng; 
	
	ArrayList<ArrayList<HashMap<String, String>>> arrPlayersMatchInfo = new ArrayList<ArrayList<HashMap<String,String>>>();

	
	/**
	 * Both are filled by getScreenSizeInDP on every resume, and every size computed in this class
	 * is a fraction of one of them.
	 */
	public static float SCREEN_WIDTH = 0;
	public static float SCREEN_HEIGHT = 0;
	
	ImageView imgvDartLogo;
	ImageView imgvPlayers;
	ImageView imgvMatches;
	ImageView imgvPlayGame;
	ImageView imgvAnimation;
	ImageView imgvSetting;
	ImageView imgvRules;
	LinearLayout linGoldMedal;
	ImageView imgvGoldMedal;
	
	/**
	 * The installed versionCode, read in initElements and compared in onResume with the version
	 * stored by Utils to decide whether the installation record is rewritten.
	 */
	int version;
	
	/**
	 * Counts BACK presses inside the two-second window: 0 means none yet, and 1 means the next
	 * press leaves to the launcher.
	 */
	int _nBackPressed = 0;
	/**
	 * Lets onClick ignore taps until the delay after the previous tap has run out.
	 */
	boolean _bEnabledClick = true;
	
	final static float WEIGHT_GLODMEDAL = 0.104166664f;  //Width / Screen Width
	/**
	 * Height-to-width factor of the medal image; at a 1920 wide screen the medal is about 200
	 * wide, so its height is about 200 * 1.35 = 270.
	 */
	final static float RATIO_GLODMEDAL = 1.35f; 
	
	/* Controller Method*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		getElements();
		initElements();
		
		// Registered here and removed in onDestroy, so upgraded can only reach this activity
		// between those two calls.
		addUpgradeListener(this);
		_nBackPressed = 0;
	}
	
	@Override
	public void onDestroy() {
		removeUpgradeListener(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		generateApptentiveEvent("home_screen");
		
		// Resetting here means a pending first BACK press never carries over after the user leaves
		// and returns.
		_nBackPressed = 0;
		setOrientation();
		// Must run before setBackgroundImageSize, updateUIForGoldEdition and the dialogs, since
		// they all size views from the screen fields set here.
		getScreenSizeInDP();
		
		// Runs on every resume, but only inserts players when the list doesn't already start with
		// a GenieBot.
		addGenieBotPlayers();
		setBackgroundImageSize();
		updateUIForGoldEdition(GlobalVariableConst.bGoldEdition);
		
		assetMng = getAssets(); 
		// Saving installation data
		if (Utils.getVersion(this) == 0
				|| Utils.getVersion(this) != version) {
			readPreferenceInAppBilling();
			ParseInstallation installation = ParseInstallation
					.getCurrentInstallation();
			installation.put("version", "" + version);

			// With no local value the remote flag is kept only when it already reads "yes", so a
			// missing, empty or other value becomes "no"; a local value is parsed as a boolean, so
			// any text other than "true" (ignoring case) gives "no".
			if (Utils.getPlayedGenieBot(this) == null) {
				if (installation.getString("playedGeniebot") == null
						|| installation.getString("playedGeniebot")
								.equalsIgnoreCase(""))
					installation.put("playedGeniebot", "no");
				else {
					if (installation.getString("playedGeniebot")
							.equalsIgnoreCase("yes"))
						installation.put("playedGeniebot", "yes");
					else
						installation.put("playedGeniebot", "no");
				}
			} else {
				if (Boolean.parseBoolean(Utils.getPlayedGenieBot(this)))
					installation.put("playedGeniebot", "yes");
				else
					installation.put("playedGeniebot", "no");
			}

			// Reports "no" only when both the stored Facebook flag is off and no access token is
			// kept; either one alone gives "yes".
			if (!Utils.getFacebookConnect(this)
					&& Utils.getAccessToken(this) == null)
				installation.put("facebookConnect", "no");
			else
				installation.put("facebookConnect", "yes");
			// Push channels follow the notification setting: the shared channel plus exactly one
			// edition channel, gold or standard, is subscribed or unsubscribed together.
			if (Utils.getNotification(this)) {
				installation.put("notificationToggle", "yes");

				// Subscribe to channel
				ParsePush.subscribeInBackground("all-dartgenie");
				if (GlobalVariableConst.bGoldEdition)
					ParsePush.subscribeInBackground("ed-gold");
				else
					ParsePush.subscribeInBackground("ed-standard");
					
			} else {
				installation.put("notificationToggle", "no");

				// Unsubscribe to channel
				ParsePush.unsubscribeInBackground("all-dartgenie");
				if (GlobalVariableConst.bGoldEdition)
					ParsePush.unsubscribeInBackground("ed-gold");
				else
					ParsePush.unsubscribeInBackground("ed-standard");
			}
			
			// These three fields are only filled when empty, so values written elsewhere are kept
			// across version changes.
			if (installation.getString("numberOfMatches") == null
					|| installation.getString("numberOfMatches")
							.equalsIgnoreCase(""))
				installation.put("numberOfMatches", "0");
			if (installation.getString("playedWithHandicap") == null
					|| installation.getString("playedWithHandicap")
							.equalsIgnoreCase(""))
				installation.put("playedWithHandicap", "no");
			if (installation.getString("dateLastPlayed") == null
					|| installation.getString("dateLastPlayed")
							.equalsIgnoreCase(""))
				installation.put("dateLastPlayed", Utils.getCurrentDate());
			installation.put("dateLastUsed", Utils.getCurrentDate());
			
			// Both flags are reset to "no" each time this block runs, whatever they held before.
			installation.put("enabledCloud", "no");
			installation.put("enabledDiamond", "no");
			
			installation.saveInBackground();
			Log.d("Version Code Executed", "Version Code Executed");
			
			// Saving the version last makes the whole block run once per installed version code,
			// after the pushes and the background save have been requested.
			Utils.setVersion(this, version);
		}else{
			// On an unchanged version only the last-used date is refreshed.
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.put("dateLastUsed", Utils.getCurrentDate());
			installation.saveInBackground();
		}
		
		//Execute at first time
		if (!Utils.getIsFirstTime(this)) {
			Utils.setIsFirstTime(this, true);
			
			//Creating Players and Machtches As Tree structure
			setAllPlayerMatchInfoIndex();
			Log.d("getIsFirstTime executed", "getIsFirstTime executed");
		}
		
		//if current match is not ended during match
		if (Utils.getInProgress(this)) {
			showResumeDialog();
		}
			
	}

	/**
	 * The medal is hidden for the gold edition; otherwise its height is set from the screen width,
	 * so this must run after getScreenSizeInDP.
	 */
	private void updateUIForGoldEdition(boolean isGold) {
		if(GlobalVariableConst.bGoldEdition){
			linGoldMedal.setVisibility(View.GONE);
		}else{
			linGoldMedal.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams paramGoldMedal = (LinearLayout.LayoutParams)imgvGoldMedal.getLayoutParams();
			paramGoldMedal.height = (int)(HomeActivity.SCREEN_WIDTH * HomeActivity.WEIGHT_GLODMEDAL * RATIO_GLODMEDAL);
			imgvGoldMedal.setLayoutParams(paramGoldMedal);
		}
	}
	
	/**
	 * Asks for landscape only when another orientation is requested.
	 */
	protected void setOrientation() {
		int current = getRequestedOrientation();
		
		if(current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	
	/**
	 * Fonts and views must be loaded before initElements, which attaches listeners to these views.
	 */
	private void getElements() {
		TTFRoboto_Condensed_Regular = Typeface.createFromAsset(getAssets(),
				"RobotoCondensed_Regular.ttf");
		TTFRoboto_Condensed_Bold = Typeface.createFromAsset(getAssets(),
				"RobotoCondensed_Bold.ttf");
		
		imgvDartLogo = (ImageView) findViewById(R.id.imgvDartLogo_HomeAct);
		imgvPlayers = (ImageView) findViewById(R.id.imgvPlayers_HomeAct);
		imgvMatches = (ImageView) findViewById(R.id.imgvMatches_HomeAct);
		imgvPlayGame = (ImageView) findViewById(R.id.imgvPlayGame_HomeAct);
		imgvAnimation = (ImageView) findViewById(R.id.imgvAnimation_HomeAct);
		imgvSetting = (ImageView) findViewById(R.id.imgvSettings_HomeAct); 
		imgvRules = (ImageView) findViewById(R.id.imgvRules_HomeAct);
		
		linGoldMedal = (LinearLayout) findViewById(R.id.linGoldMedal_HomeAct);
		imgvGoldMedal = (ImageView) findViewById(R.id.imgvGoldMedal_HomeAct);
	}

	private void initElements() {
		imgvPlayers.setOnClickListener(this);
		imgvMatches.setOnClickListener(this);
		imgvPlayGame.setOnClickListener(this);
		imgvAnimation.setOnClickListener(this);
		imgvSetting.setOnClickListener(this);
		imgvRules.setOnClickListener(this);
		imgvGoldMedal.setOnClickListener(this);
		
		// A failed package lookup is only logged, leaving version at 0.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = pInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Taps are debounced: the first tap clears the flag and posts a reset after
	 * timeDelayForClickButton, and taps arriving before that reset do nothing, even on other
	 * buttons.
	 */
	@Override
	public void onClick(View v) {
		if(_bEnabledClick == false) return;
		_bEnabledClick = false;
		Handler handler_click = new Handler();
		handler_click.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				_bEnabledClick = true;
			}
		}, GlobalVariableConst.timeDelayForClickButton);
		
		playKeyTone();
		
		int nId = v.getId();
		// Every button except the medal and the rules opens a new screen; those two show dialogs
		// instead.
		switch (nId) {
	        case R.id.imgvGoldMedal_HomeAct:
	        	showUpgadeDialog();
	            break;
			case R.id.imgvPlayGame_HomeAct:
				Intent gameSettingIntent = new Intent(this,
						GameSettingActivity.class);
				startActivity(gameSettingIntent);
				break;
			case R.id.imgvPlayers_HomeAct:
				Intent playersIntent = new Intent(this, PlayersActivity.class);
				startActivity(playersIntent);
				break;
			case R.id.imgvMatches_HomeAct:
				Intent matchesIntent = new Intent(this, Matches1Activity.class);
				startActivity(matchesIntent);
				break;
			case R.id.imgvAnimation_HomeAct:
				Intent animIntent = new Intent(this, AnimationActivity.class);
				startActivity(animIntent);
				break;
			case R.id.imgvSettings_HomeAct:
				Intent testSettings = new Intent(this, Test_SettingsActivity.class);
				startActivity(testSettings);
				break;
			case R.id.imgvRules_HomeAct:
				showRulesDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * Fits the background into a box 0.6875 of the screen wide and the full screen high, keeping
	 * the picture's ratio.
	 */
	private void setBackgroundImageSize(){
		float ratio_bg = 1.1451389f; //Ratio Origial Picture
		
		float ratio_screen = SCREEN_WIDTH * 0.6875f / SCREEN_HEIGHT;
		int nWidth, nHeight;
		// For a 1920x1080 screen the box ratio is 1320 / 1080 = 1.22, above the picture ratio, so
		// the height is 1080 and the width 1080 * 1.145 = 1236; for 1280x960 the box ratio is 880
		// / 960 = 0.92, so the width is 880 and the height 880 / 1.145 = 768.
		if(ratio_bg > ratio_screen){
			nWidth = (int)(SCREEN_WIDTH * 0.6875f);
			nHeight = (int)(SCREEN_WIDTH * 0.6875f / ratio_bg);
		}
		else {
			nHeight = (int)(SCREEN_HEIGHT);
			nWidth = (int)(SCREEN_HEIGHT * ratio_bg);
		}
		
		ImageView imgvBackground = (ImageView) findViewById(R.id.imgvBackground_HomeAct);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)imgvBackground.getLayoutParams();
	    param.width = nWidth;
	    param.height = nHeight;
	    imgvBackground.setLayoutParams(param); 
	}

	/**
	 * Builds a borderless dialog that fills 0.875 of the screen height, with a width 1.54762 times
	 * that height; for a height of 1080 that gives 945 by 1462.
	 */
	private void showRulesDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rules);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		float fHeight = 0.875f * SCREEN_HEIGHT;
		float fWidth = fHeight * 1.54762f;
		
		//Init Height & Width
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		// The close button's width is three quarters of one sixth of the dialog height, 945 *
		// 0.1667 * 0.75 = 118 for a height of 1080.
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(fCancelHeight_dp * 0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn); 
		imgvCancelRulesDlg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});
		
		LinearLayout linScroll = (LinearLayout)dialog.findViewById(R.id.linScroll_RulesDlg);
		// Inflates one row per rule string, rule1 to rule8, in order; the loop bounds and the
		// switch cases must change together.
		for(int i=1; i < 9; i++){
			View viewRule = this.getLayoutInflater().inflate(R.layout.item_rule, linScroll, false);
			TextView txtRule = (TextView)viewRule.findViewById(R.id.txtRuleEach_RuleItem);
			txtRule.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			
			String strBackSpace = "";
			switch (i) {
			case 1:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule1));
				break;
			case 2:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule2));
				break;
			case 3:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule3));
				break;
			case 4:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule4));
				break;
			case 5:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule5));
				break;
			case 6:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule6));
				break;
			case 7:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule7));
				break;
			case 8:
				txtRule.setText(strBackSpace + getResources().getString(R.string.rule8));
				break;
			default:
				break;
			}
			linScroll.addView(viewRule);
		}
		
		// A help row with a forum button is added after the rules.
		View viewHelpItem = this.getLayoutInflater().inflate(R.layout.item_help, linScroll, false);
		TextView txtHelp = (TextView)viewHelpItem.findViewById(R.id.txtHelpItem_HelpItem);
		txtHelp.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvHelp = (ImageView) viewHelpItem.findViewById(R.id.imgvHelpItem_HelpItem);
		LinearLayout.LayoutParams param_HelpItem = (LinearLayout.LayoutParams)imgvHelp.getLayoutParams();

		String strBackSpace = "";
		txtHelp.setText(strBackSpace + getResources().getString(R.string.help7));
		
		// The forum button is 0.13 of the screen high and 3.73846 times that wide, so on a 1080
		// high screen it is 140 by 524.
		float fHeight_Item = 0.13f * SCREEN_HEIGHT;
		param_HelpItem.width = (int)(fHeight_Item * 3.73846f);
		param_HelpItem.height = (int)(fHeight_Item);
		imgvHelp.setLayoutParams(param_HelpItem);
		imgvHelp.setImageResource(R.drawable.play_game_screen_help_dialog_001_forum_button);
		imgvHelp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				generateApptentiveEvent("press_visit_forum_rules_dlg");
				
				playKeyTone();
				
				// Opens the forum address in whatever app handles ACTION_VIEW for it.
				String webViewURL = "http://www.boardgame-forum.example/forums/";
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewURL));
				startActivity(browserIntent);
			}
		});
		
		linScroll.addView(viewHelpItem);
		
		dialog.show();
	}

	/**
	 * Reads the display size in pixels; density stays 1.0, so the stored values equal the pixel
	 * counts, and the cast drops nothing since pixels are whole.
	 */
	private void getScreenSizeInDP() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int nWidth_px = metrics.widthPixels;
		int nHeight_px = metrics.heightPixels;
		float densityDpi = getResources().getDisplayMetrics().densityDpi;		
		float density = 1.0f;

		SCREEN_WIDTH = (int)(nWidth_px / density);
		SCREEN_HEIGHT = (int)(nHeight_px / density);
	}

	/**
	 * Looks only at player 0: true when the list is non-empty and that player's first name is
	 * exactly "GenieBot".
	 */
	private boolean isAddedGenieBotPlayers() {
		int nCount = getPlayerCount();
		if(nCount == 0) return false;
		if(getPlayerInfo(0).get_firstName().equals("GenieBot"))
			return true;
		return false;
	}
	
	/**
	 * Adds eleven bot players, LEVEL 1 to LEVEL 10 and then PERFECT, all sharing the same audio
	 * file and spoken name and all starting from 0.
	 */
	private void addGenieBotPlayers() {
		if(!isAddedGenieBotPlayers()){
			PlayerInfo genieBotLevel_1 = new PlayerInfo("GenieBot", "LEVEL 1", 0);
			PlayerInfo genieBotLevel_2 = new PlayerInfo("GenieBot", "LEVEL 2", 0);
			PlayerInfo genieBotLevel_3 = new PlayerInfo("GenieBot", "LEVEL 3", 0);
			PlayerInfo genieBotLevel_4 = new PlayerInfo("GenieBot", "LEVEL 4", 0);
			PlayerInfo genieBotLevel_5 = new PlayerInfo("GenieBot", "LEVEL 5", 0);
			PlayerInfo genieBotLevel_6 = new PlayerInfo("GenieBot", "LEVEL 6", 0);
			PlayerInfo genieBotLevel_7 = new PlayerInfo("GenieBot", "LEVEL 7", 0);
			PlayerInfo genieBotLevel_8 = new PlayerInfo("GenieBot", "LEVEL 8", 0);
			PlayerInfo genieBotLevel_9 = new PlayerInfo("GenieBot", "LEVEL 9", 0);
			PlayerInfo genieBotLevel_10 = new PlayerInfo("GenieBot", "LEVEL 10", 0);
			PlayerInfo genieBotLevel_11 = new PlayerInfo("GenieBot", "PERFECT", 0);
			
			genieBotLevel_1.set_audioFileName("geniebot.mp3");
			genieBotLevel_1.set_audioName("GENIEBOT");
			genieBotLevel_2.set_audioFileName("geniebot.mp3");
			genieBotLevel_2.set_audioName("GENIEBOT");
			genieBotLevel_3.set_audioFileName("geniebot.mp3");
			genieBotLevel_3.set_audioName("GENIEBOT");
			genieBotLevel_4.set_audioFileName("geniebot.mp3");
			genieBotLevel_4.set_audioName("GENIEBOT");
			genieBotLevel_5.set_audioFileName("geniebot.mp3");
			genieBotLevel_5.set_audioName("GENIEBOT");
			genieBotLevel_6.set_audioFileName("geniebot.mp3");
			genieBotLevel_6.set_audioName("GENIEBOT");
			genieBotLevel_7.set_audioFileName("geniebot.mp3");
			genieBotLevel_7.set_audioName("GENIEBOT");
			genieBotLevel_8.set_audioFileName("geniebot.mp3");
			genieBotLevel_8.set_audioName("GENIEBOT");
			genieBotLevel_9.set_audioFileName("geniebot.mp3");
			genieBotLevel_9.set_audioName("GENIEBOT");
			genieBotLevel_10.set_audioFileName("geniebot.mp3");
			genieBotLevel_10.set_audioName("GENIEBOT");
			genieBotLevel_11.set_audioFileName("geniebot.mp3");
			genieBotLevel_11.set_audioName("GENIEBOT");
			
			addPlayer(genieBotLevel_1);
			addPlayer(genieBotLevel_2);
			addPlayer(genieBotLevel_3);
			addPlayer(genieBotLevel_4);
			addPlayer(genieBotLevel_5);
			addPlayer(genieBotLevel_6);
			addPlayer(genieBotLevel_7);
			addPlayer(genieBotLevel_8);
			addPlayer(genieBotLevel_9);
			addPlayer(genieBotLevel_10);
			addPlayer(genieBotLevel_11);
		}
	}
	
	private void showScreenShot(){
		RelativeLayout rel = (RelativeLayout)findViewById(R.id.relHome_aaa);
	    Bitmap bmp = takeScreenShot(rel);
	    imgvSetting.setImageBitmap(bmp);
	}

	/**
	 * Draws the view at its current size into an ARGB_8888 bitmap; the view must already be laid
	 * out, since the bitmap is created with the view's width and height.
	 */
	private Bitmap takeScreenShot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    view.draw(canvas);
	    
	    return bitmap;
	}

	/**
	 * The first press shows a hint and posts a reset to 0 after 2000 ms, so only a second press
	 * inside that window opens the home screen.
	 */
	@Override
	public void onBackPressed() {
		if(_nBackPressed == 0){
			_nBackPressed++;
			Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_LONG).show();
			
			Handler handler_backpressed = new Handler();
			handler_backpressed.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					_nBackPressed = 0;
				}
			}, 2000);
			
		}else if(_nBackPressed == 1){
			// Going to the launcher with a HOME intent puts the app in the background rather than
			// finishing this activity.
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
	        homeIntent.addCategory( Intent.CATEGORY_HOME );
	        homeIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
	        startActivity(homeIntent);
		}
		
	}

	/**
	 * Called through UpgradeListener; the update reads GlobalVariableConst.bGoldEdition rather
	 * than the argument, so that flag must already be set.
	 */
	@Override
	public void upgraded(boolean isGold) {
		updateUIForGoldEdition(isGold);
	}
	
	/**
	 * Uses the same size rules as the rules dialog; dismissing it clears the in-progress state,
	 * while resuming hands the stored match to the game screen.
	 */
	private void showResumeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_resume);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		float fHeight = 0.875f * SCREEN_HEIGHT;
		float fWidth = fHeight * 1.54762f;
		
		//Init Height & Width
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);

		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(fCancelHeight_dp * 0.75f);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn); 
		imgvCancelRulesDlg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
				// Clearing both the flag and the stored id stops onResume from showing this prompt
				// again.
				Utils.setInProgress(HomeActivity.this, false);
				Utils.setInProgressMatchId(HomeActivity.this, "0");
			}
		});
		
		ImageView imgv_ResumeMatch = (ImageView)dialog.findViewById(R.id.imgvResumeMatch_dlg_ResumeMatch);
		LinearLayout.LayoutParams param_ResumeMatch = (LinearLayout.LayoutParams)imgv_ResumeMatch.getLayoutParams();

		// The resume button uses the same 0.13 screen-height sizing as the forum button in the
		// rules dialog.
		float fHeight_Item = 0.13f * SCREEN_HEIGHT;
		param_ResumeMatch.width = (int)(fHeight_Item * 3.73846f);
		param_ResumeMatch.height = (int)(fHeight_Item);
		imgv_ResumeMatch.setLayoutParams(param_ResumeMatch);

		imgv_ResumeMatch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
				MatchInfo curMatchInfo = new MatchInfo();
				// The stored match id is parsed as an int and looked up; the empty MatchInfo made
				// on the line above is replaced by that result.
				curMatchInfo = getMatchInfoWithId(Integer.parseInt(Utils.getInProgressMatchId(HomeActivity.this)));
				Intent playGameIntent = new Intent(HomeActivity.this, PlayGameActivity1.class);
				// Flags the game screen to load the saved match at match_index, with the first
				// player throwing first.
				playGameIntent.putExtra("matchdetail_screen", true);
				playGameIntent.putExtra("match_index", curMatchInfo.get_matchIndex());
				playGameIntent.putExtra("firstplayer_thorwfirst", true);
				// pass player number
				playGameIntent.putExtra("first_player_no", curMatchInfo.get_n1stPlayerNo());
				playGameIntent.putExtra("second_player_no", curMatchInfo.get_n2ndPlayerNo());

				// pass game information
				playGameIntent.putExtra("start_score", curMatchInfo.get_startScore());
				playGameIntent.putExtra("sets", curMatchInfo.get_nTotalSets());
				playGameIntent.putExtra("legs", curMatchInfo.get_nTotalLegs());

				playGameIntent.putExtra("first_player_handicap", curMatchInfo.get_hCap_1stP());
				playGameIntent.putExtra("second_player_handicap", curMatchInfo.get_hCap_2ndP());

				// CLEAR_TOP with NEW_TASK removes activities above an existing game screen in its
				// task, so the resumed match comes to the front.
				playGameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(playGameIntent);
			}
		});
		
		dialog.show();
	}
}
