/*
 * The request runs on an IO thread, and both handlers are empty, so no result or error reaches the
 * caller or the screen.
 */
package com.meldemex.shaonao.util;

import android.content.Context;

import com.meldemex.shaonao.netword.RetrofitManager;

import io.reactivex.schedulers.Schedulers;

public class UtilBox {
	/**
	 * Sends the message to the server's error record. A failure to send is ignored.
	 */
	public static void postRecordError(Context context, String msg) {
		RetrofitManager.getInstance().getApiService().recordError(msg)
				.subscribeOn(Schedulers.io())
				.subscribe(bean -> {
				}, e -> {
				});
	}
}
