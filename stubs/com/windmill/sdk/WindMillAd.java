// Stand-in for the WindMill ad SDK (not served): it shows no ads and logs the settings and the
// app id it is started with.
package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class WindMillAd {
	private static final WindMillAd instance = new WindMillAd();
	private static final String TAG = "WindMillAd";

	public static WindMillAd sharedAds() {
		return instance;
	}

	public void setUserAge(int age) {
		Log.i(TAG, "user age " + age);
	}

	public void setAdult(boolean adult) {
		Log.i(TAG, "adult " + adult);
	}

	public void setPersonalizedAdvertisingOn(boolean on) {
		Log.i(TAG, "personalized advertising " + on);
	}

	public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
		Log.i(TAG, "age restricted " + status);
	}

	public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
		Log.i(TAG, "consent " + status);
	}

	public void startWithAppId(Context context, String appId) {
		Log.i(TAG, "started with app id " + appId);
	}

	public void initCustomMap(Map<String, String> map) {
		Log.i(TAG, "custom map " + map);
	}
}
