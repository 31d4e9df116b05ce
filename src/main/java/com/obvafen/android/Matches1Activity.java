/*
 * Shows the stored recent matches as a row of cards. onCreate binds the views once. Each onResume
 * calls showMatches, which clears linMatches and rebuilds one card plus one spacer for every
 * MatchInfo from getLast20MatchInfo. Each card's view id is BEGINNING_MATCHITEM_ID plus its list
 * index. onClick turns that id back into the index and passes it to MatchesDetailsActivity, so the
 * index refers to the order of the list loaded here. The back image is the only other view with
 * this click listener.
 */
package com.obvafen.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.utils.GlobalVariableConst;

import java.util.ArrayList;

/**
 * The last 20 matches as cards, oldest first; a card opens that match's details.
 */
public class Matches1Activity extends BaseActivity implements OnClickListener {

	ImageView imgvBack;
	TextView txtTitle;
	TextView txtNoMatches;
	LinearLayout linMatches;

	/**
	 * Replaced on every showMatches, and never null once that has run, because a null result
	 * becomes an empty list.
	 */
	ArrayList<MatchInfo> _arrMatchInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matches1);

		imgvBack = (ImageView) findViewById(R.id.imgvBack_Matches1Act);
		txtTitle = (TextView) findViewById(R.id.txtTitle_Matches1Act);
		txtNoMatches = (TextView) findViewById(R.id.txtNoMatches_Matches1Act);
		linMatches = (LinearLayout) findViewById(R.id.linMatches_Matches1Act);

		txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
		txtNoMatches.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		imgvBack.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		generateApptentiveEvent(EVENT_MATCHES_SCREEN);
		// Reloaded each time, so a match deleted in its details is gone on return.
		showMatches();
	}

	private void showMatches() {
		linMatches.removeAllViews();
		// null when there are no matches
		_arrMatchInfo = getLast20MatchInfo();
		if (_arrMatchInfo == null)
			_arrMatchInfo = new ArrayList<MatchInfo>();
		// The "no matches" text shows only when no card is added, so it and the cards never appear
		// together.
		txtNoMatches.setVisibility(_arrMatchInfo.size() == 0 ? View.VISIBLE : View.GONE);

		for (int i = 0; i < _arrMatchInfo.size(); i++) {
			MatchInfo matchInfo = _arrMatchInfo.get(i);
			View viewMatch = getLayoutInflater().inflate(R.layout.item_match, linMatches, false);

			LinearLayout.LayoutParams paramLin = (LinearLayout.LayoutParams) viewMatch.getLayoutParams();
			// The card width comes from the screen height: SCREEN_HEIGHT times the height weight,
			// divided by RATIO_W_H_MATCH_DETAILS_ITEM. For example, 1000 px × 0.3 = 300, and 300 /
			// 0.75 = 400 px wide. The (int) cast truncates, so 333.3 becomes 333. Only the width
			// is written back; the height value just feeds it.
			float fHeight_Item = HomeActivity.SCREEN_HEIGHT * GlobalVariableConst.WEIGHT_HEIGHT_MATCH_DETAILS_ITEM;
			paramLin.width = (int) (fHeight_Item / GlobalVariableConst.RATIO_W_H_MATCH_DETAILS_ITEM);
			viewMatch.setLayoutParams(paramLin);

			TextView txt1stPlayer = (TextView) viewMatch.findViewById(R.id.txt1stPlayer_MatchItem);
			TextView txt2ndPlayer = (TextView) viewMatch.findViewById(R.id.txt2ndPlayer_MatchItem);
			TextView txtScore = (TextView) viewMatch.findViewById(R.id.txtScore_MatchItem);
			ImageView imgvInProgress = (ImageView) viewMatch.findViewById(R.id.imgvInProgress_MatchItem);

			txt1stPlayer.setText(getPlayerInfo(matchInfo.get_n1stPlayerNo()).get_firstName());
			txt2ndPlayer.setText(getPlayerInfo(matchInfo.get_n2ndPlayerNo()).get_firstName());
			// Sets for a match of sets, legs for a match of one set, as the player cards show it.
			if (matchInfo.get_nTotalSets() > 1)
				txtScore.setText(matchInfo.get_won1stPlayerSets() + " - " + matchInfo.get_lost1stPlayerSets() + " (Sets)");
			else
				txtScore.setText(matchInfo.get_won1stPlayrLegs() + " - " + matchInfo.get_lost1stPlayerLegs() + " (Legs)");
			// Any nonzero in-progress value shows the marker.
			imgvInProgress.setVisibility(matchInfo.get_matchInProgress() == 0 ? View.GONE : View.VISIBLE);

			// The id encodes the position: with base B, the fourth card (i = 3) gets B + 3, and
			// onClick subtracts B to get 3 back.
			viewMatch.setId(GlobalVariableConst.BEGINNING_MATCHITEM_ID + i);
			viewMatch.setOnClickListener(this);
			linMatches.addView(viewMatch);
			// A spacer follows each card. It gets no id and no listener, so a tap on it does
			// nothing here.
			linMatches.addView(getLayoutInflater().inflate(R.layout.item_margin, linMatches, false));
		}
	}

	@Override
	public void onClick(View v) {
		playKeyTone();
		// Checked first because every other view that reaches this listener is treated as a card.
		if (v.getId() == R.id.imgvBack_Matches1Act) {
			finish();
			return;
		}
		Intent intent = new Intent(this, MatchesDetailsActivity.class);
		intent.putExtra("matchinfo_index", v.getId() - GlobalVariableConst.BEGINNING_MATCHITEM_ID);
		intent.putExtra("bEndMatch", false);
		intent.putExtra("bPlayer", false);
		// When the details screen closes, onResume rebuilds the list, so a changed or deleted
		// match shows at once.
		startActivityForResult(intent, GlobalVariableConst.REQUEST_MATCHDETAILS);
	}
}
