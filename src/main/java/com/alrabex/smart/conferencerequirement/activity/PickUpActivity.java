/*
 * Lets the user choose between two pick-up options, at the scene or by express, from a two-row
 * checkable list, and returns the choice to the caller. The caller preselects a row by passing
 * PICK_UP_TYPE in the starting intent. contentView builds the rows and an adapter that marks the
 * checked row, and item clicks move the single check. onBackPressed, reached from the system back
 * key or the back image, turns checkedPosition into a result code and finishes.
 */
package com.alrabex.smart.conferencerequirement.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.HorizontalBean;

import java.util.ArrayList;
import java.util.List;

public class PickUpActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    private List<HorizontalBean> items = new ArrayList<>();
    /**
     * Index in items of the one checked row. The click listener keeps it in step with the beans'
     * check flags, and onBackPressed reads it to build the result.
     */
    private int checkedPosition;

    /**
     * Values carried under the PICK_UP_TYPE key, both in the starting intent and in the result
     * intent.
     */
    public static final int AT_SCENE = 108;
    public static final int EXPRESS = 109;
    public static final String PICK_UP_TYPE = "PICK_UP_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is only added on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_pick_up);
        if (getIntent() != null) {
            // A missing extra defaults to AT_SCENE, so the first row starts checked. Any value
            // other than the two constants matches no case and leaves items empty.
            int t = getIntent().getIntExtra(PICK_UP_TYPE, AT_SCENE);
            switch (t) {
                case AT_SCENE:
                    items.add(new HorizontalBean(getString(R.string.pick_up_at_scene), true));
                    items.add(new HorizontalBean(getString(R.string.pick_up_express), false));
                    checkedPosition = 0;
                    break;
                case EXPRESS:
                    items.add(new HorizontalBean(getString(R.string.pick_up_at_scene), false));
                    items.add(new HorizontalBean(getString(R.string.pick_up_express), true));
                    checkedPosition = 1;
                    break;
            }
            findViewById(R.id.img_back).setOnClickListener(this);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            final BaseQuickAdapter adapter = new BaseQuickAdapter<HorizontalBean>(R.layout.layout_item_pick_up_type, items) {

                @Override
                protected void convert(BaseViewHolder holder, HorizontalBean item) {
                    bindItem(holder, item);
                }

                // The row text comes from getMoney. The checked row is shown yellow with its tick
                // visible, and other rows are black with no tick. The divider is hidden only on
                // the last row, so with two items the row at position 1 has none.
                protected void bindItem(BaseViewHolder baseViewHolder, HorizontalBean item) {
                    baseViewHolder.setText(R.id.tv_pick_up_type, item.getMoney());
                    if (item.isCheck()) {
                        baseViewHolder.setTextColor(R.id.tv_pick_up_type, getResources().getColor(R.color.main_yellow));
                        baseViewHolder.setVisible(R.id.iv_check, true);
                    } else {
                        baseViewHolder.setTextColor(R.id.tv_pick_up_type, getResources().getColor(R.color.text_black));
                        baseViewHolder.setVisible(R.id.iv_check, false);
                    }
                    if (baseViewHolder.getPosition() == getData().size() - 1) {
                        baseViewHolder.setVisible(R.id.divider, false);
                    } else {
                        baseViewHolder.setVisible(R.id.divider, true);
                    }
                }
            };
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicking the already-checked row does nothing. Otherwise both flags are
                    // flipped so exactly one row stays checked. For example, with row 0 checked, a
                    // click on row 1 sets row 0 to false and row 1 to true, checkedPosition
                    // becomes 1, and the full rebind redraws both rows.
                    if (checkedPosition != position) {
                        items.get(checkedPosition).setCheck(!items.get(checkedPosition).isCheck());
                        items.get(position).setCheck(!items.get(position).isCheck());
                        checkedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Position 0 maps back to AT_SCENE (108) and position 1 to EXPRESS (109).
        switch (checkedPosition) {
            case 0:
                intent.putExtra(PICK_UP_TYPE, AT_SCENE);
                break;
            case 1:
                intent.putExtra(PICK_UP_TYPE, EXPRESS);
                break;
        }
        // RESULT_OK is set even when the choice did not change, so the caller gets the current
        // selection on every back press.
        setResult(RESULT_OK, intent);
        finish();
    }
}
