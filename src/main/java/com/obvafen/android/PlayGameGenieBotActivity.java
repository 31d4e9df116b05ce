/*
 * Declares an activity with an empty body, so it behaves as a plain Activity.
 */
package com.obvafen.android;

import android.app.Activity;

public class PlayGameGenieBotActivity extends Activity {

}
