package com.obvafen.android;
import android.view.View;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.Utils;
import java.util.ArrayList;

public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {

	/**
	 * Numeric text used as the match index when saving; see Integer.parseInt in updateMatchInfoDB.
	 */
	String matchId;

	// Game Start Point
	int _nStartScore = 501;
	// Total Set Amount
	int _nTotalSets = 0;
	// Current Set No
	int _nCurSetNo = 0;
	// Total Leg Amount
	int _nTotalLegs = 0;
	// Current Leg No
	int _nCurLegNo = 0;
	// 1st Player HandiCap
	int _nHandiCap1stP = 0;
	// 2nd Player HandiCap
	int _nHandiCap2ndP = 0;

	// 1st Player Score Input Activated
	boolean _b1stPlayerActivated = true;
	// 0: 1st player won, 1: 1st player lost, anything else: neither
	int	_nFirstPlayerWonORLost = 2;
	
	/**
	 * Ordered record of match states, saved in full with each snapshot.
	 */
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	
	// First Player
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	// Second Player
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	// Year, Day, Hour, Minute, Second
	int _Year = 2015;
	/**
	 * Null until set; the date fields are copied into the record exactly as they stand.
	 */
	String _MonthName;
	int _Day = 0;
	int _Hour = 0;
	int _Minute = 0;
	int _Second = 0;

	/**
	 * May still be null when saved; they are passed to the record unchanged.
	 */
	String _suggestedShot1st;
	String _suggestedShot2nd;
	
	/**
	 * Adds this match's turn, first-nine and doubles figures onto each player's stored totals,
	 * then records the result against the first player's outcome. Both records are fully built
	 * before either is written.
	 */
	private void updatePlayerInfoDBAtMatchEnd() {
		// Update 1st Player DB Info
		PlayerInfo curPlayerInfo = new PlayerInfo();
		// The fetched record replaces the fresh PlayerInfo, so all additions below build on the
		// stored totals.
		curPlayerInfo = getPlayerInfo(_firstPlayingP.get_playerNo());

		// Total Turn Scoress Average
		float fUpdatedPPR = curPlayerInfo.get_totalTurnScoresInputted();
		float fCurTurnScoreSum = _firstPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo.set_totalTurnScoresInputted(fUpdatedPPR);

		float fTotalTurnScoreAttempt = curPlayerInfo.get_totalTurnScoreAttempt();
		float fCurTurnScoreAttempt = _firstPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		float fUpdatedPPR_1st9 = curPlayerInfo.get_totalTurnScoresInputtedFor1st9();
		float f1st9Increment = _firstPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		float fTotalTurnScoreAttemptFor1st9 = curPlayerInfo.get_totalTurnScoreAttemptFor1st9();
		float fTurnScoreAttemptFor1st9Increment = _firstPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		int nUpdatedDouble = curPlayerInfo.get_totalDoublesScoreY();
		int nCurDoubles = _firstPlayingP.get_totalDoublesScoreY();
		// Successful doubles and doubles attempts are summed separately, e.g. stored 10 of 40 plus
		// 2 of 6 becomes 12 of 46.
		nUpdatedDouble += nCurDoubles;
		int nTotalDoublesAttempt = curPlayerInfo.get_totalDoublesAttempt();
		int nCurDoublesAttempt = _firstPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches (already counted at match start)
		int nUpdatedMatchCount = curPlayerInfo.get_totalMatches();
		// The match count is written back unchanged here because updatePlayerInfoDBAtMatchStart
		// already added one for this match; incrementing again would count it twice.
		curPlayerInfo.set_totalMatches(nUpdatedMatchCount);

		// Total Won
		switch (_nFirstPlayerWonORLost) {
		case 0:
			nUpdatedMatchCount = curPlayerInfo.get_totalWon();
			nUpdatedMatchCount++;
			curPlayerInfo.set_totalWon(nUpdatedMatchCount);
			break;
		case 1:
			nUpdatedMatchCount = curPlayerInfo.get_totalLost();
			nUpdatedMatchCount++;
			curPlayerInfo.set_totalLost(nUpdatedMatchCount);
			break;
		}

		// Update 2nd Player DB Info
		PlayerInfo curPlayerInfo2 = new PlayerInfo();
		curPlayerInfo2 = getPlayerInfo(_secondPlayingP.get_playerNo());

		// Total Turn Scoress Average
		fUpdatedPPR = curPlayerInfo2.get_totalTurnScoresInputted();
		fCurTurnScoreSum = _secondPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo2.set_totalTurnScoresInputted(fUpdatedPPR);

		fTotalTurnScoreAttempt = curPlayerInfo2.get_totalTurnScoreAttempt();
		fCurTurnScoreAttempt = _secondPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo2.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		fUpdatedPPR_1st9 = curPlayerInfo2.get_totalTurnScoresInputtedFor1st9();
		f1st9Increment = _secondPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo2.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		fTotalTurnScoreAttemptFor1st9 = curPlayerInfo2.get_totalTurnScoreAttemptFor1st9();
		fTurnScoreAttemptFor1st9Increment = _secondPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo2.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		nUpdatedDouble = curPlayerInfo2.get_totalDoublesScoreY();
		nCurDoubles = _secondPlayingP.get_totalDoublesScoreY();
		nUpdatedDouble += nCurDoubles;
		nTotalDoublesAttempt = curPlayerInfo2.get_totalDoublesAttempt();
		nCurDoublesAttempt = _secondPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo2.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo2.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches (already counted at match start)
		nUpdatedMatchCount = curPlayerInfo2.get_totalMatches();
		curPlayerInfo2.set_totalMatches(nUpdatedMatchCount);

		// Total Won
		switch (_nFirstPlayerWonORLost) {
		case 0:
			nUpdatedMatchCount = curPlayerInfo2.get_totalLost();
			nUpdatedMatchCount++;
			curPlayerInfo2.set_totalLost(nUpdatedMatchCount);
			break;
		case 1:
			nUpdatedMatchCount = curPlayerInfo2.get_totalWon();
			nUpdatedMatchCount++;
			curPlayerInfo2.set_totalWon(nUpdatedMatchCount);
			break;
		}

		// Both players are written only after both records are computed, so the first write never
		// sees a half-updated second record.
		updatePlayer(curPlayerInfo);
		updatePlayer(curPlayerInfo2);
	}

	/**
	 * Adds this match's running sums and attempts onto the stored player totals and counts the
	 * match once. Won and lost are left for updatePlayerInfoDBAtMatchEnd.
	 */
	private void updatePlayerInfoDBAtMatchStart() {
		// Update 1st Player DB Info
		PlayerInfo curPlayerInfo = new PlayerInfo();
		curPlayerInfo = getPlayerInfo(_firstPlayingP.get_playerNo());

		// Total Turn Scoress Average
		float fUpdatedPPR = curPlayerInfo.get_totalTurnScoresInputted();
		float fCurTurnScoreSum = _firstPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo.set_totalTurnScoresInputted(fUpdatedPPR);

		float fTotalTurnScoreAttempt = curPlayerInfo.get_totalTurnScoreAttempt();
		float fCurTurnScoreAttempt = _firstPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		float fUpdatedPPR_1st9 = curPlayerInfo.get_totalTurnScoresInputtedFor1st9();
		float f1st9Increment = _firstPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		float fTotalTurnScoreAttemptFor1st9 = curPlayerInfo.get_totalTurnScoreAttemptFor1st9();
		float fTurnScoreAttemptFor1st9Increment = _firstPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		int nUpdatedDouble = curPlayerInfo.get_totalDoublesScoreY();
		int nCurDoubles = _firstPlayingP.get_totalDoublesScoreY();
		nUpdatedDouble += nCurDoubles;
		int nTotalDoublesAttempt = curPlayerInfo.get_totalDoublesAttempt();
		int nCurDoublesAttempt = _firstPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches
		int nUpdatedMatchCount = curPlayerInfo.get_totalMatches();
		nUpdatedMatchCount++;
		curPlayerInfo.set_totalMatches(nUpdatedMatchCount);

		// Update 2nd Player DB Info
		PlayerInfo curPlayerInfo2 = new PlayerInfo();
		curPlayerInfo2 = getPlayerInfo(_secondPlayingP.get_playerNo());

		// Total Turn Scoress Average
		fUpdatedPPR = curPlayerInfo2.get_totalTurnScoresInputted();
		fCurTurnScoreSum = _secondPlayingP.get_totalTurnScoresSum();
		fUpdatedPPR += fCurTurnScoreSum;
		curPlayerInfo2.set_totalTurnScoresInputted(fUpdatedPPR);

		fTotalTurnScoreAttempt = curPlayerInfo2.get_totalTurnScoreAttempt();
		fCurTurnScoreAttempt = _secondPlayingP.get_totalTurnScoreAttempt();
		fTotalTurnScoreAttempt += fCurTurnScoreAttempt;
		curPlayerInfo2.set_totalTurnScoreAttempt(fTotalTurnScoreAttempt);

		// Total Turn Scoress Average 1st 9
		fUpdatedPPR_1st9 = curPlayerInfo2.get_totalTurnScoresInputtedFor1st9();
		f1st9Increment = _secondPlayingP.get_totalTurnScoresSumFor1st9();
		fUpdatedPPR_1st9 += f1st9Increment;
		curPlayerInfo2.set_totalTurnScoresInputtedFor1st9(fUpdatedPPR_1st9);

		fTotalTurnScoreAttemptFor1st9 = curPlayerInfo2.get_totalTurnScoreAttemptFor1st9();
		fTurnScoreAttemptFor1st9Increment = _secondPlayingP.get_totalTurnScoreAttemptFor1st9();
		fTotalTurnScoreAttemptFor1st9 += fTurnScoreAttemptFor1st9Increment;
		curPlayerInfo2.set_totalTurnScoreAttemptFor1st9(fTotalTurnScoreAttemptFor1st9);

		// Total Doubles Scoress Average 
		nUpdatedDouble = curPlayerInfo2.get_totalDoublesScoreY();
		nCurDoubles = _secondPlayingP.get_totalDoublesScoreY();
		nUpdatedDouble += nCurDoubles;
		nTotalDoublesAttempt = curPlayerInfo2.get_totalDoublesAttempt();
		nCurDoublesAttempt = _secondPlayingP.get_totalDoublesAttempt();
		nTotalDoublesAttempt += nCurDoublesAttempt;
		curPlayerInfo2.set_totalDoublesScoreY(nUpdatedDouble);
		curPlayerInfo2.set_totalDoublesAttempt(nTotalDoublesAttempt);

		// Total Matches
		nUpdatedMatchCount = curPlayerInfo2.get_totalMatches();
		nUpdatedMatchCount++;
		curPlayerInfo2.set_totalMatches(nUpdatedMatchCount);

		updatePlayer(curPlayerInfo);
		updatePlayer(curPlayerInfo2);
	}

	/**
	 * Saves a full snapshot of the match so far, marked in progress, through addMatchInfo. The
	 * end-of-match version differs only in clearing the stored flag, writing 0 for in progress and
	 * saving through addMatchInfoAtEnd.
	 */
	private void updateMatchInfoDB() {
		MatchInfo curMatchInfo = new MatchInfo();
		// matchId must be a decimal integer string. Integer.parseInt throws NumberFormatException
		// on null, empty or non-numeric input, and nothing here catches it.
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());
		curMatchInfo.set_nTotalSets(_nTotalSets);
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);

		curMatchInfo.set_won1stPlayerSets(_firstPlayingP.get_totalWonSets());
		curMatchInfo.set_draw1stPlayerSets(_firstPlayingP.get_totalDrawSets());
		// There is no lost-sets counter on the first player, so the second player's won sets stand
		// in for the first player's lost sets. Draws come only from the first player's count.
		curMatchInfo.set_lost1stPlayerSets(_secondPlayingP.get_totalWonSets());
		curMatchInfo.set_won1stPlayrLegs(_firstPlayingP.get_totalWonLegs());
		// Likewise, the first player's lost legs are the second player's won legs.
		curMatchInfo.set_lost1stPlayerLegs(_secondPlayingP.get_totalWonLegs());

		curMatchInfo.set_average_1stP(_firstPlayingP.get_average());
		curMatchInfo.set_average_2ndP(_secondPlayingP.get_average());
		curMatchInfo.set_avg1st9_1stP(_firstPlayingP.get_average_1st9());
		curMatchInfo.set_avg1st9_2ndP(_secondPlayingP.get_average_1st9());

		curMatchInfo.set_doublesAttempt_1stP(_firstPlayingP.get_totalDoublesAttempt());
		curMatchInfo.set_doublesAttempt_2ndP(_secondPlayingP.get_totalDoublesAttempt());
		curMatchInfo.set_doublesScoreY_1stP(_firstPlayingP.get_totalDoublesScoreY());
		curMatchInfo.set_doublesScoreY_2ndP(_secondPlayingP.get_totalDoublesScoreY());

		curMatchInfo.set_doublesPercent_1stP(_firstPlayingP.get_doubles());
		curMatchInfo.set_doublesPercent_2ndP(_secondPlayingP.get_doubles());

		curMatchInfo.set_highest_1stP(_firstPlayingP.get_nHighest());
		curMatchInfo.set_highest_2ndP(_secondPlayingP.get_nHighest());
		curMatchInfo.set_bestFinish_1stP(_firstPlayingP.get_nBestFinish());
		curMatchInfo.set_bestFinish_2ndP(_secondPlayingP.get_nBestFinish());
		curMatchInfo.set_plus60_1stP(_firstPlayingP.get_n60P());
		curMatchInfo.set_plus60_2ndP(_secondPlayingP.get_n60P());
		curMatchInfo.set_plus100_1stP(_firstPlayingP.get_n100P());
		curMatchInfo.set_plus100_2ndP(_secondPlayingP.get_n100P());
		curMatchInfo.set_plus140_1stP(_firstPlayingP.get_n140P());
		curMatchInfo.set_plus140_2ndP(_secondPlayingP.get_n140P());
		curMatchInfo.set_plus180_1stP(_firstPlayingP.get_n180());
		curMatchInfo.set_plus180_2ndP(_secondPlayingP.get_n180());

		curMatchInfo.set_bestLeg_1stP(_firstPlayingP.get_nBestLegDarts());
		curMatchInfo.set_bestLeg_2ndP(_secondPlayingP.get_nBestLegDarts());

		// Game Start Point
		curMatchInfo.set_startScore(_nStartScore);
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);

		// Year, Day, Hour, Minute, Second
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);

		// 1 marks the snapshot as a match still being played; the end version writes 0.
		curMatchInfo.set_matchInProgress(1);

		curMatchInfo.set_curScore1st(_firstPlayingP.get_curPlayerScore());
		curMatchInfo.set_curScore2nd(_secondPlayingP.get_curPlayerScore());

		curMatchInfo.set_suggestedShot1st(_suggestedShot1st);
		curMatchInfo.set_suggestedShot2nd(_suggestedShot2nd);

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_1st(_firstPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_1st(_firstPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_1st(_firstPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_1st(_firstPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_2nd(_secondPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_2nd(_secondPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_2nd(_secondPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_2nd(_secondPlayingP.get_totalTurnScoreAttempt());

		// The whole history list is handed to the record, so the undo states travel with every
		// snapshot.
		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);

		// The boolean is stored as an int: 1 when the first player is due to enter a score, 0
		// otherwise.
		if (_b1stPlayerActivated) {
			curMatchInfo.set_1stPlayerActivated(1);
		} else {
			curMatchInfo.set_1stPlayerActivated(0);
		}

		addMatchInfo(curMatchInfo);
	}

	/**
	 * The in-progress flag and id are cleared before the record is built. If Integer.parseInt
	 * below throws, the flag is already off even though no end record was written.
	 */
	private void updateMatchInfoDBAtMatchEnd() {
		// For match in progress indicator
		Utils.setInProgress(this, false);
		Utils.setInProgressMatchId(this, "0");

		MatchInfo curMatchInfo = new MatchInfo();
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());
		curMatchInfo.set_nTotalSets(_nTotalSets);
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);

		curMatchInfo.set_won1stPlayerSets(_firstPlayingP.get_totalWonSets());
		curMatchInfo.set_draw1stPlayerSets(_firstPlayingP.get_totalDrawSets());
		curMatchInfo.set_lost1stPlayerSets(_secondPlayingP.get_totalWonSets());
		curMatchInfo.set_won1stPlayrLegs(_firstPlayingP.get_totalWonLegs());
		curMatchInfo.set_lost1stPlayerLegs(_secondPlayingP.get_totalWonLegs());

		curMatchInfo.set_average_1stP(_firstPlayingP.get_average());
		curMatchInfo.set_average_2ndP(_secondPlayingP.get_average());
		curMatchInfo.set_avg1st9_1stP(_firstPlayingP.get_average_1st9());
		curMatchInfo.set_avg1st9_2ndP(_secondPlayingP.get_average_1st9());

		curMatchInfo.set_doublesAttempt_1stP(_firstPlayingP.get_totalDoublesAttempt());
		curMatchInfo.set_doublesAttempt_2ndP(_secondPlayingP.get_totalDoublesAttempt());
		curMatchInfo.set_doublesScoreY_1stP(_firstPlayingP.get_totalDoublesScoreY());
		curMatchInfo.set_doublesScoreY_2ndP(_secondPlayingP.get_totalDoublesScoreY());

		curMatchInfo.set_doublesPercent_1stP(_firstPlayingP.get_doubles());
		curMatchInfo.set_doublesPercent_2ndP(_secondPlayingP.get_doubles());

		curMatchInfo.set_highest_1stP(_firstPlayingP.get_nHighest());
		curMatchInfo.set_highest_2ndP(_secondPlayingP.get_nHighest());
		curMatchInfo.set_bestFinish_1stP(_firstPlayingP.get_nBestFinish());
		curMatchInfo.set_bestFinish_2ndP(_secondPlayingP.get_nBestFinish());
		curMatchInfo.set_plus60_1stP(_firstPlayingP.get_n60P());
		curMatchInfo.set_plus60_2ndP(_secondPlayingP.get_n60P());
		curMatchInfo.set_plus100_1stP(_firstPlayingP.get_n100P());
		curMatchInfo.set_plus100_2ndP(_secondPlayingP.get_n100P());
		curMatchInfo.set_plus140_1stP(_firstPlayingP.get_n140P());
		curMatchInfo.set_plus140_2ndP(_secondPlayingP.get_n140P());
		curMatchInfo.set_plus180_1stP(_firstPlayingP.get_n180());
		curMatchInfo.set_plus180_2ndP(_secondPlayingP.get_n180());

		curMatchInfo.set_bestLeg_1stP(_firstPlayingP.get_nBestLegDarts());
		curMatchInfo.set_bestLeg_2ndP(_secondPlayingP.get_nBestLegDarts());

		// Game Start Point
		curMatchInfo.set_startScore(_nStartScore);
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);

		// Year, Day, Hour, Minute, Second
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);

		// 0 marks the match as finished in the stored record.
		curMatchInfo.set_matchInProgress(0);

		curMatchInfo.set_curScore1st(_firstPlayingP.get_curPlayerScore());
		curMatchInfo.set_curScore2nd(_secondPlayingP.get_curPlayerScore());

		curMatchInfo.set_suggestedShot1st(_suggestedShot1st);
		curMatchInfo.set_suggestedShot2nd(_suggestedShot2nd);

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_1st(_firstPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_1st(_firstPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_1st(_firstPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_1st(_firstPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_totalTurnScoresInputtedFor1st9_2nd(_secondPlayingP.get_totalTurnScoresSumFor1st9());
		curMatchInfo.set_totalTurnScoresInputted_2nd(_secondPlayingP.get_totalTurnScoresSum());
		curMatchInfo.set_totalTurnScoreAttemptFor1st9_2nd(_secondPlayingP.get_totalTurnScoreAttemptFor1st9());
		curMatchInfo.set_totalTurnScoreAttempt_2nd(_secondPlayingP.get_totalTurnScoreAttempt());

		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);

		if (_b1stPlayerActivated) {
			curMatchInfo.set_1stPlayerActivated(1);
		} else {
			curMatchInfo.set_1stPlayerActivated(0);
		}

		addMatchInfoAtEnd(curMatchInfo);
	}

}
