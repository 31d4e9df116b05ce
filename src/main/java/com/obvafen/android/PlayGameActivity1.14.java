package com.obvafen.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.persistence.SoundsAdapter;
import java.util.ArrayList;
import java.util.Random;

public class PlayGameActivity1 extends BaseActivity
		implements View.OnClickListener,
        PlaySoundCompletedListener
{

	
	String matchId;

	int _nStartScore = 501;
	int _nTotalSets = 0;
	int _nCurSetNo = 0;
	int _nTotalLegs = 0;
	int _nCurLegNo = 0;
	int _nHandiCap1stP = 0;
	int _nHandiCap2ndP = 0;
	/**
	 * True while the first player is active. The end-of-leg, set and match announcements use it to
	 * name the winner.
	 */
	boolean _b1stPlayerActivated = true;
	
	ArrayList<MatchProcessingState> _arrMatchStateHistory;	
	
	
	String _suggestedShot1st;
	String _suggestedShot2nd;
	
	ImageView	imgvDart1;
 
	
	TextView txtMarginForBust1;
	TextView txtMarginForBust2;
	
	TextView txtMarginForBoth1;
	TextView txtMarginForBoth2;
	TextView txtMarginForBoth3;
	
	ImageView	imgvBust;
	ImageView	imgvWonLeg;
	
	

	
	int		_nDartWidth = 40;
	int		_nDartHeight = 40;
	int		_nRaidusDartBoard = 100;	
		
	PlayingPlayerInfo _firstPlayingP;
	PlayingPlayerInfo _secondPlayingP;
	
	String		_MonthName;	
	int 		_Year, _Day, _Hour, _Minute, _Second;

	{
		_arrMatchStateHistory = new ArrayList<MatchProcessingState>();
		_firstPlayingP = new PlayingPlayerInfo();
		_secondPlayingP = new PlayingPlayerInfo();
		_Year = 2015;
		_Day = 0;
		_Hour = 0;
		_Minute = 0;
		_Second = 0;
	}
		
	
	/**
	 * Builds a snapshot of the match in progress, with both players' stats, scores, suggested
	 * shots and the state history, and hands it to addMatchInfoAtEnd.
	 */
	private void updateMatchInfoDBAtMatchInProgress() {
		MatchInfo curMatchInfo = new MatchInfo();
		
		// matchId must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
		curMatchInfo.set_matchIndex(Integer.parseInt(matchId));
		
		curMatchInfo.set_n1stPlayerNo(_firstPlayingP.get_playerNo());  
		
		curMatchInfo.set_n2ndPlayerNo(_secondPlayingP.get_playerNo());  

		curMatchInfo.set_nTotalSets(_nTotalSets);		
		curMatchInfo.set_nTotalLegs(_nTotalLegs);
		
		curMatchInfo.set_nCurLegNo(_nCurLegNo);
		curMatchInfo.set_nCurSetNo(_nCurSetNo);
		
		curMatchInfo.set_won1stPlayerSets(_firstPlayingP.get_totalWonSets());
		curMatchInfo.set_draw1stPlayerSets(_firstPlayingP.get_totalDrawSets());
		// Lost sets for the first player come from the second player's won sets; draws are stored
		// only from the first player's count.
		curMatchInfo.set_lost1stPlayerSets(_secondPlayingP.get_totalWonSets());
		
		curMatchInfo.set_won1stPlayrLegs(_firstPlayingP.get_totalWonLegs());
		// Lost legs for the first player likewise come from the second player's won legs.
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
		
		curMatchInfo.set_startScore(_nStartScore);
		
		curMatchInfo.set_hCap_1stP(_nHandiCap1stP);
		curMatchInfo.set_hCap_2ndP(_nHandiCap2ndP);
		
		curMatchInfo.set_day(_Day);
		curMatchInfo.set_monthName(_MonthName);
		curMatchInfo.set_year(_Year);
		curMatchInfo.set_hour(_Hour);
		curMatchInfo.set_minute(_Minute);
		curMatchInfo.set_second(_Second);
		
		// A value of 1 marks the stored match as still in progress.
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
		
		curMatchInfo.set_arrMatchStateHistory(_arrMatchStateHistory);
		
		// The active player is stored as 1 for the first player and 0 for the second.
		if ( _b1stPlayerActivated)
			curMatchInfo.set_1stPlayerActivated(1);
		else
			curMatchInfo.set_1stPlayerActivated(0);
		
		
		addMatchInfoAtEnd(curMatchInfo);		
	}

	/**
	 * Queues the announcement for a turn score and starts playback only when nothing else is still
	 * queued.
	 */
	private void playKeySounds(int	p_entryScore) {
		boolean bMediaPlayerStopped = true;
		// Once any match state exists, the queue is cleared and playback always restarts with this
		// score. Before that, a clip already queued keeps playing and this one is appended after
		// it.
		if ( _arrMatchStateHistory.size() > 0) {
			arrAudioNames.clear();
		} else {
			if ( arrAudioNames.size() == 0) {
				bMediaPlayerStopped = true;
			} else {
				bMediaPlayerStopped = false;
			}
		}
				
		String strSoundName = SoundsAdapter.getRandomSoundsNameFromScore(p_entryScore);
		// An empty name means no clip exists for this score, so one of the two "no score" clips is
		// queued instead.
		if ( ! strSoundName.equals("")) {
			// Scores of 10 or less use their own file name, e.g. 7 becomes "7_scored_a.mp3" or
			// "7_scored_b.mp3".
			if ( p_entryScore < 11) {
				String strSpecialLess10SoundName = "_scored_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strSpecialLess10SoundName += "a.mp3";
				else
					strSpecialLess10SoundName += "b.mp3";
				
				strSpecialLess10SoundName = String.valueOf(p_entryScore) + strSpecialLess10SoundName;
				arrAudioNames.add(new SoundInfo(0, strSpecialLess10SoundName));
			} else {
				arrAudioNames.add(new SoundInfo(0, strSoundName));
			}
		} else {
			String[] audioFiles = new String[]{"no_score_a.mp3", "no_score_b.mp3"};
			Random rnd = new Random();
			int nRnd2 = rnd.nextInt(2);
			arrAudioNames.add(new SoundInfo(0, audioFiles[nRnd2]));
		}
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * The queue is cleared first, so the size check below always finds it empty and playback
	 * always starts.
	 */
	private void playSoundNoScore() {
		arrAudioNames.clear();
		
		String[] audioFiles = new String[]{"no_score_a.mp3", "no_score_b.mp3"};
		Random rnd = new Random();
		int nRnd2 = rnd.nextInt(2);
		
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
		
		arrAudioNames.add(new SoundInfo(0, audioFiles[nRnd2]));
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Replaces the queue with three clips in order: game shot and the match, "to", then the
	 * winner's name.
	 */
	private void playSoundWhenEndMatch() {
		boolean bMediaPlayerStopped = true;
		
		arrAudioNames.clear();
		
		String[] audiosGameShotAndTheMatch = 
				new String[]{ "game_shot_and_the_match_a.mp3", 
							  "game_shot_and_the_match_b.mp3", 
							  "game_shot_and_the_match_c.mp3"};
		
		Random rnd = new Random();
		int nRnd3 = rnd.nextInt(3);

		arrAudioNames.add(new SoundInfo(0, audiosGameShotAndTheMatch[nRnd3]));
		
		
		String[] audioFilesTo = new String[]{"to_a.mp3", "to_b.mp3", "to_c.mp3"};
		Random rndTo = new Random();
		int nRnd31 = rndTo.nextInt(3);		
		arrAudioNames.add(new SoundInfo(0, audioFilesTo[nRnd31]));
		
		
		// A player without a custom audio file is announced by the generic clip for slot 1 or 2,
		// variant a or b picked at random.
		String strPlayerAudioName;
		
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
					
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}


	/**
	 * Appends the player's clip, a "you require" phrase and the score clip to the queue. Playback
	 * starts only if the queue was empty, otherwise these follow the clips already queued.
	 */
	private void playSoundWhenClosableScore(	
			int		p_closableScore, String p_audioFileName) {
		boolean bMediaPlayerStopped = true;
		
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
		
		String[] audiosGameShotAndTheMatch = new String[]{
						"you_require_a.mp3", "you_require_b.mp3",
						"you_require_c.mp3", "you_require_d.mp3",
						"you_require_f.mp3"};
		
		Random rnd = new Random();
		int nRnd5 = rnd.nextInt(5);
		arrAudioNames.add(new SoundInfo(700, p_audioFileName));
		
		arrAudioNames.add(new SoundInfo(0, audiosGameShotAndTheMatch[nRnd5]));
		
		// Score part of the file name is zero-padded to three digits
		String closableScoreAudio = "_you_require_a.mp3";
		// For example, 170 gives "170_you_require_a.mp3", 42 gives "042_you_require_a.mp3" and 7
		// gives "007_you_require_a.mp3".
		if ( p_closableScore > 99) {
			closableScoreAudio = String.valueOf(p_closableScore) + closableScoreAudio; 
		} else 
			if ( p_closableScore > 9)
				closableScoreAudio = "0" + String.valueOf(p_closableScore) + closableScoreAudio;
			else
				closableScoreAudio = "00" + String.valueOf(p_closableScore) + closableScoreAudio;
		arrAudioNames.add(new SoundInfo(0, closableScoreAudio));
					
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Clears the queue, then announces the set result before the winner's name.
	 */
	private void playSoundWhenEndSet() {
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() > 0) {
			arrAudioNames.clear();
		}

		String strAudioNamePrefix = "game_shot_and_the_";
		String strAudioNameSuffix = "_set_to_a.mp3";

		String strPlayerAudioName;
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
				
		// The set number is not padded, e.g. set 3 gives "game_shot_and_the_3_set_to_a.mp3".
		String strAuidoName = strAudioNamePrefix + String.valueOf(_nCurSetNo) + strAudioNameSuffix;
		arrAudioNames.add(new SoundInfo(0, strAuidoName));
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Queues the intro for a leg or set, the player's clip, "to throw" and "game on", in that
	 * order.
	 */
	private void playSoundLegSetStart(int	p_legset_number, String p_audioFileName, boolean p_isSet) {
		boolean bMediaPlayerStopped = true;
		if ( arrAudioNames.size() == 0) {
			bMediaPlayerStopped = true;
		} else {
			bMediaPlayerStopped = false;
		}
				
		String strLegSetNumber = String.valueOf(p_legset_number);
		// Pads to two digits, e.g. 5 becomes "05_leg_intro_a.mp3" and 12 as a set becomes
		// "12_set_intro_a.mp3".
		if ( p_legset_number < 10)
			strLegSetNumber = "0" + strLegSetNumber;
		
		if ( p_isSet)
			strLegSetNumber += "_set_intro_a.mp3";
		else
			strLegSetNumber += "_leg_intro_a.mp3";
			
		arrAudioNames.add(new SoundInfo(200, strLegSetNumber));
		arrAudioNames.add(new SoundInfo(0, p_audioFileName));
		
		String[] audioFilesToThrow = new String[]{"to_throw_a.mp3", "to_throw_b.mp3"};
		Random rnd = new Random();
		int nRnd2 = rnd.nextInt(2);		
		arrAudioNames.add(new SoundInfo(0, audioFilesToThrow[nRnd2]));

		String[] audiosGameOn = new String[]{"game_on_a.mp3", "game_on_b.mp3", "game_on_c.mp3"};		
		int nRnd3 = rnd.nextInt(3);		
		arrAudioNames.add(new SoundInfo(0, audiosGameOn[nRnd3]));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Same sequence as the end of a set, but built from the current leg number.
	 */
	private void playSoundWhenEndLeg() {
		boolean bMediaPlayerStopped = true;
		if( arrAudioNames.size() > 0)
			arrAudioNames.clear();

		String strAudioNamePrefix = "game_shot_and_the_";
		String strAudioNameSuffix = "_leg_to_a.mp3";

		String strPlayerAudioName;
		if( this._b1stPlayerActivated) {
			if ( this._firstPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_1_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._firstPlayingP.get_audioFileName();
		} else {
			if ( this._secondPlayingP.get_audioFileName().equals("")) {
				strPlayerAudioName = "player_2_";
				Random rnd = new Random();
				int nRnd2 = rnd.nextInt(2);
				if (nRnd2 == 0)
					strPlayerAudioName += "a.mp3";
				else
					strPlayerAudioName += "b.mp3";
			} else 
				strPlayerAudioName = this._secondPlayingP.get_audioFileName();
		}
		
		String strAuidoName = strAudioNamePrefix + String.valueOf(_nCurLegNo) + strAudioNameSuffix;
		arrAudioNames.add(new SoundInfo(0, strAuidoName));
		arrAudioNames.add(new SoundInfo(0, strPlayerAudioName));
		
		if ( bMediaPlayerStopped) {
			playSounds();
		}		
	}

	/**
	 * Shows the bust button only for a remaining score from 2 to 181 inclusive, and picks which
	 * margin views surround it.
	 */
	private void setBustButton_Color(int p_remainingScore) {
		if ( p_remainingScore >= 2 && p_remainingScore <= 181) {
			imgvBust.setVisibility(View.VISIBLE);
			
			// A closable score shows the three margins shared with the won-leg button, otherwise
			// the two bust-only margins.
			if ( checkClosableScore(p_remainingScore)) {
				txtMarginForBust1.setVisibility(View.GONE);
				txtMarginForBust2.setVisibility(View.GONE);
				
				txtMarginForBoth1.setVisibility(View.VISIBLE);
				txtMarginForBoth2.setVisibility(View.VISIBLE);
				txtMarginForBoth3.setVisibility(View.VISIBLE);
			} else {
				txtMarginForBoth1.setVisibility(View.GONE);
				txtMarginForBoth2.setVisibility(View.GONE);
				txtMarginForBoth3.setVisibility(View.GONE);
				
				txtMarginForBust1.setVisibility(View.VISIBLE);
				txtMarginForBust2.setVisibility(View.VISIBLE);
			}
		} else {
			// Outside the range only the bust image is hidden; the margin views keep their last
			// visibility.
			imgvBust.setVisibility(View.GONE);
		}	
	}


	/**
	 * The won-leg button is visible exactly when the remaining score is closable.
	 */
	private void setWonLegButton_Color(int p_remainingScore) {
		if ( checkClosableScore(p_remainingScore)) {
			imgvWonLeg.setVisibility(View.VISIBLE);
		} else {
			imgvWonLeg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Requires imgvDart1 to have a drawable, since its intrinsic size replaces the 40x40 defaults.
	 */
	private void getDartSize()
	{		
		_nDartWidth = imgvDart1.getDrawable().getIntrinsicWidth();
		_nDartHeight = imgvDart1.getDrawable().getIntrinsicHeight();
		
		// Board radius derived from the screen height
		int nRadius;	
		// The float result is truncated, e.g. a height of 1920 gives 1920 * 0.875 * 0.95238 / 2 =
		// 799.999, stored as 799.
		nRadius = (int)(HomeActivity.SCREEN_HEIGHT * 0.875f * 0.95238f / 2.0f);

		_nRaidusDartBoard = nRadius;
	}	
}
