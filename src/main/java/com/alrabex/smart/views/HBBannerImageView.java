/*
 * An image view that loads a banner image from a URL through Glide, which fetches it
 * asynchronously and sets it into this view.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner图片控件
 */
public class HBBannerImageView extends ImageView {

	private Context context;

	public HBBannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setUrl(String url) {
		Glide.with(context).load(url).into(this);
	}
}
