/*
 * Holds the logged-in user's profile in one process-wide instance, which NewLoginActivity copies
 * field by field from NewLoginBean.UserInfo. Nothing here is persisted; only the login answer in
 * LocalDataConfigImpl outlives the process, and reset blanks it. The isLogin flag is set by
 * callers and does not follow the stored token, which AppUtils.isLogin checks instead. Logging out
 * therefore needs both reset and RetrofitManager.resetToken, in the way MySettingActivity does it.
 */
package com.meldemex.shaonao.model;

import android.content.Context;

import com.meldemex.shaonao.utils.LocalDataConfigImpl;

/**
 * The logged-in user of this process. Filled from a login or user-info answer; reset on logout or
 * when the server no longer knows the token.
 */
public class MySelfInfo {
	private static final MySelfInfo instance = new MySelfInfo();
	private Context mContext;
	private boolean isLogin;
	private String uid;
	private String avatar;
	private int id;
	private int is_vip;
	private String mobile;
	private String money;
	private String nickname;
	private String username;
	private String bind_ali_account;
	private String bind_ali_name;

	public static MySelfInfo getInstance() {
		return instance;
	}

	public void setmContext(Context context) {
		mContext = context;
	}

	/**
	 * Forgets the user and the stored login answer. The token is cleared by
	 * RetrofitManager.resetToken.
	 */
	public void reset(Context context) {
		isLogin = false;
		// The chained assignment sets every string field to null, so getters such as getNickname
		// return null after logout.
		uid = avatar = mobile = money = nickname = username = bind_ali_account = bind_ali_name = null;
		id = is_vip = 0;
		// Writes an empty string instead of removing the key, so readers must treat empty as no
		// stored login.
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", "");
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean login) {
		isLogin = login;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setBind_ali_account(String bind_ali_account) {
		this.bind_ali_account = bind_ali_account;
	}

	public void setBind_ali_name(String bind_ali_name) {
		this.bind_ali_name = bind_ali_name;
	}
}
