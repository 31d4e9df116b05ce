/*
 * Shows a dart board and, on a six-second countdown started in onCreate, throws three darts one
 * after another at random points near the board's centre. onWindowFocusChanged measures the dart
 * image and derives the board centre and radius from the screen size. MyCounter's ticks call
 * showAnimations with dart numbers 1, 2 and 3; it picks a random offset, restacks the dart views
 * so darts landing lower overlap higher ones, and hands the target position to startAnimation. The
 * back image finishes the activity, and the activity listens to three view animations loaded from
 * resources, showing a toast when any of them ends.
 */
package com.obvafen.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvafen.android.utils.GlobalVariableConst;

import java.util.Random;

public class MatchesActivity extends Activity implements View.OnClickListener, Animation.AnimationListener{
	
	TextView txtTitle;
	ImageView imgvBack, imgvDartBoard, imgvDart1, imgvDart2, imgvDart3;
	
	//animations
	Animation _animDart1, _animDart2, _animDart3;
	
	//variables
	int _nDartWidth = 40, _nDartHeight = 80, _nRaidusDartBoard = 0;
	/**
	 * Board centre in pixels, set by onWindowFocusChanged; every dart aims at a point around it.
	 */
	Point _pCenter_DartBoard = new Point(0, 0);
	/**
	 * Each dart's last random offset from the centre, kept so a later dart can be stacked against
	 * the earlier ones by comparing y offsets.
	 */
	Point _pDart1_Falling = new Point(0, 0), _pDart2_Falling = new Point(0, 0), _pDart3_Falling = new Point(0, 0);
	
