/*
 * Backs a swipe-menu RecyclerView of collected articles, with one extra footer row after the last
 * entity that shows a loading or no-more state. SwipeMenuAdapter builds each row in two steps:
 * onCreateContentView inflates the article or footer layout, and onCompatCreateViewHolder wraps it
 * in ArticleViewHolder or its footer subclass. The footer view is kept in footerView so the two
 * setFooterViewHolder methods can switch its progress spinner, image and text while paging. Taps
 * on article rows reach the shared OnItemClickListener with the adapter position, which equals the
 * entity index because the footer comes last.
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

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

public class CollectionsArticleMenuAdapter extends SwipeMenuAdapter<CollectionsArticleMenuAdapter.ArticleViewHolder> {

    public static final int TYPE_ITEM = 0;      //普通Item View
    public static final int TYPE_FOOTER = TYPE_ITEM + 1;    //底部FootView

    private View footerView;
    private Context context;
    private OnItemClickListener itemClickListener;
    private List<MyCollectionsEntity> entities;
    public CollectionsArticleMenuAdapter(Context context, List<MyCollectionsEntity> entities) {
        this.context = context;
        this.entities = entities;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. An empty list gives just the
        // footer, and three entities give four rows.
        return entities == null ? 0 : entities.size() + 1;   //多返回一个FootView
    }
    public int getItemViewType(int position) {
        // The last position is always the footer, so positions 0 to size - 1 map straight to
        // entities.
        if (position + 1 == getItemCount()) {    //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_collections_article, parent, false);
        } else if (viewType == TYPE_FOOTER) {
            // Kept so the footer state can be changed later without a rebind; each newly inflated
            // footer replaces the earlier reference.
            footerView = (LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_collections_foot_view, parent, false));
            view = footerView;
        }
        return view;
    }
    @Override
    public ArticleViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ArticleViewHolder((itemView));
        } else if (viewType == TYPE_FOOTER) {
            return new ArticleFooterViewHolder((itemView));
        }
        return null;
    }
    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        // ArticleFooterViewHolder extends ArticleViewHolder only to fit the adapter's holder type,
        // so this instanceof test is what keeps footer rows from being bound to an entity.
        if (!(holder instanceof ArticleFooterViewHolder)) {
            holder.bind(entities.get(position));
            holder.setItemClickListener(itemClickListener);
        }
    }
    public void setFooterViewHolderNoMore(){
        // Does nothing until the footer has been inflated. Otherwise it hides the spinner, shows
        // the image and sets the no-more text; the loading method below does the reverse.
        if (footerView!=null){
            footerView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            ((ImageView)footerView.findViewById(R.id.loading_image)).setVisibility(View.VISIBLE);
            ((TextView)footerView.findViewById(R.id.loading_text)).setText(context.getString(R.string.no_more));
        }
    }
    public void setFooterViewHolderLoading(){
        if (footerView!=null){
            footerView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
            ((ImageView)footerView.findViewById(R.id.loading_image)).setVisibility(View.GONE);
            ((TextView)footerView.findViewById(R.id.loading_text)).setText(context.getString(R.string.loading));
        }
    }
    class ArticleViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        TextView titleView;
        TextView sourceView;
        TextView timeView;
        ImageView coverImage;
        View divider;
        /**
         * Set on each bind, so recycled holders forward clicks to the current listener.
         */
        OnItemClickListener itemClickListener;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.collections_article_title);
            sourceView = (TextView) itemView.findViewById(R.id.collections_article_from);
            timeView = (TextView) itemView.findViewById(R.id.collections_article_time);
            coverImage = (ImageView) itemView.findViewById(R.id.collections_article_img);
            divider = itemView.findViewById(R.id.view);
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void bind(MyCollectionsEntity entity) {
            titleView.setText(entity.getTitle());
            GlideUtil.setArticleImageWithUrl(context, coverImage, entity.getImgUrl());
            sourceView.setText(entity.getSource());
            if (!TextUtils.isEmpty(entity.getCollectTimeStr())){
                // Takes the text from index 2 up to the first space and turns dashes into slashes,
                // so a value shaped yyyy-MM-dd HH:mm:ss shows as yy/MM/dd. The value must contain
                // a space for indexOf to give a valid end.
                String collectTimeStr =  entity.getCollectTimeStr().substring(2,entity.getCollectTimeStr().indexOf(" "));
                timeView.setText(collectTimeStr.replace("-","/"));
            }
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            // The cover is a third of the screen wide and a sixth high; for example, 1080 px gives
            // 360 x 180.
            params.width = (int) (HelpUtils.screenWidth(context) / 3.0) ;
            params.height = (int) (HelpUtils.screenWidth(context) / 6.0);
            coverImage.setLayoutParams(params);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Equals the index into entities, because the footer is the only extra row and it
                // sits at the end.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
    class ArticleFooterViewHolder extends ArticleViewHolder{

        public ArticleFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
