/*
 * Reports a yes/no answer together with the response status held by Result.
 */
package com.alrabex.smart.entity;

import android.text.TextUtils;

import com.alrabex.smart.api.interner.Result;

public class CheckUserNewEntity extends Result{
	private static final long serialVersionUID = -3631385996782446244L;
	private String resultFlag;
	
	public CheckUserNewEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}
	/**
	 * Returns true only when resultFlag is exactly "1"; null, "", "0" and " 1" all give false.
	 */
	public boolean getResultFlag(){
		return TextUtils.isEmpty(resultFlag) ? false : TextUtils.equals("1", resultFlag);
	}
}
