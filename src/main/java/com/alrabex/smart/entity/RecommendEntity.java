/*
 * Holds one recommendation target as strings read through getters that nothing in the class
 * assigns. It has ids for a brand, product, article and info item, plus search text, a link, a
 * type, a title, content and a share flag.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class RecommendEntity implements Serializable {
	private static final long serialVersionUID = 5315224376012860052L;

	private String brandId;
	private String goodsId;
	private String searchText;
	private String type;
	private String url;
	private String title;
	private String content;
	private String titleName;
	private String articleId;
	private String infoId;
	/**
	 * canShare is a flag kept as text, so callers compare its value as a string rather than
	 * reading a boolean.
	 */
	private String canShare;

	public String getBrandId() {
		return brandId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getSearchText() {
		return searchText;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getCanShare() {
		return canShare;
	}
}
