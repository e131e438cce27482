/*
 * Describes one article record: its content, author, display settings, start and end times, and
 * collection state. It inherits the response status held by QueryResult through the two-argument
 * constructor. All data fields are Strings with no setters, so flags such as isshowHome or
 * isCollection, and counts such as collectionCount, must be parsed by the caller.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.QueryResult;

import java.io.Serializable;

public class ArticleEntity extends QueryResult implements Serializable {

	private static final long serialVersionUID = 6554828396790178760L;
	private String articleId;

	private String articleHtmlUrl;

	private String articleName;

	private String articleDetail;

	private String articleAuthorName;

	private String articleAuthorId;

	private String articleEndTime;

	private String articleStartTime;

	private String articlePromotionName;

	private String articleImgUrl;

	private String showType;

	private String isshowHome;

	private String showMedium;

	private String articleCategory;

	private String isCollection;

	/**
	 * collectionCount is text such as "12"; Integer.parseInt throws NumberFormatException on null
	 * or "", so check the value before converting it.
	 */
	private String collectionCount;

	private String articleSource;

	private String createTimeStr;

	public ArticleEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	/**
	 * Unlike the other fields, this is public and written directly with no setter, and it defaults
	 * to false; being non-transient, it is written along with the rest when the object is
	 * serialized.
	 */
	public boolean isCheckArticle;

	public String getArticleAuthorId() {
		return articleAuthorId;
	}

	public String getArticleAuthorName() {
		return articleAuthorName;
	}

	public String getArticleCategory() {
		return articleCategory;
	}

	public String getArticleDetail() {
		return articleDetail;
	}

	public String getArticleEndTime() {
		return articleEndTime;
	}

	public String getArticleHtmlUrl() {
		return articleHtmlUrl;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleImgUrl() {
		return articleImgUrl;
	}

	public String getArticleName() {
		return articleName;
	}

	public String getArticlePromotionName() {
		return articlePromotionName;
	}

	public String getArticleStartTime() {
		return articleStartTime;
	}

	public String getCollectionCount() {
		return collectionCount;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public String getIsshowHome() {
		return isshowHome;
	}

	public String getShowMedium() {
		return showMedium;
	}

	public String getShowType() {
		return showType;
	}

	public String getArticleSource() {
		return articleSource;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}
}
