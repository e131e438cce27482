/*
 * Lays out recommended goods as exactly two outer rows: a header at position 0 and one row that
 * hosts a nested RecyclerView showing every entity in a three-column grid. The nested adapter
 * reads the outer adapter's entity list and item listener directly, so clicks report the entity's
 * index within the grid. The header comes from the layout id given to setHeadView or from a
 * placeholder. getHeadView exposes the most recently inflated header.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

/**
 * 猜你喜欢(商品适配器)
 */
public class GuessYouLikeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<GuessYouLikeEntity> entities;
    /**
     * -1 means no header layout was chosen, and the placeholder layout is inflated instead.
     */
    private int headLayoutId = -1;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_GRID_VIEW = 1;
    private View headView;
    private View spareView;

    public GuessYouLikeGoodsAdapter(Context context, List<GuessYouLikeEntity> infoList) {
        this.context = context;
        this.entities = infoList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setHeadView(int headLayoutId){
        this.headLayoutId = headLayoutId;
    }

    /**
     * Returns null until onCreateViewHolder has created the header row; after that it returns the
     * latest header inflated.
     */
    public View getHeadView() {
        return headView;
    }

    /**
     * The count does not depend on entities, so an empty list still shows the header plus an empty
     * grid row. Changes to the list reach the screen only through the nested grid's own adapter.
     */
    @Override
    public int getItemCount() {
        // header row plus one row holding the goods grid
        return 2 ;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_GRID_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            if (headLayoutId != -1) {
                headView = LayoutInflater.from(parent.getContext()).inflate(headLayoutId, parent, false);
                holder = new HeadHolder(headView);
            } else {
                // 啥都没有
                headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_null, parent, false);
                holder = new HeadHolder(headView);
            }
        } else if (viewType == TYPE_GRID_VIEW) {
            holder = new GoodsRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_guess_you_like_recyclerview, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Neither outer row binds anything here. The header is static, and the grid row wires up
        // its nested adapter once, in its holder constructor.
        if (holder instanceof HeadHolder) {

        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the single grid row. Its constructor installs a three-column GridLayoutManager and a
     * fresh nested adapter, so the grid is set up when the holder is created, not on bind.
     */
    private class GoodsRowHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public GoodsRowHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            GoodsCommodityAdapter goodsCommodityAdapter = new GoodsCommodityAdapter();
            recyclerView.setAdapter(goodsCommodityAdapter);
        }

        /**
         * Items map one-to-one onto entities: the position is the list index, with no header
         * offset, unlike the outer adapter.
         */
        private class GoodsCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_commodity , parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((GoodsHolder) holder).bind(entities.get(position));
                ((GoodsHolder) holder).setClickListener(itemClickListener);
            }

            @Override
            public int getItemCount() {
                // Reads the outer list's size on each call, so the grid follows whatever the list
                // holds when it lays out.
                return entities.size();
            }
        }
    }

    /**
     * One grid cell. The click listener is passed in on each bind from the outer adapter's field.
     */
    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        ImageView imageView;
        OnItemClickListener clickListener;

        public GoodsHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.good_name_tv);
            this.imageView = (ImageView) view.findViewById(R.id.article_img);
        }

        public void setClickListener(OnItemClickListener clickListener){
            this.clickListener = clickListener;
        }

        public void bind(GuessYouLikeEntity entity){
            titleView.setText(entity.getTitle());
            GlideUtil.setGoodsSmallImageWithUrl(context, imageView, entity.getImgUrl());
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int screenWidth = HelpUtils.screenWidth(context);
            // Three 8dp gaps are removed and the rest is split across three columns. At 1080px and
            // density 3: (1080 - 72) / 3 = 336, and the image is set to a square 336x336.
            int itemWidth = (screenWidth - (int) (8.0F * HelpUtils.screenDensity(context)) * 3) / 3;
            layoutParams.width = itemWidth * 1;
            layoutParams.height = layoutParams.width;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                // The nested position already equals the entity index, so no offset is subtracted.
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
