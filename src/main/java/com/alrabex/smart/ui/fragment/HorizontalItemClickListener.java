/*
 * When a horizontal item is tapped, shows a short toast with the holder's position and the bean's
 * title, joined by two dashes.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.entity.HorizontalBean;

class HorizontalItemClickListener implements View.OnClickListener {
    final BaseViewHolder holder;
    final FoundFragment fragment;
    final HorizontalBean bean;

    HorizontalItemClickListener(FoundFragment f, BaseViewHolder holder, HorizontalBean bean) {
        this.fragment = f;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so the toast shows the holder's current position
        // rather than its position when the listener was created.
        Toast.makeText(fragment.getActivity(), holder.getPosition() + "--" + bean.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
