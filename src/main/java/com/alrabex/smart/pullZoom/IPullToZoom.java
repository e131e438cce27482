/*
 * Contract for a pull-to-zoom view of type T: it exposes header, root and zoom views, reads styled
 * attributes and reports its zoom-related state.
 */
package com.alrabex.smart.pullZoom;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View>
{
    public abstract View getHeaderView();

    public abstract T getPullRootView();

    public abstract View getZoomView();

    public abstract void handleStyledAttributes(TypedArray a);

    public abstract boolean isHideHeader();

    public abstract boolean isParallax();

    public abstract boolean isPullToZoomEnabled();

    public abstract boolean isZooming();
}
