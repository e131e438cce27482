/*
 * Item of a horizontal list, built in one of two forms. Only the getters matching that form return
 * set values.
 */
package com.alrabex.smart.entity;

/**
 * 横向列表的一项：图标加标题，或可选中的文字（如充值金额、提货方式）
 */
public class HorizontalBean {

	private String title;
	private int icon;
	private String money;
	private boolean check;

	/**
	 * Icon form: money stays null and check stays false.
	 */
	public HorizontalBean(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	/**
	 * Selectable form: title stays null and icon stays 0. setCheck lets the list move the
	 * selection.
	 */
	public HorizontalBean(String money, boolean check) {
		this.money = money;
		this.check = check;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getMoney() {
		return money;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
