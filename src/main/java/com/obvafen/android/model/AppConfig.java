package com.obvafen.android.model;

/**
 * DEBUG is a compile-time constant inlined into callers, so changing it needs a full rebuild.
 */
public class AppConfig {
    /**
     * Application flag that tells whether application is on debugging state.
     */
    public static final boolean DEBUG = true;

}
