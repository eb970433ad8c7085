// Stand-in for the short-video content SDK (not served): init loads the named settings file from
// the app's assets and logs whether the SDK started.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

public class DPSdk {
	public static void init(Context context, String settingsFile) {
		try (InputStream in = context.getAssets().open(settingsFile)) {
			Log.i("DPSdk", "started with " + settingsFile);
		} catch (Exception e) {
			Log.e("DPSdk", "start failed: " + e);
		}
	}
}
