/*
 * A plain titled screen; the helper opens it with an explicit intent, and PlainActivity does all
 * the drawing.
 */
package com.meldemex.shaonao.newactivity.activity;

import android.content.Context;
import android.content.Intent;

import com.meldemex.shaonao.newactivity.PlainActivity;

public class TeenagersActivity extends PlainActivity {
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, TeenagersActivity.class));
	}
}
