/*
 * Menu entry holding an icon resource id, a title and a list of sub-entries. Each sub-entry
 * carries a subtitle and a count.
 */
package com.alrabex.smart.entity;

import java.util.List;

public class MenuItem {

	private int resId;
	private String title;

	private List<SubMenuItem> list;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<SubMenuItem> getList() {
		return list;
	}

	public void setList(List<SubMenuItem> list) {
		this.list = list;
	}

	/**
	 * An inner class, not a static one, so each SubMenuItem needs an enclosing MenuItem instance;
	 * create one with menuItem.new SubMenuItem(title, n).
	 */
	public class SubMenuItem {
		private String subTitle;
		private int count;

		public SubMenuItem(String title, int number) {
			subTitle = title;
			count = number;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public int getCount() {
			return count;
		}
	}
}
