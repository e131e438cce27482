/*
 * Background task that fetches the fragment's current page of collected goods using its queryParam
 * and hands the result to showCommodities. On EcommerceException it passes the exception's result
 * to showCommodityError instead. Its id is the one search() cancels before queuing a new task.
 */
package com.alrabex.smart.ui.fragment.collections;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;

class CommoditySearchTask extends BackgroundExecutor.Task {

    final MyCollectionsCommodityFragment fragment;

    CommoditySearchTask(MyCollectionsCommodityFragment fragment,String id, int priority, String groupTag) {
        super(id, priority, groupTag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            fragment.showCommodities(Ecommerce.getInstance(fragment.activity).getCollectionsCommodity(fragment.queryParam));
        } catch (EcommerceException ex) {
            fragment.showCommodityError(ex.getResult());
        }
    }
}
