/*
 * Adds one typed data object to the Result envelope; the constructor leaves data null and nothing
 * here sets it.
 */
package com.alrabex.smart.api.interner;

/**
 * Single-object answer.
 */
public class DetailResult<T> extends Result {

	private static final long serialVersionUID = 8270449961830716183L;

	private T data;

	public DetailResult(String rescode, String resmsg_cn) {
		super(rescode, resmsg_cn);
	}

	public T getData() {
		return data;
	}
}
