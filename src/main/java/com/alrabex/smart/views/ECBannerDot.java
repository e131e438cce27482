/*
 * Shows a row of dot indicators for a banner pager. setDot inflates one dot per banner and lights
 * the first, and setDotLight then marks one dot as current. Callers clear the row with resetDot
 * before calling setDot again, or the dots pile up.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrabex.smart.R;

public class ECBannerDot extends LinearLayout {

	private Context context;

	public ECBannerDot(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Each dot gets a dp4 left margin. Its layout root must be an ImageView, because setDotLight
	 * casts every child to one.
	 */
	private View getDotView() {
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.banner_dot, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(this.getResources().getDimensionPixelSize(R.dimen.dp4),
				0, 0, 0);
		view.setLayoutParams(lp);
		return view;
	}

	public void resetDot() {
		this.removeAllViews();
	}

	public void setDot(int bannerCount) {
		// A single banner shows no dots, and zero banners add none, so the following setDotLight
		// finds no children.
		if (bannerCount == 1) {
			return;
		} else {
			for (int i = 0; i < bannerCount; i++)
				this.addView(getDotView());
			setDotLight(0);
		}
	}

	/**
	 * An index outside the child range leaves every dot dark.
	 */
	public void setDotLight(int index) {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			if (index == i) {
				((ImageView) this.getChildAt(i))
						.setImageResource(R.drawable.dot_light_selecter);
			} else {
				((ImageView) this.getChildAt(i))
						.setImageResource(R.drawable.dot_dark_selecter);
			}
		}
	}
}
