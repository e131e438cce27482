/*
 * Result subclass that adds nothing; it only forwards the code and message to Result.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class ListResult extends Result {

	public ListResult(String code, String message) {
		super(code, message);
	}
}
