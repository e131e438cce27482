/*
 * Background task that sends a collect request for GiftFragment, combining the stored user id with
 * four strings fixed at construction. A returned result goes to fragment.onFinish, and an
 * EcommerceException's Result goes to fragment.onLoadResult.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class GiftCollectTask extends BackgroundExecutor.Task {
    final GiftFragment fragment;
    /**
     * The four collect values are captured once and passed to collectParam in this order, after
     * the user id.
     */
    final String collectFirst;
    final String collectSecond;
    final String collectThird;
    final String collectFourth;

    GiftCollectTask(GiftFragment f, String id, int priority, String tag, String collectFirst,
                    String collectSecond, String collectThird, String collectFourth) {
        super(id, priority, tag);
        this.fragment = f;
        this.collectFirst = collectFirst;
        this.collectSecond = collectSecond;
        this.collectThird = collectThird;
        this.collectFourth = collectFourth;
    }

    @Override
    public void execute() {
        try {
            // The user id is read from SharedPreferences when the task executes, so it is whatever
            // id is stored then, not at construction.
            fragment.onFinish(Ecommerce.getInstance(fragment.getActivity()).collect(new IEcommerceParam.collectParam(SharedPreferencesUtil.getUserId(fragment.getActivity()), collectFirst
                    , collectSecond, collectThird, collectFourth)));
        } catch (EcommerceException e) {
            fragment.onLoadResult(e.getResult());
        }
    }
}
