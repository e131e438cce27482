/*
 * Immutable cell of the login image wall.
 */
package com.alrabex.smart.entity;

/**
 * 登录页图片墙的一格：图片资源和显示的宽高（px）
 */
public class Index {

	private int imageId;
	private int width;
	private int height;

	/**
	 * Width and height are the display size, not the image's own size.
	 */
	public Index(int imageId, int width, int height) {
		this.imageId = imageId;
		this.width = width;
		this.height = height;
	}

	public int getImageId() {
		return imageId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
