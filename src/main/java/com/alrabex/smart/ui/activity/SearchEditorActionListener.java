/*
 * Starts a search from the keyboard. On the IME search action or an Enter key, the key-up, or an
 * action with no key event, shows the results, hides the keyboard and posts a restart of both
 * fragments; a key-down is only consumed.
 */
package com.alrabex.smart.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True for every search or Enter event, both down and up, so the key-down is swallowed too
        // and the search fires once, on up. Other actions return false.
        boolean handler = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // the search action of the soft keyboard may come without a key event
            switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                case KeyEvent.ACTION_UP:// 点击按钮后才触发
                    activity.resultLayout.setVisibility(LinearLayout.VISIBLE);
                    activity.hideSoftInput(activity.searchInput.getWindowToken());
                    activity.searchInput.post(new SearchEditorRestartRunnable(this));
                    handler = true;
                    break;
                default:
                    handler = true;
                    break;
            }
        }
        return handler;
    }
}
