/*
 * Extends Result with one extra field, orderInfo, alongside the result and message that the Result
 * constructor takes.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class AliPayEntity extends Result {

	private static final long serialVersionUID = 1891198980467577578L;
	private String orderInfo;

	public AliPayEntity(String result, String message) {
		super(result, message);

	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

}
