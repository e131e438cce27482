/*
 * Shows a bottom-anchored dialog with two actions, business entry and share, and forwards each tap
 * to a caller-supplied OnClickListener. onCreateView styles the window and wires the two tappable
 * children, and onStart stretches the window to full width. setOnClickListener must be called
 * before the user taps an action.
 */
package com.alrabex.smart.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alrabex.smart.R;

public class MoreFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host; one method runs for each action tapped.
     */
    public interface OnClickListener {
        void onBusinessIn();

        void onShare();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Full width with height wrapped to content, set each time the dialog starts.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private OnClickListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.animinandout);

        getDialog().setCanceledOnTouchOutside(true);

        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_more_fragment, container);
        // Children 0 and 2 are the two action views. onClick tells them apart by id, so they must
        // carry tv_business_in and tv_share.
        root.getChildAt(0).setOnClickListener(this);
        root.getChildAt(2).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_business_in:
                listener.onBusinessIn();
                break;
            case R.id.tv_share:
                listener.onShare();
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
