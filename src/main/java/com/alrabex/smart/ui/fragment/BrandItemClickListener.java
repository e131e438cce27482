/*
 * Opens BrandDetailActivity for the tapped brand, passing its id and logo URL as extras, and uses
 * a shared-element transition on newer Android versions.
 */
package com.alrabex.smart.ui.fragment;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.ui.activity.BrandDetailActivity;

class BrandItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final BrandFragment fragment;

    BrandItemClickListener(BrandFragment f) {
        this.fragment = f;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), BrandDetailActivity.class);
        // The position indexes fragment.brands directly, so that list must match the adapter's
        // item order.
        intent.putExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID", fragment.brands.get(position).getBrandId());
        intent.putExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_LOGO_URL", fragment.brands.get(position).getBrandLogo());
        // The test is strictly greater than LOLLIPOP, so API 21 itself takes the plain
        // startActivity path. Above it, the tapped view is shared under the name transitionImg,
        // which the detail screen has to use as well.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            fragment.getActivity().startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(fragment.getActivity(), view, "transitionImg").toBundle());
        } else {
            fragment.getActivity().startActivity(intent);
        }
    }
}
