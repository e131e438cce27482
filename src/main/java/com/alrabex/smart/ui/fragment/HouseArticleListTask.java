/*
 * Loads HouseFragment's list as a BackgroundExecutor task: it calls getArticleAndProduc with the
 * fragment's param and passes the outcome to onArticlesLoaded, or an EcommerceException's Result
 * to onError.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class HouseArticleListTask extends Task {
    final HouseFragment fragment;

    HouseArticleListTask(HouseFragment houseFragment, String taskId, int delay, String serial) {
        super(taskId, delay, serial);
        this.fragment = houseFragment;
    }

    public void execute() {
        try {
            this.fragment.onArticlesLoaded(Ecommerce.getInstance(this.fragment.getActivity()).getArticleAndProduc(this.fragment.param));
        } catch (EcommerceException e) {
            this.fragment.onError(e.getResult());
        }
    }
}
