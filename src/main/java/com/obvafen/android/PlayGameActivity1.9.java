package com.obvafen.android;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import java.util.ArrayList;

/**
 * Match screen that shows the bust, bust-or-won and delete-turn dialogs, and keeps a history of
 * match states for deleting turns.
 */
public class PlayGameActivity1 extends BaseActivity implements OnClickListener, PlaySoundCompletedListener
{
	Context mContext;
	TextView txtDeleteAmount;
	
	int _nMissedDoubles = 0;
	
	boolean _b1stPlayerActivated = true;
	
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	ArrayList<String[]> _arrBustMissedDoubles = new ArrayList<String[]>();
	
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	@SuppressWarnings("deprecation")
	private void showBustDlg()
	{
		// Reset on every opening so a count from an earlier bust dialog is not sent if OK is
		// pressed straight away.
		_nMissedDoubles = 0;
		
		final Dialog bustDialog = new Dialog(this); 
		bustDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bustDialog.setContentView(R.layout.dialog_for_bust);
		bustDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		// All dialogs here use 73.75% of the screen height, with width about 1.41 times that. With
		// SCREEN_HEIGHT 800 this gives 590 by 833 pixels, since the casts truncate.
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		bustDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		final ImageView imgvCancel = (ImageView)bustDialog.findViewById(R.id.imgvCancel_BustDlg);
		final ImageView imgvDoubleBtn0_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn0_vertical_BustDlg);
		final ImageView imgvDoubleBtn1_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn1_vertical_BustDlg);
		final ImageView imgvDoubleBtn2_vertical = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg);
		
		final ImageView imgvDoubleBtn0_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn0_square_BustDlg);
		final ImageView imgvDoubleBtn1_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn1_square_BustDlg);
		final ImageView imgvDoubleBtn2_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn2_square_BustDlg);
		final ImageView imgvDoubleBtn3_square = (ImageView)bustDialog.findViewById(R.id.imgvDoublesBtn3_square_BustDlg);
		
		final ImageView imgvBtnOK = (ImageView)bustDialog.findViewById(R.id.imgvOK_BustDlg);
		
		TextView txtHowManyDoubles = (TextView)bustDialog.findViewById(R.id.txtDoubles_BustDlg);
		txtHowManyDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams(); 
		// With a 590 dialog height the cancel button is 0.1667*590 = 98.35 high, so its width is
		// 0.75 of that, truncated to 73.
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(0.75f * fCancelHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		// Half-grid item height: 0.25709182*590/2 = 75.84. The square grid is two items wide (224)
		// and the vertical column one item wide (112).
		float itemHeight_dp = 0.25709182f * fHeight/2f;
		
		final LinearLayout linDoublesButtonSquare = (LinearLayout)bustDialog.findViewById(R.id.linDoublesBtn_square_BustDlg);
		RelativeLayout relDoublesButtonsSquare = (RelativeLayout)bustDialog.findViewById(R.id.relDoublesBtns_square_BustDlg);
		LinearLayout.LayoutParams paramDoublesButtons = (LinearLayout.LayoutParams) relDoublesButtonsSquare.getLayoutParams();
		paramDoublesButtons.width = (int)(1.478261f * itemHeight_dp * 2f);
		relDoublesButtonsSquare.setLayoutParams(paramDoublesButtons);
		
		final RelativeLayout relDoublesBtnsVertical = (RelativeLayout)bustDialog.findViewById(R.id.relDoublesBtns_vertical_BustDlg);
		RelativeLayout.LayoutParams paramDoublesButtonsVert = (RelativeLayout.LayoutParams) relDoublesBtnsVertical.getLayoutParams();
		paramDoublesButtonsVert.width = (int)(1.478261f * itemHeight_dp);
		relDoublesBtnsVertical.setLayoutParams(paramDoublesButtonsVert);
		
		LinearLayout.LayoutParams paramBtnOK = (LinearLayout.LayoutParams) imgvBtnOK.getLayoutParams(); 
		// itemHeight_dp is reused here for the OK button: 0.17231843*590 = 101.67, giving width
		// 136.
		itemHeight_dp = 0.17231843f * fHeight;
		paramBtnOK.width = (int)(1.3448277f * itemHeight_dp);
		imgvBtnOK.setLayoutParams(paramBtnOK);
		
		// The first button of each group starts with tag 1 and the rest with 0. This matches the
		// first button being painted orange further down.
		imgvDoubleBtn0_vertical.setTag(1);
		imgvDoubleBtn0_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn1_vertical.setTag(0);
		imgvDoubleBtn1_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn2_vertical.setTag(0);
		imgvDoubleBtn2_vertical.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvBtnOK.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				playKeyTone();
				
				bustDialog.dismiss();
				
				// The dialog is dismissed before the state update. Only the missed-doubles count
				// varies; the other arguments are the same on every bust.
				updatePlayersState(0, 0, 1, _nMissedDoubles, 0, 3);
				
				playSoundNoScore();
			}
		});
		
		imgvCancel.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustDialog.dismiss();
			}
		});
    	
		imgvDoubleBtn0_square.setTag(1);
		imgvDoubleBtn0_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn1_square.setTag(0);
		imgvDoubleBtn1_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn2_square.setTag(0);
		imgvDoubleBtn2_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		imgvDoubleBtn3_square.setTag(0);
		imgvDoubleBtn3_square.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
			}
		});
		
		ImageView imgvCoverVertical = (ImageView)bustDialog.findViewById(R.id.imgvCover_vertical_BustDlg);
		
		int nPlayerScore;
		
		// The active player's current score selects which row of the bust table applies.
		if(_b1stPlayerActivated)
			nPlayerScore = _firstPlayingP.get_curPlayerScore();
		else
			nPlayerScore = _secondPlayingP.get_curPlayerScore();
		
		// Rows are inclusive [start, end] score ranges. If no row contains the score, row 0 is
		// used, so the table must hold at least one row or get(0) throws.
		int nIndexInBustArray = 0;
		for(int i = 0; i < _arrBustMissedDoubles.size(); i++)
		{
			// Bounds are parsed as float and truncated, so text such as "40.0" is accepted.
			int nStartNum = (int)Float.parseFloat(_arrBustMissedDoubles.get(i)[0]);
			int nEndNum = (int)Float.parseFloat(_arrBustMissedDoubles.get(i)[1]);
			if(nStartNum <= nPlayerScore && nEndNum >= nPlayerScore)
			{
				nIndexInBustArray = i;
				break;
			}
		}
		
		// Column 2 lists which missed-double counts (digits 0 to 3) may be chosen for this score.
		String strBtns = _arrBustMissedDoubles.get(nIndexInBustArray)[2];
		
		// All four counts use the square grid. Every other case uses the vertical column, whose
		// unused buttons are blanked below.
		if(strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3"))
		{
			linDoublesButtonSquare.setVisibility(View.VISIBLE);
			relDoublesBtnsVertical.setVisibility(View.GONE);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_square);
		}
		else if(strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(strBtns.contains("0") && strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
			setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(strBtns.contains("0") && !strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
			setNullBitmapAndClearBg(imgvDoubleBtn1_vertical);
			setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
		}
		else if(!strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3"))
		{
			imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
			changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
			
			imgvDoubleBtn0_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
			imgvDoubleBtn0_vertical.setTag(1);
			
			imgvDoubleBtn0_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
			
			imgvDoubleBtn1_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
			imgvDoubleBtn1_vertical.setTag(0);
			
			imgvDoubleBtn1_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
			
			imgvDoubleBtn2_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
			imgvDoubleBtn2_vertical.setTag(0);
			
			imgvDoubleBtn2_vertical.setOnClickListener(new OnClickListener() 
			{			
				@Override
				public void onClick(View v) 
				{
					clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
				}
			});
		}
		
		bustDialog.show();
	}
	
	private void changeButtonBackgroundToOrange(View p_view)
	{
		ImageView tempImageView = (ImageView)p_view;
		tempImageView.setBackgroundColor(Color.parseColor("#f8812e"));
	}
	
	private void showBustWonDlg()
	{
		// Asks whether the turn was a bust or a won leg. Each choice closes this dialog before
		// opening the next one.
		final Dialog bustWonDialog = new Dialog(this); 
		bustWonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bustWonDialog.setContentView(R.layout.dialog_for_bust_won);
		bustWonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		bustWonDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		TextView txtYay = (TextView)bustWonDialog.findViewById(R.id.txtYay_BustWonDlg);
		TextView txtWasThat = (TextView)bustWonDialog.findViewById(R.id.txtWasThat_BustWonDlg);
		
		txtYay.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtWasThat.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvBust_BustWonDlg = (ImageView)bustWonDialog.findViewById(R.id.imgvBust_BustWonDlg);
		ImageView imgvWon_BustWonDlg = (ImageView)bustWonDialog.findViewById(R.id.imgvWonLeg_BustWonDlg);
		
		imgvBust_BustWonDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustWonDialog.dismiss();
				
				showBustDlg();
			}
		});
		
		imgvWon_BustWonDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				bustWonDialog.dismiss();
				
				showWonLegDlg();
			}
		});
		
		bustWonDialog.show();
	}
	
	private void showDeleteTurnDlg()
	{
		final Dialog deleteTurnDialog = new Dialog(this); 
		deleteTurnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteTurnDialog.setContentView(R.layout.dialog_delete_turn);
		deleteTurnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		float fHeight = 0.7375f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.41243f * fHeight;
		
		deleteTurnDialog.getWindow().setLayout((int)fWidth, (int)fHeight);
		
		final ImageView imgvCancel = (ImageView)deleteTurnDialog.findViewById(R.id.imgvCancel_DeleteTurnDlg);
		final ImageView imgvDelete_DeleteDlg = (ImageView)deleteTurnDialog.findViewById(R.id.imgvDelete_DeleteTurnDlg);
		
		TextView txtEnteredWrong = (TextView)deleteTurnDialog.findViewById(R.id.txtEnteredWrong_DeleteTurnDlg);
		TextView txtIdlike = (TextView)deleteTurnDialog.findViewById(R.id.txtIdlike_DeleteTurnDlg);
		TextView txtScores = (TextView)deleteTurnDialog.findViewById(R.id.txtScores_DeleteTurnDlg);
		// Kept in a field so the delete handler reads whatever amount is shown when it is pressed.
		txtDeleteAmount = (TextView)deleteTurnDialog.findViewById(R.id.txtDeleteAmount_DeleteTurnDlg);
		
		// The default becomes 2 when either player number is below 11. In that case turns are
		// removed in pairs, as in the picker below.
		if(_firstPlayingP.get_playerNo() < 11 || _secondPlayingP.get_playerNo() < 11)
		{
			txtDeleteAmount.setText("2");
		}
		
		txtEnteredWrong.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtIdlike.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtScores.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		txtDeleteAmount.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams) imgvCancel.getLayoutParams(); 
		float fCancelHeight_dp = 0.1667f * fHeight;
		paramCancelBtn.width = (int)(0.75f * fCancelHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		LinearLayout.LayoutParams paramBtnDelete = (LinearLayout.LayoutParams) imgvDelete_DeleteDlg.getLayoutParams(); 
		float itemHeight_dp = 0.17231843f * fHeight;
		paramBtnDelete.width = (int)(1.33899f * itemHeight_dp);
		imgvDelete_DeleteDlg.setLayoutParams(paramBtnDelete);
		
		imgvCancel.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				deleteTurnDialog.dismiss();
			}
		});
		
		imgvDelete_DeleteDlg.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				deleteTurnDialog.dismiss();
				
				// Only the amount is passed on; the deletion itself happens after the alert is
				// confirmed.
				String strMessage = "WARNING!  This action cannot be reversed.";
				
				String strAmount = txtDeleteAmount.getText().toString();
		        
		        String strTitle = "Would you like to delete the last "+strAmount+" scores?";
		        
		        // The shown amount must be a plain integer because it is parsed here.
		        showAlertDialogOKCancel(mContext, strTitle, strMessage, Integer.parseInt(strAmount));
			}
		});
		
		txtDeleteAmount.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				playKeyTone(); 
				
				// Picker choices depend on how many states the history holds. If the history is
				// empty, no picker appears.
				int nSize = _arrMatchStateHistory.size();

				// When both player numbers are 11 or above, single turns can be removed: 1 up to
				// 20, limited by the history size. Seven states give 1 to 7.
				if(_firstPlayingP.get_playerNo() >= 11 && _secondPlayingP.get_playerNo() >= 11)
				{
					if(nSize > 0)
					{
						String[] delArray = null;
						
						if(nSize < 20)
							delArray = new String[nSize];
						else
							delArray = new String[20];
	
						
						for(int i = 0; i < delArray.length; i++)
						{
							delArray[i] = String.valueOf(i+1); 
						}
						
						showPicker("Delete Amount", delArray, "1");
					}
				}
				else
				{
					// Otherwise amounts go in pairs. The history size is halved, rounding down,
					// and capped at 10 entries, giving 2, 4 … 20. Seven states give 2, 4, 6, and
					// one state gives no picker.
					nSize = nSize/2;
					if(nSize > 0)
					{
						String[] delArray = null;
						
						if(nSize < 10)
							delArray = new String[nSize];
						else
							delArray = new String[10];
						
						
						for(int i = 0; i < delArray.length; i++)
						{
							delArray[i] = String.valueOf(i*2+2); 
						}
						
						showPicker("Delete Amount", delArray, "2");
					}
				}
			}
		});
		
		deleteTurnDialog.show();
	}
}
