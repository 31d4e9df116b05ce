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
    boolean _b1stPlayerActivated = true;
    ArrayList<String[]> _arrClosableMissedDoubles = new ArrayList<>();
    PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();			// PlayingPlayerInfo of 1st player
    PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();		// PlayingPlayerInfo of 2nd player

    //region how many missed dbl dlg


    int _nMissedDoubles = 0;
    int _nCurEntryScore = 0;
    private void showClosableDlg() {
        // Reset on every open so that a count from an earlier dialog is never submitted.
        _nMissedDoubles = 0;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_bust);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog size follows screen height only. For a 800 px tall screen, the height is 590
        // and the width is about 833.
        float fHeight = HomeActivity.SCREEN_HEIGHT * 0.7375f;
        float fWidth = fHeight * 1.41243f;
        dialog.getWindow().setLayout((int)fWidth, (int)fHeight);
        final ImageView imgvCancel = (ImageView)dialog.findViewById(R.id.imgvCancel_BustDlg);
        final ImageView imgvDoubleBtn0_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn0_vertical_BustDlg);
        final ImageView imgvDoubleBtn1_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn1_vertical_BustDlg);
        final ImageView imgvDoubleBtn2_vertical = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg);
        final ImageView imgvDoubleBtn0_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn0_square_BustDlg);
        final ImageView imgvDoubleBtn1_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn1_square_BustDlg);
        final ImageView imgvDoubleBtn2_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn2_square_BustDlg);
        final ImageView imgvDoubleBtn3_square = (ImageView)dialog.findViewById(R.id.imgvDoublesBtn3_square_BustDlg);
        final ImageView imgvBtnOK = (ImageView)dialog.findViewById(R.id.imgvOK_BustDlg);
        TextView txtHowManyDoubles = (TextView)dialog.findViewById(R.id.txtDoubles_BustDlg);
        txtHowManyDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgvCancel.getLayoutParams();
        float fCancelHeight_dp = fHeight * 0.1667f;
        params.width = (int)(fCancelHeight_dp * 0.75f);
        imgvCancel.setLayoutParams(params);
        // This is half the scaled row height: 590 * 0.25709182 / 2 ≈ 75.8. The square grid gets
        // about 224 px wide and the vertical column about 112.
        float itemHeight_dp = fHeight * 0.25709182f / 2;
        LinearLayout linDoublesButtonSquare = (LinearLayout)dialog.findViewById(R.id.linDoublesBtn_square_BustDlg);
        RelativeLayout relDoublesButtonsSquare = (RelativeLayout)dialog.findViewById(R.id.relDoublesBtns_square_BustDlg);
        params = (LinearLayout.LayoutParams)relDoublesButtonsSquare.getLayoutParams();
        params.width = (int)(itemHeight_dp * 1.478261f * 2) ;
        relDoublesButtonsSquare.setLayoutParams(params);
        RelativeLayout relDoublesBtnsVertical = (RelativeLayout)dialog.findViewById(R.id.relDoublesBtns_vertical_BustDlg);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)relDoublesBtnsVertical.getLayoutParams();
        rlParams.width = (int)(itemHeight_dp * 1.478261f);
        relDoublesBtnsVertical.setLayoutParams(rlParams);
        params = (LinearLayout.LayoutParams)imgvBtnOK.getLayoutParams();
        // itemHeight_dp is reused here for the OK button: 590 * 0.17231843 ≈ 101.7, giving a width
        // of about 136.
        itemHeight_dp = fHeight * 0.17231843f;
        params.width = (int)(itemHeight_dp * 1.3448277f);
        imgvBtnOK.setLayoutParams(params);

        // 3 buttons of shape of vertical
        imgvDoubleBtn0_vertical.setTag(1);
        imgvDoubleBtn0_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn1_vertical.setTag(0);
        imgvDoubleBtn1_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn2_vertical.setTag(0);
        imgvDoubleBtn2_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });

        // click/1st ok btn
        imgvBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeyTone();
                dialog.dismiss();
                playKeySounds(_nCurEntryScore);
                // _nMissedDoubles was reset when the dialog opened, so pressing OK without picking
                // a button passes 0.
                updatePlayersState(_nCurEntryScore, _nCurEntryScore, 1.0f, _nMissedDoubles, 0, 3);
            }
        });
        // Cancel only closes the dialog. No score sound is played and no player state is updated.
        imgvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeyTone();
                dialog.dismiss();
            }
        });

        // 4 buttons of shape of square
        imgvDoubleBtn0_square.setTag(1);
        imgvDoubleBtn0_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 0, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn1_square.setTag(0);
        imgvDoubleBtn1_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn2_square.setTag(0);
        imgvDoubleBtn2_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });
        imgvDoubleBtn3_square.setTag(0);
        imgvDoubleBtn3_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
            }
        });

        // 1. decide source image
        final ImageView imgvCoverVertical = (ImageView)dialog.findViewById(R.id.imgvCover_vertical_BustDlg);
        // Only the active player's current score is used to choose the row.
        int nPlayerScore = _b1stPlayerActivated ? _firstPlayingP.get_curPlayerScore() : _secondPlayingP.get_curPlayerScore();
        int nMax, nMin;
        int nSize = _arrClosableMissedDoubles.size();
        // If no row's range holds the score, the index stays 0 and the first row's buttons are
        // used. An empty list makes the get below throw IndexOutOfBoundsException.
        int nIndexInBustArray = 0;
        for (int i = 0; i < nSize; i ++) {
            // Each row is {max, min, buttons}. Bounds are parsed as floats and truncated, so
            // "170.0" gives 170. A non-numeric bound throws NumberFormatException.
            nMax = (int)Float.parseFloat(_arrClosableMissedDoubles.get(i)[0]);
            nMin = (int)Float.parseFloat(_arrClosableMissedDoubles.get(i)[1]);
            // Both bounds are inclusive, and the first matching row wins when ranges overlap.
            if (nMin <= nPlayerScore && nMax >= nPlayerScore) {
                nIndexInBustArray = i;
                break;
            }
        }
        String strBtns = _arrClosableMissedDoubles.get(nIndexInBustArray)[2];
        // 2. set visibility to imgview
        if (strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3")) {
            // When all four choices are allowed, the square grid is shown instead of the vertical
            // column.
            linDoublesButtonSquare.setVisibility(View.VISIBLE);
            relDoublesBtnsVertical.setVisibility(View.GONE);
            changeButtonBackgroundToOrange(imgvDoubleBtn0_square);
        }
        else {
            // Only these four vertical sets are handled. Any other set, such as "1 2" or "2 3",
            // leaves the layout's own cover and turns no button orange.
            if (strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && !strBtns.contains("3")) {		// 0 1 2
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (strBtns.contains("0") && strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3")) {		// 0 1
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_01);
                // Buttons outside the allowed set are blanked so they show nothing.
                setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (strBtns.contains("0") && !strBtns.contains("1") && !strBtns.contains("2") && !strBtns.contains("3")) {	// 0
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid_0);
                setNullBitmapAndClearBg(imgvDoubleBtn1_vertical);
                setNullBitmapAndClearBg(imgvDoubleBtn2_vertical);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);
            }
            else if (!strBtns.contains("0") && strBtns.contains("1") && strBtns.contains("2") && strBtns.contains("3")) {		// 1 2 3
                imgvCoverVertical.setBackgroundResource(R.drawable.start_game_bust_wonleg_prompt_vertical_grid);
                changeButtonBackgroundToOrange(imgvDoubleBtn0_vertical);

                // set vertical 0 button image to btn1 image,i.e. 1 btn image
                imgvDoubleBtn0_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_1_button);
                imgvDoubleBtn0_vertical.setTag(1);
                imgvDoubleBtn0_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 1, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });

                // vertical 1 -> 2
                imgvDoubleBtn1_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_2_button);
                imgvDoubleBtn1_vertical.setTag(0);
                imgvDoubleBtn1_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 2, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });
                // vertical 2 -> 3
                imgvDoubleBtn2_vertical.setImageResource(R.drawable.start_game_bust_wonleg_prompt_3_button);
                imgvDoubleBtn2_vertical.setTag(0);
                imgvDoubleBtn2_vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickButtonsOnBustDlg(v, 3, imgvDoubleBtn0_vertical, imgvDoubleBtn1_vertical, imgvDoubleBtn2_vertical, imgvDoubleBtn0_square, imgvDoubleBtn1_square, imgvDoubleBtn2_square, imgvDoubleBtn3_square);
                    }
                });
            }
        }

        // Shown only after the button set, images and listeners are final, so no stale layout is
        // visible.
        dialog.show();
    }


}
