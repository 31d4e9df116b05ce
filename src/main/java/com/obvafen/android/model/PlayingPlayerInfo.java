/*
 * Holds one player's running match state and statistics: name and audio strings, avatar index,
 * remaining score, turn and doubles tallies, won legs and sets, and score-band counters. The copy
 * constructor duplicates every field into a separate object whose later changes do not touch the
 * source. The three computed getters turn the tallies into one-decimal figures and return 0.0 when
 * the attempt count is zero. All other methods are plain get and set with no validation.
 */
package com.obvafen.android.model;

public class PlayingPlayerInfo {
    int _playerNo = 0;
    String _firstName = "";
    String _lastName = "";
    String _audioName = "";
    String _audioFileName = "";

    /**
     * Remaining score; starts at 501, and the copy constructor carries the current value over.
     */
    int _curPlayerScore = 501;

    int _avatarId = 0;

    /**
     * Kept as float so the average methods divide in floating point. This pair covers the whole
     * match; the pair below covers the first-nine subset.
     */
    float _totalTurnScoreAttempt = 0;
    float _totalTurnScoresSum = 0;

    float _totalTurnScoreAttemptFor1st9 = 0;
    float _totalTurnScoresSumFor1st9 = 0;

    /**
     * Doubles hits and attempts; both feed get_doubles.
     */
    int _totalDoublesScoreY = 0;
    int _totalDoublesAttempt = 0;

    int _totalWonLegs = 0;
    int _totalWonSets = 0;
    int _totalDrawSets = 0;

    int _n60P = 0;
    int _n100P = 0;
    int _n140P = 0;
    int _n180 = 0;
    int _nHighest = 0;
    int _nBestFinish = 0;
    /**
     * Starts at 99999999 instead of 0 like the other counters, and keeps that value until
     * set_nBestLegDarts changes it.
     */
    int _nBestLegDarts = 99999999;

    /**
     * Keeps the field initialisers above, such as the score of 501 and the large best-leg value.
     */
    public PlayingPlayerInfo() {}

    /**
     * Copies all 23 fields one by one; a new field must be added here too, or copies will hold
     * only its default. Strings are shared, which is harmless because String is immutable. A null
     * argument throws NullPointerException.
     */
    public PlayingPlayerInfo(PlayingPlayerInfo p_anotherPlayingPlayerInfo) {
        this._playerNo = p_anotherPlayingPlayerInfo._playerNo;
        this._firstName = p_anotherPlayingPlayerInfo._firstName;
        this._lastName = p_anotherPlayingPlayerInfo._lastName;
        this._audioName = p_anotherPlayingPlayerInfo._audioName;
        this._audioFileName = p_anotherPlayingPlayerInfo._audioFileName;
        this._curPlayerScore = p_anotherPlayingPlayerInfo._curPlayerScore;

        this._avatarId = p_anotherPlayingPlayerInfo._avatarId;

        this._totalTurnScoreAttempt = p_anotherPlayingPlayerInfo._totalTurnScoreAttempt;
        this._totalTurnScoresSum = p_anotherPlayingPlayerInfo._totalTurnScoresSum;

        this._totalTurnScoreAttemptFor1st9 = p_anotherPlayingPlayerInfo._totalTurnScoreAttemptFor1st9;
        this._totalTurnScoresSumFor1st9 = p_anotherPlayingPlayerInfo._totalTurnScoresSumFor1st9;

        this._totalDoublesScoreY = p_anotherPlayingPlayerInfo._totalDoublesScoreY;
        this._totalDoublesAttempt = p_anotherPlayingPlayerInfo._totalDoublesAttempt;

        this._totalWonLegs = p_anotherPlayingPlayerInfo._totalWonLegs;
        this._totalWonSets = p_anotherPlayingPlayerInfo._totalWonSets;
        this._totalDrawSets = p_anotherPlayingPlayerInfo._totalDrawSets;

        this._nHighest = p_anotherPlayingPlayerInfo._nHighest;
        this._nBestFinish = p_anotherPlayingPlayerInfo._nBestFinish;
        this._n60P = p_anotherPlayingPlayerInfo._n60P;
        this._n100P = p_anotherPlayingPlayerInfo._n100P;
        this._n140P = p_anotherPlayingPlayerInfo._n140P;
        this._n180 = p_anotherPlayingPlayerInfo._n180;
        this._nBestLegDarts = p_anotherPlayingPlayerInfo._nBestLegDarts;

    }

    public int get_playerNo() {
        return _playerNo;
    }

    public void set_playerNo(int _playerNo) {
        this._playerNo = _playerNo;
    }

    public String get_firstName() {
        return _firstName;
    }

    public void set_firstName(String _firstName) {
        this._firstName = _firstName;
    }

    public String get_lastName() {
        return _lastName;
    }

    public void set_lastName(String _lastName) {
        this._lastName = _lastName;
    }

    public int get_avatarId() {
        return _avatarId;
    }

    public void set_avatarId(int _avatarId) {
        this._avatarId = _avatarId;
    }

    /**
     * Returns the doubles hit rate as a percentage with one decimal. Hits × 1000 / attempts is
     * rounded to tenths of a percent, then divided by 10; for 3 hits in 8 attempts, 3000 / 8 =
     * 375, giving 37.5. With zero attempts it returns 0.0 instead of dividing by zero.
     */
    public float get_doubles() {
        int n10foldDoubles = 0;
        if (_totalDoublesAttempt != 0)
            n10foldDoubles = Math.round(_totalDoublesScoreY * 1000.0f / _totalDoublesAttempt);
        // Widened to float before the division, so dividing by 10 keeps the decimal.
        float f10foldDoubles = n10foldDoubles;
        return f10foldDoubles / 10.0f;
    }


