/*
 * Shows the logout button only while MySelfInfo says a user is logged in. Pressing it clears the
 * profile, the stored login answer and the token, then closes the screen.
 */
package com.meldemex.shaonao.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.model.MySelfInfo;
import com.meldemex.shaonao.netword.RetrofitManager;

/**
 * Settings: a logged-in user can log out here.
 */
public class MySettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		View btn_logout = findViewById(R.id.btn_logout);
		btn_logout.setVisibility(MySelfInfo.getInstance().isLogin() ? View.VISIBLE : View.GONE);
		btn_logout.setOnClickListener(v -> {
			MySelfInfo.getInstance().reset(this);
			// Without this, the token header would go on identifying the old user in later
			// requests.
			RetrofitManager.getInstance().resetToken();
			finish();
		});
	}
}
