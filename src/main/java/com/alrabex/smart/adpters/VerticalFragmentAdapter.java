/*
 * Serves a fixed list of fragments as pager pages, where the page index is the list index. The
 * nested Holder collects fragments through chained add calls, and set builds the adapter from
 * them.
 */
package com.alrabex.smart.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 垂直滑动适配器
 */
public class VerticalFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public VerticalFragmentAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        // Stores the given list itself in place of the initial empty one, so the caller's list
        // becomes the pages.
        this.fragments = mFragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * @desc 适配器数据封装
     */
    public static class Holder {
        /**
         * The adapter built by set shares this list, so a fragment added after set goes into the
         * same list the adapter reads.
         */
        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private FragmentManager fragmentManager;

        public Holder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Holder add(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        /**
         * Each call builds a new adapter over the same shared list.
         */
        public VerticalFragmentAdapter set() {
            VerticalFragmentAdapter fragmentAdapter = new VerticalFragmentAdapter(
                    fragmentManager, fragments);
            return fragmentAdapter;
        }
    }

}
