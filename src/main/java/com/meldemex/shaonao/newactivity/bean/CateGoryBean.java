/*
 * Gson fills id and tag_name; the id is what TabNewsFragment1 sends as category_id.
 */
package com.meldemex.shaonao.newactivity.bean;

/**
 * A drama category of the theater tab.
 */
public class CateGoryBean {
	private int id;
	private String tag_name;

	public int getId() {
		return id;
	}

	public String getTag_name() {
		return tag_name;
	}
}
