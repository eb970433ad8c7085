/*
 * Only builds the dialog and returns it unshown, so callers show it themselves and dismiss it when
 * their work ends.
 */
package com.meldemex.shaonao.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {
	/**
	 * A spinner with the message, which the user cannot cancel; the caller dismisses it.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		return dialog;
	}
}
