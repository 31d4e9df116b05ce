package com.obvafen.android;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.PlayingPlayerInfo;

public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {

	/**
	 * Views for the first player's on-screen stats. The dialog copies their current text.
	 */
	TextView txt1stPlayerFirstName;
	TextView txt1stPlayerLastName;
	TextView txt1stPlayerAverageValue;
	TextView txt1stPlayerAverageFirst9Value;
	TextView txt1stPlayerDoublesValue;
	TextView txt1stPlayerWins;
	
	TextView txt2ndPlayerFirstName;
	TextView txt2ndPlayerLastName;
	TextView txt2ndPlayerAverageValue;
	TextView txt2ndPlayerAverageFirst9Value;
	TextView txt2ndPlayerDoublesValue;
	TextView txt2ndPlayerWins;
	
	/**
	 * Per-player counters read by the stats dialog. They are created with the activity, so they
	 * are never null.
	 */
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	
	/**
	 * Builds and shows the end-of-match statistics dialog for both players. It copies text from
	 * this activity's player views and reads counts from the two PlayingPlayerInfo objects, so all
	 * of these must be set before it is called.
	 */
	private void showMatchStatsDlg() {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		// The title feature must be requested before setContentView, or Android throws when the
		// content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_match_stats);
		// The transparent window background lets the layout's own background and shape show
		// instead of the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		//resize
		float dlg_y = HomeActivity.SCREEN_HEIGHT * 0.9f;
		// Width follows from height with a fixed aspect ratio. For example, a screen height of
		// 1000 gives dlg_y 900 and dlg_x about 1392.86, which the cast below truncates to 1392.
		float dlg_x = dlg_y * 1.54762f;

		// The size is in pixels and both values are truncated, not rounded.
		dialog.getWindow().setLayout((int)dlg_x, (int)dlg_y);

		//setting style
		//first player
		TextView txt1stPFirstName = (TextView)dialog.findViewById(R.id.txt1stPFirstName_MatchStatsDlg);
		txt1stPFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt1stPLastName = (TextView)dialog.findViewById(R.id.txt1stPLastName_MatchStatsDlg);
		txt1stPLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stSetsKey = (TextView)dialog.findViewById(R.id.txt1stPSetsKey_MatchStatsDlg);
		txt1stSetsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stSetsValue = (TextView)dialog.findViewById(R.id.txt1stPSetsValue_MatchStatsDlg);
		txt1stSetsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt1stLegsKey = (TextView)dialog.findViewById(R.id.txt1stPLegsKey_MatchStatsDlg);
		txt1stLegsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt1stLegsValue = (TextView)dialog.findViewById(R.id.txt1stPLegsValue_MatchStatsDlg);
		txt1stLegsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		//2nd player
		TextView txt2ndPFirstName = (TextView)dialog.findViewById(R.id.txt2ndPFirstName_MatchStatsDlg);
		txt2ndPFirstName.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt2ndPLastName = (TextView)dialog.findViewById(R.id.txt2ndPLastName_MatchStatsDlg);
		txt2ndPLastName.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndSetsKey = (TextView)dialog.findViewById(R.id.txt2ndPSetsKey_MatchStatsDlg);
		txt2ndSetsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndSetsValue = (TextView)dialog.findViewById(R.id.txt2ndPSetsValue_MatchStatsDlg);
		txt2ndSetsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		TextView txt2ndLegsKey = (TextView)dialog.findViewById(R.id.txt2ndPLegsKey_MatchStatsDlg);
		txt2ndLegsKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

		TextView txt2ndLegsValue = (TextView)dialog.findViewById(R.id.txt2ndPLegsValue_MatchStatsDlg);
		txt2ndLegsValue.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

		//1st player statistics
		TextView txt1stPAverage = (TextView)dialog.findViewById(R.id.txt1stPAverage_MatchStatsDlg);
		txt1stPAverage.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPAverage1st9 = (TextView)dialog.findViewById(R.id.txt1stPAverage1st9_MatchStatsDlg);
		txt1stPAverage1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPDoubles = (TextView)dialog.findViewById(R.id.txt1stPDoubles_MatchStatsDlg);
		txt1stPDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPHighest = (TextView)dialog.findViewById(R.id.txt1stPHighest_MatchStatsDlg);
		txt1stPHighest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPBestFinish = (TextView)dialog.findViewById(R.id.txt1stPBestFinish_MatchStatsDlg);
		txt1stPBestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP60P = (TextView)dialog.findViewById(R.id.txt1stP60P_MatchStatsDlg);
		txt1stP60P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP100P = (TextView)dialog.findViewById(R.id.txt1stP100P_MatchStatsDlg);
		txt1stP100P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP140P = (TextView)dialog.findViewById(R.id.txt1stP140P_MatchStatsDlg);
		txt1stP140P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stP180P = (TextView)dialog.findViewById(R.id.txt1stP180P_MatchStatsDlg);
		txt1stP180P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt1stPBestLeg = (TextView)dialog.findViewById(R.id.txt1stPBestLeg_MatchStatsDlg);
		txt1stPBestLeg.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//2nd player statistics
		TextView txt2ndPAverage = (TextView)dialog.findViewById(R.id.txt2ndPAverage_MatchStatsDlg);
		txt2ndPAverage.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPAverage1st9 = (TextView)dialog.findViewById(R.id.txt2ndPAverage1st9_MatchStatsDlg);
		txt2ndPAverage1st9.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPDoubles = (TextView)dialog.findViewById(R.id.txt2ndPDoubles_MatchStatsDlg);
		txt2ndPDoubles.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPHighest = (TextView)dialog.findViewById(R.id.txt2ndPHighest_MatchStatsDlg);
		txt2ndPHighest.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPBestFinish = (TextView)dialog.findViewById(R.id.txt2ndPBestFinish_MatchStatsDlg);
		txt2ndPBestFinish.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP60P = (TextView)dialog.findViewById(R.id.txt2ndP60P_MatchStatsDlg);
		txt2ndP60P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP100P = (TextView)dialog.findViewById(R.id.txt2ndP100P_MatchStatsDlg);
		txt2ndP100P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP140P = (TextView)dialog.findViewById(R.id.txt2ndP140P_MatchStatsDlg);
		txt2ndP140P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndP180P = (TextView)dialog.findViewById(R.id.txt2ndP180P_MatchStatsDlg);
		txt2ndP180P.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt2ndPBestLeg = (TextView)dialog.findViewById(R.id.txt2ndPBestLeg_MatchStatsDlg);
		txt2ndPBestLeg.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//statistics keys
		TextView txtAverageKey = (TextView)dialog.findViewById(R.id.txtAverage_MatchStatsDlg);
		txtAverageKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtAverage1st9Key = (TextView)dialog.findViewById(R.id.txtAverage1st9_MatchStatsDlg);
		txtAverage1st9Key.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtDoublesKey = (TextView)dialog.findViewById(R.id.txtDoublesKey_MatchStatsDlg);
		txtDoublesKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtHighestKey = (TextView)dialog.findViewById(R.id.txtHighestKey_MatchStatsDlg);
		txtHighestKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtBestFinishKey = (TextView)dialog.findViewById(R.id.txtBestFinishKey_MatchStatsDlg);
		txtBestFinishKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt60PKey = (TextView)dialog.findViewById(R.id.txt60PKey_MatchStatsDlg);
		txt60PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt100PKey = (TextView)dialog.findViewById(R.id.txt100PKey_MatchStatsDlg);
		txt100PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt140PKey = (TextView)dialog.findViewById(R.id.txt140PKey_MatchStatsDlg);
		txt140PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txt180PKey = (TextView)dialog.findViewById(R.id.txt180PKey_MatchStatsDlg);
		txt180PKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		TextView txtBestLegKey = (TextView)dialog.findViewById(R.id.txtBestLegKey_MatchStatsDlg);
		txtBestLegKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		
		//showing firstname, last name and match statistics
		//first player
		txt1stPFirstName.setText(txt1stPlayerFirstName.getText().toString());
		txt1stPLastName.setText(txt1stPlayerLastName.getText().toString());
		// Sets and legs are always shown as numbers, even when zero, unlike the statistics below.
		txt1stSetsValue.setText(String.valueOf(_firstPlayingP.get_totalWonSets()));
		txt1stLegsValue.setText(String.valueOf(_firstPlayingP.get_totalWonLegs()));
		
		//2nd player
		txt2ndPFirstName.setText(txt2ndPlayerFirstName.getText().toString());
		txt2ndPLastName.setText(txt2ndPlayerLastName.getText().toString());
		txt2ndSetsValue.setText(String.valueOf(_secondPlayingP.get_totalWonSets()));
		txt2ndLegsValue.setText(String.valueOf(_secondPlayingP.get_totalWonLegs()));
		
		//average, average(first 9 points), doubles, highest point, best finish, 60p, 100p, 140p, 180p, bestleg         
		//player1
		txt1stPAverage.setText(txt1stPlayerAverageValue.getText().toString());
		txt1stPAverage1st9.setText(txt1stPlayerAverageFirst9Value.getText().toString());
		// The doubles cell joins the doubles text and the wins text with three spaces.
		txt1stPDoubles.setText(txt1stPlayerDoublesValue.getText().toString() + "   " + txt1stPlayerWins.getText().toString());
		
		// A zero count is shown as "-" rather than "0". The same rule applies to highest, best
		// finish and the 60/100/140/180 counters for both players.
		if(_firstPlayingP.get_nHighest() == 0){
			txt1stPHighest.setText("-");
		}else{
			txt1stPHighest.setText(String.valueOf(_firstPlayingP.get_nHighest()));
		}
		
		if(_firstPlayingP.get_nBestFinish() == 0){
			txt1stPBestFinish.setText("-");
		}else{
			txt1stPBestFinish.setText(String.valueOf(_firstPlayingP.get_nBestFinish()));
		}
		
		if(_firstPlayingP.get_n60P() == 0){
			txt1stP60P.setText("-");
		}else{
			txt1stP60P.setText(String.valueOf(_firstPlayingP.get_n60P()));
		}
		
		if(_firstPlayingP.get_n100P() == 0){
			txt1stP100P.setText("-");
		}else{
			txt1stP100P.setText(String.valueOf(_firstPlayingP.get_n100P()));
		}
		
		if(_firstPlayingP.get_n140P() == 0){
			txt1stP140P.setText("-");
		}else{
			txt1stP140P.setText(String.valueOf(_firstPlayingP.get_n140P()));
		}
		
		if(_firstPlayingP.get_n180() == 0){
			txt1stP180P.setText("-");
		}else{
			txt1stP180P.setText(String.valueOf(_firstPlayingP.get_n180()));
		}
		
		// A best-leg value of exactly 99999999 is taken to mean no best leg exists and is shown as
		// "-". Any other value is printed with " turns" appended, so this check must match
		// whatever value PlayingPlayerInfo starts with.
		if(_firstPlayingP.get_nBestLegDarts() == 99999999){
			txt1stPBestLeg.setText("-");
		}else{
			txt1stPBestLeg.setText(String.valueOf(_firstPlayingP.get_nBestLegDarts()) + " turns");
		}
		
		//player2
		txt2ndPAverage.setText(txt2ndPlayerAverageValue.getText().toString());
		txt2ndPAverage1st9.setText(txt2ndPlayerAverageFirst9Value.getText().toString());
		// Same three-space join as the first player's doubles cell.
		txt2ndPDoubles.setText(txt2ndPlayerDoublesValue.getText().toString() + "   " + txt2ndPlayerWins.getText().toString());
		
		if(_secondPlayingP.get_nHighest() == 0){
			txt2ndPHighest.setText("-");
		}else{
			txt2ndPHighest.setText(String.valueOf(_secondPlayingP.get_nHighest()));
		}
		
		if(_secondPlayingP.get_nBestFinish() == 0){
			txt2ndPBestFinish.setText("-");
		}else{
			txt2ndPBestFinish.setText(String.valueOf(_secondPlayingP.get_nBestFinish()));
		}
		
		if(_secondPlayingP.get_n60P() == 0){
			txt2ndP60P.setText("-");
		}else{
			txt2ndP60P.setText(String.valueOf(_secondPlayingP.get_n60P()));
		}
		
		if(_secondPlayingP.get_n100P() == 0){
			txt2ndP100P.setText("-");
		}else{
			txt2ndP100P.setText(String.valueOf(_secondPlayingP.get_n100P()));
		}
		
		if(_secondPlayingP.get_n140P() == 0){
			txt2ndP140P.setText("-");
		}else{
			txt2ndP140P.setText(String.valueOf(_secondPlayingP.get_n140P()));
		}
		
		if(_secondPlayingP.get_n180() == 0){
			txt2ndP180P.setText("-");
		}else{
			txt2ndP180P.setText(String.valueOf(_secondPlayingP.get_n180()));
		}
		
		// Same 99999999 check as for the first player; both branches must stay in step.
		if(_secondPlayingP.get_nBestLegDarts() == 99999999){
			txt2ndPBestLeg.setText("-");
		}else{
			txt2ndPBestLeg.setText(String.valueOf(_secondPlayingP.get_nBestLegDarts()) + " turns");
		}
		
		//cancel
		ImageView imgvCancel = (ImageView)dialog.findViewById(R.id.imgvCancel_MatchStatsDlg);
		// This cast assumes the cancel image sits directly inside a LinearLayout. Any other parent
		// type throws ClassCastException here.
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancel.getLayoutParams();
		// The cancel button size is scaled from the dialog height, not the screen. With dlg_y 900
		// this is about 128.57, and the width set is 128.57 * 0.75 = 96.43, truncated to 96. Only
		// the width is changed; the height keeps the layout value.
		float cancel_btn_height_dp = dlg_y * 0.14286f;
		paramCancelBtn.width = (int)(cancel_btn_height_dp * 0.75f);
		imgvCancel.setLayoutParams(paramCancelBtn);
		
		imgvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The key tone is played before dismissing, matching other button feedback in this
				// activity.
				playKeyTone();
				dialog.dismiss();
			}
		});
		
		// The dialog is shown only after every text and the size are set, so it never appears
		// half-filled.
		dialog.show();
	}
}
