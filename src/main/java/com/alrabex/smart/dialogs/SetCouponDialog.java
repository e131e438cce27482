/*
 * Shows a bottom-anchored sheet from set_coupon_dialog that lists the given coupons in a vertical
 * RecyclerView. The public constructor resolves the layout, style and size and delegates to the
 * private one. The private constructor sets the content view, attaches a BaseQuickAdapter that
 * uses layout_item_set_coupon rows, gives it the coupon list, and applies the width and height to
 * the window last. Tapping outside closes the sheet.
 */
package com.alrabex.smart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CoupontypesListByUserEntity;

import java.util.List;

/**
 * 优惠券弹窗
 */
public class SetCouponDialog extends Dialog {

	private onClickback listener;

	private List<CoupontypesListByUserEntity> coupons;

	public interface onClickback {

	}


	/**
	 * Passes -1, the value of WindowManager.LayoutParams.MATCH_PARENT, as width, so the sheet
	 * spans the screen. The height is the flycircle_img_width dimension, already in pixels.
	 */
	public SetCouponDialog(Context context, onClickback listener,
			List<CoupontypesListByUserEntity> coupon) {
		this(context, R.layout.set_coupon_dialog, R.style.my_dialog_style,
				listener, coupon, -1,
				(int) context.getResources().getDimension(R.dimen.flycircle_img_width));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Order matters here. setContentView must come before findViewById locates the list, and the
	 * window attributes are read and rewritten at the end so that the given width and height
	 * replace what the style set.
	 */
	private SetCouponDialog(Context context, int layoutId, int styleId,
			onClickback listener, List<CoupontypesListByUserEntity> coupon,
			int width, int height) {
		super(context, styleId);
		setContentView(layoutId);
		setCanceledOnTouchOutside(true);
		coupons = coupon;
		this.listener = listener;
		LayoutInflater.from(context).inflate(layoutId, null);
		getWindow().setWindowAnimations(R.style.animinandout);
		getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // The adapter starts with no data. Each row is bound through convert, which forwards the
        // item to convertEntity.
        BaseQuickAdapter<CoupontypesListByUserEntity> adapter = new BaseQuickAdapter<CoupontypesListByUserEntity>(R.layout.layout_item_set_coupon, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoupontypesListByUserEntity item) {
                convertEntity(helper, item);
            }
            protected void convertEntity(BaseViewHolder helper, CoupontypesListByUserEntity item) {

            }
        };
        // The lookup searches the dialog's own content view. The layout must contain a
        // RecyclerView with id recyclerView, otherwise the next call throws on null.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells the list its own size does not change when row content changes, so it need not
        // re-measure itself for that.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerView.setAdapter(adapter);

        // Fills the rows from the coupon list passed to the constructor.
        adapter.setNewData(coupons);

        // With the public constructor, width is -1 (MATCH_PARENT) and height is the pixel size of
        // flycircle_img_width. The sheet therefore spans the screen at that fixed height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
	}

	private void resetSelection() {

	}

}
