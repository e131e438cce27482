/*
 * Lists a brand's goods in a RecyclerView, each row showing an image of random height, the goods
 * name and a collect icon. setData stores the goods and sets each item's isCheckGoods from its
 * collection flag. getRandomHeight builds a list of heights that runs in step with the positions.
 * onBindViewHolder applies the height, loads the first image URL and sends item and icon clicks to
 * the OnItemClickListener with the row's current position.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 品牌详情页商品列表适配器：图片高度随机，点击条目进详情，点击收藏图标收藏
 */
public class BrandDetailAdapter extends RecyclerView.Adapter<BrandDetailAdapter.GoodsViewHolder> {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before setData.
     */
    private List<CommodityEntity> data = new ArrayList<CommodityEntity>();
    /**
     * One image height in px per item, made by getRandomHeight.
     */
    private List<Integer> heights = new ArrayList<Integer>();
    /**
     * Must be set before any row or icon is tapped, because both click handlers call it without a
     * null check.
     */
    private OnItemClickListener onItemClickListener;

    public BrandDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 为每个商品生成一个随机的图片高度（150dp 到 250dp）
     */
    public void getRandomHeight(List<CommodityEntity> list) {
        // A fresh list on each call; index i belongs to item i of the list passed, so that list
        // should be the one given to setData.
        heights = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            // Math.random() is in [0, 1), so the height is in [150, 250) dp; for example 0.3 gives
            // 180 dp, which HelpUtils.dip2px converts to pixels.
            heights.add(HelpUtils.dip2px(context, (float) (150 + Math.random() * 100)));
        }
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        CommodityEntity item = data.get(position);
        // Items beyond the generated heights keep the layout's own height.
        if (position < heights.size()) {
            ViewGroup.LayoutParams params = holder.goodsImage.getLayoutParams();
            params.height = heights.get(position);
            holder.goodsImage.setLayoutParams(params);
        }
        // Only the first entry of showImgUrl2's split is loaded, and only when the split yields at
        // least one.
        if (HelpUtils.convertStrToArray(item.getShowImgUrl2()).length > 0) {
            GlideUtil.setImageWithUrlSmall(context, holder.goodsImage, HelpUtils.convertStrToArray(item.getShowImgUrl2())[0]);
        }
        holder.nameText.setText(item.getGoodsName());
        // The filled heart shows while isCheckGoods is true; setData first sets it from the server
        // flag.
        holder.collectImage.setImageResource(item.isCheckGoods ? R.drawable.spotsmall_fav_hover : R.drawable.spotsmall_fav);
        // Positions are read at click time, so they follow the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLikeClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_detail_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    /**
     * Keeps the caller's list. The collect flag of each item starts from the server's "Y".
     */
    public void setData(List<CommodityEntity> data) {
        // Neither the heights nor the list view are refreshed here, so new rows show only after
        // getRandomHeight and a notify call.
        this.data = data;
        for (CommodityEntity item : data) {
            item.isCheckGoods = TextUtils.equals(item.getIsCollection(), "Y");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * 收藏图标被点击，view 为收藏图标
         */
        void onLikeClick(View view, int position);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView nameText;
        ImageView collectImage;

        GoodsViewHolder(View itemView) {
            super(itemView);
            // The three child views are found once per holder and reused on every bind.
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            nameText = (TextView) itemView.findViewById(R.id.goods_name);
            collectImage = (ImageView) itemView.findViewById(R.id.collect_image);
        }
    }
}
