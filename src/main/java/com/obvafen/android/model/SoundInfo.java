/*
 * Pairs a sound name with a delay in milliseconds; both constructors set both fields, and the
 * default one gives a zero delay and an empty name.
 */
package com.obvafen.android.model;

public class SoundInfo {
    int _nDelayMilliSeconds = 0;
    String _strSoundName = "";

    public SoundInfo() {
        _nDelayMilliSeconds = 0;
        _strSoundName = "";
    }

    /**
     * Stores the arguments as given, with no check for a negative delay or a null name.
     */
    public SoundInfo(int p_delayTime, String p_soundName) {
        _nDelayMilliSeconds = p_delayTime;
        _strSoundName = p_soundName;
    }

    public int get_nDelayMilliSeconds() {
        return _nDelayMilliSeconds;
    }

    public void set_nDelayMilliSeconds(int _nDelayMilliSeconds) {
        this._nDelayMilliSeconds = _nDelayMilliSeconds;
    }

    public String get_strSoundName() {
        return _strSoundName;
    }

    public void set_strSoundName(String _strSoundName) {
        this._strSoundName = _strSoundName;
    }
}
