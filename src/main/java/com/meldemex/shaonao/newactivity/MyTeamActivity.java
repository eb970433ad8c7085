/*
 * Only a launcher helper over PlainActivity, whose shared layout shows this screen's title.
 */
package com.meldemex.shaonao.newactivity;

import android.content.Context;
import android.content.Intent;

public class MyTeamActivity extends PlainActivity {
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, MyTeamActivity.class));
	}
}
