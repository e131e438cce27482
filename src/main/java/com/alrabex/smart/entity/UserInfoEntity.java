/*
 * Holds the current user's profile and activity counters on top of a Result, so one object carries
 * both the response type and message and the profile data. The constructor sets only type and msg.
 * There are no setters, so the profile fields stay null unless assigned from outside the class.
 * Counters, score and gender are kept as strings, and readers must convert them before doing any
 * arithmetic or comparison.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 我的信息列表
 *
 */
public class UserInfoEntity extends Result {


    private String birthday; //生日
    /**
     * Like the other counters below, this is text; parse it before using it as a number, and
     * handle null or non-numeric values.
     */
    private String browseRecordsCount; //浏览记录数量
    private String collectionCount; //收藏数量
    private String customerTelephone; //客服电话
    private String evaluateCount; //评论数量
    /**
     * The codes are strings, so compare them with "1" or "2" and not with integers.
     */
    private String gender; //性别-0：未知，1：男，2：女
    private String havePayedOrderCount; //已付款
    private String imageIconDispose; //处理后的头像
    private String imageIconOriginal; //原始的头像
    private String mobile; //联系电话
    private String myArticleCount; //文章数量
    private String nickName;
    private String realName;
    private String score; //积分数量
    private String shippenOrderCount; //已完成订单
    private String shoppingCartCount; //购物车
    private String userId; //用户id
    private String waitingPayOrderCount; //待付款

    private static final long serialVersionUID = -84072397457722063L;

    /**
     * Only the Result part is initialised here; every profile field remains null until it is
     * assigned elsewhere.
     */
    public UserInfoEntity(String type, String msg) {
        super(type, msg);
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrowseRecordsCount() {
        return browseRecordsCount;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public String getGender() {
        return gender;
    }

    public String getHavePayedOrderCount() {
        return havePayedOrderCount;
    }

    public String getImageIconDispose() {
        return imageIconDispose;
    }

    public String getImageIconOriginal() {
        return imageIconOriginal;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMyArticleCount() {
        return myArticleCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getScore() {
        return score;
    }

    public String getShippenOrderCount() {
        return shippenOrderCount;
    }

    public String getShoppingCartCount() {
        return shoppingCartCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getWaitingPayOrderCount() {
        return waitingPayOrderCount;
    }
}
