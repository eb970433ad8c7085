/*
 * Login is judged by the stored token alone, apart from MySelfInfo's flag; an empty token counts
 * as logged out.
 */
package com.meldemex.shaonao.util;

import android.text.TextUtils;

import com.meldemex.shaonao.utils.LocalDataConfigImpl;

public class AppUtils {
	/**
	 * Logged in while a token is stored.
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", ""));
	}
}
