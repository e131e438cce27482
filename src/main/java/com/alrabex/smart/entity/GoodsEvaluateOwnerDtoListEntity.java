/*
 * A reply under a goods comment, parsed from the response. Each field is a string with only a
 * getter, so the object is read-only once parsed. The fields cover the reply's own id, the comment
 * it belongs to, the replying user, the user being answered, the text and the time.
 */
package com.alrabex.smart.entity;

/**
 * 商品评论的回复
 */
public class GoodsEvaluateOwnerDtoListEntity {

	private String id;
	private String evaluateId;
	private String ownerUserId;
	private String ownerName;
	private String ownerUserNickName;
	private String ownerImage;
	private String targetUserName;
	private String content;
	private String grTime;

	public String getId() {
		return id;
	}

	public String getEvaluateId() {
		return evaluateId;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerUserNickName() {
		return ownerUserNickName;
	}

	public String getOwnerImage() {
		return ownerImage;
	}

	public String getTargetUserName() {
		return targetUserName;
	}

	public String getContent() {
		return content;
	}

	public String getGrTime() {
		return grTime;
	}
}
