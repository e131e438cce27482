/*
 * Shows a dialog anchored to the bottom of the screen that lists the user's coupons and lets one
 * be chosen. setData must supply the list before the view is built, because onCreateView creates
 * the adapter over it; setData also records which coupon is checked. Tapping another coupon not
 * flagged "Y" for the black list moves the check mark and reports the new position to the listener
 * set through setOnClickListener. The close icon dismisses the dialog.
 */
package com.alrabex.smart.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CoupontypesListByUserEntity;

import java.util.List;

/**
 * 选择优惠券
 */

public class SetCouponFragment extends  DialogFragment implements View.OnClickListener{

    /**
     * Shared with the caller; selection changes write isCheck directly into these entities.
     */
    private List<CoupontypesListByUserEntity> coupons;
    private OnClickListener clickListener;
    /**
     * Index of the currently checked coupon; it stays 0 if setData finds none checked.
     */
    private int selectedIndex;

    /**
     * Runs each time the dialog starts, resizing its window.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full screen width; the height is taken from the swipe_end dimension in pixels.
        getDialog().getWindow().setLayout(metrics.widthPixels, getContext().getResources().getDimensionPixelSize(R.dimen.swipe_end));
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The title feature has to be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.animinandout);
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.set_coupon_dialog,container);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        final BaseQuickAdapter<CoupontypesListByUserEntity> adapter = new BaseQuickAdapter<CoupontypesListByUserEntity>(R.layout.layout_item_set_coupon,coupons){

            @Override
            protected void convert(BaseViewHolder helper, CoupontypesListByUserEntity item) {
                bindCouponItem(helper,item);
            }

            protected void bindCouponItem(BaseViewHolder helper, CoupontypesListByUserEntity item){
                // Coupons flagged "Y" are shown greyed with their black-list info and no check
                // mark. Others show their end time and a selected or unselected icon taken from
                // isCheck.
                if (TextUtils.equals(item.getIsContainsBlackList(),"Y")){
                    helper.setVisible(R.id.iv_check,false);
                    helper.setText(R.id.tv_name,item.getName());
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.hint_text_light));
                    helper.setText(R.id.tv_end_time,item.getContainsBlackInfo());
                }else {
                    helper.setVisible(R.id.iv_check,true);
                    helper.setText(R.id.tv_name,item.getName());
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.text_black));
                    helper.setText(R.id.tv_end_time,item.getEndTime());
                    if (item.isCheck){
                        helper.setImageResource(R.id.iv_check,R.drawable.selected);
                    }else {
                        helper.setImageResource(R.id.iv_check,R.drawable.not_selected);
                    }
                }
            }
        };

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the checked coupon or on a flagged one are ignored. Otherwise both flags
                // flip: with selectedIndex 1 and a tap at 3, coupon 1 is unchecked, coupon 3 is
                // checked, selectedIndex becomes 3 and the listener receives 3.
                if (position != selectedIndex && !TextUtils.equals(coupons.get(position).getIsContainsBlackList(),"Y")){
                    coupons.get(selectedIndex).isCheck = !coupons.get(selectedIndex).isCheck;
                    coupons.get(position).isCheck = !coupons.get(position).isCheck;
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();
                    if (clickListener != null){
                        clickListener.onClickListener(position);
                    }
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void setData(List<CoupontypesListByUserEntity> coupons){
        this.coupons = coupons;
        // If several coupons are checked, the last one becomes selectedIndex.
        for (int i = 0; i < this.coupons.size(); i++) {
            if (this.coupons.get(i).isCheck){
                selectedIndex = i;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnClickListener{
        void onClickListener(int position);
    }

    /**
     * The listener is optional; without it, the selection still changes in the list.
     */
    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

}
