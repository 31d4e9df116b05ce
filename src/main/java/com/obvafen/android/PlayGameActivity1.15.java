package com.obvafen.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.utils.Utils;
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
import java.util.Random;

public class PlayGameActivity1 extends BaseActivity implements OnClickListener, PlaySoundCompletedListener{
	Dialog dialogDartBoard;

	RelativeLayout relMain;
	ProgressDialog progress;
	MyCounter timer;

	/**
	 * Length in ms of each dart slot in MyCounter.onTick.
	 */
	int _nTimerInterval					= 1500;
	int _nCurEntryScore					= 0;

	int _nDartWidth						= 40;
	int _nDartHeight					= 40;

	int _nRaidusDartBoard				= 100;
	Point _pCenter_DartBoard			= new Point();
	Point _pDart1_Falling				= new Point();
	Point _pDart2_Falling				= new Point();
	Point _pDart3_Falling				= new Point();

	ImageView imgvDart1, imgvDart2, imgvDart3;
    
    private Facebook facebook ;
    
    private void showAnimations(int p_dartNo, int p_Xdiff, int p_Ydiff) {
    	Random random_attitude = new Random();
    	random_attitude.nextInt(360);
    	
    	Random random = new Random();
    	random.nextInt((int) (_nRaidusDartBoard / 4));
    	int nX_diff = p_Xdiff;
    	int nY_diff = p_Ydiff;
    	
    	ImageView imgvDartTemp = new ImageView(this);
		switch (p_dartNo) {
		case 1:
			imgvDart1.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart1;
			_pDart1_Falling.x = nX_diff;
			_pDart1_Falling.y = nY_diff;

			break;
		case 2:
			imgvDart2.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart2;
			_pDart2_Falling.x = nX_diff;
			_pDart2_Falling.y = nY_diff;

			if (_pDart2_Falling.y > _pDart1_Falling.y) {
				imgvDart2.bringToFront();
			}
			
			break;
		case 3:
			imgvDart3.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart3;
			_pDart3_Falling.x = nX_diff;
			_pDart3_Falling.y = nY_diff;

			// bringToFront is called in order of rising y, so the dart lowest on screen ends up
			// drawn over the others. The outer branches pick the front dart and the inner ones
			// order the two behind it.
			if (_pDart3_Falling.y > _pDart2_Falling.y && _pDart3_Falling.y > _pDart1_Falling.y) {
				if (_pDart2_Falling.y > _pDart1_Falling.y) {
					imgvDart2.bringToFront();
				}
				else {
					imgvDart1.bringToFront();
				}
				imgvDart3.bringToFront();
			}
			else if (_pDart2_Falling.y > _pDart3_Falling.y && _pDart2_Falling.y > _pDart1_Falling.y) {
				if (_pDart3_Falling.y > _pDart1_Falling.y) {
					imgvDart3.bringToFront();
				}
				else {
					imgvDart1.bringToFront();
				}
				imgvDart2.bringToFront();
			}

			if (_pDart1_Falling.y > _pDart3_Falling.y && _pDart1_Falling.y > _pDart2_Falling.y) {
				if (_pDart3_Falling.y > _pDart2_Falling.y) {
					imgvDart3.bringToFront();
				}
				else {
					imgvDart2.bringToFront();
				}
				imgvDart1.bringToFront();
			}
			
			break;
		}
		
		// The dart image is placed so its bottom centre lands on the board centre plus the offset.
		// For centre (200,150), a 40x40 dart and offset (10,-5), the target is x = 200-20+10 = 190
		// and y = 150-40-5 = 105.
		startAnimation(imgvDartTemp, null, 
				_pCenter_DartBoard.x - _nDartWidth / 2.0f + nX_diff, 
				_pCenter_DartBoard.y - _nDartHeight + nY_diff);
	}
    
