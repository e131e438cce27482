/*
 * Shows recommended articles in a RecyclerView as one header row at adapter position 0, followed
 * by one row per entity. The header is inflated from the layout id passed to setHeadView, or from
 * a placeholder layout if none was set, so setHeadView must run before the header holder is
 * created to have any effect. Article rows map adapter position p to list index p - 1, both when
 * binding and when reporting clicks. The entity list is kept by reference, not copied.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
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
 * 猜你喜欢(文章适配器)
 */
public class GuessYouLikeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GuessYouLikeEntity> entities;
    private OnItemClickListener itemClickListener;

    /**
     * -1 means no header layout was chosen, and onCreateViewHolder then inflates the placeholder
     * layout instead.
     */
    private int headLayoutId = -1;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;

    private View headView;

    public GuessYouLikeArticleAdapter(Context context, List<GuessYouLikeEntity> infoList){
        this.context = context;
        this.entities = infoList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setHeadView(int headLayoutId){
        this.headLayoutId = headLayoutId;
    }

    @Override
    public int getItemCount() {
        // The list size plus one header row. A null list gives 0 rows, so not even the header
        // appears, while an empty list gives 1 row, the header alone. With 5 entities there are 6
        // rows, and positions 1..5 map to indexes 0..4.
        return entities == null ? 0 : entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is an article, which matches the +1
        // in getItemCount.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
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
        } else if (viewType == TYPE_ITEM) {
            holder = new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collections_article, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data to bind; article rows subtract one from the position to skip it.
        if (holder instanceof HeadHolder) {

        } else {
            ((ArticleHolder) holder).bind(entities.get(position - 1));
            ((ArticleHolder) holder).setClickListener(itemClickListener);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds one article row's views. The listener is handed over on every bind, so a recycled
     * holder always carries the adapter's current listener.
     */
    class ArticleHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView titleView, fromView, timeView;
        ImageView imageView;
        View dividerView;
        OnItemClickListener clickListener;

        public ArticleHolder(View view) {
            super(view);

            view.setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.collections_article_title);
            this.fromView = (TextView) view.findViewById(R.id.collections_article_from);
            this.timeView = (TextView) view.findViewById(R.id.collections_article_time);
            this.imageView = (ImageView) view.findViewById(R.id.collections_article_img);

            dividerView = view.findViewById(R.id.view);
        }

        public void setClickListener(OnItemClickListener clickListener){
            this.clickListener = clickListener;
        }

        public void bind(GuessYouLikeEntity model){

            // getAdapterPosition() - 1 is this row's entity index, and it equals size - 1 only for
            // the final article, whose divider is hidden. With 5 entities, position 5 gives index
            // 4 and the divider is hidden.
            if (getAdapterPosition() - 1 == entities.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            titleView.setText(model.getTitle());
            GlideUtil.setArticleImageWithUrl(context, imageView, model.getImgUrl());
            fromView.setText(model.getAuthor());
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int screenWidth = HelpUtils.screenWidth(context);
            // Screen width minus three 8dp gaps; the density product is truncated to int before it
            // is multiplied by 3. At 1080px and density 3: 1080 - 24*3 = 1008, so the width is
            // (int)(1008*0.43) = 433 and the height is (int)(433*0.6) = 259.
            int itemWidth = (screenWidth - (int) (8.0F * HelpUtils.screenDensity(context)) * (3)) ;
            layoutParams.width = (int)(itemWidth * (0.43));
            layoutParams.height = (int)(layoutParams.width * 0.6);
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                // Subtracts the header row so the listener receives the entity index rather than
                // the adapter position.
                clickListener.onItemClick(getAdapterPosition() - 1);
            }
        }
    }

}
