/*
 * Shows the upper half of a product detail screen: sale and struck-through original price,
 * freight, product name, chosen spec, a quantity counter, an auto-advancing image banner, and a
 * bottom popup for picking a variant and quantity. The host activity calls fillData after the view
 * exists; fillData stores the detail, picks its first variant and starts the banner loop, and the
 * spec popup can only open after that. The quantity lives only as text in tv_choose_num; the popup
 * copies it into numText and keeps both in step. The popup's ok button checks for a logged-in
 * user, then runs a storage lookup through the host's executor. Its result is handed back through
 * activity.ui to open the order screen or offer online purchase. Every cast assumes the host is
 * CommodityDetailActivity2.
 */
package com.alrabex.smart.conferencerequirement.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.TagAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2;
import com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.StorageEntityResult;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.ECBannerView;
import com.alrabex.smart.views.EFlowLayout;
import com.alrabex.smart.views.ETagFlowLayout;

import java.util.Set;

public class CommodityTopFragment2 extends BaseFragment {

    /**
     * Task id given to the host's executeRequest for each storage lookup started from the popup's
     * ok button.
     */
    private static final String STORAGE_TASK_ID = "TASK_ID_GET_STORAGE_BY_GOODSITEMID";
    /**
     * Delay in milliseconds before the first banner advance and between each later advance.
     */
    private static final int BANNER_DELAY = 3000;

    /**
     * Views inside the popup, reassigned each time initmChoosePopupWindowView builds a new popup.
     */
    private ImageView specImage;
    private TextView numText;
    /**
     * Null means no popup is built; every dismiss path resets it to null so the next opening
     * rebuilds it from the current selection.
     */
    public PopupWindow mPopupWindow;
    private ETagFlowLayout tagLayout;

    private AQuery query;

    /**
     * Set only by fillData and null until then, which the choose_layout click checks before
     * building the popup.
     */
    private CommodityDetailEntity detail;

    /**
     * Current variant: the first entry of the goods list after fillData, replaced on each tag
     * click, and read by the popup, the ok check and the storage request.
     */
    private CommodityGoodEntity selectedGood;

    /**
     * Tag clicks call this without a null check, so setSeclectGoodEntity must run before the popup
     * is used.
     */
    private SetSeclectGoodEntity selectListener;
    private TextView oldPrice;
    private ImageView animaImage;
    /**
     * Loaded per popup build; when it ends it hides animaImage and dismisses the popup.
     */
    private Animation animation;

    /**
     * Anchor for showing the popup and the root that showPrice searches for real_price, so
     * showPrice works only after onViewCreated.
     */
    private View commodityLayout;

    private ECBannerView bannerView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_commodity_top2, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The AQuery is bound to the fragment view, so every later query.id lookup, even one made
        // while the popup is built, updates the main layout and not the popup.
        commodityLayout = getView().findViewById(R.id.commodity_layout);

        query = new AQuery(getView());

        // The three main-page controls share clickListener, which tells them apart by view id.
        query.id(R.id.tv_subtraction).clicked(clickListener)
                .id(R.id.tv_addition).clicked(clickListener)
                .id(R.id.choose_layout).clicked(clickListener);
        oldPrice = (TextView)getView().findViewById(R.id.old_price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        bannerView = (ECBannerView) getView().findViewById(R.id.viewpager_banner);
        bannerView.setGoodsInitHeight();
    }


