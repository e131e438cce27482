/*
 * Pages through a fixed list of prepared views, adding a view to the pager when its page is needed
 * and removing it when the page is dropped. Each page's key is the view itself, so
 * isViewFromObject is an identity check.
 */
package com.alrabex.smart.adpters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * @desc 引导页适配器
 */
public class FirstWelcomAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public FirstWelcomAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, which is the same view that instantiateItem returned as the key.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
