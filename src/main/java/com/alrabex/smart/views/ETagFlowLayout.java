/*
 * setAdapter rebuilds every tag from a TagAdapter, wraps each one in an ETagView and checks the
 * ones the adapter reports as selected. Each wrapper's click handler runs doSelect, which unchecks
 * all children, checks the tapped one and reports a copy of the selection before the tag click
 * listener hears of the tap. The handlers read the listener fields at click time, so listeners may
 * be set before or after setAdapter.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrabex.smart.adpters.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的流式标签布局。Each tag from the adapter is wrapped in an ETagView that carries the
 * checked state (the tag shares it, so state_checked selectors work). One tag is selected at a
 * time: a tap selects the tapped tag, then reports the selection and the tap.
 */
public class ETagFlowLayout extends EFlowLayout {
    /**
     * Holds the positions of checked tags. After setAdapter it may hold several if the adapter
     * marks several, but any tap reduces it to one.
     */
    private Set<Integer> mSelectedView = new HashSet<Integer>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public ETagFlowLayout(Context context) {
        super(context);
    }

    public ETagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void doSelect(ETagView child, int position) {
        // The cast assumes every child is an ETagView, which holds while children come only from
        // setAdapter.
        for (int i = 0; i < getChildCount(); i++) {
            ((ETagView) getChildAt(i)).setChecked(false);
        }
        mSelectedView.clear();
        child.setChecked(true);
        mSelectedView.add(position);
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changes it makes do not touch mSelectedView.
            mOnSelectListener.onSelected(new HashSet<Integer>(mSelectedView));
        }
    }

    /**
     * 设置适配器，重建所有标签
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags and the old selection are dropped first, so a second call replaces everything.
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final ETagView tagViewContainer = new ETagView(getContext());
            // The wrapper takes the tag's size and margins; the tag fills the wrapper.
            if (tagView.getLayoutParams() != null) {
                // The tag's own params are converted to MarginLayoutParams for the wrapper, which
                // keeps its size and margins in the flow.
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The tag draws with the wrapper's state, so checked and pressed reach its drawables.
            tagView.setDuplicateParentStateEnabled(true);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            // The initial checks are set without calling the select listener.
            if (adapter.setSelected(i, adapter.getItem(i))) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection happens before the tap callback, and the callback's boolean result
                    // is ignored.
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, ETagFlowLayout.this);
                    }
                }
            });
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, EFlowLayout parent);
    }
}