    public void startAnimation(View _imgvDart, View _txtDartScore, float _toX, float _toY) {		
		
		final AnimatorSet mAnimatorSet = new AnimatorSet();

		float fFrom_X = 0.0f;
		// Each dart flies in from the left edge at 27/32 of screen height, for example y = 540 on
		// a 640 px screen.
		float fFrom_Y = HomeActivity.SCREEN_HEIGHT * 27.0f / 32.0f;

		ObjectAnimator animDart3_X = ObjectAnimator.ofFloat(_imgvDart, "x", new float[] {fFrom_X, _toX});
		ObjectAnimator animDart3_Y = ObjectAnimator.ofFloat(_imgvDart, "y", new float[] {fFrom_Y, _toY});
		ObjectAnimator animShakingDart3_X = ObjectAnimator.ofFloat(_imgvDart, "x", new float[] {
				_toX - 2.0f, _toX + 2.0f});

		animShakingDart3_X.setDuration(200);
		animShakingDart3_X.setInterpolator(new CycleInterpolator(5));

		animDart3_X.setDuration(150);
		animDart3_Y.setDuration(150);
		
		animDart3_X.setInterpolator(new LinearInterpolator());
		animDart3_Y.setInterpolator(new LinearInterpolator());

		// Only the X and Y moves run, together and linearly over 150 ms.
		mAnimatorSet.play(animDart3_X).with(animDart3_Y);
		
		mAnimatorSet.start();
		
	}
    
    @Override
	public void onBackPressed() {
	}
    
    @Override
	public void completedPlaySound() {
		getAssets();
		
		// Each finished sound triggers playSounds, so sounds are chained one after another.
		playSounds();
	}
	
	private void showMediaCenter() {
    	if (Utils.isNetworkAvailable(this)) {
    		loginToFacebookPost();
		} else {
			String strMessage = "Network Error" + System.getProperty("line.separator") + System.getProperty("line.separator")
								+ "It took too long to connect to Facebook.";
			showConfirmNetworkFailureDlg(this, "Warning!", strMessage);
		}
    }
    
    private void showConfirmNetworkFailureDlg(Context context, String p_title, String p_message) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Retry");
		txtOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry dismisses first because showMediaCenter may open this same dialog again.
				dialog.dismiss();

				playKeyTone();
				
