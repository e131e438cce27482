package com.alrabex.smart.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alrabex.smart.views.EToast;

/**
 * Base of the app's fragments. mContext is the hosting activity from onAttach on; the fragments'
 * adapters and listeners read it, so it is public.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;

    private EToast toast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void fail(String msg) {
        getToast().fail(msg);
    }

    public void success(String msg) {
        getToast().success(msg);
    }

    private EToast getToast() {
        if (toast == null) {
            toast = new EToast(mContext);
        }
        return toast;
    }
}
