/*
 * Renders home-page news as one row per entity followed by a single footer row for load-more
 * status. Each entity row picks its layout from its showType: "1" uses a single-picture row, and
 * any other value uses a row that shows a three-picture strip or no pictures. The footer holder
 * stores its view in the adapter's footerView field. setFooterViewHolderNoMore and
 * setFooterViewHolderLoading then edit that view directly, so they do nothing until a footer has
 * been created. Because the footer comes last, adapter positions equal list indexes for every
 * entity row.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.NewsHomeEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

/**
 * 首页新闻适配器
 */
public class NewsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<NewsHomeEntity> entities;

    public static final int TYPE_ITEM_ONE_PIC = 0; // 单张图片
    public static final int TYPE_FOOTER = 1; // 底部“正在加载...”
    public static final int TYPE_ITEM_OTHER = 2; // 三张图片或无图

    /**
     * Set by the FooterHolder constructor to the latest footer created; it stays null before the
     * footer row is first built.
     */
    private View footerView;

    public NewsHomeAdapter(Context context, List<NewsHomeEntity> entityList) {
        this.context = context;
        this.entities = entityList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Entities plus one trailing footer. A null list gives 0 rows and no footer, while an
        // empty list gives the footer alone. With 10 entities there are 11 rows, and position 10
        // is the footer.
        return entities == null ? 0 : entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This check must come before entities.get, because the last position equals
        // entities.size() and has no entity behind it.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        // Calling equals on the literal means a null showType does not throw and falls through to
        // TYPE_ITEM_OTHER.
        if ("1".equals(entities.get(position).getShowType())) {
            return TYPE_ITEM_ONE_PIC;
        }
        return TYPE_ITEM_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its holder and layout; any view type other than these three
        // yields null.
        return viewType == TYPE_ITEM_ONE_PIC ? new OnePicNewsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_news_home_one_pic, parent, false))
                : viewType == TYPE_ITEM_OTHER ? new OtherNewsHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.layout_item_news_home_other, parent, false))
                : viewType == TYPE_FOOTER ? new FooterHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .layout_collections_foot_view, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind here; its state is changed only through the two
        // footer methods below.
        if (holder instanceof OnePicNewsHolder) {
            ((OnePicNewsHolder) holder).bind(entities.get(position));
            ((OnePicNewsHolder) holder).setClickListener(itemClickListener);
        } else if (holder instanceof OtherNewsHolder) {
            ((OtherNewsHolder) holder).bind(entities.get(position));
            ((OtherNewsHolder) holder).setClickListener(itemClickListener);
        }
    }

    /**
     * Puts the footer in its finished state by hiding the spinner, showing the image and setting
     * the no_more text. It acts on the last footer view created and is skipped while there is
     * none.
     */
    public void setFooterViewHolderNoMore() {
        if (footerView != null) {
            footerView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            ((ImageView) footerView.findViewById(R.id.loading_image)).setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.loading_text)).setText(context.getString(R.string.no_more));
        }
    }

    /**
     * The reverse of setFooterViewHolderNoMore: shows the spinner, hides the image and sets the
     * loading text.
     */
    public void setFooterViewHolderLoading() {
        if (footerView != null) {
            footerView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
            ((ImageView) footerView.findViewById(R.id.loading_image)).setVisibility(View.GONE);
            ((TextView) footerView.findViewById(R.id.loading_text)).setText(context.getString(R.string.loading));
        }
    }

    /**
     * A row with one picture, used when showType is "1". The click listener is supplied on each
     * bind.
     */
    class OnePicNewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView, sourceView, timeView;
        ImageView imageView;
        OnItemClickListener clickListener;

        public OnePicNewsHolder(View view) {
            super(view);

            view.setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.tv_news_home_one_pic_title);
            this.sourceView = (TextView) view.findViewById(R.id.tv_news_home_one_pic_from);
            this.timeView = (TextView) view.findViewById(R.id.tv_news_home_one_pic_time);
            this.imageView = (ImageView) view.findViewById(R.id.iv_news_home_one_pic);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(NewsHomeEntity entity) {

            titleView.setText(entity.getTitle());
            GlideUtil.setArticleImageWithUrl(context, imageView, entity.getTitleImgUrl());
            sourceView.setText(entity.getInfoSource());
            timeView.setText(entity.getGrTime());

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int screenWidth = HelpUtils.screenWidth(context);
            // Three 8dp gaps are removed and the rest is split into sevenths; the picture takes
            // two sevenths, with a 3:2 ratio rounded down by integer division. At 1080px and
            // density 3: (1080 - 72) / 7 = 144, so the width is 288 and the height is 288/3*2 =
            // 192.
            int itemWidth = (screenWidth - (int) (8.0F * HelpUtils.screenDensity(context)) * 3) / 7;
            layoutParams.width = itemWidth * 2;
            layoutParams.height = layoutParams.width / 3 * 2;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * A row for any showType other than "1", holding a three-picture strip that is shown or hidden
     * on each bind.
     */
    class OtherNewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView, sourceView, timeView;
        ImageView firstImage, secondImage, thirdImage;
        LinearLayout picContainer;
        OnItemClickListener clickListener;

        public OtherNewsHolder(View view) {
            super(view);

            view.setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.tv_news_home_other_title);
            this.sourceView = (TextView) view.findViewById(R.id.tv_news_home_other_from);
            this.timeView = (TextView) view.findViewById(R.id.tv_news_home_other_time);
            this.firstImage = (ImageView) view.findViewById(R.id.iv_news_home_other_first);
            this.secondImage = (ImageView) view.findViewById(R.id.iv_news_home_other_second);
            this.thirdImage = (ImageView) view.findViewById(R.id.iv_news_home_other_third);
            this.picContainer = (LinearLayout) view.findViewById(R.id.ll_news_home_other_pic);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(NewsHomeEntity entity) {

            titleView.setText(entity.getTitle());
            sourceView.setText(entity.getInfoSource());
            timeView.setText(entity.getGrTime());

            // showType "0" hides the picture strip; every other value reaching this holder shows
            // it when the URL string yields at least three entries.
            if ("0".equals(entity.getShowType())) {
                picContainer.setVisibility(View.GONE);
            } else {
                picContainer.setVisibility(View.VISIBLE);

                // Only the first three entries are used and any extras are ignored; the URL string
                // is split again for each picture.
                if (HelpUtils.convertStrToArray(entity.getTitleImgUrl()).length > 2) {
                    GlideUtil.setArticleImageWithUrl(context, firstImage,
                            HelpUtils.convertStrToArray(entity.getTitleImgUrl())[0]);
                    GlideUtil.setArticleImageWithUrl(context, secondImage,
                            HelpUtils.convertStrToArray(entity.getTitleImgUrl())[1]);
                    GlideUtil.setArticleImageWithUrl(context, thirdImage,
                            HelpUtils.convertStrToArray(entity.getTitleImgUrl())[2]);

                    ViewGroup.LayoutParams layoutParams = firstImage.getLayoutParams();
                    int screenWidth = HelpUtils.screenWidth(context);
                    // Four 8dp gaps surround the three pictures. At 1080px and density 3: (1080 -
                    // 96) / 3 = 328, and the height is 328/3*2 = 218.
                    int itemWidth = (screenWidth - (int) (8.0F * HelpUtils.screenDensity(context)) * 4) / 3;
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth / 3 * 2;
                    firstImage.setLayoutParams(layoutParams);

                    // The same width and height go to the second and third pictures, so all three
                    // are the same size.
                    ViewGroup.LayoutParams layoutParams1 = secondImage.getLayoutParams();
                    layoutParams1.width = itemWidth;
                    layoutParams1.height = itemWidth / 3 * 2;
                    secondImage.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = thirdImage.getLayoutParams();
                    layoutParams2.width = itemWidth;
                    layoutParams2.height = itemWidth / 3 * 2;
                    thirdImage.setLayoutParams(layoutParams2);
                } else {
                    // With fewer than three entries the whole strip is hidden rather than partly
                    // filled, which also clears the VISIBLE state set above when a holder is
                    // recycled.
                    picContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                // The adapter position equals the entity index, since the only extra row is the
                // trailing footer.
                clickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    /**
     * Stores its view in the adapter so the footer methods can reach it; a newer footer holder
     * replaces the earlier reference.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
            footerView = view;
        }
    }

}
