/*
 * Hosts the two tabs in one container and switches between them with the buttons. On a first
 * launch, read from SharedPreferencesUtils, a dialog that cannot be cancelled asks for agreement.
 * Agreeing saves the flag and posts FirstCloseBeen on the default EventBus. Refusing closes the
 * activity.
 */
package com.meldemex.shaonao.newactivity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.newactivity.bean.FirstCloseBeen;
import com.meldemex.shaonao.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: the theater and my tabs with a button for each. On a first launch it first asks
 * the user to agree; agreeing lets App run its deferred setup.
 */
public class NewMainActivity extends FragmentActivity {
	private final Fragment theaterFragment = new NewTheaterFragment();
	private final Fragment myFragment = new NewMyFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		// Both fragments are added once and kept; tabs switch by show and hide, so each keeps its
		// views and state.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_content, theaterFragment)
				.add(R.id.fl_content, myFragment)
				.hide(myFragment)
				.commit();
		findViewById(R.id.btn_theater).setOnClickListener(v -> showTab(theaterFragment, myFragment));
		findViewById(R.id.btn_my).setOnClickListener(v -> showTab(myFragment, theaterFragment));
		final SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this);
		// The default of true makes a missing key count as a first launch, and the cast holds
		// because getParam returns a Boolean for a Boolean default.
		if ((Boolean) sharedPreferencesUtils.getParam("firstLaunch", true)) {
			// Not cancellable, so neither back nor an outside tap can close it without a choice.
			new AlertDialog.Builder(this)
					.setMessage("请阅读并同意《用户协议》和《隐私政策》后开始使用")
					.setCancelable(false)
					.setPositiveButton("同意", (dialog, which) -> {
						// The flag is saved first, so later launches skip the dialog.
						sharedPreferencesUtils.setParam("firstLaunch", false);
						EventBus.getDefault().post(new FirstCloseBeen("刷新初始化"));
					})
					.setNegativeButton("不同意", (dialog, which) -> finish())
					.show();
		}
	}

	private void showTab(Fragment show, Fragment hide) {
		getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
	}
}