				showMediaCenter();
			}
		});

		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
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
    
    public void loginToFacebookPost() {
    	String access_token = Utils.getAccessToken(this);
        long expires = Utils.getAccessExpires(this);
        // A stored expiry of 0 is read as no stored expiry, and a null token as no stored token.
        // Without a valid session the user is asked to connect first.
        if(access_token != null) {
            facebook.setAccessToken(access_token);
        }
        if(expires != 0) {
            facebook.setAccessExpires(expires);
        }
        if(!facebook.isSessionValid()) {

            showConnectFacebookDialog(facebook);
            
        } else {
            sharePost();
        }
    }
    
    public void sharePost() {
    	ParseFile file ;
    	
    	relMain.setDrawingCacheEnabled(true);
		relMain.buildDrawingCache(true);
		// The snapshot is copied before the drawing cache is turned off, since turning it off can
		// release the cached bitmap.
		Bitmap b = Bitmap.createBitmap(relMain.getDrawingCache());
		relMain.setDrawingCacheEnabled(false);
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		
		progress = ProgressDialog.show(PlayGameActivity1.this, "", "Please Wait...", true);
		file = new ParseFile("iv.png", stream.toByteArray());
		ParseObject testObject = new ParseObject("ImageClass");
		
		testObject.put("Image", file);
		
		// The image URL is read only in the callback, after the background upload has finished.
		// The progress dialog is closed there as well.
		testObject.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException arg0) {
				progress.dismiss();
				Bundle parameters = new Bundle();
	
	        	parameters.putString("description", "via DartGenie - The totally awesome darts app");
	        	parameters.putString("link", "app-site.example");
	        	parameters.putString("name", "Check out stats for this darts match!");
	        	parameters.putString("picture", file.getUrl().toString());
	        	facebook.dialog(PlayGameActivity1.this, "stream.publish", parameters, new DialogListener() {
						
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
						public void onCancel() {
							Log.d("onCancel()", "onCancel()");
						}
					});
			}
		});
	}
	
    private void showResumeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_resume);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// The dialog is 87.5% of screen height with a width-to-height ratio of 1.54762. On a 640
		// px screen that gives 560 x 866.
		float fHeight = HomeActivity.SCREEN_HEIGHT * 0.875f;
		float fWidth = fHeight * 1.54762f;

		dialog.getWindow().setLayout((int) fWidth, (int) fHeight);

		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancelRulesDlg.getLayoutParams();
		// The close button is about one eighth of the dialog height wide, for example 560 * 0.1667
		// * 0.75 = 70 px.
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
		

		ImageView imgv_ResumeMatch = (ImageView) dialog.findViewById(R.id.imgvResumeMatch_dlg_ResumeMatch);
		LinearLayout.LayoutParams param_HelpItem = (LinearLayout.LayoutParams) imgv_ResumeMatch.getLayoutParams();
		// The button is 13% of screen height with a width-to-height ratio of 3.73846, for example
		// 83 x 311 on a 640 px screen.
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13f;
		param_HelpItem.width = (int) (fHeight_Item * 3.73846f);
		param_HelpItem.height = (int) fHeight_Item;
		imgv_ResumeMatch.setLayoutParams(param_HelpItem);
		imgv_ResumeMatch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();

				dialog.dismiss();
				
			}
		});

		dialog.show();
	}
    

	private void showConnectFacebookDialog(final Facebook mFacebook) {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_connect_to_facebook);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// Same sizing as the resume dialog: 87.5% of screen height with a width of height *
		// 1.54762.
		float fHeight = HomeActivity.SCREEN_HEIGHT * 0.875f;
		float fWidth = fHeight * 1.54762f;

		dialog.getWindow().setLayout((int) fWidth, (int) fHeight);

		TextView txtTiltleRulesDlg = (TextView) dialog.findViewById(R.id.txtTitle_RulesDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		ImageView imgvCancelRulesDlg = (ImageView) dialog.findViewById(R.id.imgvCancel_RulesDlg);
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancelRulesDlg.getLayoutParams();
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
		LinearLayout.LayoutParams param_HelpItem = (LinearLayout.LayoutParams) imgv_ConnectFacebook.getLayoutParams();
		float fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13f;
		param_HelpItem.width = (int) (fHeight_Item * 3.73846f);
		param_HelpItem.height = (int) fHeight_Item;
		imgv_ConnectFacebook.setLayoutParams(param_HelpItem);
		imgv_ConnectFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playKeyTone();

				// The dialog is closed before authorize opens its own login UI.
				dialog.dismiss();
				
				mFacebook.authorize(PlayGameActivity1.this, new String[] { "publish_actions" }, new DialogListener() {

                    @Override
                    public void onComplete(Bundle values) {
                        // The token and expiry are saved so that loginToFacebookPost can restore
                        // the session next time without authorizing again.
                        Utils.setAccessToken(PlayGameActivity1.this, mFacebook.getAccessToken());
                        Utils.setAccessExpires(PlayGameActivity1.this, mFacebook.getAccessExpires());
                        

                        Utils.setFacebookConnect(PlayGameActivity1.this, true);
        	    		
        	    		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        				
        				// Marks this device's installation record as connected to Facebook.
        				installation.put("facebookConnect", "yes");
        				
        				installation.saveInBackground();
        	    		
                        Log.d("onComplete", "onComplete");
                        sharePost();//if mFacebook is ready then upload
                    			
                    }

					@Override
					public void onError(DialogError e) {
						Log.d("onError", "onError");
					}

					@Override
					public void onFacebookError(FacebookError e) {
						Log.d("onFacebookError", "onFacebookError");
					}

					@Override
					public void onCancel() {
					}
                });
			}
		});

		dialog.show();
	}

    /**
     * Runs one three-dart turn for the bot, throwing one dart per timer slot and then scoring the
     * turn.
     */
    public class MyCounter extends CountDownTimer {
		public boolean bFirstPlayerActivated 	= true;
		public int nGenieBotLevel 				= 3;
		public int nPlayerScore					= 501;
		
		public int score						= 0;
		public int preScore						= 0;
		public int nThrownDart					= 0;
		public int nDoublesAttempt				= 0;
		public int nDoublesScore				= 0;
		

		private boolean bTimerCancelled			= false;
		public String strTargetName				= "";
		
		public MyCounter(long millisInFuture, long countDownInterval, boolean p_firstPlayerActivated, 
				int p_genieBotLevel, int p_playerScore) {
			super(millisInFuture, countDownInterval);
			
			bFirstPlayerActivated = p_firstPlayerActivated;
			nGenieBotLevel = p_genieBotLevel;
			nPlayerScore = p_playerScore;
			
			score = 0;
			nThrownDart = 0;
			nDoublesScore = 0;
			preScore = 0;
			
			bTimerCancelled = false;
		}
		
		@Override
		public void onFinish() {
			// The turn may already have ended on a tick after a finish or bust; this keeps it from
			// being scored twice.
			if ( ! bTimerCancelled ) {
				endCountDown();
			}
			
			if (timer != null) {
				timer.cancel();
				
			}
		}
		
		
		private void endCountDown() {
			// Set first so that later onTick and onFinish calls do nothing for this turn.
			bTimerCancelled = true;
			if (nPlayerScore - score == 0) {
				// A finish counts only if the total left before the last dart, taken against
				// preScore, was 50 or an even number up to 40, and strTargetName contains "D".
				// Otherwise it is scored as a bust.
				if (((nPlayerScore - preScore == 50) || (nPlayerScore - preScore < 41 && (nPlayerScore - preScore) % 2 == 0))
						&& strTargetName.contains("D") == true) {
					nDoublesScore = 1;
				}
				else {
					nDoublesScore = 0;
					// A bust scores 0 for the turn and is counted as all three darts used.
					nThrownDart = 3;

					score = 0;
				}
			}
			else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
				nDoublesScore = 0;
				nThrownDart = 3;

				score = 0;
			}
			

			// The turn result goes into the activity's entry score before the board dialog closes
			// and entered_EntryScore runs.
			_nCurEntryScore = score;
			dialogDartBoard.dismiss();

			entered_EntryScore();
			timer.cancel();
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			if ( ! bTimerCancelled ) {
				Log.d("timer", "Timer_OnTick" + String.valueOf(millisUntilFinished / _nTimerInterval));
				// The cast binds before the division, so this is the whole number of 1500 ms slots
				// left. Slots 3, 2 and 1 throw darts one, two and three. For example, 4400 ms left
				// gives 2, which throws the second dart.
				int nTimes = (int)millisUntilFinished / _nTimerInterval;
				switch (nTimes) {
				case 3:
					nThrownDart++;
					// A remaining total of 50 (bull) or an even number up to 40 can be finished on
					// a double, so this throw counts as a doubles attempt. For the first dart
					// score is still 0, so nPlayerScore alone is the remaining total.
					if (nPlayerScore == 50 || nPlayerScore < 41 && nPlayerScore % 2 == 0) {
						nDoublesAttempt ++;
					}

					throwDarts(nGenieBotLevel, nPlayerScore - score, 1);
					break;
				case 2:
					// Remaining 0 means the leg is over. Remaining 1 or below zero is a bust,
					// because 1 can't be finished on a double. Either way the turn ends before
					// another dart is thrown.
					if (nPlayerScore - score == 0) {
						Log.d("endCountDown", "EndCountDown : 1, wonleg");
						endCountDown();
					}
					else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
						Log.d("endCountDown", "EndCountDown : 1, bust");
						endCountDown();
					}
					else {
						nThrownDart++;
						if (nPlayerScore - score == 50 || nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0) {
							nDoublesAttempt ++;
						}
						throwDarts(nGenieBotLevel, nPlayerScore - score, 2);
					}
					
					break;
				case 1:
					if (nPlayerScore - score == 0) {
						Log.d("endCountDown", "EndCountDown : 2, wonleg");
						endCountDown();
					}
					else if (nPlayerScore - score == 1 || nPlayerScore - score < 0) {
						Log.d("endCountDown", "EndCountDown : 2, bust");
						endCountDown();
					}
					else {
						if ((nPlayerScore - score == 50 || nPlayerScore - score < 41 && (nPlayerScore - score) % 2 == 0)) {
							nDoublesAttempt ++;
						}
						nThrownDart++;
						throwDarts(nGenieBotLevel, nPlayerScore - score, 3);
					}
					
					
					break;
				default:
					break;
				}
			}
		}
	}
}
