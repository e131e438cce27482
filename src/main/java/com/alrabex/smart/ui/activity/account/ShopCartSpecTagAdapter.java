/*
 * Tag adapter for the specification chooser in ShopCartActivity. Each SpecificationsEntity becomes
 * a TextView tag showing its colour value. A tag starts selected when its colour value equals that
 * of activity.selectedItem.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.TagAdapter;
import com.alrabex.smart.entity.SpecificationsEntity;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.EFlowLayout;

import java.util.List;

class ShopCartSpecTagAdapter extends TagAdapter {
    final ShopCartActivity activity;

    ShopCartSpecTagAdapter(ShopCartActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    public View createTagView(EFlowLayout parent, int position, SpecificationsEntity specEntity) {
        // The tag is inflated with specFlowLayout as parent and attachToRoot false, so it takes
        // that layout's params without being attached here.
        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_spec_tag, activity.specFlowLayout, false);
        tv.setText(HelpUtils.getValue(specEntity.getItemColorValue()));
        return tv;
    }

    public boolean isTagSelected(int position, SpecificationsEntity specEntity) {
        // Both values go through HelpUtils.getValue before equals is called, and selectedItem must
        // be set before any tags are bound.
        return HelpUtils.getValue(specEntity.getItemColorValue()).equals(HelpUtils.getValue(activity.selectedItem.getItemColorValue()));
    }

    @Override
    public View getView(EFlowLayout parent, int position, Object o) {
        // Items must be SpecificationsEntity, because the casts in getView and setSelected throw
        // otherwise.
        return createTagView(parent, position, (SpecificationsEntity) o);
    }

    @Override
    public boolean setSelected(int position, Object o) {
        return isTagSelected(position, (SpecificationsEntity) o);
    }
}
