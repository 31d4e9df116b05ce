package com.obvafen.android.model;

/**
 * Snapshot of both players, which player the state refers to, and the turn score. Setters keep the
 * passed objects as they are, so a snapshot stays fixed only if it is given copies, for example
 * through PlayingPlayerInfo's copy constructor.
 */
public class MatchProcessingState {
    PlayingPlayerInfo _firstPlayerState = new PlayingPlayerInfo();         // a copy of the origin first player state
    PlayingPlayerInfo _secondPlayerState = new PlayingPlayerInfo();        // a copy of the origin second player state

    boolean _bfirstPlayerState = true;      // true: 1st player state, false: 2nd player state

    int _nTurnScore = 0;

    public int get_nTurnScore() {
        return _nTurnScore;
    }

    public void set_nTurnScore(int _nTurnScore) {
        this._nTurnScore = _nTurnScore;
    }

    public PlayingPlayerInfo get_firstPlayerState() { return _firstPlayerState; }

    public void set_firstPlayerState(PlayingPlayerInfo _firstPlayerState) { this._firstPlayerState = _firstPlayerState; }

    public PlayingPlayerInfo get_secondPlayerState() { return _secondPlayerState; }

    public void set_secondPlayerState(PlayingPlayerInfo _secondPlayerState) { this._secondPlayerState = _secondPlayerState; }

    public boolean is_bfirstPlayerState() {
        return _bfirstPlayerState;
    }

    public void set_bfirstPlayerState(boolean _bfirstPlayerState) {
        this._bfirstPlayerState = _bfirstPlayerState;
    }
 }
