package com.alrabex.smart.api.interner;

import java.util.List;

/**
 * Paged list answer: one page of data plus the total count.
 */
public class QueryResult<T> extends Result {

	private static final long serialVersionUID = -1326520476405470373L;

	private List<T> data;
	private int totalNum;
	/**
	 * A second count some lists carry (the other search tab's total, the bean score).
	 */
	private int otherNum;

	public QueryResult(String rescode, String resmsg_cn) {
		super(rescode, resmsg_cn);
	}

	public List<T> getData() {
		return data;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getOtherNum() {
		return otherNum;
	}
}
