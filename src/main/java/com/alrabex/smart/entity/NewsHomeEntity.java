/*
 * QueryResult subclass with the same information fields as InformationEntity but without the read
 * count. Every field is a string exposed only through a getter, so the values are filled by direct
 * field population. Coded values such as grFlag, showMedium and showType are compared as text.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.QueryResult;

import java.io.Serializable;

public class NewsHomeEntity extends QueryResult implements Serializable {

	private static final long serialVersionUID = 621361436441444642L;
	/** 信息内容 */
	private String content;
	/** 创建人 */
	private String createPer;
	/** 创建时间 */
	private String createTime;
	/** 公共标识(0:保存态) */
	private String grFlag;
	/** 公用时间 */
	private String grTime;
	/** HTML文件路径 */
	private String htmlUrl;

	/** 标识，使用amc generatorKey 生成 */
	private String id;
	/** 信息来源 */
	private String infoSource;
	/** 显示媒介 (1:android 2:ios 3:pc) */
	private String showMedium;

	/** 显示分类(1:首页门户 2:热点图标) */
	private String showType;

	/** 标题内容 */
	private String title;

	/** 标题图片URL */
	private String titleImgUrl;

	/** 更新人 */
	private String updatePer;
	/** 修改时间 */
	private String updateTime;

	/**
	 * Sets only the result and message in QueryResult. Every content field stays null until it is
	 * populated.
	 */
	public NewsHomeEntity(String result, String message) {
		super(result, message);
	}

	public String getContent() {
		return content;
	}

	public String getCreatePer() {
		return createPer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getGrFlag() {
		return grFlag;
	}

	public String getGrTime() {
		return grTime;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getId() {
		return id;
	}

	public String getInfoSource() {
		return infoSource;
	}

	public String getShowMedium() {
		return showMedium;
	}

	public String getShowType() {
		return showType;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleImgUrl() {
		return titleImgUrl;
	}

	public String getUpdatePer() {
		return updatePer;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
