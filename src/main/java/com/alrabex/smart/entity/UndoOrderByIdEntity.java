/*
 * Response to cancelling an order. Only Result's code and message are carried.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 取消订单
 */
public class UndoOrderByIdEntity extends Result {

	private static final long serialVersionUID = 1739443552384596695L;

	public UndoOrderByIdEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}
}
