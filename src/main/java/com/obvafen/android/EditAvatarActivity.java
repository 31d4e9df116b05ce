/*
 * Shows a horizontal strip of avatar items 1 to 38 and puts a check mark on the id passed in the
 * "current_avatar_id" extra. It returns a choice through setResult with the "saved_result" and
 * "avatar_id" extras. Tapping an avatar returns true with that avatar's id, and the back image
 * returns false with the incoming id. The hardware back key does nothing. The strip is rebuilt on
 * every onResume, so the incoming id is read again each time.
 */
package com.obvafen.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvafen.android.controllers.HorizentalScrollViewExt;
import com.obvafen.android.listeners.ScrollViewListener;
import com.obvafen.android.model.AvatarImageView;
import com.obvafen.android.utils.GlobalVariableConst;

public class EditAvatarActivity extends BaseActivity {
	TextView txtTitle;
	ImageView imgvBack;
	LinearLayout linAvatars;
	HorizentalScrollViewExt scrollView;
	
	/**
	 * Zero when no extra is given; that matches no item, since items start at 1.
	 */
	int _nCurrentAvatarId = 0;
	boolean _bLoadMoreAavatar = true;
	int _nShowAmount = 20;
	int _nStartPostion = 1;
	
	/**
	 * Blocks repeated taps on the back image until timeDelayForClickButton milliseconds have
	 * passed.
	 */
	boolean _bEnabledClick = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_edit_avatar);
		getElements();
		initElements();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Set Avatar Id
		setAvatarIdFromExtra();
		
		// Show Avatars
		showAvatarImages(1, 38, true);
	}
	
	private void getElements() {
		txtTitle = (TextView)findViewById(R.id.txtTitle_EditAvatarAct);
		imgvBack = (ImageView)findViewById(R.id.imgvBack_EditAvatarAct);
		linAvatars = (LinearLayout)findViewById(R.id.linAvatar_EditAvatarAct);
		scrollView = (HorizentalScrollViewExt)findViewById(R.id.scrollAvatar_EditAvatarAct);
	}
	
	private void initElements() {
		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		imgvBack.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The flag is cleared before finishing, so a second tap within the delay does
				// nothing.
				if (_bEnabledClick)
				{
					_bEnabledClick = false;
					Handler handler2 = new Handler();
					handler2.postDelayed(new Runnable() {								
		      			public void run() {
		      				_bEnabledClick = true;
		      			}
		      		}, GlobalVariableConst.timeDelayForClickButton);
					setResultDataAndFinish(false);
				}	
			}
		});
		
		scrollView.setScrollViewListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(HorizentalScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
				View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
				// diff is how far the last child's right edge lies past the visible right edge; it
				// is 0 when the strip is scrolled to its end.
				int diff = view.getRight() - (scrollView.getWidth() + scrollView.getScrollX());
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Back key is ignored; the back image closes the screen
	}
	
	private void setAvatarIdFromExtra()
	{
		Bundle extras = getIntent().getExtras();
	    if (extras != null)
	    {
	    	// Bundle.getInt gives 0 when the key is absent.
	    	_nCurrentAvatarId = extras.getInt("current_avatar_id");
	    }
	}
	
	private void showAvatarImages(int p_startPosition, int p_showAmount, boolean p_refresh)
	{
		// Clearing first keeps repeated onResume calls from adding the items twice.
		if (p_refresh)
			linAvatars.removeAllViews();
		
		// Builds ids from p_startPosition to p_startPosition + p_showAmount - 1, so the call with
		// 1 and 38 builds ids 1 to 38.
		for (int i = p_startPosition; i < p_startPosition + p_showAmount; i++)
		{
			View viewAvatar = getLayoutInflater().inflate(R.layout.avatar_item, linAvatars, false);
			
			LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams)viewAvatar.getLayoutParams();
	        float itemHeight_dp = GlobalVariableConst.WEIGHT_AVATARITEMHEIGHT * HomeActivity.SCREEN_HEIGHT;
				
			// Item width is a share of the screen height.
			paramLin.width = (int) (itemHeight_dp);
	        viewAvatar.setLayoutParams(paramLin);
			
			AvatarImageView imgvAvatar = (AvatarImageView)viewAvatar.findViewById(R.id.imgvAvatar_AvatarItem);
			ImageView imgvCheckMark = (ImageView)viewAvatar.findViewById(R.id.imgvCheckMark_AvatarItem);
			if (i == _nCurrentAvatarId)
				imgvCheckMark.setVisibility(View.VISIBLE);
			else
				imgvCheckMark.setVisibility(View.GONE);
			
			imgvAvatar.setImageWithNoBgAvatarId(i);
			// The view id carries the avatar id, offset by 30000
			viewAvatar.setId(i + GlobalVariableConst.BEGINNING_EDTIAVATAR_AVATARID);
			viewAvatar.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Subtracting the same offset gives back the avatar id; item 5 yields 5.
					_nCurrentAvatarId = v.getId() - GlobalVariableConst.BEGINNING_EDTIAVATAR_AVATARID;
					setResultDataAndFinish(true);
				}
			});
			
			linAvatars.addView(viewAvatar);
			
			// Add margin between one and another
			View viewMargin = getLayoutInflater().inflate(R.layout.item_margin, linAvatars, false);
			linAvatars.addView(viewMargin);
		}
		_bLoadMoreAavatar = true;
	}
	
	/**
	 * Plays the key tone, then finishes with result code 1 on both paths; p_saved tells the caller
	 * whether a new avatar was picked.
	 */
	private void setResultDataAndFinish(boolean p_saved)
	{
		playKeyTone();
		Intent intent = new Intent();
		intent.putExtra("saved_result", p_saved);
		intent.putExtra("avatar_id", _nCurrentAvatarId);
		setResult(1, intent);
		finish();
	}
}
