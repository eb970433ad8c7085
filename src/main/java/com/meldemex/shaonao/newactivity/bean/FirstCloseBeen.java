/*
 * Carries one string and is posted on the default EventBus by NewMainActivity once the user
 * agrees.
 */
package com.meldemex.shaonao.newactivity.bean;

/**
 * EventBus message of the first-launch agreement; "刷新初始化" starts App's deferred setup.
 */
public class FirstCloseBeen {
	private String message;

	public FirstCloseBeen(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
