/*
 * Tapping a cart row's content closes whichever sliding menu the adapter has recorded as open.
 * With no menu open, the tap does nothing.
 */
package com.alrabex.smart.adpters;

import android.view.View;

// View点击事件
class ShopsCartCloseMenuListener implements View.OnClickListener {
    final ShopsCartAdapter adapter;

    ShopsCartCloseMenuListener(ShopsCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.menuIsOpen()) {
            adapter.closeMenu();
        }
    }
}
