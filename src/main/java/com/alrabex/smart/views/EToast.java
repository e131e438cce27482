/*
 * Shows short toasts with a custom inflated layout, in red with a fail background or in green with
 * a success background. One Toast and its view are built in the constructor and reused, so each
 * call rewrites the same text view's text, color and background before showing it.
 */
package com.alrabex.smart.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.alrabex.smart.R;

public class EToast {
    private Toast toast;
    private AQuery query;

    @SuppressLint("InflateParams")
    public EToast(Context context) {
        super();
        View view = LayoutInflater.from(context).inflate(R.layout.e_toast, null);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // AQuery is bound to the inflated view, so later id lookups find the text view inside the
        // toast layout.
        query = new AQuery(view);
    }

    public void fail(int resourceId) {
        query.id(R.id.e_toast_text).text(resourceId).textColor(toast.getView().getResources().getColor(R.color.color_e74c3c))
                .background(R.drawable.e_toast_fail);
        toast.show();
    }

    public void fail(String text) {
        // Null or empty text shows nothing; other text is parsed as HTML, so tags such as bold are
        // rendered.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        query.id(R.id.e_toast_text).text(Html.fromHtml(text)).textColor(toast.getView().getResources().getColor(R.color.color_e74c3c))
                .background(R.drawable.e_toast_fail);
        toast.show();
    }

    public void success(int resourceId) {
        query.id(R.id.e_toast_text).text(resourceId).textColor(toast.getView().getResources().getColor(R.color.color_2ecc71))
                .background(R.drawable.e_toast_success);
        toast.show();
    }

    public void success(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        query.id(R.id.e_toast_text).text(Html.fromHtml(text)).textColor(toast.getView().getResources().getColor(R.color.color_2ecc71))
                .background(R.drawable.e_toast_success);
        toast.show();
    }

}