    /**
     * Builds the spec popup but does not show it; the choose_layout click shows it right after. An
     * already built popup is left as is. detail and selectedGood are dereferenced without checks,
     * so fillData must have run first.
     */
    public void initmChoosePopupWindowView() {
        if (mPopupWindow == null) {
            LayoutInflater layoutInflater = getLayoutInflater(null);
            View view = layoutInflater.inflate(R.layout.layout_popuwindow_mall_goods_choose_one_button,
                    null, false);
            TextView ok = (TextView)view.findViewById(R.id.ok);
            ok.setText(getString(R.string.purcharse_right_now));
            ok.setBackground(getResources().getDrawable(R.drawable.bg_radius_small_retangle_yellow_main));
            // Full width and content height, so shown with Gravity.BOTTOM it spans the bottom of
            // the window.
            mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.popupwindow_transparent)));
            mPopupWindow.setOutsideTouchable(true);
            // Back and a tap outside dismiss it too, so the next opening builds it again.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                }
            });
            // 设置动画
            mPopupWindow.setAnimationStyle(R.style.Animation_CommodityChoosePopup);
            final TextView priceText = (TextView) view.findViewById(R.id.tv_specifications_price);
            final TextView chooseText = (TextView)view.findViewById(R.id.tv_goods_choose);
            specImage = (ImageView) view.findViewById(R.id.iv_specifications_price);
            numText = (TextView) view.findViewById(R.id.et_pop_choose_num);
            animaImage = (ImageView) view.findViewById(R.id.iv_anima);
            // Only an item with at least one image URL gets a picture, always its first URL;
            // otherwise the view keeps its layout default.
            if(HelpUtils.convertStrToArray(selectedGood.getImgUrls()).length > 0){
                GlideUtil.setGoodsSmallImageWithUrl(getActivity(), animaImage,
                        HelpUtils.convertStrToArray(selectedGood.getImgUrls())[0]);
            }

            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_anim);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animaImage.setVisibility(View.INVISIBLE);
                    // 关闭弹窗
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow  = null;
                    }
                }
            });



            // Refreshes the main page's price, original price and storage text for the current
            // variant before the popup appears.
            showPrice(selectedGood);
            query.id(R.id.old_price).text("¥ " + FormatUtil.getFormateMoney(selectedGood.getOriginalPrice()))
                .id(R.id.tv_surplus_num)
                .text(selectedGood.getStorage() + "件库存");
            priceText.setText(FormatUtil.getFormateMoney(selectedGood.getSalePrice()));
            // The popup counter starts from the main counter, so both show the same quantity.
            numText.setText(query.id(R.id.tv_choose_num).getText());
            chooseText.setText("已选：" + query.id(R.id.tv_specifications).getText().toString().trim());
            if(HelpUtils.convertStrToArray(selectedGood.getImgUrls()).length > 0){
                GlideUtil.setGoodsSmallImageWithUrl(getActivity(), specImage,
                        HelpUtils.convertStrToArray(selectedGood.getImgUrls())[0]);
            }

            tagLayout = (ETagFlowLayout) view.findViewById(R.id.id_flowlayout);
            // One tag per entry of the goods list, labelled with its colour value. A tag shows as
            // selected when its item name equals selectedGood's, so two items sharing a name would
            // both appear selected.
            tagLayout.setAdapter(new TagAdapter<CommodityGoodEntity>(detail.getGoodsItemDto()){

                @Override
                public View getView(EFlowLayout parent, int position, CommodityGoodEntity comModityGood) {
                   return createTagView(parent, position, comModityGood);
                }

                @Override
                public boolean setSelected(int position, CommodityGoodEntity comModityGood) {
                    return isTagSelected(position, comModityGood);

                }

                public View createTagView(EFlowLayout parent, int position, CommodityGoodEntity comModityGood) {
                    TextView tagView = (TextView) LayoutInflater.from(CommodityTopFragment2.this.getActivity())
                            .inflate(R.layout.layout_item_flowlayout, tagLayout, false);
                    tagView.setText(HelpUtils.getValue(comModityGood.getItemColorValue()));
                    return tagView;
                }

                public boolean isTagSelected(int position, CommodityGoodEntity comModityGood) {
                    return comModityGood.getGoodsItemName().equals(selectedGood.getGoodsItemName());
                }
            });

            tagLayout.setOnTagClickListener(new ETagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, EFlowLayout parent) {
                    // position indexes the same list the adapter was built from, so it maps
                    // straight to the tapped variant.
                    selectedGood = detail.getGoodsItemDto().get(position);
                    showPrice(selectedGood);
                    // Switching variant resets the quantity to 1 in both the popup and the main
                    // counter.
                    numText.setText("1");
                    query.id(R.id.tv_choose_num).text("1");
                    priceText.setText(FormatUtil.getFormateMoney(selectedGood.getSalePrice()));
                    chooseText.setText("已选：“" +
                            HelpUtils.getValue(selectedGood.getItemColorValue()) + "”");
                    query.id(R.id.tv_specifications)
                            .text("“" + HelpUtils.getValue(selectedGood.getItemColorValue()) + "”")
                            .id(R.id.old_price).text("¥ " + FormatUtil.getFormateMoney(selectedGood.getOriginalPrice()))
                            .id(R.id.tv_surplus_num).text(selectedGood.getStorage() + "件库存")
                            .id(R.id.tv_express_delivery).text("快递:" + FormatUtil.getFormateMoney(detail.getGoodsFreight()));
                    if(HelpUtils.convertStrToArray(selectedGood.getImgUrls()).length > 0){
                        GlideUtil.setGoodsSmallImageWithUrl(getActivity(), specImage,
                                HelpUtils.convertStrToArray(selectedGood.getImgUrls())[0]);
                    }

                    // Tells the registered listener which variant is now chosen.
                    selectListener.setSeclectGoodEntity(selectedGood);

                    return true;

                }
            });


            tagLayout.setOnSelectListener(new ETagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });


            // These popup controls go to the shared clickListener, which handles them by id.
            view.findViewById(R.id.close_btn).setOnClickListener(clickListener);
            view.findViewById(R.id.tv_pop_addition).setOnClickListener(clickListener);
            view.findViewById(R.id.tv_pop_subtraction).setOnClickListener(clickListener);
            view.findViewById(R.id.et_pop_choose_num).setOnClickListener(clickListener);
            view.findViewById(R.id.ok).setOnClickListener(clickListener);

            // A tap on the popup's root view, outside any child control, closes it and clears the
            // field so it is rebuilt next time.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;


                }
            });




        }
    }

    /**
     * Handles both main-page and popup controls by view id. The quantity is only kept as text, so
     * the plus and minus cases read it back with Integer.parseInt each time.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int num = 1;

            switch (v.getId()) {
                case R.id.et_pop_choose_num: // pop中弹出输入数量框
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("请输入商品数量：");
                    View inputView = LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_num, null);
                    final EditText editText = ((EditText) inputView
                            .findViewById(R.id.et_pop_choose_num));
                    // Nine characters keep any all-digit entry at or below 999,999,999, under
                    // Integer.MAX_VALUE (2,147,483,647), so later parseInt calls on the quantity
                    // cannot overflow.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    editText.setText(
                            query.id(R.id.tv_choose_num).getText().toString().trim());
                    // Puts the cursor after the prefilled quantity so typing appends to it.
                    Selection.setSelection(editText.getText(),
                            editText.length());
                    builder.setView(inputView);
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String mNum = editText.getText().toString().trim();

                            // Empty input or the exact text "0" closes the dialog without changing
                            // the quantity; otherwise the keyboard is hidden and both counters
                            // take the new value.
                            if (!TextUtils.isEmpty(mNum) && !TextUtils.equals(mNum, "0")) {
                                ((CommodityDetailActivity2) getActivity()).hideSoftInput(editText.getWindowToken());
                                numText.setText(mNum);
                                query.id(R.id.tv_choose_num).text(mNum);
                            }
                        }
                    });
                    AlertDialog checkDialog = builder.create();
                    // Not cancelable, so only the two buttons close it.
                    checkDialog.setCancelable(false);
                    // Clearing these flags lets the dialog's EditText take focus and the soft
                    // keyboard, and the soft input mode shows the keyboard when the dialog opens.
                    checkDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    checkDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    checkDialog.show();
                    break;
                case R.id.choose_layout: // 选择商品规格布局


                    // Before fillData this tap does nothing; after it, the popup is built if
                    // needed and shown at the bottom of the window.
                    if(detail != null && selectedGood != null){
                        initmChoosePopupWindowView();
                        // 设置layout在PopupWindow中显示的位置
						mPopupWindow.showAtLocation(commodityLayout, Gravity.BOTTOM, 0, 0);
                    }


                    break;
                // A quantity of 1 is left alone; 3 becomes 2. Only the main counter changes, and
                // the popup copies it when next built.
                case R.id.tv_subtraction: // 数量-1，最小为1
                    num = Integer.parseInt(query.id(R.id.tv_choose_num).getText().toString());
                    if (num >= 2) {
                        query.id(R.id.tv_choose_num).text(num - 1 + "");
                    }
                    break;
                // There is no upper bound here; stock is only checked after the ok button's
                // storage request.
                case R.id.tv_addition: // 数量+1

                    num = Integer.parseInt(query.id(R.id.tv_choose_num).getText().toString());
                    query.id(R.id.tv_choose_num).text(num + 1 + "");
                    break;

                case R.id.close_btn: // 关闭pop

                    mPopupWindow.dismiss();
                    mPopupWindow  = null;
                    break;
                case R.id.tv_pop_subtraction: // 减号

                    // Popup minus keeps the 1 minimum and writes the new value to both counters; 2
                    // becomes 1 in both, 1 stays 1.
                    int num1 = Integer.parseInt(numText.getText().toString());
                    if (num1 >= 2) {
                        numText.setText(num1 - 1 + "");
                        query.id(R.id.tv_choose_num).text((num1 - 1) + "");
                    }
                    break;
                case R.id.tv_pop_addition: // 加号
                    int num2 = Integer.parseInt(numText.getText().toString());
                    numText.setText(num2 + 1 + "");
                    // Writes the same incremented value as numText, so both counters stay equal; 4
                    // becomes 5 in each.
                    query.id(R.id.tv_choose_num).text((++num2) + "");
                    break;
                case R.id.ok:
                    // With no stored user id the login screen opens and the popup stays as it is;
                    // otherwise the storage lookup starts when a variant is chosen.
                    if(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(getContext()))){
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }else{
                        if(selectedGood != null){
                            requestStorage();
                        }

                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hands a task to the host's executeRequest. Its execute() reads selectedGood when it runs,
     * not when ok was tapped, and passes either the storage result or the exception's Result to
     * the handle methods below.
     */
    private void requestStorage(){
        ((CommodityDetailActivity2)getActivity()).executeRequest(
                new BackgroundExecutor.Task(STORAGE_TASK_ID, 0, ""){

                    @Override
                    public void execute() {

                        try{
                            StorageEntityResult storage =
                                    Ecommerce.getInstance(getActivity())
                                            .getStorageByGoodsItemId(new IOrderParamSet.getStorageByGoodsItemIdParam(selectedGood.getItemId()));
                            handleStorageResult(storage);
                        }catch (EcommerceException e){
                            // The exception's Result carries the message that fail shows to the
                            // user.
                            handleStorageError(e.getResult());
                        }

                    }
                });
    }

    private void handleStorageError(final Result result){
        // Back may have closed the screen while the request ran.
        final CommodityDetailActivity2 activity = (CommodityDetailActivity2) getActivity();
        if (activity == null) {
            return;
        }
        activity.ui(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs under activity.ui and shows the request's failure message through
                        // fail.
                        fail(result.getMsg(getActivity()));
                    }
                }
        );
    }

    /**
     * Compares offline stock with the chosen quantity, both parsed from text. With offline stock 5
     * and quantity 3, the order screen opens with EXTRA_NO_STORAGE false. With quantity 6 a dialog
     * shows the offline count, and its confirm button checks online stock: "0" fails, quantity
     * above online stock 4 fails with that count, and otherwise the order screen opens with
     * EXTRA_NO_STORAGE true.
     */
    private void handleStorageResult(final StorageEntityResult storageResult){
        // Back may have closed the screen while the request ran.
        final CommodityDetailActivity2 activity = (CommodityDetailActivity2) getActivity();
        if (activity == null) {
            return;
        }
        activity.ui(
                new Runnable() {
                    @Override
                    public void run() {
                        if(Integer.valueOf(storageResult.getOfflineStorage()) >= Integer.valueOf(query.id(R.id.tv_choose_num).getText().toString())){
                            // The order screen must read these exact string keys. The channel and
                            // store numbers come from fields of the host activity, and the
                            // entities go in through putExtra, so they are Parcelable or
                            // Serializable.
                            startActivity(new Intent(
                                    getContext(), OrderSubmitAcitivty2.class)
                                    .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS", detail)
                                    .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC", selectedGood)
                                    .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM", query.id(R.id.tv_choose_num).getText().toString())
                                    .putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_CHANNEL_NO", ((CommodityDetailActivity2)getActivity()).channelNo)
                                    .putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_STORE_NO", ((CommodityDetailActivity2)getActivity()).storeNo)
                                    .putExtra("EXTRA_NO_STORAGE", false));
                        }else{

                            new AlertDialog.Builder(getContext())
                                    .setTitle("当前线下库存数：" + storageResult.getOfflineStorage())
                                    .setMessage("现场商品库存不足，请选择线上购买")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Online stock is held as a string, and the exact text
                                            // "0" means none is left.
                                            if(TextUtils.equals(selectedGood.getStorage(), "0")){
                                                fail("您所选的宝贝线上已无库存");
                                            }else if(Integer.valueOf(query.id(R.id.tv_choose_num).getText().toString())> Integer.valueOf(selectedGood.getStorage())){
                                                fail("您所填写的宝贝数量超过库存，当前线上库存数：" + selectedGood.getStorage());
                                            }else{
                                                startActivity(new Intent(
                                                        getContext(), OrderSubmitAcitivty2.class)
                                                        .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS", detail)
                                                        .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC", selectedGood)
                                                        .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM", query.id(R.id.tv_choose_num).getText().toString())
                                                        .putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_CHANNEL_NO", ((CommodityDetailActivity2)getActivity()).channelNo)
                                                        .putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_STORE_NO", ((CommodityDetailActivity2)getActivity()).storeNo)
                                                        .putExtra("EXTRA_NO_STORAGE", true));
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();

                        }
                    }
                }
        );
    }



    /**
     * Created on the thread that builds the fragment. Each message moves the banner one page
     * forward and wraps from the last page to the first, so with 3 pages, page 2 goes to page 0.
     * It then queues the next message, keeping the loop alive until onDestroyView clears the
     * queue.
     */
    private android.os.Handler bannerHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (bannerView.getmBannerViewPager().getCurrentItem() ==
                    bannerView.getmBannerViewList().size() - 1) {
                bannerView.getmBannerViewPager().setCurrentItem(0, true);
            } else {
                bannerView.getmBannerViewPager().setCurrentItem(bannerView.getmBannerViewPager().getCurrentItem() + 1, true);
            }
            // Drops any queued message with what 0 before queuing the next, so at most one such
            // message is waiting after this step.
            bannerHandler.removeMessages(0);
            bannerHandler.sendEmptyMessageDelayed(0, BANNER_DELAY);
        }
    };

    private void showBanner() {
        // Fills the banner from the detail's image URLs before the first advance is scheduled.
        bannerView.refreshBannerViewGood( detail.getShowImgUrl2Arr());
        // handleMessage does not read msg.what; each advance starts from the pager's current item.
        bannerHandler.sendEmptyMessageDelayed(bannerView.getmBannerViewPager().getCurrentItem(), BANNER_DELAY);
    }


    /**
     * Called by the host once the detail is loaded, after onViewCreated, since it uses query and
     * commodityLayout. The goods list must hold at least one item, because the first one becomes
     * the default variant.
     */
    public void fillData(CommodityDetailEntity  detailEntity) {
        this.detail = detailEntity;
        selectedGood = detail.getGoodsItemDto().get(0);
        showPrice(selectedGood);
        query.id(R.id.old_price).text("¥ " + FormatUtil.getFormateMoney(selectedGood.getOriginalPrice()))
                .id(R.id.tv_express_delivery).text("快递：" + FormatUtil.getFormateMoney(detail.getGoodsFreight()))
                .id(R.id.commodity_name).text(detail.getGoodsName())
                .id(R.id.tv_specifications).text(
                "“" + HelpUtils.getValue(selectedGood.getItemColorValue())+ "”");

        showBanner();
    }

    /**
     * Writes the sale price into real_price as a currency sign at 0.75 size followed by the
     * formatted price at normal size. The small span covers only the sign string's first
     * character.
     */
    private void showPrice(CommodityGoodEntity commodityGood){
        RelativeSizeSpan smallRelativeSizeSpan = new RelativeSizeSpan(0.75f);
        SpannableString signSS = new SpannableString(getString(R.string.sign_rmb));
        signSS.setSpan(smallRelativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan normalRelativeSizeSpan = new RelativeSizeSpan(1.0f);
        SpannableString priceSS = new SpannableString(
                FormatUtil.getFormateMoney(commodityGood.getSalePrice()));
        priceSS.setSpan(normalRelativeSizeSpan, 0, priceSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView realPriceTV = (TextView)commodityLayout.findViewById(R.id.real_price);
        // Clearing the text and then appending each SpannableString keeps each part's own size
        // span in the view.
        realPriceTV.setText("");
        realPriceTV.append(signSS);
        realPriceTV.append(priceSS);
    }

    /**
     * Registers the callback that each tag click in the popup calls with the newly chosen variant.
     */
    public void setSeclectGoodEntity(SetSeclectGoodEntity selectListener){
        this.selectListener = selectListener;
    }

    /**
     * Callback for the host, fired each time the user picks a variant tag in the popup.
     */
    public interface SetSeclectGoodEntity{
        public void setSeclectGoodEntity(CommodityGoodEntity selectedGood);
    }

    @Override
    public void onDestroyView() {
        // Removes every queued banner message, so the handler no longer moves a banner whose view
        // is gone.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
