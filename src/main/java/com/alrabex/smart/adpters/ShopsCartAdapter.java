/*
 * Binds shopping-cart rows, each wrapped in a SlidingButtonView with swipe-out buttons. The
 * adapter records the single open menu in mMenu. Touching another row closes that menu, and so
 * does tapping row content. convert fills the texts and image, and it styles the edit button by
 * the flage mode. It also wires delete, default, edit and item taps, which report the row's
 * current layout position to SlidingViewClickListener. Checkbox changes go to
 * CartCheckedChangeListener and CartCheckToggleListener. clearData resets the shared lists and the
 * total, then posts message 0 to the owner's Handler.
 */
package com.alrabex.smart.adpters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.utils.ConfigUntil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.SlidingButtonView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 购物车列表适配器
 */

public class ShopsCartAdapter extends BaseQuickAdapter<ShopCartEntity> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * These lists are static, so every instance shares them. clearData empties both.
     */
    public static List<String> childList = new ArrayList<String>();
    public static List<ShopCartEntity> mGoodsList = new ArrayList<ShopCartEntity>();
    /**
     * Holds the row whose sliding menu is open, or null when no menu is open. menuIsOpen tests
     * only this field.
     */
    public SlidingButtonView mMenu = null;
    /**
     * Reset to zero by clearData.
     */
    public BigDecimal mBigDecimal = new BigDecimal(0);
    /**
     * While this is true, rows bound from then on give the edit button a gray shape background.
     * Rows already on screen change only when they are bound again.
     */
    public boolean flage = false;
    SlidingViewClickListener slidingViewClickListener;
    private Context context;
    Handler handler;

    public ShopsCartAdapter(Context context, List<ShopCartEntity> datas, Handler handler) {
        super(R.layout.item_shop_cart, datas);
        this.context = context;
        this.handler = handler;

    }


    public void clearData() {
        childList.clear();
        mGoodsList.clear();
        mBigDecimal = new BigDecimal(0);
        // Posts what = 0 to the Handler given to the constructor, so its owner can react after the
        // clear.
        handler.sendEmptyMessage(0);

    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mMenu != null) {
            mMenu.closeMenu();
            // Clearing the field keeps menuIsOpen in step with the row's state.
            mMenu = null;
        }
    }

    /**
     * setBackground(null) below needs API level 16, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(
            final BaseViewHolder holder, ShopCartEntity entity) {
        View con = holder.getView(R.id.content);
        // On every bind, the content view's width is set to element 0 of
        // ConfigUntil.getScreenWidthAndHeight.
        con.getLayoutParams().width = ConfigUntil.getScreenWidthAndHeight(context)[0];
        holder.setText(R.id.goods_name, entity.getGoodsItemName());
        holder.setText(R.id.goods_color, HelpUtils.getKeyValue(entity.getItemColorValue()));
        holder.setText(R.id.goods_price, "¥ " + entity.getGoodsItemPrice());
        holder.setText(R.id.goods_num, "x" + entity.getGoodsItemNum());
        // Only the first converted image URL is loaded, and an empty array loads nothing.
        if (HelpUtils.convertStrToArray(entity.getGoodsImgUrl()).length > 0) {
            GlideUtil.setImageWithUrlSmall(context, (ImageView) holder.getView(R.id.img), HelpUtils.convertStrToArray(entity.getGoodsImgUrl())[0]);
        }
        // Both branches run on every bind, so a recycled row never keeps the other mode's
        // background.
        if (flage) {
            holder.getView(R.id.edit_item).setBackgroundResource(R.drawable.shape_btn_gray);
        } else {
            holder.getView(R.id.edit_item).setBackground(null);
        }
        ((SlidingButtonView) holder.getConvertView()).setSlidingButtonListener(this);
        //点击空白点也关闭滑动菜单
        holder.getView(R.id.content).setOnClickListener(new ShopsCartCloseMenuListener(this));
        holder.getView(R.id.delete_item).setOnClickListener(new ShopsCartDeleteClickListener(this, holder));
        holder.getView(R.id.default_item).setOnClickListener(new ShopsCartDefaultClickListener(this, holder));
        holder.getView(R.id.edit_item).setOnClickListener(new ShopsCartEditClickListener(this, holder));
        holder.getView(R.id.img).setOnClickListener(new ShopsCartItemClickListener(this, holder));
        holder.getView(R.id.text_linear).setOnClickListener(new ShopsCartItemClickListener(this, holder));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.shopping_cart_check_box);
        CartCheckedChangeListener cartCheckedChangeListener =
                new CartCheckedChangeListener(this, holder);
        // The change listener is attached before setChecked. If a recycled checkbox's state
        // differs from entity.isCheck, binding the row fires CartCheckedChangeListener.
        checkBox.setOnCheckedChangeListener(cartCheckedChangeListener);

        checkBox.setChecked(entity.isCheck);

        mData.get(holder.getLayoutPosition()).getGoodsItemId();
        // Unlike the change listener, a click listener fires only on user taps and not on the
        // setChecked call above.
        checkBox.setOnClickListener(new CartCheckToggleListener(this, entity));


    }

    /**
     * 判断菜单是否打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Closes the recorded menu when a different row is touched, so at most one row's menu
        // stays open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }

    }

    /**
     * 记录已打开的菜单
     */
    @Override
    public void onMenuIsOpen(View view) {

        // Called by the sliding row once its menu opens, and it becomes the menu that closeMenu
        // acts on.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 移除指定位置的数据
     */
    public void removeData(int position) {
        // Later rows shift down by one index. Row listeners read the layout position at tap time,
        // so they report the new indexes.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setSlidingViewClickListener(SlidingViewClickListener slidingViewClickListener) {
        this.slidingViewClickListener = slidingViewClickListener;
    }

    /**
     * @desc 商品点击监听回调接口
     */
    public interface SlidingViewClickListener {
        /**
         * 删除按钮被点击
         */
        void onDeleteBtnCilck(View view, int position);

        /**
         * 条目被点击
         */
        void onItemCilck(View view, int position);

        /**
         * 设置默认按钮被点击
         */
        void onSetDefaltBtnCilck(View view, int position);

        /**
         * 编辑按钮被点击
         */
        void onEditCilck(View view, int position);


    }

}
