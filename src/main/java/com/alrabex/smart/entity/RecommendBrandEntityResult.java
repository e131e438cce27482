/*
 * Result wrapper for a list of RecommendBrandEntity items. getList returns the stored list itself,
 * and setList replaces it outright with no copying.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.List;

/**
 * 品牌推荐列表实体
 */
public class RecommendBrandEntityResult extends Result {

	private static final long serialVersionUID = 8690803929383847151L;

	public RecommendBrandEntityResult(String result, String message) {
		super(result, message);
	}

	/** item集合 */
	private List<RecommendBrandEntity> list;

	public List<RecommendBrandEntity> getList() {
		return list;
	}

	public void setList(List<RecommendBrandEntity> list) {
		this.list = list;
	}
}
