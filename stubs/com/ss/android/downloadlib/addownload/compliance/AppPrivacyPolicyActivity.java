// Stand-in for an activity of the ad SDK's download library (not served); declared so that the app can name it.
package com.ss.android.downloadlib.addownload.compliance;

public class AppPrivacyPolicyActivity extends android.app.Activity {
}
