/*
 * Serializable top-level category node. It has the same string fields as ChildCategoryEntity plus
 * sonList, which holds its children, so the two classes form a two-level tree. Every member has
 * only a getter, so instances are filled by direct field population.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class ParentCategoryEntity implements Serializable{

	/**
	 * 父节点分类对象
	 */
	private static final long serialVersionUID = 6515441658534897510L;
	/* 标识",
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
	  "categoryImgUrl":"分类图片URL"*/
	private String id;
	private String deep;
	private String categoryType;
	private String isValid;
	private String levelCode;
	private String parentId;
	private String createTime;
	private String sort;
	private String state;
	private String createPer;
	private String updateTime;
	private String updatePer;
	private String isShow;
	private String name;
	private String categoryImgUrl;
	/**
	 * Child nodes of this category. ChildCategoryEntity is also Serializable, so serializing a
	 * parent carries its children with it.
	 */
	private List<ChildCategoryEntity> sonList;
	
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
	/**
	 * Returns the list reference itself, which stays null if never populated, so check for null
	 * before iterating.
	 */
	public List<ChildCategoryEntity> getSonList() {
		return sonList;
	}
}
