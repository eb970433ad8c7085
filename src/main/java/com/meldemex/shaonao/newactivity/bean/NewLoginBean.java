/*
 * Gson builds it from the data of a login or user-info answer; NewLoginActivity stores the token
 * and copies every other UserInfo field into MySelfInfo, ints as ints and strings as strings. The
 * getters are plain reads, so a field missing from the JSON reads as null or 0.
 */
package com.meldemex.shaonao.newactivity.bean;

/**
 * The answer of login and user info: the user and the token that identifies the session.
 */
public class NewLoginBean {
	private UserInfo userinfo;

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public static class UserInfo {
		private String token;
		private String user_id;
		private String avatar;
		private int id;
		/**
		 * An int flag, not a boolean, passed unchanged to MySelfInfo.setIs_vip.
		 */
		private int is_vip;
		private String mobile;
		/**
		 * Money is kept as text, exactly as the server sends it.
		 */
		private String money;
		private String nickname;
		private String username;
		private String bind_ali_account;
		private String bind_ali_name;

		public String getToken() {
			return token;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getId() {
			return id;
		}

		/**
		 * Gson matches JSON keys to field names, so naming this getter without get affects only
		 * callers.
		 */
		public int is_vip() {
			return is_vip;
		}

		public String getMobile() {
			return mobile;
		}

		public String getMoney() {
			return money;
		}

		public String getNickname() {
			return nickname;
		}

		public String getUsername() {
			return username;
		}

		public String getBind_ali_account() {
			return bind_ali_account;
		}

		public String getBind_ali_name() {
			return bind_ali_name;
		}
	}
}
