/*
 * Response to confirming receipt of an order. It adds no fields, so only Result's code and message
 * are carried.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 确认收货
 */
public class ConfirmShoppingOrderEntityResult extends Result {

	private static final long serialVersionUID = -8907186339906318643L;

	public ConfirmShoppingOrderEntityResult(String rescode, String resmsg) {
		super(rescode, resmsg);
	}
}
