package com.alrabex.smart.entity;

/** 好评显示页 */

public class GoodCommentEntity {

}
