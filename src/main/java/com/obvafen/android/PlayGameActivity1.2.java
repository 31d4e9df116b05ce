package com.obvafen.android;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;
import java.util.ArrayList;

/**
 * Play screen for a two-player match: the first slot always holds the player who throws first, and
 * it tracks sets, legs, handicaps and a state history.
 */
public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener {
	
	int _nStartScore = 501;		//default is 501 but real one is getting from extra.
	int _nTotalSets = 0;		//default 0 but real one is getting from extra.
	int _nCurSetNo = 0;
	int _nTotalLegs = 0;
	int _nCurLegNo = 0;
	int _nHandiCap1stP = 0;		//default 0 but real one is getting from extra.
	int _nHandiCap2ndP = 0;		//default 0 but real one is getting from extra.
	/**
	 * Only a resumed match changes this; a new match always starts with the first slot active.
	 */
	boolean _b1stPlayerActivated = true;		
	/**
	 * True when the player chosen as "first_player_no" throws first; it decides whether positions
	 * and handicaps are swapped.
	 */
	boolean _bFirstPlayerSettingFirst = true;
    String matchId;
    String _suggestedShot1st;
    String _suggestedShot2nd;
    /**
     * Saved states of the match, restored on resume from the stored match.
     */
    ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();

    PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
    /**
     * Copies of both players taken at the start of a leg.
     */
    PlayingPlayerInfo _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo();
    PlayingPlayerInfo _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo();

    /**
     * Fills both playing slots and the match settings from the launch intent, either for a new
     * match (fresh id, start score minus handicap) or a resumed one (scores and totals from the
     * stored match), then shows the players and schedules the delayed reads.
     */
    private void setPlayingPlayerInfoFromExtraAndShowPlayers() {
		Bundle extras = getIntent().getExtras();
		// With no extras nothing is set, and the field defaults stay (501 start, 0 sets, 0 legs).
		if(extras != null) {
            // Absence of "matchdetail_screen" means a new match; its presence means a saved match
            // is resumed.
            if (!extras.containsKey("matchdetail_screen")) {
                // new match
                if(extras.containsKey("MatchesDetailsEnd")){
                    matchId = gen() + "";
                } else {
                    matchId = gen() + "";
                }
                Utils.setInProgress(this, true);
                Utils.setInProgressMatchId(this, matchId);
                // This key, spelling included, has to match the one the launching screen puts in
                // the intent.
                _bFirstPlayerSettingFirst = extras.getBoolean("firstplayer_thorwfirst");

                int _1stP_pos = extras.getInt("first_player_no");
                int _2ndP_pos = extras.getInt("second_player_no");
                _nStartScore = extras.getInt("start_score");
                _nTotalSets = extras.getInt("sets");
                _nTotalLegs = extras.getInt("legs");

                setFirstToText(_nTotalSets, _nTotalLegs);

                if (_bFirstPlayerSettingFirst) {
                    int firstPlayerNoOnPlayGame = _1stP_pos;  //index number, not playerNumber
                    int secondPlayerNoOnPlayGame = _2ndP_pos;   //index number, not playerNumber

                    _nHandiCap1stP = extras.getInt("first_player_handicap");
                    _nHandiCap2ndP = extras.getInt("second_player_handicap");

                    PlayerInfo playerInfoFromDB = new PlayerInfo();

                    playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                    _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                    _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    // Starting score is the match start minus this player's handicap, e.g. 501 -
                    // 50 = 451.
                    _firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);


                    playerInfoFromDB = new PlayerInfo();
                    playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                    _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                    _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);

                } else {    //(!bFirstPlayerSettingFirst)
                    // The chosen positions are swapped so _firstPlayingP always holds whoever
                    // throws first.
                    int firstPlayerNoOnPlayGame = _2ndP_pos;  //index number, not playerNumber
                    int secondPlayerNoOnPlayGame = _1stP_pos;   //index number, not playerNumber

                    // Handicaps follow the player, not the slot: when the second-chosen player
                    // throws first, that player's handicap is read from "second_player_handicap"
                    // and lands in _nHandiCap1stP.
                    _nHandiCap2ndP = extras.getInt("first_player_handicap");
                    _nHandiCap1stP = extras.getInt("second_player_handicap");

                    PlayerInfo playerInfoFromDB = new PlayerInfo();

                    playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                    _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                    _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _firstPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap1stP);


                    playerInfoFromDB = new PlayerInfo();
                    playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                    _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                    _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                    _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                    _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                    _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                    _secondPlayingP.set_curPlayerScore(_nStartScore - _nHandiCap2ndP);
                }

                // The leg-start snapshots are taken only after names and scores are set, so they
                // hold the opening state of the leg.
                _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_firstPlayingP);
                _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_secondPlayingP);

                showPlayers();
                // Either player's position index below 11 starts the GenieBot setup and marks the
                // install as having played GenieBot.
                if(_1stP_pos < 11 || _2ndP_pos < 11) {
                    Handler h = new Handler();
                    // Both delays count from this point, so the 300 ms batch below runs before
                    // this 500 ms batch.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readGenieBotRandomScore();
                            readGenieBotPerfectLogic();
                            readFollowPerfectLogic();
                        }
                    }, 500);
                    // Unlike the reads above, the install flag is set and saved right away, not
                    // after the delay.
                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    installation.put("playedGeniebot", "yes");
                    installation.saveInBackground();
                    Utils.setPlayedGenieBot(this, true);
                }


                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readWonLegThrownDartsXML();
                        readBustDoublesLogic();
                        readClosableDoublesLogic();
                        readDartSuggestedTarget();
                    }
                }, 300);

            } else {
                // resuming a saved match
                _bFirstPlayerSettingFirst = extras.getBoolean("firstplayer_thorwfirst");

                int _1stP_pos = extras.getInt("first_player_no");
                int _2ndP_pos = extras.getInt("second_player_no");
                _nStartScore = extras.getInt("start_score");
                _nTotalSets = extras.getInt("sets");
                _nTotalLegs = extras.getInt("legs");

                setFirstToText(_nTotalSets, _nTotalLegs);

                int firstPlayerNoOnPlayGame;    //index number, not playerNumber
                int secondPlayerNoOnPlayGame;   //index number, not playerNumber
                if (_bFirstPlayerSettingFirst) {
                    firstPlayerNoOnPlayGame = _1stP_pos;
                    secondPlayerNoOnPlayGame = _2ndP_pos;

                    _nHandiCap1stP = extras.getInt("first_player_handicap");
                    _nHandiCap2ndP = extras.getInt("second_player_handicap");
                } else {    //(!bFirstPlayerSettingFirst)
                    firstPlayerNoOnPlayGame = _2ndP_pos;
                    secondPlayerNoOnPlayGame = _1stP_pos;

                    _nHandiCap2ndP = extras.getInt("first_player_handicap");
                    _nHandiCap1stP = extras.getInt("second_player_handicap");
                }

                // The id is read as an int, kept as a string, then parsed back below to load the
                // stored match.
                matchId = extras.getInt("match_index") + "";
                Utils.setInProgress(this, true);
                Utils.setInProgressMatchId(this, matchId);

                MatchInfo matchInfo = getMatchInfoWithId(Integer.parseInt(matchId));
                // matchId is replaced with the index stored on the loaded match.
                matchId = matchInfo.get_matchIndex() + "";
                // Only a stored value of 1 makes the first player active; any other value hands
                // the turn to the second.
                if (matchInfo.get_1stPlayerActivated() == 1) {
                    _b1stPlayerActivated = true;
                } else {
                    _b1stPlayerActivated = false;
                }
                // Leg and set counters are only restored on resume; a new match starts both at 0.
                _nCurLegNo = matchInfo.get_nCurLegNo();
                _nCurSetNo = matchInfo.get_nCurSetNo();

                PlayerInfo playerInfoFromDB = new PlayerInfo();

                playerInfoFromDB = getPlayerInfo(firstPlayerNoOnPlayGame);
                _firstPlayingP.set_playerNo(firstPlayerNoOnPlayGame);     //here means, setting index number, not playerNumber
                _firstPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                _firstPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                _firstPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                _firstPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                // On resume the stored score is used as is, so the handicaps read above do not
                // change it.
                _firstPlayingP.set_curPlayerScore(matchInfo.get_curScore1st());
                _firstPlayingP.set_totalDoublesAttempt(matchInfo.get_doublesAttempt_1stP());
                _firstPlayingP.set_totalTurnScoresSumFor1st9(matchInfo.get_totalTurnScoresInputtedFor1st9_1st());
                _firstPlayingP.set_totalTurnScoresSum(matchInfo.get_totalTurnScoresInputted_1st());
                _firstPlayingP.set_totalTurnScoreAttemptFor1st9(matchInfo.get_totalTurnScoreAttemptFor1st9_1st());
                _firstPlayingP.set_totalTurnScoreAttempt(matchInfo.get_totalTurnScoreAttempt_1st());
                _firstPlayingP.set_totalDrawSets(matchInfo.get_draw1stPlayerSets());
                _firstPlayingP.set_totalDoublesScoreY(matchInfo.get_doublesScoreY_1stP());
                _firstPlayingP.set_totalWonLegs(matchInfo.get_won1stPlayrLegs());
                _firstPlayingP.set_totalWonSets(matchInfo.get_won1stPlayerSets());
                _firstPlayingP.set_n100P(matchInfo.get_plus100_1stP());
                _firstPlayingP.set_n140P(matchInfo.get_plus140_1stP());
                _firstPlayingP.set_n180(matchInfo.get_plus180_1stP());
                _firstPlayingP.set_n60P(matchInfo.get_plus60_1stP());
                _firstPlayingP.set_nBestFinish(matchInfo.get_bestFinish_1stP());
                _firstPlayingP.set_nBestLegDarts(matchInfo.get_bestLeg_1stP());
                _firstPlayingP.set_nHighest(matchInfo.get_highest_1stP());


                playerInfoFromDB = new PlayerInfo();
                playerInfoFromDB = getPlayerInfo(secondPlayerNoOnPlayGame);
                _secondPlayingP.set_playerNo(secondPlayerNoOnPlayGame);   //here means, setting index number, not playerNumber
                _secondPlayingP.set_firstName(playerInfoFromDB.get_firstName());
                _secondPlayingP.set_lastName(playerInfoFromDB.get_lastName());
                _secondPlayingP.set_avatarId(playerInfoFromDB.get_avatarId());
                _secondPlayingP.set_audioFileName(playerInfoFromDB.get_audioFileName());
                _secondPlayingP.set_curPlayerScore(matchInfo.get_curScore2nd());
                _secondPlayingP.set_totalDoublesAttempt(matchInfo.get_doublesAttempt_2ndP());
                _secondPlayingP.set_totalTurnScoresSumFor1st9(matchInfo.get_totalTurnScoresInputtedFor1st9_2nd());
                _secondPlayingP.set_totalTurnScoresSum(matchInfo.get_totalTurnScoresInputted_2nd());
                _secondPlayingP.set_totalTurnScoreAttemptFor1st9(matchInfo.get_totalTurnScoreAttemptFor1st9_2nd());
                _secondPlayingP.set_totalTurnScoreAttempt(matchInfo.get_totalTurnScoreAttempt_2nd());
                _secondPlayingP.set_totalDrawSets(matchInfo.get_draw1stPlayerSets());
                _secondPlayingP.set_totalDoublesScoreY(matchInfo.get_doublesScoreY_2ndP());
                // legs and sets lost by the first player are the ones won by the second
                _secondPlayingP.set_totalWonLegs(matchInfo.get_lost1stPlayerLegs());
                _secondPlayingP.set_totalWonSets(matchInfo.get_lost1stPlayerSets());
                _secondPlayingP.set_n100P(matchInfo.get_plus100_2ndP());
                _secondPlayingP.set_n140P(matchInfo.get_plus140_2ndP());
                _secondPlayingP.set_n180(matchInfo.get_plus180_2ndP());
                _secondPlayingP.set_n60P(matchInfo.get_plus60_2ndP());
                _secondPlayingP.set_nBestFinish(matchInfo.get_bestFinish_2ndP());
                _secondPlayingP.set_nBestLegDarts(matchInfo.get_bestLeg_2ndP());
                _secondPlayingP.set_nHighest(matchInfo.get_highest_2ndP());

                // Snapshot taken after all restored totals are applied, so the leg-start copy
                // matches the resumed state.
                _firstPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_firstPlayingP);
                _secondPlayingP_AtBeginningLeg = new PlayingPlayerInfo(_secondPlayingP);

                _suggestedShot1st = matchInfo.get_suggestedShot1st();
                _suggestedShot2nd = matchInfo.get_suggestedShot2nd();
                // History is appended to the existing list, which is empty when this runs once on
                // a fresh activity.
                _arrMatchStateHistory.addAll(matchInfo.get_arrMatchStateHistory());

                showPlayers();
                if(_1stP_pos < 11 || _2ndP_pos < 11) {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readGenieBotRandomScore();
                            readGenieBotPerfectLogic();
                            readFollowPerfectLogic();
                        }
                    }, 500);
                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    installation.put("playedGeniebot", "yes");
                    installation.saveInBackground();
                    Utils.setPlayedGenieBot(this, true);
                }
                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readWonLegThrownDartsXML();
                        readBustDoublesLogic();
                        readClosableDoublesLogic();
                        readDartSuggestedTarget();
                    }
                }, 300);
            }
		}

	}

}
