/*
 * Runs on BackgroundExecutor with the id, priority and tag given at construction, and calls the
 * Ecommerce singleton obtained from the fragment's activity.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * Fetches the brand list in the background; results and errors both go to BrandFragment's
 * handlers.
 */
class BrandLoadTask extends BackgroundExecutor.Task {
    final BrandFragment fragment;

    BrandLoadTask(BrandFragment f, String id, int priority, String tag) {
        super(id, priority, tag);
        this.fragment = f;
    }

    @Override
    public void execute() {
        try {
            // The same two fixed string arguments are sent on every run, so nothing in the
            // fragment's state changes the request.
            fragment.handleQueryResult(Ecommerce.getInstance(fragment.getActivity()).
                    getBrandList(new IEcommerceParam.emptyQuaryParam("1", "100")));
        } catch (EcommerceException e) {
            // The exception's Result, not the exception itself, is what reaches the fragment.
            fragment.handleResult(e.getResult());
        }
    }
}
