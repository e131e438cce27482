/*
 * Holds one home-page recommendation entry (image, target link, title, display flag and ordering
 * value) with creation and update fields, all as text that can only be read through getters.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class HomeRecommendEntity implements Serializable {
    private static final long serialVersionUID = 2440041998753281321L;

    private String createPer;
    private String createTime;
    private String delFlg;
    private String id;
    private String imgUrl;
    private String isShow;

    public String getCreatePer() {
        return createPer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlg() {
        return delFlg;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatePer() {
        return updatePer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * These fields are declared after the getters that read them. Java resolves field names
     * regardless of order, so moving these lines changes nothing.
     */
    private String requestUrl;
    /**
     * sort is text, so ordering entries by it as strings would place "10" before "9".
     */
    private String sort;
    private String title;
    private String updatePer;
    private String updateTime;

}
