/*
 * Tracking response: Result's code and message plus the list of records in data.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.List;

/**
 * 物流信息，最新的一条在前
 */
public class QueryExpressInfoEntityResult extends Result {

	private static final long serialVersionUID = -8302193421795284035L;
	/**
	 * This is null when the response has no data key, since no default is set.
	 */
	private List<QueryExpressInfoEntity> data;

	public QueryExpressInfoEntityResult(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	public List<QueryExpressInfoEntity> getData() {
		return data;
	}
}
