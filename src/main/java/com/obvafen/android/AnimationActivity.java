/*
 * Lets the user pick one of four ring letters and one of 21 number buttons, then flies one of
 * three dart images from the left edge at the bottom of the dart layout to a point on the board.
 * Both button groups act as radio groups: the click handlers keep one boolean array per group in
 * step with button styling, and throwDarts reads those arrays to build the target.
 * getXYCorordinate turns the board radius, letter and number into an offset from the board centre.
 * onWindowFocusChanged must have set the radius and centre before a throw, or both stay zero.
 * Darts are placed one to three, and the fourth throw clears the board and starts again at dart
 * one.
 */
package com.obvafen.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvafen.android.utils.GlobalVariableConst;

public class AnimationActivity extends BaseActivity implements View.OnClickListener {
	TextView txtTitle;
	
	ImageView imgvBack;
	
	ImageView imgvDartBoard;
	ImageView imgvDart1;
	ImageView imgvDart2;
	ImageView imgvDart3;
	
	/**
	 * Index 0 to 3 is the T, D, i, N button, the same order that throwDarts uses in symbolMark.
	 */
	TextView[] txtRadioGroup1 = new TextView[4];
	/**
	 * Index i is the button for number i + 1; the last button is shown only while the D letter is
	 * selected.
	 */
	TextView[] txtRadioGroup2 = new TextView[21];
	TextView txtThrow;
	
	Animation _animDart1;
	Animation _animDart2;
	Animation _animDart3;

	/**
	 * The click handlers leave at most one true in each array; all are false until the first
	 * click.
	 */
	boolean[] _bRadioGroup1 = new boolean[4];
	boolean[] _bRadioGroup2 = new boolean[21];
	
	final int nWhiteColor = Color.parseColor("#FFFFFF");
	final int nBlackColor = Color.parseColor("#000000");
	
	/**
	 * These defaults are replaced by the drawable's intrinsic size in onWindowFocusChanged.
	 */
	int _nDartWidth = 40;
	int _nDartHeight = 80;
	
	/**
	 * Stays zero until onWindowFocusChanged has run.
	 */
	int _nRaidusDartBoard = 0;
	
	Point _pCenter_DartBoard = new Point(0, 0);
	/**
	 * Landing offsets of each dart from the board centre, kept so showAnimations can compare their
	 * y values and set drawing order.
	 */
	Point _pDart1_Falling = new Point(0, 0);
	Point _pDart2_Falling = new Point(0, 0);
	Point _pDart3_Falling = new Point(0, 0);
	
