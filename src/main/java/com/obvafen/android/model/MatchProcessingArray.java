/*
 * Wraps a growable list of MatchProcessingState entries. The getter returns the live list itself,
 * so additions made by callers change this object.
 */
package com.obvafen.android.model;

import java.util.ArrayList;

public class MatchProcessingArray {

    ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();

    public ArrayList<MatchProcessingState> get_arrMatchStateHistory() {
        return _arrMatchStateHistory;
    }

    public void set_arrMatchStateHistory(ArrayList<MatchProcessingState> _arrMatchStateHistory) {
        this._arrMatchStateHistory = _arrMatchStateHistory;
    }
}
