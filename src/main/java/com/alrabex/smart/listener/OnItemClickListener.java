/*
 * Callback that reports a clicked item by its position.
 */
package com.alrabex.smart.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
