package com.alrabex.smart.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Tab pages of the collections, orders and search screens; same paging as FragmentAdapter.
 */
public class CollectionsAdapter extends FragmentAdapter {
    public CollectionsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
