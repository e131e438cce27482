/*
 * Shows a grid of local images in a RecyclerView, one Index per cell, with each cell sized to that
 * item's width and height. Rows are inflated once from item_login_image and then reused. Each bind
 * rewrites both the size and the image, so a recycled cell never keeps the previous item's size.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.Index;

import java.util.List;

/**
 * 登录页图片墙：每格按 Index 的宽高显示一张本地图片。
 */
public class Adapter extends RecyclerView.Adapter<ImageViewHolder> {
    private Context context;
    private List<Index> data;

    public Adapter(Context context, List<Index> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Index index = data.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // The view's own params object is changed in place, and the values are used as pixels.
        // setLayoutParams makes the view lay out again at the new size.
        params.width = index.getWidth();
        params.height = index.getHeight();
        holder.imageView.setLayoutParams(params);
        holder.imageView.setImageResource(index.getImageId());
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_login_image, parent, false);
        return new ImageViewHolder(this, itemView);
    }
}
