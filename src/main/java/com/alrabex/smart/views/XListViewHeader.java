/*
 * Holds a container inflated from the header layout that starts at height 0 and is revealed by
 * setVisiableHeight. setState swaps arrow and spinner. It rotates the arrow up on entering state 1
 * and back down when 1 returns to 0. The stored state lets repeated calls be ignored and lets the
 * animation depend on the previous state.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrabex.smart.R;

/**
 * 下拉刷新头部。Its visible height is the height of the inflated content box, 0 when hidden;
 * states: 0 normal, 1 ready to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {
    private static final int ROTATE_ANIM_DURATION = 180;

    private View container;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView hintTextView;
    /**
     * Starts at 0 to match the text and arrow set up in the constructor, so a first setState(0)
     * does nothing.
     */
    private int state = 0;

    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    public XListViewHeader(Context context) {
        super(context);
        // 初始高度为 0，下拉时再撑开
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, lp);
        // Bottom gravity pins the content to the bottom edge, so pulling reveals it from the
        // bottom up.
        setGravity(Gravity.BOTTOM);

        // These lookups search this layout's children, which now include the inflated container.
        arrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hintTextView.setText("下拉刷新");

        // Both rotations pivot on the arrow's centre, and fillAfter keeps the final angle, so the
        // arrow stays flipped while in state 1.
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateDownAnim.setFillAfter(true);
    }

    public int getVisiableHeight() {
        // Returns the requested layout height, which is the last value set even before a layout
        // pass.
        return container.getLayoutParams().height;
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (state == 2) {
            // 刷新中：显示进度条
            arrowImageView.clearAnimation();
            // Clearing drops any kept rotation, so the arrow is upright when it shows again.
            arrowImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case 0:
                // The arrow turns back down only when leaving the ready state.
                if (this.state == 1) {
                    arrowImageView.startAnimation(rotateDownAnim);
                }
                if (this.state == 2) {
                    arrowImageView.clearAnimation();
                }
                hintTextView.setText("下拉刷新");
                break;
            case 1:
                // Clearing first makes the up rotation start from 0 instead of from an unfinished
                // animation.
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnim);
                hintTextView.setText("松开刷新数据");
                break;
            case 2:
                hintTextView.setText("正在加载...");
                break;
        }
        this.state = state;
    }

    /**
     * Negative heights count as 0.
     */
    public void setVisiableHeight(int height) {
        // E.g. a pull that computes -20 sets height 0 and hides the header.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
}
