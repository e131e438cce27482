/*
 * Wraps a failed Result so it can be thrown; callers get the code and message back through
 * getResult.
 */
package com.alrabex.smart.api.interner;

/**
 * Carries the Result of a failed request; callers show result.getMsg(..).
 */
public class EcommerceException extends Exception {

	private static final long serialVersionUID = 2862553129624412613L;

	private Result result;

	public EcommerceException(Result result) {
		// The message falls back to the code, so Result("-1") gives the message "-1".
		super(result.getResmsg_cn() != null ? result.getResmsg_cn() : result.getRescode());
		this.result = result;
	}

	public EcommerceException(Throwable cause, Result result) {
		super(cause);
		this.result = result;
	}

	public Result getResult() {
		return result;
	}
}
