/*
 * A GridView whose height grows to fit all its rows instead of scrolling internally.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EGridView extends GridView{

	public EGridView(Context context) {
		super(context);
	}

	public EGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
	    // fit the remaining bits as the largest allowed height.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
