/*
 * Fragment pager adapter for the main screen; it passes the fragment manager, fragments and titles
 * unchanged to FragmentAdapter.
 */
package com.alrabex.smart.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class MainActivityAdapter extends FragmentAdapter {
    public MainActivityAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
