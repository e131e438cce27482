/*
 * Base fragment that tracks whether it is shown to the user and calls lazyLoad each time the
 * visibility hint turns true, so subclasses must tolerate repeated loads.
 */
package com.alrabex.smart.base;

import com.alrabex.smart.utils.LogUtils;

public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass after it is set, and isVisible follows it.
        if (this.getUserVisibleHint()) {
            this.isVisible = true;
            LogUtils.d("setUserVisibleHint", "可见");
            this.onVisible();
        } else {
            LogUtils.d("setUserVisibleHint", "不可见");
            this.isVisible = false;
            this.onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){}

    protected abstract void lazyLoad();

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears isVisible without calling onInvisible.
        this.isVisible = false;
    }
}
