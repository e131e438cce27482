/*
 * Plain data holder for a second-level reply in a comment thread, with a getter and setter for
 * each field and no logic. It records three parties: the reply's author in the owner fields, the
 * user being answered in the target user fields, and the author of the first-level comment in the
 * target owner fields. Every value, including times and ids, is kept as a string, so any parsing,
 * ordering or comparison happens in the caller.
 */
package com.alrabex.smart.entity;

/**
 * 二级评论
 */
public class ArticleAndInfoSubCommentEntity {

	/** 评论时间 */
	private String grTime;
	/** 评论id */
	private String id;
	/** 一级评论id */
	private String evaluateId;
	/** 评论用户Id */
	private String ownerUserId;
	/** 评论用户昵称 */
	private String ownerUserNickName;
	/** 评论用户头像 */
	private String ownerUserIcon;
	/** 评论用户mobile */
	private String ownerUserMobile;
	/** 回复用户id */
	private String targetUserId;
	/** 回复用户昵称 */
	private String targetUserNickName;
	/** 回复用户mobile */
	private String targetUserMobile;
	/** 回复一级评论用户id */
	private String targetOwnerId;
	/** 回复一级评论用户昵称 */
	private String targetOwnerNickName;
	/** 回复一级评论用户mobile */
	private String targetOwnerMobile;
	/** 评论内容 */
	private String content;

	/**
	 * Returned exactly as stored; this class enforces no time format.
	 */
	public String getGrTime() {
		return grTime;
	}

	public void setGrTime(String grTime) {
		this.grTime = grTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Links this reply to its parent comment, while id identifies the reply itself. Grouping
	 * replies under a comment means matching this value against that comment's id.
	 */
	public String getEvaluateId() {
		return evaluateId;
	}

	public void setEvaluateId(String evaluateId) {
		this.evaluateId = evaluateId;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public String getOwnerUserNickName() {
		return ownerUserNickName;
	}

	public void setOwnerUserNickName(String ownerUserNickName) {
		this.ownerUserNickName = ownerUserNickName;
	}

	public String getOwnerUserIcon() {
		return ownerUserIcon;
	}

	public void setOwnerUserIcon(String ownerUserIcon) {
		this.ownerUserIcon = ownerUserIcon;
	}

	public String getOwnerUserMobile() {
		return ownerUserMobile;
	}

	public void setOwnerUserMobile(String ownerUserMobile) {
		this.ownerUserMobile = ownerUserMobile;
	}

	/**
	 * The target user and the target owner can differ. When replying to another reply, target user
	 * is the person answered, while target owner stays the author of the top comment.
	 */
	public String getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(String tartgetUserId) {
		this.targetUserId = tartgetUserId;
	}

	public String getTargetUserNickName() {
		return targetUserNickName;
	}

	public void setTargetUserNickName(String targetUserNickName) {
		this.targetUserNickName = targetUserNickName;
	}

	public String getTargetUserMobile() {
		return targetUserMobile;
	}

	public void setTargetUserMobile(String targetUserMobile) {
		this.targetUserMobile = targetUserMobile;
	}

	public String getTargetOwnerId() {
		return targetOwnerId;
	}

	public void setTargetOwnerId(String targetOwnerId) {
		this.targetOwnerId = targetOwnerId;
	}

	public String getTargetOwnerNickName() {
		return targetOwnerNickName;
	}

	public void setTargetOwnerNickName(String targetOwnerNickName) {
		this.targetOwnerNickName = targetOwnerNickName;
	}

	public String getTargetOwnerMobile() {
		return targetOwnerMobile;
	}

	public void setTargetOwnerMobile(String targetOwnerMobile) {
		this.targetOwnerMobile = targetOwnerMobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
