/*
 * Applies one page of address-list results to AddressManagerActivity's adapter. It derives the
 * page count from the total, then either replaces the data on refresh or appends it on load more,
 * with loadingMore choosing the branch. An empty or null result shows an empty view instead.
 */
package com.alrabex.smart.ui.activity.account.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.views.LoadProgressDialog;

class AddressListLoadedRunnable implements Runnable {

	final AddressManagerActivity activity;
	final QueryResult result;

	AddressListLoadedRunnable(final AddressManagerActivity activity, final QueryResult result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		LoadProgressDialog.closeDialog();
		activity.refreshLayout.setRefreshing(false);
		if (result!=null&&result.getData()!=null&&result.getData().size()>0) {


			// The page count is the total divided by 10, rounded up: 20 addresses give 2 pages,
			// and 23 give 23/10+1 = 3.
			if (result.getTotalNum() % 10 == 0) {
				activity.pageCount = result.getTotalNum() / 10;
			} else {
				activity.pageCount = result.getTotalNum() / 10 + 1;
			}
			activity.adapter.setPageSize(Math.min(activity.pageCount, 10));
			if (!activity.loadingMore) {
				LogUtils.i("5", "onRefresh");
				activity.adapter.setNewData(result.getData());
			} else {
				LogUtils.i("5", "onLoad");
				// When the adapter already holds totalNum items, the returned page is not
				// appended; load more is turned off and the end-of-list footer is shown.
				if (activity.adapter.getData().size() >= result.getTotalNum()) {
					activity.adapter.notifyDataChangedAfterLoadMore(false);
					activity.adapter.removeAllFooterView();
					// The footer is inflated once and kept on the activity for reuse.
					if (activity.footerView == null) {
						activity.footerView = activity.getLayoutInflater().inflate(R.layout.item_order_footer, (ViewGroup) activity.recyclerView.getParent(), false);
					}
					activity.adapter.addFooterView(activity.footerView);
				} else {
					activity.adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
				}
			}


		}else {
			View emptyView = activity.getLayoutInflater().inflate(R.layout.activity_empty_error, (ViewGroup) activity.recyclerView.getParent(), false);
			ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_error_image);
			TextView textView = (TextView) emptyView.findViewById(R.id.empty_error_text);
			imageView.setImageResource(R.drawable.icon_order_null);
			textView.setText(R.string.txt_address_no_address);
			activity.adapter.setEmptyView(emptyView);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
