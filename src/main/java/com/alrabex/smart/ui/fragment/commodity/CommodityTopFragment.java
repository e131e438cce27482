/*
 * Drives the top part of the product page. fillData stores the detail, selects its first item
 * spec, fills in the price, stock, freight, name and spec labels, and starts the banner
 * auto-scroll. The spec popup is rebuilt on every open, and actionMode decides what its confirm
 * button does. Helper classes in this package read and write the package-private fields directly,
 * so those fields act as shared state. Cart requests go through the host CommodityDetailActivity
 * and report back through onAddCartSuccess or onAddCartFailure, which post runnables to the
 * activity's ui method.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.ECBannerView;
import com.alrabex.smart.views.ETagFlowLayout;

/**
 *
 * 商品详情页面顶部商品标签的fragment
 */
@SuppressLint({ "InflateParams", "NewApi" })
public class CommodityTopFragment extends BaseFragment {

    // Auto-scrolled by bannerHandler once refreshBanner has run.
    ECBannerView bannerView;
    private TextView originalPriceText;
    // Bottom bar that the spec popup is shown against.
    View anchorView;
    // AQuery over the fragment's root view. Helpers use it to read and set num_of_cat and the
    // price labels.
    AQuery query;
    // The item spec currently chosen. It is null until fillData runs, and GoodsTagClickListener
    // replaces it on each tag click.
    CommodityGoodEntity selectedGood;
    // Null until fillData runs. Its item spec list supplies both the tags and selectedGood.
    CommodityDetailEntity detail;
    // Reloaded with each popup build, with PopupAnimationListener attached.
    Animation addCartAnimation;
    // Belongs to the current popup layout and is replaced each time the popup is built.
    ImageView flyImage;
    // Spec image in the current popup. GoodsTagClickListener updates it.
    ImageView popupImage;
    ETagFlowLayout tagLayout;// 流式标签布局
    // Null until the popup is first opened, then replaced on every open.
    public PopupWindow mPopupWindow;//弹出框

    /** 设置选择的商品 **/
    public interface SetSeclectGoodEntity{
        void setSeclectGoodEntity(CommodityGoodEntity selectedGood);
        void getGoodsNum();
    }

    // Used without a null check by tag clicks and by add-cart success, so it must be set before
    // either can happen.
    SetSeclectGoodEntity selectListener;

    public void setSeclectGoodEntity(SetSeclectGoodEntity seclectListener){
        this.selectListener = seclectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_top, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is the view passed in here, because onCreateView has already returned it.
        anchorView = getView().findViewById(R.id.layout_bottom);
        query = new AQuery(getView());
        // clickListener is a field initialised at construction, so it already exists when these
        // listeners are attached.
        query
                .id(R.id.btn_minus_cat).clicked(clickListener)
                .id(R.id.btn_add_cat).clicked(clickListener)
                .id(R.id.show_popunwindow).clicked(clickListener)
                .id(R.id.buy_now).clicked(clickListener);
        originalPriceText = (TextView) getView().findViewById(R.id.price_origin);
        // Draws the original price with a strike-through line.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        bannerView = (ECBannerView) getView().findViewById(R.id.banner_view);
        bannerView.setGoodsInitHeight();
    }

    /** 实例化选择框内容 */
    public void initmChoosePopupWindowView() {
        // 获取弹出框布局的视图
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.item_popupwindow, null, false);

