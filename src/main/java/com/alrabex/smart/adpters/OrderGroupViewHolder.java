/*
 * Caches an order group row's status TextView, so a recycled group view skips findViewById.
 */
package com.alrabex.smart.adpters;

import android.widget.TextView;

class OrderGroupViewHolder {
    TextView statusText;
}
