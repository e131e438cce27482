/*
 * Applies a brand-detail response to BrandDetailActivity: when the result carries data, it is
 * stored as the activity's brand, and its detail text, round logo and large image are put into the
 * activity's views.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.DetailResult;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.utils.GlideUtil;

class BrandDetailRunnable implements Runnable {
    final BrandDetailActivity activity;
    final DetailResult result;
    BrandDetailRunnable(BrandDetailActivity activity, DetailResult result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void run() {
        // A result without data leaves the brand field and every view as it was.
        if (result.getData() != null) {
            // The cast assumes this detail result's payload is a BrandEntity; the following lines
            // read the stored field rather than the result.
            activity.brand = (BrandEntity) result.getData();
            activity.brandName.setText(activity.brand.getBrandDetail());
            // The logo comes from the activity's own brandLogoUrl field, not from the fetched
            // brand, while the big image uses the brand's image URL.
            GlideUtil.setImgeViewCircleUrlBrand(activity,
                    activity.brandLogo, activity.brandLogoUrl);
            GlideUtil.setImageWithUrlBig(activity, activity.zoomImage, activity.brand.getBrandImg());
        }
    }
}
