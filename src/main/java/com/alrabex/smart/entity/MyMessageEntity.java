/*
 * Message-centre entry, read-only after parsing, with text, time, image address and a jump target.
 */
package com.alrabex.smart.entity;

/**
 * 消息中心的消息。skip 是点击后跳转目标的 JSON（RecommendEntity）
 */
public class MyMessageEntity {

	private String title;
	private String content;
	private String sendTime;
	private String imgUrl;
	/**
	 * This is raw JSON text and must be parsed again into the target before use.
	 */
	private String skip;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSkip() {
		return skip;
	}
}
