/*
 * Describes one collected entry on top of the fields inherited from QueryResult. It carries both a
 * goodsId and an articleId field along with a title, image, price, source and link, all as text
 * read through getters.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.QueryResult;

import java.io.Serializable;

/**
 * 我的收藏列表实体
 */
public class MyCollectionsEntity extends QueryResult implements Serializable {

    private static final long serialVersionUID = -3346791123540231369L;

    private String articleId;
    /**
     * collectTime and collectTimeStr are kept side by side. Nothing here derives one from the
     * other, so they can disagree if only one is supplied.
     */
    private String collectTime;
    private String collectTimeStr;
    private String goodsId;
    private String imgUrl;
    private String price;
    private String source;
    private String title;
    private String url;


    /**
     * Passes the response code and message to QueryResult. The entry fields remain null.
     */
    public MyCollectionsEntity(String rescode, String message) {
        super(rescode, message);
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getCollectTimeStr() {
        return collectTimeStr;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
