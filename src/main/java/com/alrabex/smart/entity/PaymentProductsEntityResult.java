/*
 * Result wrapper for the list of payment options. setList replaces the list outright, and getList
 * returns it by reference.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.List;

public class PaymentProductsEntityResult extends Result {

	private static final long serialVersionUID = 2161148608709385382L;
	private List<PaymentProductsEntity> list;

	public PaymentProductsEntityResult(String result, String message) {
		super(result, message);
	}

	public List<PaymentProductsEntity> getList() {
		return list;
	}

	public void setList(List<PaymentProductsEntity> list) {
		this.list = list;
	}

}
