/*
 * Sends one collect request for HouseFragment as a BackgroundExecutor task. When it runs it reads
 * the stored user id and packs it with type, action, goodsId and articleId into a collectParam.
 * The response goes to onRequestFinished, or an EcommerceException's Result to onCollectResult.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam.collectParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class HouseCollectTask extends BackgroundExecutor.Task {
    final HouseFragment fragment;
    final String action;
    final String articleId;
    final String goodsId;
    final String type;

    /**
     * The constructor takes goodsId before articleId, the same order in which execute passes them
     * to collectParam.
     */
    HouseCollectTask(HouseFragment fragment, final String taskId, final int delay, final String serial, final String type, final String action, final String goodsId, final String articleId) {
        super(taskId, delay, serial);
        this.fragment = fragment;
        this.type = type;
        this.action = action;
        this.goodsId = goodsId;
        this.articleId = articleId;
    }

    /**
     * Only EcommerceException is turned into a fragment callback; any other exception from the
     * call is not caught here.
     */
    public void execute() {
        try {
            this.fragment.onRequestFinished(Ecommerce.getInstance(this.fragment.getActivity()).collect(new collectParam(SharedPreferencesUtil.getUserId(this.fragment.getActivity()), this.type, this.action, this.goodsId, this.articleId)));
        } catch (EcommerceException e) {
            this.fragment.onCollectResult(e.getResult());
        }
    }
}
