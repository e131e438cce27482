/*
 * Carries a Result built from type and msg plus a list string; nothing in this class assigns list,
 * so getList returns null unless the field is filled elsewhere.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 购物车数量
 *
 */
public class ShopCartNumEntity extends Result {

	private static final long serialVersionUID = -9126497251110998137L;
	
	private String list;

	public ShopCartNumEntity(String type, String msg) {
		super(type, msg);
	}

	public String getList() {
		return list;
	}


}
