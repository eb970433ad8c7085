/*
 * Gson fills data from each answer; its empty default keeps getData non-null when the key is
 * missing.
 */
package com.meldemex.shaonao.newactivity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of dramas, as history or a category's list.
 */
public class ShortPlayListBean {
	private List<InfoData> data = new ArrayList<>();

	public List<InfoData> getData() {
		return data;
	}

	public static class InfoData {
		private int id;
		private String title;
		private String cover;

		public String getTitle() {
			return title;
		}

		public String getCover() {
			return cover;
		}
	}
}
