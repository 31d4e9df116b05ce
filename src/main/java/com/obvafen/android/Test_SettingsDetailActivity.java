/*
 * Settings screen that lets the user switch push notifications on or off and connect or disconnect
 * a Facebook account. onCreate binds the views and syncs the notification switch image and the
 * Parse channel subscriptions with the stored preference, then creates the Facebook client. Taps
 * go through onClick: the notification switch flips the shared global flag, saves it through Utils
 * and mirrors it to the Parse installation, while the social media button checks connectivity and
 * opens a full-screen dialog whose Connect and Log Out buttons lead to loginToFacebook and
 * logoutFromFacebook. The stored access token decides which of those two buttons is shown, and
 * onActivityResult must forward results to the Facebook client so that a login can finish.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class Test_SettingsDetailActivity extends IAP_BaseActivity implements View.OnClickListener {
	
	/**
	 * Created in initFacebook during onCreate, so it exists before any activity result arrives;
	 * loginToFacebook loads stored credentials into it.
	 */
	private Facebook facebook;
    /**
     * Wraps the same Facebook instance and is used only to log out asynchronously.
     */
    private AsyncFacebookRunner mAsyncRunner;
    

    ImageView ivManage;
    ImageView ivBack;
    ImageView ivNotification;
    /**
     * ivConnect and ivLogout are not bound in onCreate; they are assigned only when the Facebook
     * dialog is built, and the login and logout callbacks that toggle them are reachable only from
     * that dialog.
     */
    ImageView ivConnect;
    ImageView ivLogout;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_settings_details);
		
		// Order matters: initElements sets listeners on the views that getElements looks up, so
		// reversing these calls would dereference null fields.
		getElements();
		initElements();
		initFacebook();
	}
    
    private void initFacebook(){
        facebook = new Facebook(getResources().getString(R.string.facebook_app_id));
        mAsyncRunner = new AsyncFacebookRunner(facebook);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Facebook client so the authorize flow started in
        // loginToFacebook can complete and reach its DialogListener.
        facebook.authorizeCallback(requestCode, resultCode, data);

    }
    
	private void initElements(){
		ivManage.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		ivNotification.setOnClickListener(this);
		
		//read notification. If on, change switch image on. Else change switch image off.
        GlobalVariableConst.bNotification= Utils.getNotification(this);
        
        // Every time the screen is created, the installation field and the channel subscriptions
        // are re-sent to match the stored setting, not only when the user taps the switch.
        if(GlobalVariableConst.bNotification){
 			ivNotification.setImageResource(R.drawable.play_game_slider_on);
 			
 			//Notification Parse
 			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.put("notificationToggle", "yes");
			installation.saveInBackground();
			ParsePush.subscribeInBackground("all-dartgenie");
			
			// Only one edition channel is touched, chosen by bGoldEdition; the other edition
			// channel is left as it is.
			if(GlobalVariableConst.bGoldEdition)
				ParsePush.subscribeInBackground("ed-gold");
			else
				ParsePush.subscribeInBackground("ed-standard");
 			
 		}
 		else{
 			ivNotification.setImageResource(R.drawable.play_game_slider_off);
 			
 			//Notification Parse
 			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.put("notificationToggle", "no");
			installation.saveInBackground();
			ParsePush.unsubscribeInBackground("all-dartgenie");
			
			if(GlobalVariableConst.bGoldEdition)
				ParsePush.unsubscribeInBackground("ed-gold");
			else
				ParsePush.unsubscribeInBackground("ed-standard");
 		}
        
	}
	
	private void getElements(){
		ivManage = (ImageView) findViewById(R.id.imgvSocialMedia_TestSettingsDetailAct);
		ivBack = (ImageView) findViewById(R.id.imgvBack_TestSettingsDetailsAct);
		ivNotification = (ImageView) findViewById(R.id.imgvNotification_TestSettingsDetailAct);
	}    

    @Override
    public void onClick(View v) {

        // The position of default before the back case has no effect, because Java matches case
        // labels regardless of order and every branch ends with break.
        switch(v.getId()) {
        case R.id.imgvSocialMedia_TestSettingsDetailAct:
        	playKeyTone();
			showMediaCenter();
			Log.d("SocialMedia Executed","SocialMedia Executed");
        	break;
        	
        	
        
        case R.id.imgvNotification_TestSettingsDetailAct:
        	readPreferenceInAppBilling();
        	
        	playKeyTone();
        	
			 // The toggle reads the in-memory flag, not the preference; e.g. flag true shows the
			 // off image, sets flag and preference to false and unsubscribes, so the next onCreate
			 // reads the same value back.
			 if(GlobalVariableConst.bNotification==true){
				 ivNotification.setImageResource(R.drawable.play_game_slider_off);
				 GlobalVariableConst.bNotification=false;
				 
				 Utils.setNotification(this, false);
				 
				//Notification Parse
				 ParseInstallation installation = ParseInstallation.getCurrentInstallation();
				 installation.put("notificationToggle", "no");
				 installation.saveInBackground();
				 ParsePush.unsubscribeInBackground("all-dartgenie");
				 
				 if(GlobalVariableConst.bGoldEdition)
						ParsePush.unsubscribeInBackground("ed-gold");
					else
						ParsePush.unsubscribeInBackground("ed-standard");
			 }else{
				 ivNotification.setImageResource(R.drawable.play_game_slider_on);
				 
				 GlobalVariableConst.bNotification=true;
				 Utils.setNotification(this, true);
				 
				 //Notification Parse
				 ParseInstallation installation = ParseInstallation.getCurrentInstallation();
				 installation.put("notificationToggle", "yes");
				 installation.saveInBackground();
				 ParsePush.subscribeInBackground("all-dartgenie");
				 
				 if(GlobalVariableConst.bGoldEdition)
						ParsePush.subscribeInBackground("ed-gold");
					else
						ParsePush.subscribeInBackground("ed-standard");
			 }
			 
			 break;
			 
        default:
        	break;
        	
        case R.id.imgvBack_TestSettingsDetailsAct:
        	
        	playKeyTone();
        	finish();
        	break;
        
        }
    
    }
    
    private void showMediaCenter(){
		  
		  // Only connectivity is checked here; with no network, the failure dialog's Retry calls
		  // this method again, so the user loops until connected or taps Exit.
		  boolean isConnectedToInternet=Utils.isNetworkAvailable(this);
		
		 if(isConnectedToInternet==true){
				showConfirmFacebookDlg(this);
			}
		 else{
			 // The two line separators leave a blank line between the heading and the body text of
			 // the dialog message.
			 String strMessage = "Network Error" + System.getProperty("line.separator") + System.getProperty("line.separator") + "It took too long to connect to Facebook.";
			 showConfirmNetworkFailureDlg(this, "Warning!", strMessage);
		 }
		  
	}
    
    private void showConfirmFacebookDlg(Context context) {
		
		// Views are looked up on the dialog, not the activity, because they belong to the dialog's
		// own layout.
		final Dialog dialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_facebook_connect);
		
		TextView tvTitle = (TextView) dialog.findViewById(R.id.txtTitle_MatchesAct);
		tvTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView tvMessage = (TextView) dialog.findViewById(R.id.txtMessage_SocialDialog);
		tvMessage.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView ivBack = (ImageView) dialog.findViewById(R.id.imgvBack_MatchesAct);
		ivBack.setOnClickListener(new View.OnClickListener(){
			
			@Override
            public void onClick(View v) {
        	  
		        dialog.dismiss();
		        playKeyTone();
            }
		});
		
		// Stored in fields so that later login and logout callbacks can swap this dialog's
		// buttons; opening the dialog again replaces them with the newest dialog's views.
		ivLogout = (ImageView) dialog.findViewById(R.id.logout_DialogFacbook);
		ivLogout.setOnClickListener(new View.OnClickListener(){
			
			@Override
            public void onClick(View v) {
  	        	      	
				playKeyTone();
				String strMessage = "Log Out of Facebook" + System.getProperty("line.separator") + System.getProperty("line.separator") + "Are you sure you want to log out of your Facebook account?";
				showConfirmLogoutDlg(Test_SettingsDetailActivity.this, "Warning!", strMessage);
            }
		});
		
		ivConnect = (ImageView) dialog.findViewById(R.id.connect_DialogFacbook);
		ivConnect.setOnClickListener(new View.OnClickListener(){
			
			@Override
            public void onClick(View v) {
  	        	      	
				playKeyTone();
				loginToFacebook();
            }
		});
		
		
        // A null stored token means not connected, so only Connect is shown; otherwise only Log
        // Out. The stored expiry plays no part in this choice.
        if(Utils.getAccessToken(this) == null){
        	
        	ivConnect.setVisibility(View.VISIBLE);
        	ivLogout.setVisibility(View.GONE);
            
        }
        else{
        	
        	ivConnect.setVisibility(View.GONE);
        	ivLogout.setVisibility(View.VISIBLE);
   
        }
		
		dialog.show();	
	}
    
    private void showConfirmLogoutDlg(Context context, String p_title, String p_message) {
		
		// Reuses the generic OK/Cancel layout and relabels its buttons; the OK button dismisses
		// the dialog before starting the asynchronous logout.
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);
		
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);
		
		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Log Out");
		txtOK.setOnClickListener(new View.OnClickListener(){			
			@Override
            public void onClick(View v) {
        	  
		        dialog.dismiss();
		        playKeyTone();
		        
		        logoutFromFacebook();
            }
		});
		
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Back");
		txtCancel.setOnClickListener(new View.OnClickListener(){

			@Override
            public void onClick(View v) {
  	        	
				playKeyTone();
		        dialog.dismiss();
            }
		});
		
		dialog.show();	
	}
    
    private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message) {
		
		// Same layout as the logout dialog, but Retry goes back to showMediaCenter so that
		// connectivity is checked again.
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);
		
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
	
		txtMessage.setText(p_message);
		
		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Retry");
		txtOK.setOnClickListener(new View.OnClickListener(){
			
			@Override
            public void onClick(View v) {
        	  
		        dialog.dismiss();
		        playKeyTone();
		        
		        showMediaCenter();
            }
		});
		
		
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Exit");
		txtCancel.setOnClickListener(new View.OnClickListener(){

			@Override
            public void onClick(View v) {
  	        	
				playKeyTone();
		        dialog.dismiss();
            }
		});
		
		dialog.show();	
	}
	
	//Facebook
	 
	public void loginToFacebook() {
        // A null token and an expiry of 0 are the "absent" values that logoutFromFacebook writes,
        // so they are skipped rather than loaded into the client.
        String access_token = Utils.getAccessToken(Test_SettingsDetailActivity.this);
        long expires = Utils.getAccessExpires(Test_SettingsDetailActivity.this);
        if (access_token != null) {
            facebook.setAccessToken(access_token);
        }
        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }
 
        // If the restored session is already valid, nothing happens here and the dialog buttons
        // stay as they are; otherwise authorization asks for the publish_actions permission.
        if (!facebook.isSessionValid()) {
            facebook.authorize(Test_SettingsDetailActivity.this,
					                                  new String[] { "publish_actions" },
					                                  new Facebook.DialogListener() {
                        @Override
                        public void onCancel() {
                        }
 
                        @Override
                        public void onComplete(Bundle values) {
                  
							// On success, the token, expiry and connected flag are saved, the
							// dialog buttons are swapped and the installation is marked with
							// facebookConnect set to yes; cancel and error callbacks only log, so
							// the stored state is left unchanged.
							Utils.setAccessToken(Test_SettingsDetailActivity.this, facebook.getAccessToken());
							Utils.setAccessExpires(Test_SettingsDetailActivity.this, facebook.getAccessExpires());
							Utils.setFacebookConnect(Test_SettingsDetailActivity.this, true);
							
														
							ivConnect.setVisibility(View.GONE);
							ivLogout.setVisibility(View.VISIBLE);
														
							//Facebook Connect Parse
							ParseInstallation installation = ParseInstallation.getCurrentInstallation();
							installation.put("facebookConnect", "yes");
							installation.saveInBackground();
						
							Log.d("onComplete", "onComplete");
							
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
 
    }
	
	
	public void logoutFromFacebook() {
        // The runner delivers its callbacks off the UI thread, so all view and state changes in
        // onComplete are posted through runOnUiThread.
        mAsyncRunner.logout(this,new AsyncFacebookRunner.RequestListener() {
 
                    @Override
                    public void onComplete(String response, Object state) {
                        Log.d("Logout from Facebook", response);
                        // The parsed response is only logged; any onComplete goes on to clear the
                        // stored session below.
                        Log.d("Boolean.parseBoolean(response)", Boolean.parseBoolean(response) + "");
                      
                        	Test_SettingsDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
									// Writes the same null token and 0 expiry that loginToFacebook
									// and showConfirmFacebookDlg treat as absent, so the next
									// dialog shows Connect.
									Utils.setAccessToken(Test_SettingsDetailActivity.this, null);
									Utils.setAccessExpires(Test_SettingsDetailActivity.this, 0);
									Utils.setFacebookConnect(Test_SettingsDetailActivity.this, false);
																	
									ivConnect.setVisibility(View.VISIBLE);
									ivLogout.setVisibility(View.GONE);
									
									//Facebook Connect Parse
									ParseInstallation installation = ParseInstallation.getCurrentInstallation();
									installation.put("facebookConnect", "no");
									installation.saveInBackground();
									
									 Toast.makeText(Test_SettingsDetailActivity.this, "Logged out successfully!", Toast.LENGTH_SHORT).show();
									
									
                        	                            }
                            });
                    }
 
					@Override
					public void onIOException(IOException e, Object state) {
						// The failure callbacks only log, so the stored token and the visible Log
						// Out button stay as they were.
						Log.d("onIOException", "onIOException");
						
					}
 
					@Override
					public void onFileNotFoundException(FileNotFoundException e,
							Object state) {
						Log.d("onFileNotFoundException", "onFileNotFoundException");
					}
 
					@Override
					public void onMalformedURLException(MalformedURLException e,
							Object state) {
						Log.d("onMalformedURLException", "onMalformedURLException");
					}
 
					@Override
					public void onFacebookError(FacebookError e, Object state) {
						Log.d("onFacebookError", "onFacebookError");
					}
 
                });
    }

}
