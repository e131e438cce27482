/*
 * Shows the user's delivery addresses, one SlidingButtonView row per address, and swiping a row
 * reveals edit, set-default and delete buttons. The adapter is the sliding listener of every row
 * and keeps at most one menu open. onMenuIsOpen records the opened row in mMenu, and onDownOrMove
 * or closeMenu shuts it and clears the record. convert fills the name, phone, joined address and
 * default badge. It also attaches one click listener per tappable area, each built from this
 * adapter and the row holder.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.utils.ConfigUntil;
import com.alrabex.smart.views.SlidingButtonView;

import java.util.List;

/**
 * @desc 收货地址列表适配器（侧滑出设为默认、删除）
 */
public class AddressManagerAdapter extends BaseQuickAdapter<AddressEntity> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * The one sliding menu currently open; null means none is open.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Null until setSlidingViewClickListener is called.
     */
    SlidingViewClickListener listener;
    private Context context;

    public AddressManagerAdapter(Context context, List<AddressEntity> datas) {
        // BaseQuickAdapter inflates every row from this layout and keeps the given list as its
        // data.
        super(R.layout.item_address_manager, datas);
        this.context = context;
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mMenu != null) {
            mMenu.closeMenu();
            // Clearing the record after closing is what makes menuIsOpen report false again.
            mMenu = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressEntity entity) {
        // The content is stretched to the screen width so the swipe buttons start off screen.
        holder.getView(R.id.content).getLayoutParams().width = ConfigUntil.getScreenWidthAndHeight(context)[0];
        holder.setText(R.id.address_name, entity.getRealName());
        holder.setText(R.id.address_mobile, entity.getMobile());
        // The parts are joined with no separator; for example "A" + "B" + "C" + "12 Road" gives
        // "ABC12 Road".
        holder.setText(R.id.address_detail, entity.getProvince() + entity.getCity() + entity.getArea() + entity.getDetailAddress());
        // "1" marks the default address.
        holder.setVisible(R.id.address_default, TextUtils.equals(entity.getIsDefault(), "1"));
        ((SlidingButtonView) holder.getConvertView()).setSlidingButtonListener(this);
        // New listener objects are made on every bind, each holding this adapter and the current
        // holder, so a recycled row never keeps listeners tied to its old holder.
        holder.getView(R.id.content).setOnClickListener(new AddressItemClickListener(this, holder));
        holder.getView(R.id.edit_item).setOnClickListener(new AddressEditClickListener(this, holder));
        holder.getView(R.id.default_item).setOnClickListener(new AddressDefaultClickListener(this, holder));
        holder.getView(R.id.delete_item).setOnClickListener(new AddressDeleteClickListener(this, holder));
    }

    /**
     * 判断菜单是否打开
     */
    public Boolean menuIsOpen() {
        // True exactly while a recorded menu exists; the result is boxed as a Boolean.
        return mMenu != null;
    }

    /**
     * A touch on another row closes the open menu; touching the open row itself leaves it open.
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    /**
     * 记录已打开的菜单
     */
    @Override
    public void onMenuIsOpen(View view) {
        // The cast requires the view to be a SlidingButtonView; every row is one, as convert casts
        // it the same way.
        mMenu = (SlidingButtonView) view;
    }

    public void setSlidingViewClickListener(SlidingViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * @desc 地址条目点击回调接口
     */
    public interface SlidingViewClickListener {
        /**
         * 条目被点击
         */
        void onItemCilck(View view, int position);

        /**
         * 删除按钮被点击
         */
        void onDeleteBtnCilck(View view, int position);

        /**
         * 设为默认按钮被点击
         */
        void onSetDefaltBtnCilck(View view, int position);

        /**
         * 编辑按钮被点击
         */
        void editAddressCilck(View view, int position);
    }
}
