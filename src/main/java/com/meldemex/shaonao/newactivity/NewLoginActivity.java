/*
 * Checks the two fields, then posts them to api/login on an IO thread and handles the answer on
 * the main thread. A good answer is saved in three places: the token and the whole envelope in
 * LocalDataConfigImpl, and each profile field in MySelfInfo. A bad code or a missing user shows
 * the server's msg and keeps the screen open. A network error shows a toast and is sent to the
 * server's error record.
 */
package com.meldemex.shaonao.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.meldemex.shaonao.R;
import com.meldemex.shaonao.model.MySelfInfo;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.bean.NewLoginBean;
import com.meldemex.shaonao.util.ToastUtils;
import com.meldemex.shaonao.util.UtilBox;
import com.meldemex.shaonao.utils.LocalDataConfigImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with mobile and password. A good login stores the token and the login answer, fills
 * MySelfInfo and finishes with result code 1, which the my tab waits for.
 */
public class NewLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		EditText et_mobile = findViewById(R.id.et_mobile);
		EditText et_password = findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(v -> {
			// Only the mobile is trimmed; the password is kept exactly as typed, spaces included.
			String mobile = et_mobile.getText().toString().trim();
			String password = et_password.getText().toString();
			// If either field is empty, a toast is shown and no request goes out.
			if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
				ToastUtils.showToastLong(this, "请输入手机号和密码");
				return;
			}
			login(mobile, password);
		});
	}

	private void login(String mobile, String password) {
		RetrofitManager.getInstance().getApiService().login(mobile, password)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bean -> {
					// A code other than 1, or an answer without a user, shows the server's own
					// message and leaves the screen open.
					if (bean.getCode() != 1 || bean.getData().getUserinfo() == null) {
						ToastUtils.showToastLong(this, bean.getMsg());
						return;
					}
					NewLoginBean.UserInfo userinfo = bean.getData().getUserinfo();
					// The token is stored first, so every request after this carries it in its
					// header.
					LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", userinfo.getToken());
					// The whole envelope is saved as JSON under login_bean, the key that
					// MySelfInfo.reset blanks.
					LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", new Gson().toJson(bean));
					MySelfInfo instance = MySelfInfo.getInstance();
					instance.setUid(userinfo.getUser_id());
					instance.setAvatar(userinfo.getAvatar());
					instance.setId(userinfo.getId());
					instance.setIs_vip(userinfo.is_vip());
					instance.setMobile(userinfo.getMobile());
					instance.setMoney(userinfo.getMoney());
					instance.setNickname(userinfo.getNickname());
					instance.setUsername(userinfo.getUsername());
					instance.setBind_ali_account(userinfo.getBind_ali_account());
					instance.setBind_ali_name(userinfo.getBind_ali_name());
					// The flag is set last, after every profile field is filled.
					instance.setIsLogin(true);
					setResult(1);
					finish();
				}, e -> {
					ToastUtils.showToastLong(this, "网络错误");
					// String.valueOf turns a null message into the text "null", so the record call
					// always gets a string.
					UtilBox.postRecordError(this, String.valueOf(e.getMessage()));
				});
	}
}
