/*
 * Hides a CommodityDetailActivity's bottom bar once the animation it listens to ends.
 */
package com.alrabex.smart.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class CommodityHideAnimationListener implements Animation.AnimationListener
{

    final CommodityDetailActivity activity;

    CommodityHideAnimationListener(CommodityDetailActivity commodityDetailActivity)
    {
        activity = commodityDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // INVISIBLE instead of GONE keeps the bar's layout space, so nearby views do not shift.
        // Start and repeat need no action.
        activity.bottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
