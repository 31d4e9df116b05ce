/*
 * Declares a no-argument callback for signalling that sound playback completed.
 */
package com.obvafen.android.listeners;

public interface PlaySoundCompletedListener {
    public void completedPlaySound();
}
