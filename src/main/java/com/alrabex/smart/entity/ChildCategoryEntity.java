/*
 * Serializable holder for one child node of a category tree. Every field is a string readable
 * through a getter, but only name and id have setters. The other fields can only be filled by
 * something that writes fields directly. Numeric-looking values such as deep, levelCode and sort
 * stay text.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class ChildCategoryEntity implements Serializable{
	/**
	 * 子分类对象
	 */
	private static final long serialVersionUID = 4225377953041855543L;
	/** 
	 * 标识",
    "deep":"层级",

    "categoryType":"分类类型",
    "isValid":"是否有效标识",
    "levelCode":"级次编码",
    "parentId":"父类ID",
    "createTime":"创见时间",
    "sort":"排序号",
    "state":"状态标识",

    "createPer":"创建人",
    "updateTime":"更新时间",
    "updatePer":"修改人",
    "isShow":"展示标识",
    "name":"分类名称",
    "categoryImgUrl":"分类图片URL"
	 */
	
	private String id;
	private String deep;
	private String categoryType;
	private String isValid;
	private String levelCode;
	private String parentId;
	private String createTime;
	/**
	 * Kept as text, so a string comparison puts "10" before "9". Parse it before ordering
	 * categories.
	 */
	private String sort;
	private String state;
	private String createPer;
	private String updateTime;
	private String updatePer;
	private String isShow;
	private String name;
	private String categoryImgUrl;
	
	public void setName(String name){
		this.name = name;
	}
	public void setId(String id){
		this.id = id;
	}
	public String getCategoryImgUrl() {
		return categoryImgUrl;
	}
	public String getDeep() {
		return deep;
	}
	public String getCategoryType() {
		return categoryType;
	}
	public String getIsValid() {
		return isValid;
	}
	public String getLevelCode() {
		return levelCode;
	}
	public String getParentId() {
		return parentId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getSort() {
		return sort;
	}
	public String getCreatePer() {
		return createPer;
	}
	public String getUpdatePer() {
		return updatePer;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getIsShow() {
		return isShow;
	}
	public String getName() {
		return name;
	}
	public String getId() {
		return id;
	}
	public String getState() {
		return state;
	}
}
