/*
 * Gives each screen that extends it shared app plumbing: a crash reporter that mails stack traces,
 * a fresh-launch check that sends the user home and counts launches toward a rating prompt, and
 * helpers for dialogs, the keyboard and pixel-dp conversion. Player and match records live in two
 * static lists of string maps, loaded from serialized files in onResume while no players are in
 * memory, and the mutating methods write the whole list back. Announcements play one at a time
 * from a static sound queue, and registered listeners are told when one ends and more remain.
 * Board hits become random points built from a segment order and radius bands given as
 * percentages.
 */
package com.obvafen.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.apptentive.android.sdk.Apptentive;
import com.apptentive.android.sdk.ApptentiveActivity;
import com.obvafen.android.crashreport.GMailSender;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.persistence.SerializeObject;
import com.obvafen.android.persistence.SoundsAdapter;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Subclasses share the static player, match and sound state below, so a change made from one
 * screen is visible to the others in the same process.
 */
public abstract class BaseActivity extends ApptentiveActivity{
	
	// These values are used to calculate XY coordinate from Percentage%
	// The center of the board has coordinate of (0,0).
	// count angle from East Direction.
	
	// Numbers of the board segments in order, starting from East.
	static final int[] seriesOfNo = 
	{
		6, 13, 4, 18, 1, 20, 5, 12, 9, 14, 11, 8, 16, 7, 19, 3, 17, 2, 15, 10
	};
	
	/**
	 * Event names for generateApptentiveEvent; of these, only EVENT_APP_CRASH is sent from this
	 * class, by the crash handler.
	 */
	public static final String EVENT_HOME_SCREEN 		= "home_screen";
	public static final String EVENT_ADD_PLAYER_SCREEN 	= "add_player_screen";
	public static final String EVENT_PLAYERS_SCREEN 	= "players_screen";
	public static final String EVENT_MATCHES_SCREEN		= "matches_screen";
	public static final String EVENT_MATCHES_DETAIL_SCREEN	= "matches_detail_screen";
	public static final String EVENT_SELECTGENIE1		= "select_genie_1";
	public static final String EVENT_SELECTGENIE2		= "select_genie_2";
	public static final String EVENT_SELECTGENIE3		= "select_genie_3";
	public static final String EVENT_SELECTGENIE4		= "select_genie_4";
	public static final String EVENT_SELECTGENIE5		= "select_genie_5";
	public static final String EVENT_SELECTGENIE6		= "select_genie_6";
	public static final String EVENT_SELECTGENIE7		= "select_genie_7";
	public static final String EVENT_SELECTGENIE8		= "select_genie_8";
	public static final String EVENT_SELECTGENIE9		= "select_genie_9";
	public static final String EVENT_SELECTGENIE10		= "select_genie_10";
	public static final String EVENT_SURVERY_POPUP1 		= "survery_popup";
	public static final String EVENT_GAME_SETTINGS 		= "game_settings_screen";
	public static final String EVENT_SETTINGS_SCREEN 	= "settings_screen";
	public static final String EVENT_DELETE_MATCH 		= "press_delete_match";
	public static final String EVENT_CONTINUE_MATCH 	= "press_continue_match";
	public static final String EVENT_MATCHDETAIL_END_MATCH 	= "match_detail_at_end_match";
	public static final String EVENT_COMPLETE_PURCHASE = "complete_purchase";
	public static final String EVENT_VISITFORUM_HELPDLG = "press_visit_forum_help_dlg";
	public static final String EVENT_VISITFORUM_RULESDLG = "press_visit_forum_rules_dlg";
	public static final String EVENT_HELP_DLG 		= "help_dlg";
	public static final String EVENT_UPGRADEDLG 		= "upgrade_dlg_open";
	public static final String EVENT_APP_CRASH 		= "app_crash";
	
	/**
	 * Whether the rating prompt may appear. readPreferenceOpenCount reloads it from storage, and
	 * the No thanks and Later buttons set it before saving.
	 */
	public static boolean bRateOn 	= true;

	/**
	 * Player records as string maps, looked up by their "pno" key. Static, so one list serves all
	 * screens; onResume fills it from gameplayers.dat and updatePlayersDB writes it back.
	 */
	static ArrayList<HashMap<String, String>> _arrSharedPlayersHashMap = new ArrayList<HashMap<String,String>>();
	/**
	 * Match records as string maps with keys such as "pno", "vspno" and "matchIndex"; loaded from
	 * and saved to gamematches.dat.
	 */
	static ArrayList<HashMap<String, String>> _arrSharedMatchInfo = new ArrayList<HashMap<String,String>>();
	/**
	 * Player for the announcement queue; playSounds releases and replaces it on each call that
	 * gets past the announce switch.
	 */
	static MediaPlayer mp = null;
	/**
	 * Player for the key-tap tone; playKeyTone releases and replaces it on each call that gets
	 * past the key-tone switch.
	 */
	static MediaPlayer mpKeyTone = null;
	
	/**
	 * Queue of sounds to announce. playSounds only ever plays the entry at index 0, and the
	 * completion callback removes it.
	 */
	public static ArrayList<SoundInfo> arrAudioNames = new ArrayList<SoundInfo>();
	
	// create observers
	static ArrayList<PlaySoundCompletedListener> listeners = new ArrayList<PlaySoundCompletedListener>();
	
	// The handler in place before any screen's handleAppCrash (the system's, which ends the app)
	static Thread.UncaughtExceptionHandler defaultHandler = null;
	
	/**
	 * Each onCreate installs this instance as the process-wide handler, so the most recently
	 * created activity's handler is the one in effect. After the report it hands the crash on to
	 * defaultHandler.
	 */
	private Thread.UncaughtExceptionHandler handleAppCrash = new Thread.UncaughtExceptionHandler() {
	    @Override
	    public void uncaughtException(Thread thread, Throwable ex) {
	        // Builds a plain-text report: the exception message, one line per stack frame, then
	        // the cause's text and its frames indented by four spaces.
	        Log.e("error", ex.toString());
	        ex.printStackTrace();
	        
	        String fileExecption = ex.getMessage() + "\n\n";

        	StackTraceElement[] array = ex.getStackTrace();
        	
        	// The crash event is sent before the mail is attempted, so it goes out however the
        	// sending turns out.
        	generateApptentiveEvent(EVENT_APP_CRASH);
        	
        	int i;
        	for (i = 0; i < array.length; i++) 
			{
        		fileExecption += "\n" + array[i];
			}
            fileExecption += "\n\n";
            
            // is there a cause?
            Throwable cause = ex.getCause();
            if (cause != null) 
            {
                fileExecption += cause.toString() + "\n\n";
                array = cause.getStackTrace();
                for (i = 0; i < array.length; i++) 
                	fileExecption += "    " + array[i].toString() + "\n";
            }
            
            Log.d( "fileExecption", fileExecption );
            
            // Send mail
            try {
				// Sends the report from the address in R.string.email to that address and
				// R.string.dartemail. Any failure is only logged, so the crash still reaches
				// defaultHandler below.
				GMailSender sender = new GMailSender(getResources().getString( R.string.email ), System.getProperty("mail.smtp.password") );
				sender.sendMail("Dart Genie Report",   
						fileExecption,   
						getResources().getString( R.string.email ),   
						getResources().getString( R.string.email ) +","+ getResources().getString( R.string.dartemail ));
				
				} catch (Exception e) {   
				Log.e("SendMail", e.getMessage(), e);   
			} 
            // Passing the crash on lets the handler that was in place before any screen's reporter
            // deal with it as it would have without this code; if none was recorded, nothing
            // further happens here.
            if( defaultHandler != null )
            	defaultHandler.uncaughtException(thread, ex);
	    }
	    
	};
	
