/*
 * QueryResult subclass pairing an information item and an article item, with infoType ("0" or "1")
 * choosing which applies. The fields are public, so callers can read them directly as well as
 * through the getters.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.QueryResult;

/**
 * 热点咨询 首页门户 获取咨询信息
 */
public class InformationWithHomeInfoEntity extends QueryResult {
	private static final long serialVersionUID = -7744774017106863673L;
	/** informationDto */
	public InformationEntity informationDto;
	/** infoType(0:热点咨询 1:文章) */
	public String infoType;
	/** articleDto */
	public ArticleEntity articleDto;

	public InformationWithHomeInfoEntity(String result, String message) {
		super(result, message);
	}

	public InformationEntity getInformationDto() {
		return informationDto;
	}

	public String getInfoType() {
		return infoType;
	}

	public ArticleEntity getArticleDto() {
		return articleDto;
	}
}
