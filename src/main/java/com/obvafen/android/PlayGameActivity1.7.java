package com.obvafen.android;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.PlayingPlayerInfo;
import java.util.ArrayList;

public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {

	private boolean	_bEndLegState = false;
	/**
	 * Darts used in the finishing turn divided by 3; 1.0f means all 3 darts.
	 */
	float			_fMM_AverageOnWonLegDlg = 1.0f;
	int 			_nMissedDoubles = 0;		// missed double number of last dart

	boolean			_b1stPlayerActivated = true;

	/**
	 * Entries are {low score, high score, allowed dart counts}, all as strings.
	 */
	ArrayList<String[]> _arrWonLegThrownDarts = new ArrayList<String[]>();

	PlayingPlayerInfo	_firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo	_secondPlayingP = new PlayingPlayerInfo();

	private void showWonLegDlg()
	{
		// Resets the selections so a previous dialog's darts and doubles choices never carry into
		// this leg.
		_bEndLegState = true;
		_nMissedDoubles = 0;
		_fMM_AverageOnWonLegDlg = 1.0f;

		final Dialog dialog = new Dialog( this );
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_for_won_leg);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Sized from the screen height, e.g. 1080 gives 796.5 x 1125 after the int cast.
		float	fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float	fWidth = 1.41243f * fHeight;
		dialog.getWindow().setLayout((int)fWidth, (int)fHeight);

		final ImageView imgvCancel = (ImageView) dialog.findViewById(R.id.imgvCancel_WonLegDlg);
		final ImageView imgvDartBtn1 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn1_WonLegDlg);
		final ImageView imgvDartBtn2 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn2_WonLegDlg);
		final ImageView imgvDartBtn3 = (ImageView) dialog.findViewById(R.id.imgvDartsBtn3_WonLegDlg);
		final ImageView imgvDoubleBtn0 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn0_WonLegDlg);
		final ImageView imgvDoubleBtn1 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn1_WonLegDlg);
		final ImageView imgvDoubleBtn2 = (ImageView) dialog.findViewById(R.id.imgvDoublesBtn2_WonLegDlg);
		final ImageView imgvBtnOK = (ImageView) dialog.findViewById(R.id.imgvOK_WonLegDlg);

		TextView txtHowManyDarts = (TextView)dialog.findViewById(R.id.txtDarts_WonLegDlg);
		txtHowManyDarts.setTypeface( HomeActivity.TTFRoboto_Condensed_Regular );
		TextView txtHowManyDoubles = (TextView)dialog.findViewById(R.id.txtDoubles_WonLegDlg);
		txtHowManyDoubles.setTypeface( HomeActivity.TTFRoboto_Condensed_Regular );

		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams();
		// Width is 0.75 of the cancel row height, e.g. 796.5 gives 132.8 and a width of 99.
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)( 0.75f * fCancelHeight_dp );
		imgvCancel.setLayoutParams(paramCancelBtn);

		RelativeLayout relDartsButtons = (RelativeLayout) dialog.findViewById(R.id.relDartsButtons_WonLegDlg);
		LinearLayout.LayoutParams paramDartsButtons = (LinearLayout.LayoutParams) relDartsButtons.getLayoutParams();
		// One third of the darts column height per row; width is 1.478261 times that row height.
		float itemHeight_dp = 0.3814f * fHeight / 3f;
		paramDartsButtons.width = (int)( 1.478261f * itemHeight_dp );
		relDartsButtons.setLayoutParams(paramDartsButtons);

		RelativeLayout relDoublesButtons = (RelativeLayout) dialog.findViewById(R.id.relDoublesButtons_WonLegDlg);
		LinearLayout.LayoutParams paramDoublesButtons = (LinearLayout.LayoutParams) relDoublesButtons.getLayoutParams();
		// Half the doubles column height per row, with the same 1.478261 width ratio as the darts
		// column.
		float itemHeight_dp1 = 0.25709182f * fHeight / 2f;
		paramDoublesButtons.width = (int)( 1.478261f * itemHeight_dp1 );
		relDoublesButtons.setLayoutParams(paramDoublesButtons);

		LinearLayout.LayoutParams paramBtnOK = (LinearLayout.LayoutParams) imgvBtnOK.getLayoutParams();
		itemHeight_dp = 0.17231843f * fHeight;
		paramBtnOK.width = (int)( 1.3448277f * itemHeight_dp );
		imgvBtnOK.setLayoutParams(paramBtnOK);

		final ImageView imgvCoverDartBtnpart = (ImageView) dialog.findViewById(R.id.imgvCoveredDartsBg_WonLegDlg);
		final ImageView imgvCoverDoubleBtnpart = (ImageView) dialog.findViewById(R.id.imgvCoveredDoublesBg_WonLegDlg);

		// Tag 1 marks "0 missed doubles" as selected, matching the reset value of _nMissedDoubles.
		imgvDoubleBtn0.setTag(1);
		imgvDoubleBtn0.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 0, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvDoubleBtn1.setTag(0);
		imgvDoubleBtn1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 1, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvDoubleBtn2.setTag(0);
		imgvDoubleBtn2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDoubleButtonsOnWonLegDlg( 2, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2);
			}
		});

		imgvBtnOK.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				playKeyTone();

				dialog.dismiss();

				_bEndLegState = true;
				int 	nEntryScore;

				// The score is read when OK is tapped, from whichever player is active at that
				// moment.
				if( _b1stPlayerActivated )
					nEntryScore = _firstPlayingP.get_curPlayerScore();
				else
					nEntryScore = _secondPlayingP.get_curPlayerScore();

				updateBestFinish( nEntryScore );

				// Doubles attempted is the missed count plus the finishing double; the last
				// argument turns the fraction back into a dart count.
				updatePlayersState(
						nEntryScore,					// curPlayerScore
						nEntryScore,					// score per Turn
						_fMM_AverageOnWonLegDlg,		// turn count
						_nMissedDoubles+1, 				// increase doubleAttempted
						1,								// increase doublesScored by 1
						(int)(_fMM_AverageOnWonLegDlg * 3 + 0.1f) 		// last dart number
						);

				// _bEndLegState stays true while the leg is closed and is cleared before the
				// players are redrawn.
				endCurLeg();

				_bEndLegState = false;

				showPlayers();
			}
		});

		// Cancel only closes the dialog; no score or player state is changed.
		imgvCancel.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				playKeyTone();

				dialog.dismiss();
			}
		});

		int		nPlayerScore;

		if( _b1stPlayerActivated )
			nPlayerScore = _firstPlayingP.get_curPlayerScore();
		else
			nPlayerScore = _secondPlayingP.get_curPlayerScore();

		// find the score range that holds the current player score
		int		nIndexWonLegThrownDart = 0;

		// Each entry is {low, high, darts}; the first range with low <= score <= high wins. If
		// none matches, entry 0 is used, and an empty list makes get(0) throw.
		for( int i=0; i<_arrWonLegThrownDarts.size(); i++ )
		{
			Integer.parseInt( _arrWonLegThrownDarts.get(i)[0] );

			// Both bounds must parse as ints or NumberFormatException is thrown here.
			if( Integer.parseInt( _arrWonLegThrownDarts.get(i)[0] ) <= nPlayerScore
					&& Integer.parseInt( _arrWonLegThrownDarts.get(i)[1] ) >= nPlayerScore )
			{
				nIndexWonLegThrownDart = i;
				break;
			}
		}

		String 		strThrownDarts = _arrWonLegThrownDarts.get( nIndexWonLegThrownDart )[2];

		imgvDartBtn1.setTag(0);
		imgvDartBtn1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 1, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		imgvDartBtn2.setTag(0);
		imgvDartBtn2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		imgvDartBtn3.setTag(1);
		imgvDartBtn3.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
						imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
			}
		});

		// Only the digits 1, 2 and 3 in the darts string matter. The button labelled 3 is
		// preselected (tag 1), which matches the 1.0f default of 3 darts. A string without "3"
		// keeps the layout's default buttons.
		if( strThrownDarts.contains("3")
				&& ( ! strThrownDarts.contains("2") )
				&& ( ! strThrownDarts.contains("1") )	)
		{
			setNullBitmapAndClearBg(imgvDartBtn2);
			setNullBitmapAndClearBg(imgvDartBtn3);

			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0 );

			imgvDartBtn1.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn1.setTag(1);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}
		else if( strThrownDarts.contains("3")
				&& strThrownDarts.contains("2")
				&& ( ! strThrownDarts.contains("1") ) )
		{
			setNullBitmapAndClearBg(imgvDartBtn3);

			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01 );

			imgvDartBtn2.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn2.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn2.setTag(1);
			imgvDartBtn2.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDartBtn1.setTag(0);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}
		else if( strThrownDarts.contains("3")
					&& strThrownDarts.contains("2")
					&& strThrownDarts.contains("1") )
		{
			imgvCoverDartBtnpart.setBackgroundResource( R.drawable.start_game_bust_wonleg_prompt_vertical_grid );

			imgvDartBtn3.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn3.setBackgroundColor(Color.parseColor("#f8812e"));
			imgvDartBtn3.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDartBtn3.setTag(1);
			imgvDartBtn3.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 3, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn2.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDartBtn2.setTag(0);
			imgvDartBtn2.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 2, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});

			imgvDartBtn1.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
			imgvDartBtn1.setTag(0);
			imgvDartBtn1.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickDartButtonsOnWonLegDlg( v, 1, imgvCoverDoubleBtnpart, imgvDoubleBtn0, imgvDoubleBtn1, imgvDoubleBtn2,
							imgvDartBtn1, imgvDartBtn2, imgvDartBtn3 );
				}
			});
		}

		changeButtonBackgroundToOrange(imgvDoubleBtn0);

		dialog.show();
	}

    /**
     * Tag 3 marks a hidden button; the click handlers skip it when resetting and ignore taps on
     * it.
     */
    private void setNullBitmapAndClearBg(ImageView v) {
        v.setClickable(false);
        // Fully transparent, so the hidden cell shows the grid image behind it.
        v.setBackgroundColor(Color.parseColor("#00000000"));
        v.setImageBitmap(null);
        v.setTag(3);
    }
    
    /**
     * Makes the button selectable again (tag 0) with its image and the given background.
     */
    private void setOriginalBitmapAndSetBg(ImageView v, int p_nImageRes, int p_nBackgroundColor) {
        v.setClickable(true);
        v.setImageResource(p_nImageRes);
        v.setBackgroundColor(p_nBackgroundColor);
        v.setTag(0);
    }
    
    private void clickDartButtonsOnWonLegDlg(View v, int p_buttonNumber,
			ImageView p_imgvDoublesCover, ImageView p_double0,
			ImageView p_double1, ImageView p_double2, ImageView p_dart1,
			ImageView p_dart2, ImageView p_dart3) {

		playKeyTone();
		// Only a tag of 0 (shown but not selected) reacts; a tap on the selected button (tag 1) or
		// a hidden one (tag 3) does nothing but play the tone.
		if (v.getTag().equals(0)) {
			// Stores the dart count as a fraction of a full turn, e.g. 2 darts gives 0.6667; it is
			// read back as (int)(f * 3 + 0.1f).
			_fMM_AverageOnWonLegDlg = (float) p_buttonNumber / 3f;

			if (!p_dart1.getTag().equals(3)) {
				p_dart1.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart1.setTag(0);
			}
			if (!p_dart2.getTag().equals(3)) {
				p_dart2.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart2.setTag(0);
			}
			if (!p_dart3.getTag().equals(3)) {
				p_dart3.setBackgroundColor(Color.parseColor("#ffffff"));
				p_dart3.setTag(0);
			}

			v.setTag(1);
			changeButtonBackgroundToOrange(v);

			// A new dart count resets the missed doubles to 0, and double button 0 is shown orange
			// to match.
			_nMissedDoubles = 0;
			// With n darts only n double buttons (0..n-1 missed) are offered; the rest are hidden
			// with tag 3.
			switch (p_buttonNumber) {
			case 1:
				setNullBitmapAndClearBg(p_double2);
				setNullBitmapAndClearBg(p_double1);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
				break;

			case 2:
				setNullBitmapAndClearBg(p_double2);
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				setOriginalBitmapAndSetBg(p_double1,
						R.drawable.start_game_bust_wonleg_prompt_1_button,
						Color.parseColor("#ffffff"));
				break;

			case 3:
				p_imgvDoublesCover
						.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
				setOriginalBitmapAndSetBg(p_double0,
						R.drawable.start_game_bust_wonleg_prompt_0_button,
						Color.parseColor("#f8812e"));
				setOriginalBitmapAndSetBg(p_double1,
						R.drawable.start_game_bust_wonleg_prompt_1_button,
						Color.parseColor("#ffffff"));
				setOriginalBitmapAndSetBg(p_double2,
						R.drawable.start_game_bust_wonleg_prompt_2_button,
						Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
		}
	}

	private void clickDoubleButtonsOnWonLegDlg(int p_buttonNumber, ImageView p_double0,
			ImageView p_double1, ImageView p_double2 )
	{
		playKeyTone();
		
		// The index of the double button is the number of missed doubles.
		_nMissedDoubles = p_buttonNumber;
		
		// The 0.1f keeps float rounding from truncating 2/3 * 3 = 1.9999 down to 1; the result is
		// the dart count 1..3.
		int nCurDartThrowSelected = (int)(_fMM_AverageOnWonLegDlg * 3 + 0.1f);
		
		// reset "missed double buttons" bg
		switch( nCurDartThrowSelected )
		{
			case 1 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			case 2 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double1.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			case 3 :
				p_double0.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double1.setBackgroundColor( Color.parseColor("#ffffff") );
				p_double2.setBackgroundColor( Color.parseColor("#ffffff") );
				break;

			default :
				break;
		}
		
		p_double0.setTag(0);
		p_double1.setTag(0);
		p_double2.setTag(0);
		
		switch( p_buttonNumber )
		{
			case 0 :
				p_double0.setTag(1);
				p_double0.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			case 1 :
				p_double0.setTag(1);
				p_double1.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			case 2 :
				p_double0.setTag(1);
				p_double2.setBackgroundColor(Color.parseColor("#f8812e"));
				break;
			default :
				break;
		}
	}

	/**
	 * Same tag rules as the darts buttons: only a tag-0 view is selected. All non-hidden buttons
	 * are whitened first, then the tapped one turns orange.
	 */
	private void clickButtonsOnBustDlg(View v, int p_buttonNumber,
			ImageView p_imgv0_vertical, ImageView p_imgv1_vertical,
			ImageView p_imgv2_vertical, ImageView p_imgv0_square,
			ImageView p_imgv1_square, ImageView p_imgv2_square,
			ImageView p_imgv3_square) 
	{
		playKeyTone();
		
		if (v.getTag().equals(0)) 
		{
			// The button number is taken as the missed double count.
			_nMissedDoubles = p_buttonNumber;
			
			if (!p_imgv0_vertical.getTag().equals(3)) 
			{
				p_imgv0_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv0_vertical.setTag(0);
			}
			if (!p_imgv1_vertical.getTag().equals(3)) 
			{
				p_imgv1_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv1_vertical.setTag(0);
			}
			if (!p_imgv2_vertical.getTag().equals(3)) 
			{
				p_imgv2_vertical.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv2_vertical.setTag(0);
			}
			
			if (!p_imgv0_square.getTag().equals(3)) 
			{
				p_imgv0_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv0_square.setTag(0);
			}
			if (!p_imgv1_square.getTag().equals(3)) 
			{
				p_imgv1_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv1_square.setTag(0);
			}
			if (!p_imgv2_square.getTag().equals(3)) 
			{
				p_imgv2_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv2_square.setTag(0);
			}
			if (!p_imgv3_square.getTag().equals(3)) 
			{
				p_imgv3_square.setBackgroundColor(Color.parseColor("#ffffff"));
				p_imgv3_square.setTag(0);
			}
			
			v.setTag(1);
			changeButtonBackgroundToOrange(v);
		}
	}
}