    /**
     * Every screen created passes through here: it locks to landscape, decides whether this is a
     * fresh start from outside the app, and installs the crash reporter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          
          // A gap of more than 3 seconds since the last saved pause time counts as a fresh start.
          // Example: pause saved at 10000 ms and onCreate at 11200 ms gives 1200, so nothing
          // happens; at 14500 ms the gap is 4500, so the user is sent home. On first run the
          // stored time is 0, so the check passes.
          long dtMili = 0;
          long prevPauseTime = readPreferenceWentToBg();
          dtMili = System.currentTimeMillis();
          
          long interval = dtMili - prevPauseTime;
          if(interval > 3*1000)
          {
        	  // Saving the current time first means screens created in the next 3 seconds skip
        	  // this block.
        	  savePreferenceWentToBg(dtMili);
        	  
        	  gotoHome();
        	  
        	// increment opencount
    		GlobalVariableConst.nOpenCount = readPreferenceOpenCount();
    		GlobalVariableConst.nOpenCount++;
    		savePreferenceOpenCount( GlobalVariableConst.nOpenCount, bRateOn );
    		// The prompt appears only on the fresh launch where the count equals exactly 30, and
    		// only while bRateOn is true.
    		if( GlobalVariableConst.nOpenCount == 30 )
    		{
    			GlobalVariableConst.nOpenCount = 0;
    			if( bRateOn == true )
    				showAlertDialogRateUs();
    		}
          }
          
          //Set up the defaut exception handler
          if( !handleAppCrash.getClass().isInstance(Thread.getDefaultUncaughtExceptionHandler()) )
        	  defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
          // Each screen replaces the default handler with its own instance. The isInstance check
          // just above keeps defaultHandler pointing at the handler that was there before any
          // screen's, not at an earlier screen's reporter, because all instances share one
          // anonymous class.
          Thread.setDefaultUncaughtExceptionHandler(handleAppCrash);
          // Turns off StrictMode thread checks for the calling thread, so disk and network calls
          // made on it raise no StrictMode violations.
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
    }
    
    @Override
    protected void onStart() {
          super.onStart();
    }
    
    /**
     * Reports a named event to Apptentive with this activity as the context; the EVENT_ constants
     * are the names meant for it.
     */
    public void generateApptentiveEvent( String p_eventName )
    {
    	Apptentive.engage(BaseActivity.this, p_eventName);
    }
    
    /**
     * Player and match lists are reloaded only when no players are in memory, so the first screen
     * to resume fills the static lists and later screens reuse them. With no players stored at
     * all, every resume repeats the load.
     */
    @Override
    public void onResume() {
          super.onResume();
          // Load Players to Memory when it should be loaded
    	  if(getPlayerCount() < 1 )
    	  {
    		  // read players
    		  readSharedPlayers();
    		  // read match info
    		  readSharedMatchesInfo();
    		  // Sound setup and the paid flag load together with the lists, so they also run only
    		  // when the player list was empty.
    		  SoundsAdapter.init( getApplicationContext() );
    		  // read in-app-billing Info
    		  readPreferenceInAppBilling();
    	  }
    }
    
    /**
     * Each screen that leaves the foreground stamps the time that the next onCreate measures its
     * 3-second gap from.
     */
    @Override
    public void onPause() {
    	
    	// save pause time
    	long dtMili = 0;
        dtMili = System.currentTimeMillis();
        savePreferenceWentToBg(dtMili);
    	
    	super.onPause();
    }
    
    @Override 
    protected void onStop() { 
       super.onStop(); 
    } 
    
    @Override 
    public void onDestroy() { 
      super.onDestroy(); 
     } 

	/**
	 * Stores the pause time under "ptime" in its own preferences file; commit writes synchronously
	 * and returns only after the write finishes.
	 */
	public void savePreferenceWentToBg( long p_pauseTime )
	{	
		// DB Name
		String PREFS_NAME = "DARTS_WENTTOBG1";

		// Load Preference for App
		SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
		// New Editor
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putLong( "ptime",  p_pauseTime );
		editor.commit();
	}
	
	/**
	 * Returns 0 when nothing has been stored, which makes the first onCreate's gap exceed 3
	 * seconds.
	 */
	public long readPreferenceWentToBg()
	{		
		// DB Name
		String PREFS_NAME = "DARTS_WENTTOBG1";

		
		// Load Preference for App
        SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        long longPrevTime = mSettings.getLong( "ptime", 0 );
        
        return longPrevTime;
	}
	
	/**
	 * Stores the paid flag under "paid". Only a true value switches the Parse push channels,
	 * subscribing to the paid and general channels and leaving the standard one; storing false
	 * changes no subscription.
	 */
	public void savePreferenceInAppBilling( boolean p_gold )
	{	
		// DB Name
		String PREFS_NAME = "DARTS_IAB";

		// Load Preference for App
		SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
		// New Editor
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean( "paid",  p_gold );
		editor.commit();
		
		if( p_gold == true )
		{
			// update server subscribe
			ParsePush.subscribeInBackground("ed-gold");
			ParsePush.subscribeInBackground("all-dartgenie");
			ParsePush.unsubscribeInBackground("ed-standard");
		}
	}
	
	/**
	 * Loads the paid flag into GlobalVariableConst.bGoldEdition, defaulting to false; onResume
	 * calls it together with the list loads.
	 */
	public void readPreferenceInAppBilling()
	{		
		// DB Name
		String PREFS_NAME = "DARTS_IAB";

		
		// Load Preference for App
        SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        GlobalVariableConst.bGoldEdition = mSettings.getBoolean( "paid", false );
	}
	
