/*
 * Gson fills one entry per day, getSignConfig returns them as a list, and is_sign is an int flag
 * read through is_sign().
 */
package com.meldemex.shaonao.newactivity.bean;

/**
 * One day of the weekly sign-in: week 1 (Monday) to 7, its date as day, its gold reward, and
 * is_sign 1 once signed.
 */
public class SignConfigBean {
	private int week;
	private String title;
	private int gold;
	private String day;
	private int is_sign;

	public int getWeek() {
		return week;
	}

	public String getTitle() {
		return title;
	}

	public int getGold() {
		return gold;
	}

	public String getDay() {
		return day;
	}

	public int is_sign() {
		return is_sign;
	}
}