        // Each call inflates a new layout and a new PopupWindow, replacing mPopupWindow,
        // countText, popupImage, flyImage and addCartAnimation.
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_333333)));
        // Touches outside the popup can dismiss it, because a background drawable is set.
        mPopupWindow.setOutsideTouchable(true);
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.AnimationFade);
        TextView window_price = (TextView) customView.findViewById(R.id.window_price);// 价格
        TextView selectStandard = (TextView) customView.findViewById(R.id.selected_standard);// 已选属性
        popupImage = (ImageView) customView.findViewById(R.id.window_product_image);// 商品图
        countText = (TextView) customView.findViewById(R.id.edit_qty);
        plusText = (TextView) customView.findViewById(R.id.btn_add_qty);
        minusText = (TextView) customView.findViewById(R.id.btn_minus_qty);
        flyImage = (ImageView) customView.findViewById(R.id.fly_image);

        // The fly image uses the first image URL of the selected spec, when one exists.
        if (selectedGood != null && HelpUtils.convertStrToArray(selectedGood.getImgUrls()).length > 0) {
            GlideUtil.setImageWithUrlSmall(getActivity(), flyImage, HelpUtils.convertStrToArray(selectedGood.getImgUrls())[0]);
        }
        addCartAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.add_cart_anim);
        addCartAnimation.setAnimationListener(new PopupAnimationListener(this));


        // Before fillData, the popup has no listeners, no tag adapter and no copied values, so its
        // buttons do nothing.
        if(detail != null && selectedGood != null){
            // 如果顶部有值 popwindow里面的值随之变化
            query.id(R.id.price_new).text("¥ "+FormatUtil.getFormateMoney(selectedGood.getSalePrice()))
                    .id(R.id.price_origin).text("¥ "+FormatUtil.getFormateMoney(selectedGood.getOriginalPrice()))
                    .id(R.id.details_remain).text("仅剩" + selectedGood.getStorage() + "件");
            window_price.setText(FormatUtil.getFormateMoney(selectedGood.getSalePrice()));
            // Starts the popup quantity from the top num_of_cat value, so both counts begin equal.
            countText.setText(query.id(R.id.num_of_cat).getText());
            selectStandard.setText("已选：" + query.id(R.id.selected_standard_top).getText());

            if (HelpUtils.convertStrToArray(selectedGood.getImgUrls()).length > 0) {
                GlideUtil.setImageWithUrlSmall(getActivity(), popupImage, HelpUtils.convertStrToArray(selectedGood.getImgUrls())[0]);
            }

            tagLayout = (ETagFlowLayout) customView.findViewById(R.id.fl_tag);

            // The tags come from the same list that GoodsTagClickListener indexes by position, so
            // tag positions match list indexes.
            tagLayout.setAdapter(new GoodsTagAdapter(this, detail.getGoodsItemDto()));
            tagLayout.setOnTagClickListener(new GoodsTagClickListener(this, window_price, selectStandard));
            tagLayout.setOnSelectListener(new TagSelectListener(this));
            // 取消按钮监听
            customView.findViewById(R.id.choose_cancel).setOnClickListener(clickListener);
            //加减按钮监听
            customView.findViewById(R.id.btn_add_qty).setOnClickListener(clickListener);
            customView.findViewById(R.id.btn_minus_qty).setOnClickListener(clickListener);

            customView.findViewById(R.id.confirm_add_cart).setOnClickListener(clickListener);

            // A click on the popup's own background closes it. Child buttons with their own
            // listeners handle their clicks first.
            customView.setOnClickListener(new PopupDismissListener(this));
        }

    }

    TextView countText;
    private TextView plusText;
    private TextView minusText;

    // Requires fillData to have set detail. The delayed message's what is the current page index.
    // BannerHandler ignores that value and re-posts with what 0.
    private void refreshBanner() {
        bannerView.refreshBannerViewGood(this.detail.getShowImgUrl2Arr());
        this.bannerHandler.sendEmptyMessageDelayed(
                this.bannerView.getmBannerViewPager().getCurrentItem(),
                BANNER_INMEM_SECONDS);
    }

    /**
     * 加入购物车成功回调
     */
    final void onAddCartSuccess(Result result) {
        ((CommodityDetailActivity) getActivity())
                .ui(new AddCartSuccessRunnable(this));
    }

    /**
     * 加入购物车失败回调
     */
    final void onAddCartFailure(Result result) {
        ((CommodityDetailActivity) getActivity())
                .ui(new ShowErrorRunnable(this, result));
    }

    // One listener instance serves the buttons in both the top area and the popup.
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    // Bound to the looper of the thread that constructs the fragment.
    Handler bannerHandler = new BannerHandler(this);

    /** banner的刷新时间频率 3S **/
    static final long BANNER_INMEM_SECONDS = 3000;

    // 加入购物车
    final static String TASK_ID_ADD_GOODS = "TASK_ID_ADD_GOODS";

    /**
     * 加入购物车
     *
     * @param itemId 商品规格id
     * @param count 数量
     */
    public void addShopCart(final String itemId, final String count) {
        ((CommodityDetailActivity) getActivity())
                .executeRequest(new AddShopCartTask(this, TASK_ID_ADD_GOODS,
                        0, "", itemId, count));
    }

    // Requires a detail with at least one item spec, or get(0) throws. onViewCreated must also
    // have run, so that query and bannerView exist. Each call resets the choice to the first spec,
    // discarding any earlier tag click.
    public void fillData(CommodityDetailEntity detail) {
        this.detail = detail;// 初始化商品详情
        this.selectedGood = detail.getGoodsItemDto().get(0);//默认选中第一个

        //顶部信息初始化
        query.id(R.id.price_new).text("¥ "+FormatUtil.getFormateMoney(selectedGood.getSalePrice()))
                .id(R.id.price_origin).text("¥ "+FormatUtil.getFormateMoney(selectedGood.getOriginalPrice()))
                .id(R.id.details_remain).text("仅剩" + selectedGood.getStorage() + "件")
                .id(R.id.details_delivery_fee).text("快递:" + FormatUtil.getFormateMoney(detail.getGoodsFreight()))
                .id(R.id.commodity_name).text(detail.getGoodsName())
                .id(R.id.selected_standard_top).text("“" + selectedGood.getGoodsItemName() + "”" );
        // Each call posts another delayed banner message.
        refreshBanner();

    }

    /*
     * 弹出框确认按钮的动作：0 只关闭弹出框，1 加入购物车
     */
    int actionMode;

    // Mode 1 makes the confirm button add to the cart. anchorView must already exist, so the view
    // must have been created.
    public void showPopup() {
        actionMode = 1;
        initmChoosePopupWindowView();
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        // Clears every pending banner message so the handler stops moving the pager after the view
        // is gone.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