	// Preference methods
	public void savePreferenceOpenCount( int p_count, boolean p_rateOn )
	{	
		// DB Name
		String PREFS_NAME = "DARTS_OPENCOUNT";

		// Load Preference for App
		SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
		// New Editor
		SharedPreferences.Editor editor = mSettings.edit();
		// Count and rating flag are stored together in one commit, so callers pass bRateOn even
		// when only the count changes.
		editor.putInt( "logincount",  p_count );
		editor.putBoolean( "rateon", p_rateOn );
		editor.commit();
	}
	
	/**
	 * Reads the launch count, 1 if absent, and as a side effect sets bRateOn from storage, true if
	 * absent.
	 */
	private int readPreferenceOpenCount()
	{		
		// DB Name
		String PREFS_NAME = "DARTS_OPENCOUNT";

		
		// Load Preference for App
        SharedPreferences mSettings = getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        int nReturn = mSettings.getInt( "logincount", 1 );
        bRateOn = mSettings.getBoolean( "rateon", true );
        
        return nReturn;
	}
	
	/**
	 * Shows a three-button rating prompt. No thanks turns bRateOn off and saves it, so later
	 * launches skip the prompt; Later resets the count to 0 with the flag on, so it comes back
	 * after 30 more fresh launches; Rate now opens the store and leaves the stored count and flag
	 * untouched.
	 */
	public void showAlertDialogRateUs() 
	{
		String p_title = "Hi!";
		String p_message = "Are you enjoying DartGenie? Please take a moment to rate it!";
		
		final Dialog dialog = new Dialog( this, R.style.mytheme );
		// A transparent window background means only the layout's own content is drawn.
		dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_3buttons1 );
		// set values for controls
		
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_ThreeBtnDlg);
		txtMessage.setText(p_message);
		
		TextView txtNoThanks = (TextView)dialog.findViewById(R.id.txtNoThanks_ThreeBtnDlg);
		TextView txtLater = (TextView)dialog.findViewById(R.id.txtLater_ThreeBtnDlg);
        TextView txtRateNow = (TextView)dialog.findViewById(R.id.txtRateNow_ThreeBtnDlg);
        
		// setOnClickListener
		txtNoThanks.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
				
				//			"Save: 'rateon'":'no'
				bRateOn = false;
				savePreferenceOpenCount( GlobalVariableConst.nOpenCount, bRateOn );
			}
			});

		txtLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
				
				GlobalVariableConst.nOpenCount = 0;
				bRateOn = true;
				savePreferenceOpenCount( GlobalVariableConst.nOpenCount, bRateOn );
			}
			});
		
        txtRateNow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
				gotoPlayStore();
			}
			});
        //////////////////////////////////////////////////////////////
		dialog.show();
	}

    /**
     * Returns true when startActivity succeeded and false when no installed app handles the
     * intent; no other exception is caught here.
     */
    private boolean isStartActivity(final Intent aIntent) {
        boolean bIsStarted = false;
        try {
            startActivity(aIntent);
            bIsStarted = true;
        } catch (ActivityNotFoundException e) {
            bIsStarted = false;
        }
        return bIsStarted;
    }
    /**
     * Tries the store app's market: scheme first. If no app handles it, it tries the web URL, and
     * if that also fails it shows a toast. Settings' Rate and the rate prompt's Rate now use it.
     */
    void gotoPlayStore() {
        Intent intentActivate = new Intent(Intent.ACTION_VIEW);
        boolean bIsStarted = false;

        intentActivate.setData(Uri.parse("market://details?id=com.obvafen.android"));
        bIsStarted = isStartActivity(intentActivate);

        if (!bIsStarted) {
            intentActivate
                    .setData(Uri
                            .parse("https://play.google.com/store/apps/details?id=com.obvafen.android"));
            bIsStarted = isStartActivity(intentActivate);

            if (!bIsStarted) {
                Toast.makeText(
                        this,
                        "Could not open Android market, please install the market app.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Hides the keyboard through the focused view's window token; with no focused view there is no
     * token, so nothing is done.
     */
    public void hideSoftKeyboard( Activity activity )
    {
    	InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        
		// check if no view has focus:
		if( activity.getCurrentFocus() != null ) // No Views has focus
		{
			// window token of current focused window
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
    }
    
    /**
     * Shows a themed one-button message dialog in the given context; the OK button plays the key
     * tone and dismisses it.
     */
    public void showAlertDialogOK(Context context, String p_title, String p_message)
	{
		final Dialog dialog = new Dialog( context, R.style.mytheme );
		dialog.setTitle( p_title );
		dialog.setContentView(R.layout.dialog_general );
		
		// set values for controls
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneral );
		txtMessage.setText(p_message);
		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneral);
		
		// setOnClickListener
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playKeyTone();
				dialog.dismiss();
			}
			});
		//////////////////////////////////////////////////////////////
		dialog.show();
	}
    
    /**
     * Picks a random point for a hit inside the board, given the board radius in pixels, a ring
     * symbol and the segment number, with (0,0) at the board centre. The symbol chooses a radius
     * band. Number 25 under "D" or "" gets any angle from 0 to 359, because that area is a full
     * circle; other numbers get an angle inside their segment. An unrecognised symbol leaves
     * radius and angle at 0, so the result is (0,0).
     */
    public Point getXYCorordinate( int p_darboardRadius, String p_symbol, int p_number )
    {
    	Point pointReturn = new Point(0, 0);
    	
    	// modern-board values
    	 // CodeNamed - Radius Percentage
    	final double dRadius_percent_D25_min = 0;
    	// Each band's min and max are percentages of the board radius; getRandomRadiusInRange
    	// turns them into pixels.
    	final double dRadius_percent_D25_max = 2.161785216;
    	
    	final double dRadius_percent_25_min = 3.995955369;
    	final double dRadius_percent_25_max = 6.555090655;
    	
    	final double dRadius_percent_i_min = 8.368200836;
    	final double dRadius_percent_i_max = 40.79497908;
    	
    	final double dRadius_percent_T_min = 43.5567643;
    	final double dRadius_percent_T_max = 44.56457462;
    	
    	final double dRadius_percent_OnlyNo_min = 48.39609484;
    	final double dRadius_percent_OnlyNo_max = 68.54951186;
    	
    	final double dRadius_percent_D_min = 71.53891213;
    	final double dRadius_percent_D_max = 73.07963738;
    	
    	final double dRadius_percent_N_min = 76.15062762;
    	final double dRadius_percent_N_max = 78.73082287;
    	
    	int nRnd_Radius = 0;
    	int nRnd_Angle = 0;
    	
    	if( p_symbol.equals( "D" ) )
    	{
    		if( p_number == 25 )
    		{
    			nRnd_Radius = getRandomRadiusInRange( p_darboardRadius, dRadius_percent_D25_min, dRadius_percent_D25_max );
    			Random random = new Random();
    			nRnd_Angle = random.nextInt(360);
    		}
    		else
    		{
    			nRnd_Radius = getRandomRadiusInRange( p_darboardRadius, dRadius_percent_D_min, dRadius_percent_D_max );
    			nRnd_Angle = getRandomAngleInRange( p_number );
    		}		
    	}		
    	else if( p_symbol.equals( "" ) )
    	{
    		if( p_number == 25 )
    		{
    			nRnd_Radius = getRandomRadiusInRange( p_darboardRadius, dRadius_percent_25_min, dRadius_percent_25_max );
    			Random random = new Random();
    			nRnd_Angle = random.nextInt(360);
    		}		
    		else
    		{
    			nRnd_Radius =  getRandomRadiusInRange( p_darboardRadius, dRadius_percent_OnlyNo_min, dRadius_percent_OnlyNo_max );
    			nRnd_Angle = getRandomAngleInRange( p_number );
    		}
    	}			
    	else if( p_symbol.equals( "i" ) )
    	{
    		nRnd_Radius =  getRandomRadiusInRange( p_darboardRadius, dRadius_percent_i_min, dRadius_percent_i_max );
    		nRnd_Angle = getRandomAngleInRange( p_number );
    	}
    	else if( p_symbol.equals( "T" ) )
    	{
    		nRnd_Radius =  getRandomRadiusInRange( p_darboardRadius, dRadius_percent_T_min, dRadius_percent_T_max );
    		nRnd_Angle = getRandomAngleInRange( p_number );
    	}
    	else if( p_symbol.equals( "N" ) )
    	{
    		nRnd_Radius =  getRandomRadiusInRange( p_darboardRadius, dRadius_percent_N_min, dRadius_percent_N_max );
    		nRnd_Angle = getRandomAngleInRange( p_number );
    	}
    	
    	pointReturn = calcPoint_from_RadiusAngle( nRnd_Radius, nRnd_Angle );
    	
    	return pointReturn;
    }
    
    // Get random radius in percentage range
    private int getRandomRadiusInRange( int p_dartbaordRadius,
    		double p_minPercent, double p_maxPercent )
    {
    	// Both percentages become pixels by truncation, and the upper bound gets 1 added because
    	// nextInt excludes its argument. Example: radius 500 with 43.5567643 and 44.56457462 gives
    	// nMin 217 and nMax 223, so the result falls in 217 to 222. The +1 also keeps the bound
    	// positive when both ends truncate to the same pixel.
    	int nMin = (int)((p_dartbaordRadius * p_minPercent) / 100 );
    	int nMax = (int)((p_dartbaordRadius * p_maxPercent) / 100 ) + 1;
    	
    	Random random = new Random();
    	int nRnd = random.nextInt( nMax - nMin ) + nMin;
    	
    	return nRnd;
    }
    
    // Get random Angle inside the segment of the given number.
    private int getRandomAngleInRange( int p_areaNo )
    {
    	// A number not found in seriesOfNo leaves the position at 0, the first segment.
    	int nOrderOfArea = 0;

    	// Get order of Area in seriesOfNo.
    	for (int i = 0; i < seriesOfNo.length; i++) 
	    {
			if( seriesOfNo[i] == p_areaNo )
			{
				nOrderOfArea = i;
				break;
			}
		}
    	
    	// nRndAngleOf_0_to_18degree is 4 ~ 14 degree.
    	Random random = new Random();
    	// Segments are 18 degrees wide and index i is centred on -18*i degrees, so 9 - 18*i is one
    	// edge; subtracting 4 to 14 keeps the angle at least 4 degrees inside both edges. Example:
    	// 13 is index 1, giving 9 - 18 - (4..14), that is -13 down to -23, around its centre -18.
    	int nRndAngleOf_0_to_18degree = random.nextInt( 11 ) + 4;
    	// Get angle-range to count inside of bar from long left-edge of bar
    	int nRangeAngle = (9 - (nOrderOfArea * 18)) - nRndAngleOf_0_to_18degree;
    	
    	return nRangeAngle;
    }
    
    // Calculate corordinate of Point from Radius & Angle
    private Point calcPoint_from_RadiusAngle(
    		int p_radius, int p_angle )
    {		
    	Point point = new Point( 0, 0 );
    	// Converts degrees to radians and truncates toward zero. Example: radius 100 at -90
    	// degrees gives (0, -100), because the cosine is a tiny positive value that truncates to
    	// 0.
    	point.x = (int)( p_radius * Math.cos( p_angle * Math.PI / 180 ) );
    	point.y = (int)( p_radius * Math.sin( p_angle * Math.PI / 180 ) );
    	return point;
    }
    
    public float convertPixelToDp( float px, Context context )
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the density scale. Example: at 320 dpi the scale is 2, so 48 px
        // becomes 24 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public float convertDpToPixel( float dp, Context context )
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertPixelToDp: at 240 dpi the scale is 1.5, so 10 dp becomes 15 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    
    /**
     * Clears the old list object before replacing it with a fresh one from the file, so any code
     * still holding the old reference sees it empty rather than stale.
     */
    public void readSharedPlayers()
    {
        // Clear List first
        if( _arrSharedPlayersHashMap != null )
        	_arrSharedPlayersHashMap.clear();
        
    	_arrSharedPlayersHashMap = readPlayersFromFile();
    }
    
    /**
     * Writes the whole in-memory player list to gameplayers.dat; addPlayer, updatePlayer and
     * deletePlayer each end with this call.
     */
    public void updatePlayersDB()
    {
    	writePlayerInfoToFile(_arrSharedPlayersHashMap);
    }
    
    public void addPlayer( PlayerInfo p_playerInfo )
    {
    	int nNewPlayerNo = 0;
    	// check if there are some items ==> go to end, take the last number, and add 1.
    	// if no items ==> nNewPlayerNo stay 0
    	if( _arrSharedPlayersHashMap.size() != 0 )
    	{
    		// The new number is one more than the last entry's "pno", so numbers rise while
    		// entries stay in insertion order, and an empty list starts at 0. Example: a last pno
    		// of 14 gives 15. Deleting the last player and then adding one hands out that number
    		// again.
    		nNewPlayerNo = 
					Integer.parseInt( 
						_arrSharedPlayersHashMap.get(_arrSharedPlayersHashMap.size()-1).get( "pno") ) + 1;
    	}
    	// set player number to add new one
    	p_playerInfo.set_playerNo( nNewPlayerNo );
    	_arrSharedPlayersHashMap.add(p_playerInfo.convert2Map());
    	updatePlayersDB();
    }
    
    // Update player in the players db by it's player no
    public void updatePlayer( PlayerInfo p_playerInfo )
    {
    	// Finds the entry whose "pno" matches the player's number, replaces it with the new map,
    	// and saves the whole list.
    	int nPlayerNo = p_playerInfo.get_playerNo();
    	int nIndex = 0;
    	for(int i=0; i<_arrSharedPlayersHashMap.size();i++)
    	{
    		if( Integer.parseInt( _arrSharedPlayersHashMap.get(i).get( "pno") ) == nPlayerNo )
    		{
    			nIndex = i;
    			break;
    		}
    	}
    	
    	_arrSharedPlayersHashMap.set(nIndex, p_playerInfo.convert2Map());
    	updatePlayersDB();
    }
    
    // Delete player from the players db by it's player no
    public void deletePlayer( int p_playerNo )
    {
    	int nIndex = -1;
    	for(int i=0; i<_arrSharedPlayersHashMap.size();i++)
    	{
    		if( Integer.parseInt( _arrSharedPlayersHashMap.get(i).get( "pno") ) == p_playerNo )
    		{
    			nIndex = i;
    			break;
    		}
    	}
    	
    	// only if the player is valid, Delete the player and it's Match info from the DB
    	if( nIndex != -1 )
    	{
    		_arrSharedPlayersHashMap.remove(nIndex);
    	}
    	
    	// The list is saved even when the number was not found, and deleteMatchInfo then removes
    	// matches where the player took either side.
    	updatePlayersDB();
    	deleteMatchInfo( p_playerNo );
    }
    
    /**
     * onResume treats a count of 0 as the sign to reload from storage.
     */
    public int getPlayerCount()
    {
    	return _arrSharedPlayersHashMap.size();
    }
    
    // Get player info in the players db by it's player no
    public PlayerInfo getPlayerInfo( int p_playerNo )
    {
    	if( _arrSharedPlayersHashMap.size() != 0 )
    	{
    		int nIndex = 0;
    		for(int i=0; i<_arrSharedPlayersHashMap.size();i++)
	    	{
	    		if( Integer.parseInt( _arrSharedPlayersHashMap.get(i).get( "pno") ) == p_playerNo )
	    		{
	    			nIndex = i;
	    			break;
	    		}
	    	}
    		return new PlayerInfo( _arrSharedPlayersHashMap.get( nIndex ) );
    	}
    	else
    		return null;
    }
    
    // Get All Players info
    public ArrayList<PlayerInfo> getAllPlayerInfo()
    {
    	ArrayList<PlayerInfo> arrPlayerInfo = new ArrayList<PlayerInfo>();
    	// Returns null, not an empty list, when there are 11 or fewer entries, so callers must
    	// check for null.
    	if( _arrSharedPlayersHashMap.size() <= 11 )
    		arrPlayerInfo = null;
    	else	// the first 11 entries (0,1,2..10) are skipped
    	{
    		for(int i=11; i<_arrSharedPlayersHashMap.size();i++)
	    	{
	    		PlayerInfo tempPlayerInfo = new PlayerInfo( _arrSharedPlayersHashMap.get(i) );
	    		arrPlayerInfo.add( tempPlayerInfo );
	    	}
    	}
    	
    	return arrPlayerInfo;
    }
    
    /**
     * Compares first name, last name and avatar id exactly, with case mattering, and only against
     * entries from getAllPlayerInfo, so the first 11 entries are never matched.
     */
    public boolean isExistPlayerWith( String p_firstName, String p_lastName, int p_avatarId )
    {
    	boolean bExist = false;
    	ArrayList<PlayerInfo> arrPlayerInfo = new ArrayList<PlayerInfo>();
    	
    	arrPlayerInfo = getAllPlayerInfo();
    	
    	if( arrPlayerInfo != null )
    	{
    		for( int i = 0; i < arrPlayerInfo.size(); i++ )
    		{
    			if( arrPlayerInfo.get( i ).get_firstName().equals( p_firstName ) )
    			{
    				if( arrPlayerInfo.get( i ).get_lastName().equals( p_lastName ) )
    				{
    					if( arrPlayerInfo.get( i ).get_avatarId() == p_avatarId )
    					{
    						bExist = true;
    						break;
    					}
    				}
    			}
    		}
    	}
    	
    	return bExist;
    }
    
    private ArrayList<HashMap<String, String>> readPlayersFromFile()
	{ 
    	ArrayList<HashMap<String, String>> returnArrayList = new  ArrayList<HashMap<String, String>>();
        String ser = SerializeObject.ReadSettings( getApplicationContext(), "gameplayers.dat");
        
    	// A missing, empty or unreadable file yields an empty list. Otherwise the stored object is
    	// cast unchecked to the list type.
    	if ( ser != null && !ser.equalsIgnoreCase("") )
        {
    		Object obj = SerializeObject.stringToObject(ser);
    		if( obj != null )
    			returnArrayList = (ArrayList<HashMap<String, String>>) obj;
        }
        return returnArrayList;
	}		
	
	private void writePlayerInfoToFile(ArrayList<HashMap<String, String>> p_playerList)
    {    	
        String ser = SerializeObject.objectToString(p_playerList);

        // A null or empty serialization is stored as an empty string, which readPlayersFromFile
        // reads back as an empty list.
        if (ser != null && !ser.equalsIgnoreCase(""))
        {
        	SerializeObject.WriteSettings(getApplicationContext(), ser, "gameplayers.dat");
        }
        else 
        {
			SerializeObject.WriteSettings(getApplicationContext(), "", "gameplayers.dat");
        }
    }
    /**************************************************************************************/
    public void readSharedMatchesInfo()
    {
    	// Replaces the list reference without clearing the old object, unlike readSharedPlayers.
    	_arrSharedMatchInfo = readMatchInfoFromFile();
    }
    
    public void updateMatchesDB()
    {
    	writeMatchesToFile(_arrSharedMatchInfo);
    }
    
    // Add a Match, or replace it if a match with the same index exists
    public void addMatchInfo( MatchInfo p_matchInfo )
    {
    	// Works as an upsert keyed by matchIndex. The search runs from the newest entry, so the
    	// last of any duplicates is the one replaced. Only a new match bumps the stored match
    	// counter through Utils and updates "numberOfMatches" on the Parse installation in the
    	// background; a replacement leaves both alone. The list is saved in either case.
    	boolean bExist = false;
    	int index = -1;
    	
    	Log.d("addMatchInfo called", "addMatchInfo called");
    	
    	// if the same match exists don't keep on adding to the database     	  
    	
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
	    	int nSize = _arrSharedMatchInfo.size();
	    	for( int i= nSize - 1; i > -1; i-- )
	    	{
	    		MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    		if( tempMatchInfo.get_matchIndex() == p_matchInfo.get_matchIndex() )		
	    		{
	    			// this match already exists
	    			bExist = true;
					index = i;
	    			break;
	    		}
	    	}
    	}
    	
    	Log.d("addMatchInfo flag", bExist+"");
    	// check if the match id already present -- if this true then replace the match with the new one --- 
    	if(bExist)
    	{
    		// replace the new match
    		_arrSharedMatchInfo.set(index, p_matchInfo.convert2Map());
    	}
    	// else add the new and increase the number of matches
    	else
    	{
    		_arrSharedMatchInfo.add(p_matchInfo.convert2Map());
    		
    		// increase the number of matches
    		int tempcount = Integer.parseInt(Utils.getNoOfMatches(this));
    		tempcount = tempcount + 1;
    		Utils.setNoOfMatches(this, tempcount);
    		
    		// Update the Count of My List
    		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
    		installation.put("numberOfMatches", Utils.getNoOfMatches(this));
    		installation.saveInBackground();
    	}
    	
    	updateMatchesDB();
    }	
    
    // Replace an existing Match with the same index
    public void addMatchInfoAtEnd( MatchInfo p_matchInfo )
    {
    	// Replaces the newest entry with the same matchIndex. When none exists nothing is added,
    	// yet the unchanged list is still written to disk.
    	Log.d("p_matchInfo.get_matchIndex()", p_matchInfo.get_matchIndex()+"");
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
	    	// replace if same match exists
	    	int nSize = _arrSharedMatchInfo.size();
	    	for( int i= nSize - 1; i > -1; i-- )
	    	{
	    		MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    		if( tempMatchInfo.get_matchIndex() == p_matchInfo.get_matchIndex() )		
	    		{
	    			Log.d("addMatchInfoAtEnd If Executed", "addMatchInfoAtEnd If Executed");
	    			// this match already exists ---replace it
	    			_arrSharedMatchInfo.set(i, p_matchInfo.convert2Map());
	    			break;
	    		}
	    	}
    	}
    	
    	updateMatchesDB();
    }	
    
    // Delete the Matches of a player
    public void deleteMatchInfo( int p_del_PlayerNo )
    {
    	// Walks backward so that removing entry i does not shift entries still to be checked; a
    	// forward walk would skip the entry after each removal. Every match with the player as
    	// first or second player is removed, then the list is saved.
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
    		int nSize = _arrSharedMatchInfo.size();
    		for( int i= nSize - 1; i > -1; i-- )
	    	{
    			MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    			int n1stPlayerNo = tempMatchInfo.get_n1stPlayerNo();
    			int n2ndPlayerNo = tempMatchInfo.get_n2ndPlayerNo();
    			
    			if( p_del_PlayerNo == n1stPlayerNo ||
    					p_del_PlayerNo == n2ndPlayerNo )
    			{
    				_arrSharedMatchInfo.remove(i);
    			}
	    		
	    	}
    	}
    	updateMatchesDB();
    }
    
    public void deleteMatchInfoWithId( int p_del_matchId )
    {
    	// Removes only the newest entry with that matchIndex, then saves.
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
    		int nSize = _arrSharedMatchInfo.size();
    		for( int i= nSize - 1; i > -1; i-- )
	    	{
    			MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    			if( tempMatchInfo.get_matchIndex() == p_del_matchId )
    			{
    				_arrSharedMatchInfo.remove(i);
    				break;
    			}
	    	}
    	}
    	updateMatchesDB();
    }
    
    public MatchInfo getMatchInfoWithId( int p_get_matchId )
    {
    	// When no entry matches, the caller gets a default MatchInfo rather than null.
    	MatchInfo matchInfo = new MatchInfo();
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
    		int nSize = _arrSharedMatchInfo.size();
    		for( int i= nSize - 1; i > -1; i-- )
	    	{
    			MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    			if( tempMatchInfo.get_matchIndex() == p_get_matchId )
    			{
    				matchInfo = tempMatchInfo;
    				break;
    			}
	    	}
    	}
    	
    	return matchInfo;
    }
    
    /**
     * A match where both "pno" and "vspno" equal the player counts twice.
     */
    public int getMatchInfoCount(int p_playerNo)
	{
    	int nCount = 0;
    	if( _arrSharedMatchInfo != null )
    	{
    		for( int i = 0; i < _arrSharedMatchInfo.size(); i++)
    		{
    			if( p_playerNo == Integer.parseInt( _arrSharedMatchInfo.get(i).get( "pno") ) )
    			{
    				nCount++;
    			}
    			
    			if( p_playerNo == Integer.parseInt( _arrSharedMatchInfo.get(i).get( "vspno") ) )
    			{
    				nCount++;
    			}
    		}
    		return nCount;
    	}
    	else
    		return nCount;
	}
    
    
    public int getMatchCount(int matchIndex)
	{
    	int nCount = 0;
    	if( _arrSharedMatchInfo != null )
    	{
    		// Only the first entry is checked for a "matchIndex" key; without it the method
    		// returns 0 without scanning.
    		if( _arrSharedMatchInfo.size() != 0 && _arrSharedMatchInfo.get(0).containsKey("matchIndex")  )
    		{
	    		for( int i = 0; i < _arrSharedMatchInfo.size(); i++)
	    		{
	    			if( matchIndex == Integer.parseInt( _arrSharedMatchInfo.get(i).get( "matchIndex") ) )
	    			{
	    				nCount++;
	    			}
	    		}
    		}
    		return nCount;
    	}
    	else
    		return nCount;
    	
	}
    
    // get a Player's match info.
    public ArrayList<MatchInfo> getPlayerMatchInfo1( int p_playerNo)
	{
    	// Entries come in stored order; as in getMatchInfoCount, a match with this player on both
    	// sides is added twice.
    	ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
    	if( _arrSharedMatchInfo != null )
    	{	
    		if( _arrSharedMatchInfo.size() != 0 )
    		{
	    		for( int i = 0; i < _arrSharedMatchInfo.size(); i++)
	    		{
	    			if( p_playerNo == Integer.parseInt( _arrSharedMatchInfo.get(i).get( "pno") ) )
	    			{
	    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    				arrMathInfo.add( tempMatchInfo );
	    			}
	    			
	    			if( p_playerNo == Integer.parseInt( _arrSharedMatchInfo.get(i).get( "vspno") ) )
	    			{
	    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    				arrMathInfo.add( tempMatchInfo );
	    			}
	    		}
    		}
    	
    		return arrMathInfo;
    	}
    	else
    		return arrMathInfo;
	}
    
    /**
     * Gives each match whose matchIndex is 0 a random index from gen() and saves after each one;
     * matches that already have an index keep it.
     */
    public void setAllPlayerMatchInfoIndex()
    {
    	if( _arrSharedMatchInfo != null )
    	{	
    		if( _arrSharedMatchInfo.size() != 0 )
    		{
	    		for( int i = 0; i < _arrSharedMatchInfo.size(); i++)
	    		{
	    			
	    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    				if( tempMatchInfo.get_matchIndex() == 0)
	    				{
	    					tempMatchInfo.set_matchIndex( gen() );
	    					_arrSharedMatchInfo.set( i, tempMatchInfo.convert2Map());
	    					updateMatchesDB();
	    				}
	    			
	    		}
    		}
    	}
    }
    
    // get All Player's match info.
    public ArrayList<MatchInfo> getAllPlayerMatchInfo1( )
	{
    	// Copies every stored match in stored order; the result is empty, never null, when no
    	// matches exist.
    	ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
    	if( _arrSharedMatchInfo != null )
    	{	
    		if( _arrSharedMatchInfo.size() != 0 )
    		{
	    		for( int i = 0; i < _arrSharedMatchInfo.size(); i++)
	    		{
	    			
	    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
	    				arrMathInfo.add( tempMatchInfo );
	    			
	    		}
    		}
    	
    		return arrMathInfo;
    	}
    	else
    		return arrMathInfo;
	}
    
    /**
     * Returns null when no matches are stored, otherwise at most the 20 newest matches, oldest
     * first. Example: with 25 stored, entries 5 to 24 are returned; with 20 or fewer, the full
     * list is returned.
     */
    public ArrayList<MatchInfo> getLast20MatchInfo()
	{
    	ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
    	ArrayList<MatchInfo> arrMathInfoLast20 = new ArrayList<MatchInfo>();
    	if( _arrSharedMatchInfo != null )
    	{	
    		if( _arrSharedMatchInfo.size() != 0 )
    		{	int i;
	    		for( i = 0; i < _arrSharedMatchInfo.size(); i++)
	    		{
	    			MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    				arrMathInfo.add( tempMatchInfo );
	    			
	    			Log.d( "Data " + i, _arrSharedMatchInfo.get(i).toString() );
	    		}
	    		
	    		int nLimit = 20;
	    		if( arrMathInfo.size() > nLimit  )
	    		{
	    			for( i = 0; i < nLimit; i++ )
	    			{
	    				arrMathInfoLast20.add( arrMathInfo.get( arrMathInfo.size()- nLimit + i ) );
	    			}
	    			
	    		}
	    		else
	    		{
	    			arrMathInfoLast20 = arrMathInfo;
	    		}
    		}
    		else
    		{
    			arrMathInfoLast20 = null;
    		}
    	
    		return arrMathInfoLast20;
    	}
    	else
    		return null;
	}
    
    // to get Last 10 match results for a player motioned by it's player no.
    // returns 3-element array consisting of how many win, lost and draw as a result.
    public int[] getLast10MatchInfoForPlayer( int p_playerNo )
    {
    	int matchResultLast10[] = {0,0,0}; // 0 is Win, 1 is lost, 2 is draw.
    	// Collects up to 10 matches, newest first, where the player is on either side; the scan
    	// stops as soon as 10 are found.
    	ArrayList<MatchInfo> arrMathInfoLast10 = new ArrayList<MatchInfo>();
    	
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
    		// check if main playerNo(pno) is same as p_playerNo or vs playerno is same with p_playerNo, then get the data and put in ArrayList
        	// quit it after 10 search
    		for(int i=_arrSharedMatchInfo.size()-1; i>-1;i--)
	    	{
    			int nMainPlayerNo = Integer.parseInt( _arrSharedMatchInfo.get(i).get( "pno") );
    			int nVsPlayerNo = Integer.parseInt( _arrSharedMatchInfo.get(i).get( "vspno") );
    			if( nMainPlayerNo == p_playerNo || nVsPlayerNo == p_playerNo )
    			{
    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    				arrMathInfoLast10.add( tempMatchInfo );
    				
    				if( arrMathInfoLast10.size() == 10 )
    					break;
    			}
	    	}
    		// Get the Match result
    		for(int i=0; i<arrMathInfoLast10.size();i++)
	    	{
    			MatchInfo tempMatchInfo = arrMathInfoLast10.get(i);
    			
    			// One total set means a leg game judged on legs; otherwise sets decide. Scores are
    			// stored from the first player's side, so the outcome flips when the player asked
    			// about is not the first player. Example: 3 legs won and 1 lost, with this player
    			// second, counts as a loss.
    			if( tempMatchInfo.get_nTotalSets() == 1 )	// Leg Game
    			{
    				int nWonLegs = tempMatchInfo.get_won1stPlayrLegs();
    				int nLostLegs = tempMatchInfo.get_lost1stPlayerLegs();
    				
    				if( nWonLegs > nLostLegs )
    				{
    					if( tempMatchInfo.get_n1stPlayerNo() == p_playerNo )
    						matchResultLast10[0]++;		// Win
    					else
    						matchResultLast10[1]++;		// lost
    				}
    				else if( nWonLegs < nLostLegs )
    				{
    					if( tempMatchInfo.get_n1stPlayerNo() == p_playerNo )
    						matchResultLast10[1]++;		// lost
    					else
    						matchResultLast10[0]++;		// Win
    				}
    				else
    				{
    					matchResultLast10[2]++;	// draw
    				}
    				
    			}
    			else	// Set Game
    			{
    				// Equal won and lost sets count as a draw whatever the draw-set count is.
    				int nWonSets = tempMatchInfo.get_won1stPlayerSets();
    				// Normally, Draw-sets will be 0.
    				int nDrawSets = tempMatchInfo.get_draw1stPlayerSets();
    				int nLostSets = tempMatchInfo.get_lost1stPlayerSets();
    				
    				if( nWonSets > nLostSets )
    				{
    					if( tempMatchInfo.get_n1stPlayerNo() == p_playerNo )
    						matchResultLast10[0]++;		// Win
    					else
    						matchResultLast10[1]++;		// lost
    				}
    				else if( nWonSets < nLostSets )
    				{
    					if( tempMatchInfo.get_n1stPlayerNo() == p_playerNo )
    						matchResultLast10[1]++;		// lost
    					else
    						matchResultLast10[0]++;		// Win
    				}
    				else
    				{
    					matchResultLast10[2]++;	// draw
    				}
    			}
	    	}
    	}
    	return matchResultLast10;
    }
    
    // to get Last 10 match details for a player motioned by it's player no.
    // returns array of detailed matches for given player.
    public ArrayList<MatchInfo> getLast10MatchInfoDetailsForPlayer( int p_playerNo )
    {
    	// Same selection as getLast10MatchInfoForPlayer, returned newest first without scoring.
    	ArrayList<MatchInfo> arrMathInfoLast10 = new ArrayList<MatchInfo>();
    	
    	if( _arrSharedMatchInfo.size() != 0 )
    	{
    		// check if main playerNo(pno) is same as p_playerNo or vs playerno is same with p_playerNo, then get the data and put in ArrayList
        	// quit it after 10 search
    		for(int i=_arrSharedMatchInfo.size()-1; i>-1;i--)
	    	{
    			int nMainPlayerNo = Integer.parseInt( _arrSharedMatchInfo.get(i).get( "pno") );
    			int nVsPlayerNo = Integer.parseInt( _arrSharedMatchInfo.get(i).get( "vspno") );
    			if( nMainPlayerNo == p_playerNo || nVsPlayerNo == p_playerNo )
    			{
    				MatchInfo tempMatchInfo = new MatchInfo( _arrSharedMatchInfo.get(i) );
    				arrMathInfoLast10.add( tempMatchInfo );
    				
    				if( arrMathInfoLast10.size() == 10 )
    					break;
    			}
	    	}  		
    	}
    	return arrMathInfoLast10;
    }
    
    private ArrayList<HashMap<String, String>> readMatchInfoFromFile()
    { 
    	// Same read path as readPlayersFromFile: a missing, empty or unreadable file gives an
    	// empty list.
    	String fileName = "gamematches.dat";
    	ArrayList<HashMap<String, String>> returnArrayList = new  ArrayList<HashMap<String, String>>();
        
    	String ser = SerializeObject.ReadSettings( getApplicationContext(), fileName );
        
    	if ( ser != null && !ser.equalsIgnoreCase("") )
        {
    		Object obj = SerializeObject.stringToObject(ser);
    		if( obj != null )
    			returnArrayList = (ArrayList<HashMap<String, String>>) obj;
        }
        return returnArrayList;
    }		
    
    /**
     * Same write path as writePlayerInfoToFile, but for gamematches.dat.
     */
    private void writeMatchesToFile(ArrayList<HashMap<String, String>> p_matchlist)
    {    	
    	String fileName = "gamematches.dat";
        String ser = SerializeObject.objectToString(p_matchlist);

        if (ser != null && !ser.equalsIgnoreCase(""))
        {
        	SerializeObject.WriteSettings(getApplicationContext(), ser, fileName);
        }
        else 
        {
			SerializeObject.WriteSettings(getApplicationContext(), "", fileName);
        }
    }
    
    /**
     * Listeners are static, so one added from any screen stays until removeListener is called with
     * the same object.
     */
    public static void addListener(PlaySoundCompletedListener listener) 
	{
		listeners.add(listener);
	}
	 
	public static void removeListener(PlaySoundCompletedListener listener) 
	{
		listeners.remove(listener);
	}

	/**
	 * Plays only the head of arrAudioNames, after that entry's delay. It does not remove the head
	 * itself; the completion callback does, so calling this again before the sound ends stops it
	 * and starts the same entry over.
	 */
	public void playSounds()
	{
		 // Play Audio
		if( GlobalVariableConst.bPlayAnnounce == false )
			return;
		
		// With announcements off the method returns before touching the queue, so no entries are
		// consumed.
		AssetManager assetMng = getAssets();
		
		// Any previous announcement is stopped and released before a new player is made, so only
		// one plays at a time.
		if( mp != null )
		{
			mp.stop();
			mp.release();
			mp = null;
		}
			
		mp = new MediaPlayer();

		AssetFileDescriptor afd = null;
		
		// An empty queue or an empty name at the head ends here, leaving the new player without a
		// data source, so nothing plays and no completion callback fires.
		if( arrAudioNames.size() == 0 )
			return;	
		
		if( arrAudioNames.get(0).get_strSoundName().equals("") == true )
		{
			return;
		}
		
		try {
			afd = assetMng.openFd( arrAudioNames.get(0).get_strSoundName() );
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		int nDelayTime = arrAudioNames.get(0).get_nDelayMilliSeconds(); 
		Handler handler = new Handler();
		 // The runnable reads the static mp when it fires, so it starts whichever player is
		 // current at that moment. The Handler posts to the calling thread's looper.
		 handler.postDelayed(new Runnable(){ 
		 public void run(){ 
			 mp.start();	// Play!
		 } 
		 }, nDelayTime); 	
		
		// add listener and set OnCompletionListener here.
		mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener()		
        {
        	@Override
            public void onCompletion( MediaPlayer mp ) 
        	{
        		// Drops the finished head, then notifies each listener only when more entries
        		// remain; playing the next entry is left to them. The last entry's completion
        		// notifies no one.
        		if( arrAudioNames.size() > 0 )
				{
					arrAudioNames.remove(0);
					
					if( arrAudioNames.size() > 0 )	// to play the next shot called or announce.
					{
						// Do Callback to the Listener
						// call completedPlaySound for all listeners
		            	for(PlaySoundCompletedListener m_listener : listeners)
		            	{
		            		m_listener.completedPlaySound();
		            	}
					}
					
				}
        	}
        });
	}
	
	/**
	 * Plays keytone_001.mp3 from assets right away unless key tones are off. A tone still playing
	 * from an earlier tap is stopped and its player released first, so rapid taps restart the tone
	 * instead of layering it.
	 */
	public void playKeyTone()
	{
		if( GlobalVariableConst.bPlayKeyTone == false )
			return;
		
		AssetManager assetMng = getAssets();
		String audioName = "keytone_001.mp3";
		
	if( mpKeyTone != null )
	{
		if( mpKeyTone.isPlaying() == true )
		{
			mpKeyTone.stop();
		}
		mpKeyTone.release();
		mpKeyTone = null;
		
	}
		mpKeyTone = new MediaPlayer();

		AssetFileDescriptor afd = null;
		
		try {
			afd = assetMng.openFd( audioName );
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mpKeyTone.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mpKeyTone.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mpKeyTone.start();	// Play!
		
	}
	
	/**
	 * Starts the home screen; FLAG_ACTIVITY_CLEAR_TOP finishes any screens above an existing home
	 * screen in the task instead of stacking a new one on top.
	 */
	private void gotoHome() {		
	    Intent intent = new Intent(this, HomeActivity.class);
	    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
	    startActivity(intent);
	}
	
	public int gen() {
	    // Unseeded, so calls made within the same millisecond draw different numbers.
	    Random r = new Random();
	  	
	    // Example: nextInt(2) returning 1 and nextInt(10000) returning 345 gives 2 * 10000 + 345 =
	    // 20345.
	    return (( 1 + r.nextInt(2)) * 10000 + r.nextInt(10000)); // 10000-29999
	}
}
