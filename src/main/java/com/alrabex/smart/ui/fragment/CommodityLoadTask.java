/*
 * Scheduled on BackgroundExecutor with the id, priority and tag given at construction; the task
 * holds no query state of its own.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * Runs the commodity search; both success and EcommerceException results go to CommodityFragment's
 * handlers.
 */
class CommodityLoadTask extends BackgroundExecutor.Task {
    final CommodityFragment fragment;

    CommodityLoadTask(CommodityFragment f, String id, int priority,
                      String tag) {
        super(id, priority, tag);
        this.fragment = f;
    }

    @Override
    public void execute() {
        try {
            // fragment.queryParam is read when the task executes, not when it is built, so the
            // fragment must set it before the task runs.
            fragment.handleQueryResult(Ecommerce.getInstance(fragment.activity).
                    getSearChCommodityList(fragment.queryParam));
        } catch (EcommerceException e) {
            fragment.handleResult(e.getResult());
        }
    }
}
