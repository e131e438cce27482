/*
 * Shows recommended brands as a two-row RecyclerView. Position 0 is an optional header, and
 * position 1 is a single row that holds a nested three-column grid of brand logos. The nested grid
 * adapter reads the outer brandEntities list and itemClickListener directly, so changes to either
 * show up the next time the grid row is bound, because that bind forces the inner adapter to
 * refresh. Logo clicks go from BrandLogoViewHolder to the shared OnItemClickListener with the
 * logo's index in brandEntities. setHeadView must be called before the header holder is created
 * for the custom layout to be used.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.RecommendBrandEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

public class BrandRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_GRID_VIEW = 1;
    private Context context;
    private List<RecommendBrandEntity> brandEntities;
    /**
     * Last inflated header view; null until the header holder has been created.
     */
    private View headView;
    /**
     * Layout resource for the header; -1 means none was set, and a placeholder layout is inflated
     * instead.
     */
    private int headViewLayoutId = -1;

    private OnItemClickListener itemClickListener;
   public BrandRecommendAdapter(Context context, List<RecommendBrandEntity> brandEntities) {
        this.context = context;
        this.brandEntities = brandEntities;
    }

    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.itemClickListener = itemOnClickListener;
    }
    /**
     * Only stored here, so it affects only headers that onCreateViewHolder builds afterwards.
     */
    public void setHeadView(int resId){
        headViewLayoutId = resId;
    }
    public View getHeadView(){
        return headView;
    }
    @Override
    public int getItemCount() {
        // Fixed at two rows, header plus grid row, however many brands there are; the brand count
        // lives in the inner grid adapter.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // Returns literals that match TYPE_HEAD and TYPE_GRID_VIEW.
        return position == 0 ? 0 : 1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
       if (viewType == TYPE_HEAD) {
                // Position 0 is always a header, so without a custom layout a placeholder layout
                // fills it.
                if (headViewLayoutId != -1){
                    headView =  LayoutInflater.from(parent.getContext())
                            .inflate(headViewLayoutId,parent,false);
                    viewHolder = new HeadViewHolder(headView);
                }else {
                    headView =  LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_item_null,parent,false);
                    viewHolder = new HeadViewHolder(headView);
                }
        } else if (viewType == TYPE_GRID_VIEW) {
            viewHolder = new GuessYouLikeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_guess_you_like_recyclerview, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding. For the grid row, notifying the inner adapter makes it
        // re-read brandEntities, so the outer adapter's notifyDataSetChanged is enough to refresh
        // the logos.
        if (holder instanceof HeadViewHolder) {

        } else if (holder instanceof GuessYouLikeViewHolder) {
            ((GuessYouLikeViewHolder) holder).recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
    class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Built once per grid row; the inner RecyclerView and its adapter live as long as this holder.
     */
    private class GuessYouLikeViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public GuessYouLikeViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item);
            // Three columns, matching the one-third-of-screen logo width that bindBrand sets.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(new BrandLogoGridAdapter());
        }
        private class BrandLogoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BrandLogoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_brand_only_logo, parent, false));
            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((BrandLogoViewHolder) holder).bindBrand(brandEntities.get(position));
                ((BrandLogoViewHolder) holder).setItemClickListener(itemClickListener);
            }
            @Override
            public int getItemCount() {
                // Reads the outer list live, so the grid size follows brandEntities at each
                // refresh.
                return brandEntities.size();
            }
        }
    }
    class BrandLogoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set on every bind, so a recycled holder reports to the current listener.
         */
        OnItemClickListener itemClickListener;
        ImageView brandImage;

        public BrandLogoViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            brandImage = (ImageView) view.findViewById(R.id.iv_brand);
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void bindBrand(RecommendBrandEntity recommendEntity) {
            // Brands with an empty id show the vacant-brand drawable instead of loading a logo
            // URL.
            if (!TextUtils.isEmpty(recommendEntity.getBrandId())){
                GlideUtil.setGoodsSmallImageWithUrl(context, brandImage, recommendEntity.getBrandLogo());
            }else {
                brandImage.setImageResource(R.drawable.brand_vacant);
            }

            ViewGroup.LayoutParams params = brandImage.getLayoutParams();
            // The square side is the integer screen width divided by three; for example, 1080 px
            // gives 360 x 360, and 1081 px also gives 360 because the remainder is dropped.
            params.width = HelpUtils.screenWidth(context)/3*1;
            params.height = params.width;
            brandImage.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition here is the position inside the inner grid adapter, which
                // equals the index into brandEntities.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
