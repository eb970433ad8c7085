/*
 * Robolectric shadow that makes DJXSdk's start always report failure, synchronously, and
 * isStartSuccess always false, whatever init loaded; a test opts in through @Config.
 */
package com.meldemex.shaonao;

import com.bytedance.sdk.djx.DJXSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A DJX SDK whose start fails, as it does when its settings cannot be loaded.
 */
@Implements(DJXSdk.class)
public class ShadowDJXSdk {
	@Implementation
	public static void start(DJXSdk.StartListener listener) {
		listener.onStartComplete(false, "start failed");
	}

	@Implementation
	public static boolean isStartSuccess() {
		return false;
	}
}
