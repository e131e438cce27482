/*
 * Shows express-tracking entries on QueryExpressInfoActivity. It closes the loading dialog, then
 * adds one info row for each QueryExpressInfoEntity in list order, and only the first row is
 * highlighted.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.QueryExpressInfoEntity;
import com.alrabex.smart.entity.QueryExpressInfoEntityResult;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.List;

class QueryExpressInfoShowRunnable implements Runnable {
    final QueryExpressInfoActivity activity;
    final QueryExpressInfoEntityResult result;

    QueryExpressInfoShowRunnable(QueryExpressInfoActivity activity, QueryExpressInfoEntityResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // A null result, null data or an empty list adds no rows, while the dialog above is still
        // closed.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            List<QueryExpressInfoEntity> list = result.getData();
            // For a list of three entries, addInfoRow is called with the flags true, false, false.
            for (int i = 0; i < list.size(); i ++) {
                QueryExpressInfoEntity entity = list.get(i);
                String context = entity.getContext();
                String time = entity.getTime();
                // the first (latest) entry is highlighted
                if (i == 0){
                    activity.addInfoRow(context, time, true);
                } else {
                    activity.addInfoRow(context, time, false);
                }
            }
        }
    }
}
