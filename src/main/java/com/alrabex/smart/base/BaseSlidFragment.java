package com.alrabex.smart.base;

import android.support.v4.app.Fragment;

/**
 * Base of the two pages of the goods-detail vertical slider. open and close move the slider to the
 * detail page and back; a page that does not drive the slider keeps these empty defaults.
 */
public abstract class BaseSlidFragment extends Fragment {

    protected void open(boolean animate) {
    }

    protected void close(boolean animate) {
    }
}
