/*
 * Inflates the footer layout into itself and keeps its content box, spinner and hint text. Callers
 * stretch the space under the content with setBottomMargin while pulling, switch between hint and
 * spinner with setState, and collapse or restore the content with hide and show.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.smart.R;

/**
 * 上拉加载底部。Pulling up grows its content's bottom margin; states: 0 normal, 1 ready to load,
 * 2 loading.
 */
public class XListViewFooter extends LinearLayout {
    private View contentView;
    private View progressBar;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        View moreView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(moreView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public int getBottomMargin() {
        // The cast needs the content view's params to carry margins, as given by its parent in the
        // footer layout.
        MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 隐藏：内容高度设为 0
     */
    public void hide() {
        MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
        // Height 0 collapses the content but keeps the view attached, so show can restore it with
        // WRAP_CONTENT.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    /**
     * Negative margins are ignored.
     */
    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public void setState(int state) {
        // Both views are hidden first so each state shows only its own; any number other than 1 or
        // 2 behaves as 0.
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("松开载入更多");
        } else if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("查看更多");
        }
    }

    public void show() {
        MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
