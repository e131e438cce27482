/*
 * Pairs one article with a list of goods entries and returns both as stored; goodsDtos is null
 * when nothing filled it, so callers check it before iterating.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class ArticleAndProductEntity implements Serializable {

	private static final long serialVersionUID = -1094719831072925317L;

	private ArticleEntity sceneArticleDto;
	private List<CommodityHomeEntity> goodsDtos;

	public List<CommodityHomeEntity> getGoodsDtos() {
		return goodsDtos;
	}

	public ArticleEntity getSceneArticleDto() {
		return sceneArticleDto;
	}
}
