/*
 * Runs a search for a tapped suggestion. The position indexes the activity's suggestions list,
 * which matches the grid's order; the text goes into the input, results are shown, the keyboard
 * hides and the restart is posted to run after this click.
 */
package com.alrabex.smart.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchInput.setText(activity.suggestions.get(position));
        activity.resultLayout.setVisibility(LinearLayout.VISIBLE);
        activity.hideSoftInput(activity.searchInput.getWindowToken());
        activity.searchInput.post(new SearchItemRestartRunnable(this));
    }
}
