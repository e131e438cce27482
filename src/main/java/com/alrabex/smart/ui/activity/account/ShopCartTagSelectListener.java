/*
 * Sets the activity title to choose: followed by the selected tag positions; for example, a set
 * holding 0 and 2 can give choose:[0, 2].
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.views.ETagFlowLayout;

import java.util.Set;

class ShopCartTagSelectListener implements ETagFlowLayout.OnSelectListener {
    final ShopCartActivity activity;

    ShopCartTagSelectListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        activity.setTitle("choose:" + selectPosSet.toString());
    }
}