    /**
     * Same one-decimal rounding over the first-nine tallies: a sum of 250 over 3 attempts gives
     * 2500 / 3 = 833.3, rounded to 833 and returned as 83.3. Zero attempts give 0.0.
     */
    public float get_average_1st9() {
        int nAvg1st10x = 0;
        if (_totalTurnScoreAttemptFor1st9 != 0)
            nAvg1st10x = Math.round(_totalTurnScoresSumFor1st9 * 10.0f / _totalTurnScoreAttemptFor1st9);
        float fCurAverage1st9 = nAvg1st10x;
        return fCurAverage1st9 / 10.0f;
    }

    /**
     * Whole-match average: a sum of 1000 over 17 attempts gives 10000 / 17 = 588.2, rounded to 588
     * and returned as 58.8. Zero attempts give 0.0.
     */
    public float get_average() {
        int nAvg10x = 0;
        if (_totalTurnScoreAttempt != 0)
            nAvg10x = Math.round(_totalTurnScoresSum * 10.0f / _totalTurnScoreAttempt);
        float fCurAverage = nAvg10x;
        return fCurAverage / 10.0f;
    }

    public int get_totalDoublesScoreY() {
        return _totalDoublesScoreY;
    }

    public void set_totalDoublesScoreY(int _totalDoublesScoreY) {
        this._totalDoublesScoreY = _totalDoublesScoreY;
    }

    public int get_totalDoublesAttempt() {
        return _totalDoublesAttempt;
    }

    public void set_totalDoublesAttempt(int _totalDoublesAttempt) {
        this._totalDoublesAttempt = _totalDoublesAttempt;
    }

    public int get_totalWonLegs() { return _totalWonLegs; }

    public void set_totalWonLegs(int _totalWonLegs) { this._totalWonLegs = _totalWonLegs; }

    public int get_totalWonSets() {
        return _totalWonSets;
    }

    public void set_totalWonSets(int _totalWonSets) {
        this._totalWonSets = _totalWonSets;
    }

    public int get_totalDrawSets() {
        return _totalDrawSets;
    }

    public void set_totalDrawSets(int _totalDrawSets) {
        this._totalDrawSets = _totalDrawSets;
    }

    public String get_audioName() {
        return _audioName;
    }

    public void set_audioName(String _audioName) {
        this._audioName = _audioName;
    }

    public String get_audioFileName() {
        return _audioFileName;
    }

    public void set_audioFileName(String _audioFileName) {
        this._audioFileName = _audioFileName;
    }

    public float get_totalTurnScoreAttempt() {
        return _totalTurnScoreAttempt;
    }

    public void set_totalTurnScoreAttempt(float _totalTurnScoreAttempt) {
        this._totalTurnScoreAttempt = _totalTurnScoreAttempt;
    }

    public float get_totalTurnScoresSum() {
        return _totalTurnScoresSum;
    }

    public void set_totalTurnScoresSum(float _totalTurnScoresSum) {
        this._totalTurnScoresSum = _totalTurnScoresSum;
    }

    public float get_totalTurnScoreAttemptFor1st9() {
        return _totalTurnScoreAttemptFor1st9;
    }

    public void set_totalTurnScoreAttemptFor1st9(float _totalTurnScoreAttemptFor1st9) {
        this._totalTurnScoreAttemptFor1st9 = _totalTurnScoreAttemptFor1st9;
    }

    public float get_totalTurnScoresSumFor1st9() {
        return _totalTurnScoresSumFor1st9;
    }

    public void set_totalTurnScoresSumFor1st9(float _totalTurnScoresSumFor1st9) {
        this._totalTurnScoresSumFor1st9 = _totalTurnScoresSumFor1st9;
    }

    public int get_curPlayerScore() { return _curPlayerScore; }

    /**
     * Stores any value without range checks; nothing here keeps the score between 0 and 501.
     */
    public void set_curPlayerScore(int _curScore) {
        this._curPlayerScore = _curScore;
    }

    public int get_nHighest() {
        return _nHighest;
    }

    public void set_nHighest(int _nHighest) {
        this._nHighest = _nHighest;
    }


    public int get_nBestFinish() {
        return _nBestFinish;
    }

    public void set_nBestFinish(int _nBestFinish) {
        this._nBestFinish = _nBestFinish;
    }

    public int get_n60P() {
        return _n60P;
    }

    public void set_n60P(int _n60P) {
        this._n60P = _n60P;
    }

    public int get_n100P() {
        return _n100P;
    }

    public void set_n100P(int _n100P) {
        this._n100P = _n100P;
    }

    public int get_n140P() {
        return _n140P;
    }

    public void set_n140P(int _n140P) {
        this._n140P = _n140P;
    }

    public int get_n180() {
        return _n180;
    }

    public void set_n180(int _n180) {
        this._n180 = _n180;
    }

    public int get_nBestLegDarts() {
        return _nBestLegDarts;
    }

    /**
     * Replaces the initial 99999999 with no comparison against the stored value.
     */
    public void set_nBestLegDarts(int _nBestLegDarts) {
        this._nBestLegDarts = _nBestLegDarts;
    }
}