	//CountDown Timer
	MyCounter timer = new MyCounter(6000, 500);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matches);
		
		// getElements must run first, because initElementsAndVariables sets fonts and listeners on
		// the views it finds.
		getElements();
		initElementsAndVariables();
		
		// The first dart flies about one second after this, and showAnimations needs the board
		// radius that onWindowFocusChanged sets by then.
		timer.start();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		// A screen left before the countdown ends stops it, so no dart flies on its views.
		timer.cancel();
		super.onDestroy();
	}
	
	private void getElements(){
		txtTitle = (TextView) findViewById(R.id.txtTitle_MatchesAct);
		imgvBack = (ImageView) findViewById(R.id.imgvBack_MatchesAct);
		imgvDartBoard = (ImageView) findViewById(R.id.imgvDartBoard_MatchesAct);
		imgvDart1 = (ImageView) findViewById(R.id.imgvDart1_MatchesAct);
		imgvDart2 = (ImageView) findViewById(R.id.imgvDart2_MatchesAct);
		imgvDart3 = (ImageView) findViewById(R.id.imgvDart3_MatchesAct);
	}
	private void initElementsAndVariables(){
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		imgvBack.setOnClickListener(this);
		
		//load animation
		_animDart1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_dart1);
		// The activity is the listener of all three loaded animations, so onAnimationEnd runs for
		// whichever of them ends.
		_animDart1.setAnimationListener(this);
		
		_animDart2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_dart2);
		_animDart2.setAnimationListener(this);
		
		_animDart3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_dart3);
		_animDart3.setAnimationListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back image registers this listener, so any other id falls through to default.
		int nViewId = v.getId();
		switch (nViewId) {
		case R.id.imgvBack_MatchesAct:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain or loss and recomputes the same values; the drawable's real
		// size replaces the 40×80 defaults.
		_nDartWidth = imgvDart1.getDrawable().getIntrinsicWidth();
		_nDartHeight = imgvDart1.getDrawable().getIntrinsicHeight();
		// Radius is half the board's share of the dart layout's height, e.g. a 1000 px screen with
		// both weights 0.5 gives 1000·0.5·0.5/2 = 125 px.
		_nRaidusDartBoard = (int)(HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT * GlobalVariableConst.WEIGHT_DARTBOARD / 2);
		
		float fHeight_DartLayout = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT;
		// The centre's y is a fixed fraction of the dart layout height and its x is the screen's
		// horizontal middle.
		_pCenter_DartBoard.y = (int)(fHeight_DartLayout * 0.457055f);
		_pCenter_DartBoard.x = (int)HomeActivity.SCREEN_WIDTH / 2;
	}
	
	private void showAnimations(int p_dartNo){
		
		// The offset is polar: a whole-degree angle from 0 to 359 and a radius below a quarter of
		// the board radius, so each dart lands inside that inner circle.
		int nRnd_angle = new Random().nextInt(360);
		Random random = new Random();
		// nextInt needs a positive bound, so the board radius must be at least 4 px here, which
		// holds only once onWindowFocusChanged has run.
		int nRnd_Radius = random.nextInt(_nRaidusDartBoard/4);
		
		// Worked example: radius 20 at 90 degrees gives cos ≈ 6e-17, truncated to 0, and sin = 1,
		// so the offset is (0, 20), straight below the centre since screen y grows downward.
		int nX_diff = (int)(nRnd_Radius * Math.cos(nRnd_angle * Math.PI / 180));
		int nY_diff = (int)(nRnd_Radius * Math.sin(nRnd_angle * Math.PI / 180));
		
		// This new view is the animation target only for an unknown dart number; cases 1 to 3
		// replace it with a dart view from the layout.
		ImageView imgvDartTemp = new ImageView(MatchesActivity.this);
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

			// A larger y lands lower on screen, so dart 2 is raised above dart 1 only when it
			// lands lower; otherwise the existing order stands.
			if(_pDart2_Falling.y > _pDart1_Falling.y){
				imgvDart2.bringToFront();
			}
			break;
		case 3:
			imgvDart3.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart3;
			_pDart3_Falling.x = nX_diff;
			_pDart3_Falling.y = nY_diff;

			
			// The two other darts are raised in ascending y order and the lowest-landing dart
			// last, so the final stacking follows y; the three tests exclude each other, and on a
			// tie for the largest y none applies and the order stays as it was.
			if((_pDart3_Falling.y > _pDart2_Falling.y) && (_pDart3_Falling.y > _pDart1_Falling.y)){

				if(_pDart2_Falling.y > _pDart1_Falling.y){
					imgvDart2.bringToFront();
				}else{
					imgvDart1.bringToFront();
				}
				imgvDart3.bringToFront();

			}else if((_pDart2_Falling.y > _pDart3_Falling.y) &&(_pDart2_Falling.y > _pDart1_Falling.y)){
				
				if(_pDart3_Falling.y > _pDart1_Falling.y){
					imgvDart3.bringToFront();
				}else{
					imgvDart1.bringToFront();
				}
				imgvDart2.bringToFront();
			}
			
			if((_pDart1_Falling.y > _pDart3_Falling.y) && (_pDart1_Falling.y > _pDart2_Falling.y)){
				if(_pDart3_Falling.y > _pDart2_Falling.y){
					imgvDart3.bringToFront();
				}else{
					imgvDart2.bringToFront();
				}
				imgvDart1.bringToFront();
			}
			
			break;

		default:
			break;
		}
		
		// x is the image's left edge and y its top, so subtracting half the width and the full
		// height puts the image's bottom-centre on centre plus offset; e.g. centre (540, 400), a
		// 40×80 dart and offset (0, 20) give (520, 340).
		startAnimation(imgvDartTemp, null, _pCenter_DartBoard.x - _nDartWidth / 2.0f + nX_diff, _pCenter_DartBoard.y - _nDartHeight + nY_diff);
	}
	/**
	 * Function is used for starting animation
	 * @param p_dartImage
	 * @param p_blueNo
	 * @param p_destX
	 * @param p_dextY
	 */

	public void startAnimation(View p_dartImage, View p_blueNo, float p_destX, float p_dextY){
		
		// The throw starts at the bottom edge of the dart layout.
		float fBottom = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT;
		// Explicit start values put the dart back at the parent's left edge on every throw,
		// wherever it ended before.
		ObjectAnimator animX = ObjectAnimator.ofFloat(p_dartImage, "x", 0, p_destX);//animtion from left of screen to the target x
		ObjectAnimator animY = ObjectAnimator.ofFloat(p_dartImage, "y", fBottom, p_dextY);//animtion from bottom of screen to (p_destX, p_dextY)
		// CycleInterpolator(5) maps time t to sin(2π·5·t), from -1 to 1, so x swings between
		// destX−6 and destX+2 over five cycles in 200 ms and comes to rest at destX−2.
		ObjectAnimator animShake = ObjectAnimator.ofFloat(p_dartImage, "x", p_destX - 2 , 2 + p_destX);//simple shaking animation.
		
		
		animShake.setDuration(200);
		animShake.setInterpolator(new CycleInterpolator(5));
		
		animX.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
        animY.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
		
        animX.setInterpolator(new LinearInterpolator());
        animY.setInterpolator(new LinearInterpolator());
       
        AnimatorSet animSet = new AnimatorSet();
        // x and y run together for 150 ms with linear timing, so the path is a straight line; the
        // dart shakes once it lands.
        animSet.play(animX).with(animY);
        animSet.play(animShake).after(animX);
        animSet.start();
	}
	
	
	//Handling Of Wait Timer
		public class MyCounter extends CountDownTimer{

			public MyCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}
			
			@Override
			public void onFinish() {
				// When Timer Count Down is Finished
				Log.d("timer", "Timer_onFinish");
				timer.cancel();
				
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Each Time When Timer Count Down is Tick
				Log.d("timer", "Timer_OnTick" + String.valueOf(millisUntilFinished / 500));
				// Ticks arrive 500 ms apart from 6000 ms, so this bucket counts down roughly 12,
				// 11, 10 and so on; bucket 10 covers 5000–5499 ms left, about one second in,
				// bucket 7 covers 3500–3999 ms and bucket 4 covers 2000–2499 ms, so the darts fly
				// about 1.5 s apart.
				int nTimes = (int)millisUntilFinished / 500;
				switch (nTimes) {
				case 10:
					showAnimations(1);
					break;
				case 7:
					showAnimations(2);
					break;
				case 4:
					showAnimations(3);
					break;
				
				default:
					break;
				}
			}
		}
	
	

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The 0 duration is Toast.LENGTH_SHORT.
		Toast toast = Toast.makeText(getBaseContext(), "Password is only for paid account owners.", 0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
