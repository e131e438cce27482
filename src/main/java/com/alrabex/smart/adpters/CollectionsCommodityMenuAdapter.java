/*
 * Backs a swipe-menu RecyclerView of collected goods, with one extra footer row after the last
 * entity. The footer's loading or no-more state is switched by the two setFooterViewHolder methods
 * through the saved footerView. SwipeMenuAdapter first asks onCreateContentView for the row layout
 * and then onCompatCreateViewHolder for the holder, both keyed on the type from getItemViewType.
 * Each goods row shows a title, the price with a currency sign, the collect time and a square
 * cover sized from screen width and density. Row taps reach the shared OnItemClickListener with
 * the adapter position, which is the index into entities.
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

public class CollectionsCommodityMenuAdapter extends SwipeMenuAdapter<CollectionsCommodityMenuAdapter.CommodityViewHolder>{

    public static final int TYPE_ITEM = 0;      //普通Item View
    public static final int TYPE_FOOTER = TYPE_ITEM + 1;    //底部FootView

    private Context context;
    private List<MyCollectionsEntity> entities;
    private OnItemClickListener itemClickListener;
    private View footerView;
    public CollectionsCommodityMenuAdapter(Context context, List<MyCollectionsEntity> entities) {
        this.context = context;
        this.entities = entities;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list gives no rows; otherwise there is one row per entity plus the footer, so an
        // empty list shows only the footer.
        return entities == null ? 0 :entities.size() + 1;   //多返回一个FootView
    }
    public int getItemViewType(int position) {
        // The footer is last, so every earlier position indexes entities directly.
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
                    .inflate(R.layout.layout_item_collections_commodity, parent, false);
        } else if (viewType == TYPE_FOOTER) {
            // Saved so the footer state can be changed without rebinding; a newly inflated footer
            // replaces the previous reference.
            footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_collections_foot_view, parent, false);
            view = footerView;
        }
        return view;
    }
    @Override
    public CommodityViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new CommodityViewHolder((itemView));
        } else if (viewType == TYPE_FOOTER) {
            // CommodityFooterViewHolder subclasses CommodityViewHolder only so the footer fits the
            // adapter's holder type; onBindViewHolder checks for it to skip binding.
            return new CommodityFooterViewHolder((itemView));
        }
        return null;
    }
    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        if (!(holder instanceof CommodityFooterViewHolder)) {
            holder.bind(entities.get(position));
            holder.setItemClickListener(itemClickListener);
        }
    }
    public void setFooterViewHolderNoMore(){
        // No-op before the footer has been inflated; the loading method below is its inverse,
        // showing the spinner and hiding the image.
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
    class CommodityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView priceView;
        TextView timeView;
        ImageView coverImage;
        View divider;
        OnItemClickListener itemClickListener;
        public CommodityViewHolder(View itemView){
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.collections_commodity_title);
            priceView = (TextView) itemView.findViewById(R.id.collections_commodity_price);
            timeView = (TextView) itemView.findViewById(R.id.collections_commodity_time);
            coverImage = (ImageView) itemView.findViewById(R.id.collections_commodity_img);
            divider = itemView.findViewById(R.id.view);
        }
        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
        public void bind(MyCollectionsEntity entity) {
            titleView.setText(entity.getTitle());
            // The price text is the currency-sign string resource followed directly by the price
            // value.
            priceView.setText(context.getString(R.string.sign_rmb) + entity.getPrice());
            if (!TextUtils.isEmpty(entity.getCollectTimeStr())){
                // Keeps the text from index 2 to the first space and turns dashes into slashes, so
                // yyyy-MM-dd HH:mm:ss becomes yy/MM/dd; a space must be present.
                String collectTimeStr =  entity.getCollectTimeStr().substring(2,entity.getCollectTimeStr().indexOf(" "));
                timeView.setText(collectTimeStr.replace("-","/"));
            }
            // The side is a third of the screen after subtracting three 8 dp gaps. For example,
            // density 3 and a 1080 px screen give px = 24 and (1080 - 72) / 3 = 336 px square.
            int px = (int) (HelpUtils.screenDensity(context) * 8);
            int width = (HelpUtils.screenWidth(context)-(px*3))/3;
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.width = width/1;
            params.height = params.width;
            coverImage.setLayoutParams(params);
            // Only the first element of the array built from the image field is loaded, and no
            // load starts when that array is empty.
            if (HelpUtils.convertStrToArray(entity.getImgUrl()).length >0){
                GlideUtil.setGoodsSmallImageWithUrl(context, coverImage, HelpUtils.convertStrToArray(entity.getImgUrl())[0]);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The position equals the index into entities because the footer is the last row.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
    class CommodityFooterViewHolder extends CommodityViewHolder {
        public CommodityFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