	/**
	 * Counts the darts now on the board, from 0 to 3.
	 */
	int _nThrowedDarts = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animation);
		
		getElements();
		initElementsAndVariables();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	private void getElements() {
		txtTitle = (TextView)findViewById(R.id.txtTitle_AnimationAct);
		imgvBack = (ImageView)findViewById(R.id.imgvBack_AnimationAct);
		imgvDartBoard = (ImageView)findViewById(R.id.imgvDartBoard_AnimationAct);
		imgvDart1 = (ImageView)findViewById(R.id.imgvDart1_AnimationAct);
		imgvDart2 = (ImageView)findViewById(R.id.imgvDart2_AnimationAct);
		imgvDart3 = (ImageView)findViewById(R.id.imgvDart3_AnimationAct);
		txtRadioGroup1[0] = (TextView)findViewById(R.id.txt_T_AnimationAct);
		txtRadioGroup1[1] = (TextView)findViewById(R.id.txt_D_AnimationAct);
		txtRadioGroup1[2] = (TextView)findViewById(R.id.txt_i_AnimationAct);
		txtRadioGroup1[3] = (TextView)findViewById(R.id.txt_N_AnimationAct);
		txtRadioGroup2[0] = (TextView)findViewById(R.id.txt_1_AnimationAct);
		txtRadioGroup2[1] = (TextView)findViewById(R.id.txt_2_AnimationAct);
		txtRadioGroup2[2] = (TextView)findViewById(R.id.txt_3_AnimationAct);
		txtRadioGroup2[3] = (TextView)findViewById(R.id.txt_4_AnimationAct);
		txtRadioGroup2[4] = (TextView)findViewById(R.id.txt_5_AnimationAct);
		txtRadioGroup2[5] = (TextView)findViewById(R.id.txt_6_AnimationAct);
		txtRadioGroup2[6] = (TextView)findViewById(R.id.txt_7_AnimationAct);
		txtRadioGroup2[7] = (TextView)findViewById(R.id.txt_8_AnimationAct);
		txtRadioGroup2[8] = (TextView)findViewById(R.id.txt_9_AnimationAct);
		txtRadioGroup2[9] = (TextView)findViewById(R.id.txt_10_AnimationAct);
		txtRadioGroup2[10] = (TextView)findViewById(R.id.txt_11_AnimationAct);
		txtRadioGroup2[11] = (TextView)findViewById(R.id.txt_12_AnimationAct);
		txtRadioGroup2[12] = (TextView)findViewById(R.id.txt_13_AnimationAct);
		txtRadioGroup2[13] = (TextView)findViewById(R.id.txt_14_AnimationAct);
		txtRadioGroup2[14] = (TextView)findViewById(R.id.txt_15_AnimationAct);
		txtRadioGroup2[15] = (TextView)findViewById(R.id.txt_16_AnimationAct);
		txtRadioGroup2[16] = (TextView)findViewById(R.id.txt_17_AnimationAct);
		txtRadioGroup2[17] = (TextView)findViewById(R.id.txt_18_AnimationAct);
		txtRadioGroup2[18] = (TextView)findViewById(R.id.txt_19_AnimationAct);
		txtRadioGroup2[19] = (TextView)findViewById(R.id.txt_20_AnimationAct);
		txtRadioGroup2[20] = (TextView)findViewById(R.id.txt_21_AnimationAct);
		txtThrow = (TextView)findViewById(R.id.txt_throw_AnimationAct);
	}
	
	private void initElementsAndVariables()
	{
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		imgvBack.setOnClickListener(this);
		
		for (int i = 0; i < txtRadioGroup1.length; i++)
		{
			txtRadioGroup1[i].setOnClickListener(this);
		}
		
		for (int i = 0; i < txtRadioGroup2.length; i++)
		{
			txtRadioGroup2[i].setOnClickListener(this);
		}
		
		txtThrow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int nViewId = v.getId();
		switch (nViewId) {
		case R.id.imgvBack_AnimationAct:
			finish();
			break;
		
		case R.id.txt_T_AnimationAct:
			clicked_Group1Button(0);
			break;
		case R.id.txt_D_AnimationAct:
			clicked_Group1Button(1);
			break;
		case R.id.txt_i_AnimationAct:
			clicked_Group1Button(2);
			break;
		case R.id.txt_N_AnimationAct:
			clicked_Group1Button(3);
			break;
			
		case R.id.txt_1_AnimationAct:
			clicked_Group2Button(0);
			break;
		case R.id.txt_2_AnimationAct:
			clicked_Group2Button(1);
			break;
		case R.id.txt_3_AnimationAct:
			clicked_Group2Button(2);
			break;
		case R.id.txt_4_AnimationAct:
			clicked_Group2Button(3);
			break;
		case R.id.txt_5_AnimationAct:
			clicked_Group2Button(4);
			break;
		case R.id.txt_6_AnimationAct:
			clicked_Group2Button(5);
			break;
		case R.id.txt_7_AnimationAct:
			clicked_Group2Button(6);
			break;
		case R.id.txt_8_AnimationAct:
			clicked_Group2Button(7);
			break;
		case R.id.txt_9_AnimationAct:
			clicked_Group2Button(8);
			break;
		case R.id.txt_10_AnimationAct:
			clicked_Group2Button(9);
			break;
		case R.id.txt_11_AnimationAct:
			clicked_Group2Button(10);
			break;
		case R.id.txt_12_AnimationAct:
			clicked_Group2Button(11);
			break;
		case R.id.txt_13_AnimationAct:
			clicked_Group2Button(12);
			break;
		case R.id.txt_14_AnimationAct:
			clicked_Group2Button(13);
			break;
		case R.id.txt_15_AnimationAct:
			clicked_Group2Button(14);
			break;
		case R.id.txt_16_AnimationAct:
			clicked_Group2Button(15);
			break;
		case R.id.txt_17_AnimationAct:
			clicked_Group2Button(16);
			break;
		case R.id.txt_18_AnimationAct:
			clicked_Group2Button(17);
			break;
		case R.id.txt_19_AnimationAct:
			clicked_Group2Button(18);
			break;
		case R.id.txt_20_AnimationAct:
			clicked_Group2Button(19);
			break;
		case R.id.txt_21_AnimationAct:
			clicked_Group2Button(20);
			break;
			
		case R.id.txt_throw_AnimationAct:
			throwDarts();
			break;
		}
	}
	
	/**
	 * Reads both selections and throws the next dart only when a number is chosen; with no letter
	 * chosen the symbol stays empty.
	 */
	private void throwDarts()
	{

		String[] symbolMark = {"T", "D", "i", "N"};
		String symbol = "";
		// Keeps the last selected index; clicked_Group1Button allows only one, so this is the
		// chosen letter.
		for (int i = 0; i < _bRadioGroup1.length; i++)
		{
			if (_bRadioGroup1[i])
				symbol = symbolMark[i];
		}
		
		// Stays zero when no number button is selected, and then no dart is thrown.
		int nNumber = 0;
		for (int i = 0; i < _bRadioGroup2.length; i++)
		{
			if (_bRadioGroup2[i])
			{
				// The last button stands for the bull (25)
				if(i==20 && (symbol.equals("")|| symbol.equals("D")))
					nNumber = 25;
				else
					nNumber = i + 1;
			}	
		}
		
		
		if (nNumber != 0)
		{
			Point pDartPoint = getXYCorordinate(_nRaidusDartBoard, symbol, nNumber);
			
			// The count runs 1, 2, 3 and then wraps: all three darts are hidden and this throw
			// reuses dart one.
			if (_nThrowedDarts == 3)
			{
				imgvDart1.setVisibility(View.GONE);
				imgvDart2.setVisibility(View.GONE);
				imgvDart3.setVisibility(View.GONE);
				_nThrowedDarts = 1;
			}
			else
			{
				_nThrowedDarts++;
			}
			showAnimations(_nThrowedDarts, pDartPoint.x, pDartPoint.y);
		}
	}
	
	/**
	 * Selects the letter at p_index and restyles every letter button as selected (black) or
	 * unselected (white).
	 */
	private void clicked_Group1Button(int p_index)
	{
		for (int i = 0; i < txtRadioGroup1.length; i++)
		{
			if (i == p_index)
			{
				_bRadioGroup1[i] = true;
				txtRadioGroup1[i].setBackgroundResource(R.drawable.roundrect_black_bg_black_bounds);
				txtRadioGroup1[i].setTextColor(nWhiteColor);
			}
			else
			{
				_bRadioGroup1[i] = false;
				txtRadioGroup1[i].setBackgroundResource(R.drawable.roundrect_white_bg_bk_bounds);
				txtRadioGroup1[i].setTextColor(nBlackColor);
			}
		}
		
		// The last number button is shown only for letter index 1 (D). Any other letter hides it
		// and also clears its flag and style, so a hidden button cannot stay selected.
		int nLastIndex = txtRadioGroup2.length - 1;
		if (p_index == 1)
		{
			txtRadioGroup2[nLastIndex].setVisibility(View.VISIBLE);
		}
		else
		{
			txtRadioGroup2[nLastIndex].setVisibility(View.GONE);
			_bRadioGroup2[nLastIndex] = false;
			txtRadioGroup2[nLastIndex].setBackgroundResource(R.drawable.roundrect_white_bg_bk_bounds);
			txtRadioGroup2[nLastIndex].setTextColor(nBlackColor);
		}
	}
	
	/**
	 * Same radio behaviour as the letter group: only p_index stays true and black.
	 */
	private void clicked_Group2Button(int p_index)
	{
		for (int i = 0; i < txtRadioGroup2.length; i++)
		{
			if (i == p_index)
			{
				_bRadioGroup2[i] = true;
				txtRadioGroup2[i].setBackgroundResource(R.drawable.roundrect_black_bg_black_bounds);
				txtRadioGroup2[i].setTextColor(nWhiteColor);
			}
			else
			{
				_bRadioGroup2[i] = false;
				txtRadioGroup2[i].setBackgroundResource(R.drawable.roundrect_white_bg_bk_bounds);
				txtRadioGroup2[i].setTextColor(nBlackColor);
			}
		}
	}
	
	/**
	 * Runs on every focus change, gaining or losing, and recomputes the board geometry each time.
	 * Radius is screen height × layout weight × board weight / 2; with height 1000 and weights 0.5
	 * and 0.8 that gives 200.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		_nDartWidth = imgvDart1.getDrawable().getIntrinsicWidth();
		_nDartHeight = imgvDart1.getDrawable().getIntrinsicHeight();
		
		_nRaidusDartBoard = (int)(HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT * GlobalVariableConst.WEIGHT_DARTBOARD / 2);
		
		float fHeight_DartLayout = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT;
		
		// Centre y is a fixed fraction of the dart layout height, and centre x is the board's left
		// margin plus its radius.
		_pCenter_DartBoard.y = (int)(0.457055f * fHeight_DartLayout);
		_pCenter_DartBoard.x = (int)(HomeActivity.SCREEN_WIDTH * GlobalVariableConst.WEIGHT_LEFTMARGIN_OF_DARTBOARD) + _nRaidusDartBoard;
	}
	
	/**
	 * p_Xdiff and p_Ydiff are offsets from the board centre. The chosen dart is made visible, and
	 * its landing point is stored.
	 */
	private void showAnimations(final int p_dartNo, final int p_Xdiff, final int p_Ydiff)
	{
		int nX_diff = p_Xdiff;
		int nY_diff = p_Ydiff;
		
		// Replaced in each case; throwDarts only passes 1 to 3.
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
			// A dart that lands lower on screen (larger y) is drawn above the one that lands
			// higher.
			if (_pDart2_Falling.y > _pDart1_Falling.y)
			{
				imgvDart2.bringToFront();
			}
			break;
		case 3:
			imgvDart3.setVisibility(View.VISIBLE);
			imgvDartTemp = imgvDart3;
			_pDart3_Falling.x = nX_diff;
			_pDart3_Falling.y = nY_diff;
			// Each bringToFront puts a view on top, so the darts are raised from smallest y to
			// largest. The dart landing lowest ends on top. At most one of the three checks
			// matches, and on equal y values none runs and the order is kept.
			if (_pDart3_Falling.y > _pDart2_Falling.y && _pDart3_Falling.y > _pDart1_Falling.y)
			{
				if (_pDart2_Falling.y > _pDart1_Falling.y)
				{
					imgvDart2.bringToFront();
				}
				else
				{
					imgvDart1.bringToFront();
				}
				imgvDart3.bringToFront();
			}
			else
			if (_pDart2_Falling.y > _pDart3_Falling.y && _pDart2_Falling.y > _pDart1_Falling.y)
			{
				if (_pDart3_Falling.y > _pDart1_Falling.y)
				{
					imgvDart3.bringToFront();
				}
				else
				{
					imgvDart1.bringToFront();
				}
				imgvDart2.bringToFront();
			}
			
			if (_pDart1_Falling.y > _pDart3_Falling.y && _pDart1_Falling.y > _pDart2_Falling.y)
			{
				if (_pDart3_Falling.y > _pDart2_Falling.y)
				{
					imgvDart3.bringToFront();
				}
				else
				{
					imgvDart2.bringToFront();
				}
				imgvDart1.bringToFront();
			}
			break;
		}
		
		// The target puts the dart's bottom-centre on the landing point. Centre (300,200), dart
		// 40×80 and offset (10,-20) give x = 300 - 20 + 10 = 290 and y = 200 - 80 - 20 = 100.
		startAnimation(imgvDartTemp,
				null,
				_pCenter_DartBoard.x - _nDartWidth / 2f + (float)nX_diff, 
				_pCenter_DartBoard.y - _nDartHeight + (float)nY_diff);
		
	}
	
	/**
	 * x runs from 0 and y from the bottom of the dart layout to the target. Both run together with
	 * linear timing over DART_ANIMATION_DURATION.
	 */
	public void startAnimation(View p_dartImage, View p_blueNo, final float p_destX, final float p_dextY){
		float fBottom = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_DARTLAYOUT;
		AnimatorSet animSet = new AnimatorSet();
        
        ObjectAnimator animX = ObjectAnimator.ofFloat(p_dartImage, "x", 0f, p_destX);
        ObjectAnimator animY = ObjectAnimator.ofFloat(p_dartImage, "y", fBottom, p_dextY);

        ObjectAnimator animShake = ObjectAnimator.ofFloat(p_dartImage, "x", (p_destX - 2f), (p_destX + 2f));
        animShake.setDuration(200);
        animShake.setInterpolator(new CycleInterpolator(5f));
        
        animX.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
        animY.setDuration(GlobalVariableConst.DART_ANIMATION_DURATION);
        
        animX.setInterpolator(new LinearInterpolator());
        animY.setInterpolator(new LinearInterpolator());
        
        animSet.play(animX).with(animY);
        animSet.start();
        
    }
	
	/**
	 * A countdown that only logs its ticks and its finish.
	 */
	public class MyCounter extends CountDownTimer{

	    public MyCounter(long millisInFuture, long countDownInterval) {
	        super(millisInFuture, countDownInterval);
	    }

	    @Override
	    public void onFinish() {
	        Log.d("timer", "Timer_onFinish");
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
	        // Remaining time is logged in integer half-seconds, so 1499 ms logs 2.
	        Log.d("timer", "Timer_OnTick" + String.valueOf(millisUntilFinished/500));
	    }
	}
}
