/*
 * A horizontal row of page indicator dots: setDot inflates one dot per page and lights the first,
 * and setDotLight marks the current page.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrabex.smart.R;

public class GuideDot extends LinearLayout {
	private Context context;

	public GuideDot(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private View getDotView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each dot gets only a left margin, so the dots are spaced apart by that dimension.
		View view = inflater.inflate(R.layout.guide_item, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = getResources().getDimensionPixelSize(R.dimen.guide_light_dot_margin);
		params.setMargins(margin, 0, 0, 0);
		view.setLayoutParams(params);
		return view;
	}

	public void resetDot() {
		removeAllViews();
	}

	
	/**
	 * Dots are appended to any existing ones, so call resetDot first when the page count changes;
	 * a count of one adds nothing, so a single page shows no indicator.
	 */
	public void setDot(int size) {
		if (size == 1) {
			return;
		}
		for (int i = 0; i < size; i++) {
			View view = getDotView();
			addView(view);
		}
		setDotLight(0);
	}

	public void setDotLight(int index) {
		int size = getChildCount();
		for (int i = 0; i < size; i++) {
			if (index == i) {
				((ImageView) getChildAt(i)).setImageResource(R.drawable.guide_light);
			} else {
				((ImageView) getChildAt(i)).setImageResource(R.drawable.guide_dark);
			}
		}
	}

}
