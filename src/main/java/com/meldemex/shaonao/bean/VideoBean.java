/*
 * Holds only nested bean types; RMPHGridAdapter.load builds a VideoItemBean, fills its list and
 * hands it to setNewData.
 */
package com.meldemex.shaonao.bean;

import com.meldemex.shaonao.newactivity.bean.ShortPlayListBean;

import java.util.ArrayList;
import java.util.List;

public class VideoBean {
	/**
	 * One block of dramas for a grid: bztj holds the items, type tells the grid how to show them.
	 */
	public static class VideoItemBean {
		/**
		 * Starts as an empty list, not null, so load can addAll into it directly.
		 */
		private List<ShortPlayListBean.InfoData> bztj = new ArrayList<>();
		private int type;

		public List<ShortPlayListBean.InfoData> getBztj() {
			return bztj;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
