/*
 * Describes one banner entry: its name, its image, the linked activity's URL, title and content,
 * and a display-medium value, all kept as Strings. The class has no constructor and no setters, so
 * each getter returns null for any field that nothing wrote.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    private static final long serialVersionUID = -349452015813684411L;

    /**
     *  id : 24
     *  bannerName : 集众智 聚合力
     *  actTitle : 标题
     *  actContent :
     *  showMedium : 1
     */
    private String id;
    private String bannerName;
    private String bannerImgUrl;
    private String actUrl;
    private String actTitle;
    private String actContent;
    private String showMedium;

    public String getActContent() {
        return actContent;
    }

    public String getActTitle() {
        return actTitle;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getId() {
        return id;
    }

    public String getShowMedium() {
        return showMedium;
    }
}
