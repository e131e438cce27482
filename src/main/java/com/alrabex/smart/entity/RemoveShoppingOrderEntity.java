/*
 * Response to deleting an order. It adds no fields, so only Result's code and message are carried.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 删除订单
 */
public class RemoveShoppingOrderEntity extends Result {

	private static final long serialVersionUID = 3283504794315334565L;

	public RemoveShoppingOrderEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}
}
