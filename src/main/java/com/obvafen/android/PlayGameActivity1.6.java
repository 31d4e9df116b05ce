package com.obvafen.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.facebook.android.Facebook;
import java.util.ArrayList;
import java.util.Random;

/**
 * Runs a two-player darts match: scores, sets, legs, the turn history and spoken announcements.
 */
public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {

	private Facebook facebook;

	Context mContext;

	LinearLayout linTurnScore;

	int _nStartScore = 501;
	int _nTotalSets = 0;
	int _nCurSetNo = 0;
	int _nTotalLegs = 0;
	int _nCurLegNo = 0;
	int _nHandiCap1stP = 0;
	int _nHandiCap2ndP = 0;

	boolean _b1stPlayerActivated = true;
	int _nFirstPlayerWonORLost = 2; // 0: 1st Player won, 1: 1st Player lost, 2: Draw
	boolean _bFirstPlayerSettingFirst = true; // True if the 1st player throws first in the game settings

	boolean _Playgame_facebook = true;
	String matchId;
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();

	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();

	/**
	 * Totals that must survive a leg are also written to these snapshots, so they always agree
	 * with the live players.
	 */
	PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo(); // When a leg start, data of two players have to be saved.
	PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();

	boolean _bEndMatch = false;

	private void controlPlaySoundWhenStartLegSet(boolean p_isSet){

		String strAudioFileName = "";

		// With no stored audio name, the file is picked at random as the "a" or "b" variant for
		// the player's slot. A stored name replaces the prefix entirely.
		if(_b1stPlayerActivated){
			strAudioFileName = "player_1_";

			if(_firstPlayingP.get_audioFileName().equals("")){
				Random rand = new Random();
				int nRnd2 = rand.nextInt(2);
				if(nRnd2 == 0)
					strAudioFileName += "a.mp3";
				else
					strAudioFileName += "b.mp3";
			}
			else{
				strAudioFileName = _firstPlayingP.get_audioFileName();
			}
		}
		else{
			strAudioFileName = "player_2_";

			if(_secondPlayingP.get_audioFileName().equals("")){
				Random rand = new Random();
				int nRnd2 = rand.nextInt(2);
				if(nRnd2 == 0)
					strAudioFileName += "a.mp3";
				else
					strAudioFileName += "b.mp3";
			}
			else{
				strAudioFileName = _secondPlayingP.get_audioFileName();
			}
		}

		// Spoken numbers are one-based: set index 0 is announced as 1.
		int nNumberToBeSpoken;
		if(p_isSet)
			nNumberToBeSpoken = _nCurSetNo+1;
		else
			nNumberToBeSpoken = _nCurLegNo+1;

		playSoundLegSetStart(nNumberToBeSpoken, strAudioFileName, p_isSet);
	}

	/**
	 * @param p_drawSet	- if draw set - true, won set - false
	 */
	private void endCurSet(boolean p_drawSet){
		// Incremented before the checks so that _nCurSetNo == _nTotalSets means every set has been
		// played, and so the announcement speaks the number of the coming set.
		_nCurSetNo++;

		if(_b1stPlayerActivated){

			if(p_drawSet){
				int nUpdated = _firstPlayingP.get_totalDrawSets()+1; _firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				nUpdated = _secondPlayingP.get_totalDrawSets()+1; _secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
			}
			else{
				int nUpdated = _firstPlayingP.get_totalWonSets()+1; _firstPlayingP.set_totalWonSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}

			// Win threshold is a majority of the non-drawn sets, (T - D + 1)/2 rounded half up and
			// then truncated: 5 sets with no draw need 3 (3.5 to 3), 4 sets need 3 (3.0), and 5
			// sets with one draw need 3 ((4+1)/2 = 2.5, plus 0.5 is 3).
			if(_firstPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = 0;
				endMatchBySets();
			}
			else if(_nCurSetNo == _nTotalSets){

				_nFirstPlayerWonORLost = 2;
				endMatchBySets();
			}
			else{
				playSoundWhenEndSet();

				// Sets alternate the opening thrower: the first player starts sets with an even
				// index (0, 2, ...) and the second starts the odd ones.
				_b1stPlayerActivated = ((_nCurSetNo%2) == 0)?true:false;

				controlPlaySoundWhenStartLegSet(true);
			}
		}
		else{   
			if(p_drawSet){
				int nUpdated = _firstPlayingP.get_totalDrawSets() + 1; _firstPlayingP.set_totalDrawSets(nUpdated);
				_firstPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
				nUpdated = _secondPlayingP.get_totalDrawSets() + 1; _secondPlayingP.set_totalDrawSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalDrawSets(nUpdated);
			}
			else{
				int nUpdated = _secondPlayingP.get_totalWonSets()+1; _secondPlayingP.set_totalWonSets(nUpdated);
				_secondPlayingP_AtBeginningLeg.set_totalWonSets(nUpdated);
			}

			// Draw totals are always raised for both players together, so the first player's draw
			// count also serves here.
			if(_secondPlayingP.get_totalWonSets() == (int)(((float)(_nTotalSets - _firstPlayingP.get_totalDrawSets())+1)/2 + 0.5f)){

				_nFirstPlayerWonORLost = 1;

				endMatchBySets();
			}
			else if(_nCurSetNo == _nTotalSets){

				_nFirstPlayerWonORLost = 2;
				endMatchBySets();
			}
			else{

				playSoundWhenEndSet();

				_b1stPlayerActivated = ((_nCurSetNo%2) == 0)?true:false;

				controlPlaySoundWhenStartLegSet(true);
			}
		}

		// Leg counts are reset after every set, including the one that ended the match.
		_nCurLegNo = 0;

		_firstPlayingP.set_totalWonLegs(0); _firstPlayingP_AtBeginningLeg.set_totalWonLegs(0);
		_secondPlayingP.set_totalWonLegs(0); _secondPlayingP_AtBeginningLeg.set_totalWonLegs(0);
	}

	private void endMatchBySets(){

		// Marks the match ended before the set totals below are zeroed and _b1stPlayerActivated is
		// reset for a new match.
		_bEndMatch = true;

		playSoundWhenEndMatch();

		updatePlayerInfoDBAtMatchEnd();
		updateMatchInfoDBAtMatchEnd();

		_nCurSetNo = 0;

		_firstPlayingP.set_totalWonSets(0); _firstPlayingP_AtBeginningLeg.set_totalWonSets(0);
		_secondPlayingP.set_totalWonSets(0); _secondPlayingP_AtBeginningLeg.set_totalWonSets(0);
		_firstPlayingP.set_totalDrawSets(0); _firstPlayingP_AtBeginningLeg.set_totalDrawSets(0);
		_secondPlayingP.set_totalDrawSets(0); _secondPlayingP_AtBeginningLeg.set_totalDrawSets(0);

		_b1stPlayerActivated = true;

		showMatchDetails();
	}

	private void showMatchDetails(){
		new ArrayList<>();

		getLast20MatchInfo();

		Intent i = new Intent(mContext, MatchesDetailsEndActivity.class);
		i.putExtra("matchinfo_index", matchId);
		i.putExtra("bEndMatch", true);
		i.putExtra("firstplayer_thorwfirst", _bFirstPlayerSettingFirst);

		int nPlayer1No_Settings;
		int nPlayer2No_Settings;
		// Extras are given in settings order. When the second settings player threw first,
		// _firstPlayingP holds that player, so the two are swapped back here.
		if(_bFirstPlayerSettingFirst){
			nPlayer1No_Settings = _firstPlayingP.get_playerNo();
			nPlayer2No_Settings = _secondPlayingP.get_playerNo();
		}
		else{
			nPlayer1No_Settings = _secondPlayingP.get_playerNo();
			nPlayer2No_Settings = _firstPlayingP.get_playerNo();
		}
		i.putExtra("first_player_no", nPlayer1No_Settings);
		i.putExtra("second_player_no", nPlayer2No_Settings);
		i.putExtra("start_score", _nStartScore);
		i.putExtra("sets", _nTotalSets);
		i.putExtra("legs", _nTotalLegs);
		i.putExtra("first_player_handicap", _nHandiCap1stP);
		i.putExtra("second_player_handicap", _nHandiCap2ndP);

		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		//set Facebook inactive for playgame.
		_Playgame_facebook = false;

		facebook.authorizeCallback(requestCode, resultCode, data);

	}

	/**
	 *  Update players state when new entry score inputted.
	 * @param p_entryScore				- Entered score
	 * @param p_curTurnScore			- cur turn score
	 * @param p_deltaTurnCount			- turn score count
	 * @param p_deltaDoubleAttempted	- doubles attempt
	 * @param p_deltaDoublesScored		- doubles scored
	 * @param p_deltaDarts				- darts thrown in this turn
	 */
	private void updatePlayersState(int p_entryScore, int p_curTurnScore, float p_deltaTurnCount, int p_deltaDoubleAttempted, int p_deltaDoublesScored, int p_deltaDarts) {

		//update average and Doubles(Y) Score

		updateAverage(p_curTurnScore, p_deltaTurnCount);
		updateDoublesYZ(p_deltaDoubleAttempted, p_deltaDoublesScored);
		updateLegDarts(p_deltaDarts);

		updateHighest(p_entryScore);

		// Stats are updated before the toggle below because every helper picks its player from
		// _b1stPlayerActivated.
		if(_b1stPlayerActivated){

			int nUpdatedScore = _firstPlayingP.get_curPlayerScore() - p_entryScore;
			_firstPlayingP.set_curPlayerScore(nUpdatedScore);
		}
		else{
			int nUpdatedScore = _secondPlayingP.get_curPlayerScore() - p_entryScore;
			_secondPlayingP.set_curPlayerScore(nUpdatedScore);
		}

		// The snapshot is taken after the score is subtracted but before the toggle, so its flag
		// records who threw this turn and its scores are post-turn values.
		MatchProcessingState tempMatchState = new MatchProcessingState();
		tempMatchState.set_firstPlayerState(new PlayingPlayerInfo(_firstPlayingP));
		tempMatchState.set_secondPlayerState(new PlayingPlayerInfo(_secondPlayingP));
		tempMatchState.set_bfirstPlayerState(_b1stPlayerActivated);
		tempMatchState.set_nTurnScore(p_entryScore);

		_arrMatchStateHistory.add(tempMatchState);

		_b1stPlayerActivated = !_b1stPlayerActivated;

		// Runs only while getMatchCount reports no stored entry for this match. matchId must be a
		// decimal integer, or parseInt throws NumberFormatException.
		if(getMatchCount(Integer.parseInt(matchId)) == 0){
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				//If comes from Game Setting.
				if(extras.containsKey("fromGameSetting") || extras.containsKey("MatchesDetailsEnd")){

					updatePlayerInfoDBAtMatchStart();

					updateMatchInfoDB(); // Save description of match
				}
			}
		}

		showPlayers();
		showTurnScore();
	}


	/*
	 * Average
	 */
	private void updateAverage(int p_curTurnScore, float p_deltaTurnCount){

		if(_b1stPlayerActivated){
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSum() + p_curTurnScore;		_firstPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;	_firstPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);			
		}
		else{
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSum() + p_curTurnScore; 		_secondPlayingP.set_totalTurnScoresSum(fUpdatedSum);
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttempt() + p_deltaTurnCount;	_secondPlayingP.set_totalTurnScoreAttempt(fUpdatedCount);
		}

		// History does not yet hold this turn, so sizes 0 to 5 cover the first three turns of each
		// player.
		if(checkFirst9()){
			updateAverageFirst9(p_curTurnScore, p_deltaTurnCount);
		}
	}

	private boolean checkFirst9(){

		// First 9 darts: the first three turns of each player
		if((_arrMatchStateHistory.size()) < 6)
			return true;
		else
			return false;
	}

	private void updateAverageFirst9(int p_curTurnScore, float p_deltaTurnCount){

		if(_b1stPlayerActivated){
			float fUpdatedSum = _firstPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore;		_firstPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			float fUpdatedCount = _firstPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;	_firstPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);			
		}
		else{
			float fUpdatedSum = _secondPlayingP.get_totalTurnScoresSumFor1st9() + p_curTurnScore; 		_secondPlayingP.set_totalTurnScoresSumFor1st9(fUpdatedSum);
			float fUpdatedCount = _secondPlayingP.get_totalTurnScoreAttemptFor1st9() + p_deltaTurnCount;	_secondPlayingP.set_totalTurnScoreAttemptFor1st9(fUpdatedCount);
		}

	}


	/*
	 * Doubles Y
	 */
	private void updateDoublesYZ(int p_deltaDoubleAttempted, int p_deltaDoublesScored){

		if(_b1stPlayerActivated){
			int nUpdatedAttempt = _firstPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;	_firstPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			int nUpdatedScored = _firstPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;		_firstPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
		else{
			int nUpdatedAttempt = _secondPlayingP.get_totalDoublesAttempt() + p_deltaDoubleAttempted;	_secondPlayingP.set_totalDoublesAttempt(nUpdatedAttempt);
			int nUpdatedScored = _secondPlayingP.get_totalDoublesScoreY() + p_deltaDoublesScored;		_secondPlayingP.set_totalDoublesScoreY(nUpdatedScored);
		}
	}

	private void showTurnScore(){
		linTurnScore.removeAllViews();

		View turnscore;
		LinearLayout.LayoutParams paramLin;

		int nTSDisplayAmount;
		// One row per pair of turns, rounded, with at least 5 rows: 7 turns round 3.5 to 4 and
		// show 5 rows, while 11 turns round 5.5 and show 6.
		if(Math.round((float)_arrMatchStateHistory.size()/2) < 5){
			nTSDisplayAmount = 5;
		}
		else{
			nTSDisplayAmount = Math.round((float)_arrMatchStateHistory.size()/2);
		}

		ArrayList<int []> tempTurnScoreArr = new ArrayList<int []>();
		int [] tempTurnScore;

		// Entries 2i and 2i+1 form row i. Each score goes into its column by the thrower recorded
		// on it, not by its position, and -1 marks an empty cell. When history runs out, one row,
		// possibly blank, is added and the loop stops.
		for(int i=0; i<nTSDisplayAmount; i++){
			if(i*2 >= _arrMatchStateHistory.size()){
				tempTurnScore = new int[2];
				tempTurnScore[0] = -1;
				tempTurnScore[1] = -1;
				tempTurnScoreArr.add(tempTurnScore);
				break;
			}
			else{
				tempTurnScore = new int[2];
				tempTurnScore[0] = -1;
				tempTurnScore[1] = -1;

				boolean bFirstPlayerTurn = _arrMatchStateHistory.get(i*2).is_bfirstPlayerState();
				if(bFirstPlayerTurn)
					tempTurnScore[0] = _arrMatchStateHistory.get(i*2).get_nTurnScore();
				else
					tempTurnScore[1] = _arrMatchStateHistory.get(i*2).get_nTurnScore();

				if((i*2+1) >= _arrMatchStateHistory.size()){
					tempTurnScoreArr.add(tempTurnScore);
					break;
				}
				else{
					boolean b1P = _arrMatchStateHistory.get(i*2+1).is_bfirstPlayerState();
					if(b1P)
						tempTurnScore[0] = _arrMatchStateHistory.get(i*2+1).get_nTurnScore();
					else
						tempTurnScore[1] = _arrMatchStateHistory.get(i*2+1).get_nTurnScore();

					tempTurnScoreArr.add(tempTurnScore);
				}
			}
		}

		TextView txtTS_1stPlayer;
		TextView txtTS_2ndPlayer;
		TextView txtTS_No;
		for(int i=0; i<nTSDisplayAmount; i++){
			turnscore = getLayoutInflater().inflate(R.layout.item_turn_score, linTurnScore, false);
			paramLin = (LinearLayout.LayoutParams) turnscore.getLayoutParams();

			// Four rows fill 0.29375 of the screen height. For a height of 1600 that is 117.5,
			// truncated to 117 px.
			float itemHeight_dp = (0.29375f * HomeActivity.SCREEN_HEIGHT)/4;
			paramLin.height = (int)itemHeight_dp;
			turnscore.setLayoutParams(paramLin);

			txtTS_1stPlayer = (TextView)turnscore.findViewById(R.id.txt1stPlayerTS_TSItem);
			txtTS_1stPlayer.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			txtTS_2ndPlayer = (TextView)turnscore.findViewById(R.id.txt2ndPlayerTS_TSItem);
			txtTS_2ndPlayer.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			txtTS_No = (TextView)turnscore.findViewById(R.id.txtTS_No_TSItem);
			txtTS_No.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);

			if(i < tempTurnScoreArr.size()){
				// Rows are drawn newest first. Display slots past the built rows keep the layout's
				// default text.
				int nIndex = tempTurnScoreArr.size()-1-i;
				int [] turnScore = tempTurnScoreArr.get(nIndex);

				txtTS_No.setText(String.valueOf(nIndex+1));

				if(turnScore[0] != -1)
					txtTS_1stPlayer.setText(String.valueOf(turnScore[0]));
				else
					txtTS_1stPlayer.setText("");

				if(turnScore[1] != -1)
					txtTS_2ndPlayer.setText(String.valueOf(turnScore[1]));
				else
					txtTS_2ndPlayer.setText("");			
			}

			linTurnScore.addView(turnscore);

			if(i != nTSDisplayAmount-1){		// Add a separator line when not the last item.
				ImageView imgvGrayVert_Line = new ImageView(this);
				paramLin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
				imgvGrayVert_Line.setLayoutParams(paramLin);
				imgvGrayVert_Line.setBackgroundResource(R.drawable.start_game_score_by_turn_horizontal_line);

				linTurnScore.addView(imgvGrayVert_Line);
			}
		}

		//update matchinfo
		updateMatchInfoDBAtMatchInProgress();
	}

	private boolean checkValuable(int p_entryScore){
		boolean bExist = false;
		// Scores below 163 are always accepted. From 163 up, only the values listed in ScoreSteps
		// pass.
		if(p_entryScore >= 163){
			for(int i=0; i<GlobalVariableConst.ScoreSteps.length; i++)
			{
				if(p_entryScore == GlobalVariableConst.ScoreSteps[i]){
					return true;
				}
			}
		}
		else
			bExist = true;

		return bExist;
	}

	private boolean checkClosableScore(int p_playerScore){
		boolean bExist = false;
		// Remaining scores 2 to 158 are accepted outright. Every other value, including 0, 1 and
		// negatives, passes only if it is in CloseableScore.
		if(1<p_playerScore && p_playerScore<159)
			bExist = true;
		else{
			for(int i=0; i<GlobalVariableConst.CloseableScore.length; i++)
			{
				if(p_playerScore == GlobalVariableConst.CloseableScore[i]){
					return true;
				}
			}
		}

		return bExist;
	}

	private boolean checkAutoBustCondition(int p_entryScore){

		boolean bAutoBust = false;

		int nActivePlayerScore;			
		if(_b1stPlayerActivated){
			nActivePlayerScore = _firstPlayingP.get_curPlayerScore();			
		}
		else{

			nActivePlayerScore = _secondPlayingP.get_curPlayerScore();			
		}

		// With 40 remaining, an entry of 41 or 39 busts and 40 does not.
		if(p_entryScore > nActivePlayerScore)
			bAutoBust = true;
		else if(p_entryScore == (nActivePlayerScore-1))   // Leaving a score of 1 is a bust
			bAutoBust = true;

		return bAutoBust;
	}

	private void showConfirmEndDlg(Context context, String p_title, String p_message){

		final Dialog dialog = new Dialog(context, R.style.mytheme);

		dialog.setTitle(p_title);

		dialog.setContentView(R.layout.dialog_general_ok_cancel);

		TextView txtMessage = (TextView)dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText(p_message);

		TextView txtOK = (TextView)dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("End Game");
		txtOK.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				// The in-progress flag and id "0" are stored before leaving, so the abandoned
				// match is no longer marked as in progress.
				Utils.setInProgress(PlayGameActivity1.this, false);				
				Utils.setInProgressMatchId(PlayGameActivity1.this, "0");

				// Any queued announcements are dropped before playSounds runs.
				arrAudioNames.clear();
				playSounds();

				dialog.dismiss();
				playKeyTone();

				//update matchInfo
				updateMatchInfoDBAtMatchInProgress();

				//return to the home screen
				endMatch();
			}
		});

		TextView txtCancel = (TextView)dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Keep Playing");
		txtCancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				playKeyTone();
				dialog.dismiss();
			}
		});

		dialog.show();		
	}

	private void endMatch(){

		Intent i = new Intent(mContext, HomeActivity.class);

		// CLEAR_TOP finishes any activities above an existing HomeActivity in the task instead of
		// stacking a new one on top.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		startActivity(i);		
	}

	private void deleteTurn(){

		// Deleting needs at least two recorded turns, one per player.
		if(_arrMatchStateHistory.size() < 2){
			showAlertDialogOK(mContext, "Oops!", "There are not yet any scores to be deleted!");
		}
		else{
			showDeleteTurnDlg();
		}
	}

	/*
	 * Show match stats
	 */
	private void showMatchStats(){

		showMatchStatsDlg();
	}

	private void pressedBust(){

		showBustDlg();
	}

	private void pressedWonLeg(){

		showWonLegDlg();
	}
}
