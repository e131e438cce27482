/*
 * Caches the banner, pager and dot container of one list row at construction, so binding code
 * reaches them without searching again. A field stays null if its id is absent from the row
 * layout.
 */
package com.alrabex.smart.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alrabex.smart.R;
import com.alrabex.smart.views.ECBannerView;

public class ViewPagerHolder extends RecyclerView.ViewHolder{

    public ECBannerView mBannerView;
    public ViewPager mViewPager;
    public LinearLayout mDot;
    public ViewPagerHolder(View itemView) {
        super(itemView);
        mBannerView = (ECBannerView)itemView.findViewById(R.id.banner);
        mViewPager = (ViewPager)itemView.findViewById(R.id.viewPager);
        mDot = (LinearLayout) itemView.findViewById(R.id.dot);
    }
}
