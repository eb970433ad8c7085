// Stand-in for the DJX short-drama content SDK (not served): init loads the named settings file
// from the app's assets; start succeeds when it was loaded and fails with a message when not.
package com.bytedance.sdk.djx;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DJXSdk {
	private static JSONObject settings;
	private static String error = "DJXSdk is not initialised";
	private static boolean started;

	public interface StartListener {
		void onStartComplete(boolean isSuccess, String message);
	}

	public static void init(Context context, String settingsFile, DJXSdkConfig config) {
		try (InputStream in = context.getAssets().open(settingsFile)) {
			settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			settings = null;
			error = "settings file " + settingsFile + " not loaded: " + e;
		}
	}

	public static void start(StartListener listener) {
		started = settings != null;
		listener.onStartComplete(started, started ? null : error);
	}

	public static boolean isStartSuccess() {
		return started;
	}

	/**
	 * Answers from the loaded settings: their "drama_categories".
	 */
	public static IDJXService service() {
		return callback -> {
			JSONArray array = settings == null ? null : settings.optJSONArray("drama_categories");
			if (array == null) {
				callback.onError(-1, "no drama categories");
				return;
			}
			List<String> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.optString(i));
			}
			callback.onSuccess(list);
		};
	}
}
