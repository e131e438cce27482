/*
 * Holds one recycler row and the owning Adapter. The banner_image ImageView is looked up once in
 * the constructor, so binding code can reuse it without searching the row's views again.
 */
package com.alrabex.smart.adpters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alrabex.smart.R;

class ImageViewHolder extends RecyclerView.ViewHolder {
    final Adapter adapter;
    ImageView imageView;

    public ImageViewHolder(final Adapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.banner_image);
    }
}
