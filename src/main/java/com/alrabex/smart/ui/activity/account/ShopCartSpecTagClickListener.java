/*
 * Handles a tap on a specification tag. It stores the tapped entry from selectedItem's list as
 * activity.selectedSpec and shows its colour value in selectedText. It also loads the first of its
 * images into goodsImage.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.entity.SpecificationsEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.EFlowLayout;
import com.alrabex.smart.views.ETagFlowLayout;

class ShopCartSpecTagClickListener implements ETagFlowLayout.OnTagClickListener {
    final ShopCartActivity activity;
    final TextView selectedText;
    final ImageView goodsImage;

    ShopCartSpecTagClickListener(ShopCartActivity activity, TextView selectedText, ImageView goodsImage) {
        this.activity = activity;
        this.selectedText = selectedText;
        this.goodsImage = goodsImage;
    }

    @Override
    public boolean onTagClick(View view, int position, EFlowLayout parent) {
        // position indexes selectedItem.getList(), so the tags must be built from that same list
        // in the same order.
        activity.selectedSpec = (SpecificationsEntity) activity.selectedItem.getList().get(position);
        selectedText.setText("已选：“" + HelpUtils.getValue(activity.selectedSpec.getItemColorValue()) + "”");
        // The image is loaded only when the image URL string splits into at least one entry, and
        // only the first entry is used.
        if (HelpUtils.convertStrToArray(activity.selectedSpec.getImgUrls()).length > 0)
            GlideUtil.setImageWithUrlSmall(activity, goodsImage, HelpUtils.convertStrToArray(activity.selectedSpec.getImgUrls())[0]);
        return true;
    }
}
