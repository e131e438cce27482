/*
 * Looks up a nested RecyclerView, a "more" icon and a title text once, when an item view is
 * created, so that binding code can reuse these references. Any id missing from the item layout
 * leaves its field null.
 */
package com.alrabex.smart.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    public RecyclerView mRecyclerView;
    public ImageView mImageView;
    public TextView mTextView;

    public RecyclerViewHolder(Context context, View itemView) {

        super(itemView);


        this.context = context;
        // These lookups search inside itemView only, so the row layout must contain these ids for
        // the fields to be non-null.
        this.mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        this.mImageView = (ImageView)itemView.findViewById(R.id.iv_more);
        this.mTextView = (TextView)itemView.findViewById(R.id.tv_title);

    }
}
