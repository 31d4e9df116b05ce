package com.obvafen.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import java.util.ArrayList;

// ////////////////////////////////////////////////////////////////////////////////////////////////////////
public class PlayGameActivity1 extends BaseActivity implements
		OnClickListener, PlaySoundCompletedListener {
	Dialog _dialogEnterScore;
	TextView _txtEntryScore;
	ImageView imgvKeyOK;

	TextView txtDeleteAmount;

	int _nCurSetNo = 0;
	int _nCurLegNo = 0;
	boolean _b1stPlayerActivated = true;
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<>();
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();

	public void showPicker(String p_title, final String[] p_displayValueArray,
			String p_defValue) {
		// find the position of the default value
		int nCurPosition = -1;
		// p_defValue must not be null, since equals is called on it.
		for (int i = 0; i < p_displayValueArray.length; i++) {
			if (p_defValue.equals(p_displayValueArray[i])) {
				nCurPosition = i;
				break;
			}
		}
		// If the default is not among the values, no picker is shown. An empty array always ends
		// here, so setMaxValue(-1) is never reached.
		if (nCurPosition == -1)
			return;

		// ///////////////////////////////////
		final Dialog dialogPicker = new Dialog(this, R.style.mytheme);
		dialogPicker.setTitle(p_title);
		dialogPicker.setContentView(R.layout.dialog_number_picker);

		// ////////////
		final NumberPicker np = (NumberPicker) dialogPicker
				.findViewById(R.id.numberPicker1_DialogNumber);
		// The max is set before the value because NumberPicker clamps setValue to the current
		// range.
		np.setMaxValue(p_displayValueArray.length - 1);
		np.setValue(nCurPosition);
		np.setMinValue(0); // min value 0

		// The displayed values must number max - min + 1, which here is exactly the array length.
		np.setDisplayedValues(p_displayValueArray);
		np.setWrapSelectorWheel(false);
		// keep the picker's text field from taking focus
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		TextView txtSet = (TextView) dialogPicker
				.findViewById(R.id.txtSet_DialogNumber);
		txtSet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				// When both player numbers are 11 or more, the amount is position + 1. Otherwise
				// it is position * 2 + 2. For example, position 2 gives 3 or 6.
				if (_firstPlayingP.get_playerNo() >= 11 && _secondPlayingP.get_playerNo() >= 11) {
					txtDeleteAmount.setText(String.valueOf(np.getValue() + 1));
				}
				else {
					txtDeleteAmount.setText(String.valueOf(np.getValue() * 2 + 2));
				}
				dialogPicker.dismiss();
			}
		});

		// /////////
		dialogPicker.show();
	}

	private void showAlertDialogOKCancel(Context context, String p_title,
			String p_message, int p_amount) {
		final Dialog dialog = new Dialog(context, R.style.mytheme);
		dialog.setTitle(p_title);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView) dialog
				.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView) dialog
				.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setId(70000 + p_amount); // the id carries the amount, offset by 70000
		txtOK.setTag(p_amount);
		txtOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount is read back from the view's id, not from the tag, so this offset
				// must match the one used in setId. For example, amount 3 gives id 70003, which
				// gives back 3.
				int nAmount = v.getId() - 70000;
				deleteTurnScores(nAmount);

				playKeyTone();
				arrAudioNames.clear();
				playSounds();

				dialog.dismiss();
			}

			private void deleteTurnScores(int nAmount) {
				// Removes the newest nAmount states. nAmount must not exceed the history size, or
				// remove(-1) throws IndexOutOfBoundsException.
				for (int i = 0; i < nAmount; i++) {
					_arrMatchStateHistory.remove(_arrMatchStateHistory.size() - 1);
				}

				int nSizeOf = _arrMatchStateHistory.size();
				// With no turns left, both players go back to their start-of-leg copies. The
				// starting player follows the parity of leg plus set: set 0 and leg 1 gives 1,
				// which is odd, so the second player starts.
				if (nSizeOf == 0) {
					initTurnScoreArrayAndStateHistoryArray();
					_firstPlayingP = new PlayingPlayerInfo(_firstPlayingP_AtBeginningLeg);
					_secondPlayingP = new PlayingPlayerInfo(_secondPlayingP_AtBeginningLeg);

					int nActiveCurPlayer = _nCurLegNo + _nCurSetNo;
					_b1stPlayerActivated = nActiveCurPlayer % 2 == 0;
				}
				else {
					// The player who made the last kept turn is not the one to throw next, so the
					// active flag is set to the other player.
					boolean bFirstPlayerTurn = _arrMatchStateHistory.get(nSizeOf - 1).is_bfirstPlayerState();
					_firstPlayingP = new PlayingPlayerInfo( _arrMatchStateHistory.get(nSizeOf - 1).get_firstPlayerState());
					_secondPlayingP = new PlayingPlayerInfo(_arrMatchStateHistory.get(nSizeOf - 1).get_secondPlayerState());
					_b1stPlayerActivated = !bFirstPlayerTurn ? true : false;
				}

				// show
				showPlayers();
				showTurnScore();
			}
		});

		TextView txtCancel = (TextView) dialog
				.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});

		// ////////////////
		dialog.show();
	}

	private void showEnterScoreDialog() {
		float fCancelBtnInItsLayoutHeight_dp;

		// /////////////
		_dialogEnterScore = new Dialog(this);
		_dialogEnterScore.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialogEnterScore.setContentView(R.layout.dialog_enter_score_playgame);
		_dialogEnterScore.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// The dialog takes 87.5% of the screen height, and its width is 1.54762 times that height.
		// For example, screen 800 gives height 700 and width about 1083.
		float fHeight = 0.875f * HomeActivity.SCREEN_HEIGHT;
		float fWidth = 1.54762f * fHeight;
		_dialogEnterScore.getWindow().setLayout((int) fWidth, (int) fHeight);

		// ////////////
		ImageView imgvCancel = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvCancel_EnterScoreDlg);

		ImageView imgvKey1 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey1_EnterScoreDlg);
		ImageView imgvKey2 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey2_EnterScoreDlg);
		ImageView imgvKey3 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey3_EnterScoreDlg);
		ImageView imgvKey4 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey4_EnterScoreDlg);
		ImageView imgvKey5 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey5_EnterScoreDlg);
		ImageView imgvKey6 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey6_EnterScoreDlg);
		ImageView imgvKey7 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey7_EnterScoreDlg);
		ImageView imgvKey8 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey8_EnterScoreDlg);
		ImageView imgvKey9 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey9_EnterScoreDlg);
		ImageView imgvKey0 = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKey0_EnterScoreDlg);
		ImageView imgvKeyDel = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKeyDel_EnterScoreDlg);
		imgvKeyOK = (ImageView) _dialogEnterScore
				.findViewById(R.id.imgvKeyOK_EnterScoreDlg);

		_txtEntryScore = (TextView) _dialogEnterScore
				.findViewById(R.id.txtEntryScore_EnterScoreDlg);
		_txtEntryScore.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		_txtEntryScore.setText("");

		// //////////////
		imgvKey1.setOnClickListener(this);
		imgvKey2.setOnClickListener(this);
		imgvKey3.setOnClickListener(this);
		imgvKey4.setOnClickListener(this);
		imgvKey5.setOnClickListener(this);
		imgvKey6.setOnClickListener(this);
		imgvKey7.setOnClickListener(this);
		imgvKey8.setOnClickListener(this);
		imgvKey9.setOnClickListener(this);
		imgvKey0.setOnClickListener(this);
		imgvKeyDel.setOnClickListener(this);

		imgvKeyOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK stays disabled for 500 ms in both branches, so a quick double tap cannot
				// score twice.
				imgvKeyOK.setClickable(false);
				// The entry field starts as "", so an empty string means no digit has been entered
				// yet.
				if (_txtEntryScore.getText().toString().equals("")) {
					showAlertDialogOK(_dialogEnterScore.getContext(), "Hi!",
							"Please enter a score, then press the 'OK' button.");
					playKeyTone();
				} else {
					pressedKey(12); // for compute score, send OK key number
				}

				// for prevent multi-pressing
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					public void run() {
						imgvKeyOK.setClickable(true);
					}
				}, 500);
			}
		});

		// /////////////////
		RelativeLayout.LayoutParams paramCancelBtn = (RelativeLayout.LayoutParams) imgvCancel
				.getLayoutParams();

		fCancelBtnInItsLayoutHeight_dp = 0.14664f * fHeight;
		// The cancel width is 0.8 of 14.664% of the dialog height. For example, height 700 gives
		// 102.6, then width 82.
		paramCancelBtn.width = (int) (0.8f * fCancelBtnInItsLayoutHeight_dp);
		imgvCancel.setLayoutParams(paramCancelBtn);

		imgvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playKeyTone();
				_dialogEnterScore.dismiss();
			}
		});

		// ////////////
		_dialogEnterScore.show();
	}

}
