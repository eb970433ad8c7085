// Stand-in for an activity of the ad SDK's download library (not served); declared so that the app can name it.
package com.ss.android.socialbase.appdownloader.view;

public class JumpUnknownSourceActivity extends android.app.Activity {
}
