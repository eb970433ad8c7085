// Stand-in for the CSJ ad SDK (not served): it shows no ads; start reports success once the SDK
// has an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
	private static String appId;

	public interface Callback {
		void success();

		void fail(int code, String msg);
	}

	public static void init(Context context, String appId) {
		TTAdSdk.appId = appId;
	}

	public static void start(Callback callback) {
		if (appId == null) {
			callback.fail(4000, "TTAdSdk is not initialised");
		} else {
			Log.i("TTAdSdk", "started with app id " + appId);
			callback.success();
		}
	}
}
