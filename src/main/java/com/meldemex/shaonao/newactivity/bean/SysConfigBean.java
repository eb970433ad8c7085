/*
 * Gson fills both ids from api/sysconfig; either one is null when the answer leaves it out.
 */
package com.meldemex.shaonao.newactivity.bean;

/**
 * The server's system config: the app ids of the WindMill and Umeng SDKs.
 */
public class SysConfigBean {
	private String sigmob_appid;
	private String youmeng_appkey;

	public String getSigmob_appid() {
		return sigmob_appid;
	}

	public String getYoumeng_appkey() {
		return youmeng_appkey;
	}
}
