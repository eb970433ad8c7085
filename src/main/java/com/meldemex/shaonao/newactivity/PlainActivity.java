/*
 * Subclasses add only a launcher helper; all of them share one layout whose tv_title is filled
 * from getTitle.
 */
package com.meldemex.shaonao.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meldemex.shaonao.R;

/**
 * A plain screen that shows its title from the manifest.
 */
public class PlainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		((TextView) findViewById(R.id.tv_title)).setText(getTitle());
	}
}
