/*
 * A ViewPager subclass that adds only the XML-inflation constructor.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ECBannerViewPager extends ViewPager {

	public ECBannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
