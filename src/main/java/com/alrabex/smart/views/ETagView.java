/*
 * A frame layout that can be checked, adding the checked state to its drawable state so state-list
 * drawables reflect it; the first child is exposed as the tag content.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class ETagView extends FrameLayout implements Checkable {
	private static final int[] checkedStateSet = { android.R.attr.state_checked };

	private boolean checked = false;

	public ETagView(Context context) {
		super(context);
	}

	public View getTagView() {
		return getChildAt(0);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so the checked state can be merged in without overflowing the
		// array.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean flag) {
		if (checked != flag) {
			checked = flag;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
