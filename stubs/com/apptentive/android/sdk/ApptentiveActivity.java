// Stand-in for the Apptentive SDK's ApptentiveActivity: a plain Activity.
package com.apptentive.android.sdk;

import android.app.Activity;

public class ApptentiveActivity extends Activity {
}
