/*
 * Lists brands grouped by letter, giving each ListBean in sortList two adapter positions. The even
 * position is a title showing the group's letter, and the odd position after it is a nested
 * three-column grid of that group's brand names. Adapter position p maps to group p / 2, so the
 * item count is twice the group count, and getLetterPosition returns twice the group index for
 * jumping to a letter. Each grid row keeps its group index and brand list, and a tap on a brand
 * name reports that group index plus the brand's position within the group through the
 * OnItemClickListener declared here.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.BrandSortEntity;

import java.util.List;

public class BrandSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the group index in sortList and the brand's index within that group's brand list.
     */
    public interface OnItemClickListener {
        void onItemClick(int sortPosition, int brandPosition);
    }
    private Context context;
    private List<BrandSortEntity.ListBean> sortList;

    /**
     * Even positions use the title type and odd positions the grid type; the two values only need
     * to differ.
     */
    private int titleViewType = 1;
    private int sortsViewType = 2;
    private OnItemClickListener itemClickListener;
    public BrandSortAdapter(Context context, List<BrandSortEntity.ListBean> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Scans groups in order and returns 2 * i for the first group whose alpha equals letter, which
     * is that group's title position; for example, a match at group 3 gives position 6. Returns -1
     * when no group matches.
     */
    public int getLetterPosition(String letter) {
        int position = -1;
        for (int i = 0; i < sortList.size(); i++) {
            String firstLetter = sortList.get(i).getAlpha();
            if (firstLetter.equals(letter)) {
                position = i * 2;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? titleViewType : sortsViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (titleViewType == viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_all_brand_recyclerview_title, parent, false));
        } else if (sortsViewType == viewType) {
            return new SortsBrandViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_all_brand_recyclerview_sorts_brand_recyclerview, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the holder type and the parity are checked. Position 4 binds the title of group 2,
        // and position 5 binds group 2's brands and stores index 2 on the grid holder.
        if (holder instanceof BaseViewHolder && position % 2 == 0) {
            ((BaseViewHolder) holder).setData(sortList.get(position / 2));
        }
        if (holder instanceof SortsBrandViewHolder && position % 2 != 0) {
            ((SortsBrandViewHolder) holder).setData(sortList.get(position/2).getBrandList());
            ((SortsBrandViewHolder) holder).setIndex(position/2);
        }
    }
    @Override
    public int getItemCount() {
        // Two rows per group; an empty sortList gives zero rows.
        return sortList.size() * 2;
    }
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        public BaseViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_all_brand_recyclerview_title);
        }
        public void setData(BrandSortEntity.ListBean listBean) {
            titleView.setText(listBean.getAlpha());
        }
    }
    public class SortsBrandViewHolder extends RecyclerView.ViewHolder {
        private List<BrandSortEntity.ListBean.BrandListBean> brandList;
        private RecyclerView recyclerView;
        /**
         * Group index of the brands currently bound, read by the click handlers of the inner
         * holders, so a recycled grid row reports its latest group.
         */
        private int index;
        public SortsBrandViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_sorts_brand);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(new GrideAdapter());
        }
        public void setData(List<BrandSortEntity.ListBean.BrandListBean> brandListBeans) {
            // The inner GrideAdapter reads brandList through this holder, so the reference is
            // swapped first and then the inner grid is told to re-read it.
            this.brandList = brandListBeans;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        public void setIndex(int position){
            this.index = position;
        }
        public  class  BaseSortsBrandViewHolder extends RecyclerView.ViewHolder{
            private TextView nameView;
            public BaseSortsBrandViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_sorts_brand_name);
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // getAdapterPosition is the position within the inner grid, which is
                            // the index into this group's brand list.
                            itemClickListener.onItemClick(index, getAdapterPosition());
                        }
                    }
                });
            }
            public void setData(BrandSortEntity.ListBean.BrandListBean listBean){
                nameView.setText(listBean.getBrandName());
            }
        }
        public class GrideAdapter extends RecyclerView.Adapter {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseSortsBrandViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_sorts_brand_recyclerview_brand_name, parent, false));
            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((BaseSortsBrandViewHolder)holder).setData(brandList.get(position));
            }

            @Override
            public int getItemCount() {
                // Reads the holder's brandList, which setData assigns on each bind.
                return brandList.size();
            }
        }

    }

}
