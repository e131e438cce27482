/*
 * Read-only recommendation item parsed from the response: id, title, image address and author.
 */
package com.alrabex.smart.entity;

/**
 * 猜你喜欢
 */
public class GuessYouLikeEntity {

	private String id;
	private String title;
	private String imgUrl;
	private String author;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getAuthor() {
		return author;
	}
}
