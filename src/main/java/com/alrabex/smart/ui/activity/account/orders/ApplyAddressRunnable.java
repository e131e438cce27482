/*
 * Runnable that applies a fetched default address to the order-submit screen, showing either the
 * empty-address group or the filled address group and its text fields.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.text.TextUtils;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.AddressDefalutEntity;
import com.alrabex.smart.views.LoadProgressDialog;

class ApplyAddressRunnable implements Runnable {
    final OrderSubmitAcitivty activity;
    final AddressDefalutEntity address;

    ApplyAddressRunnable(OrderSubmitAcitivty activity, AddressDefalutEntity address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        activity.refreshLayout.setRefreshing(false);
        // A null address, or any message other than the success text "成功", counts as having no
        // address. The method then returns after showing the empty group and leaves defaultAddress
        // untouched.
        if (address == null || !TextUtils.equals("成功", address.getMsg(activity))) {
            activity.query.id(R.id.group_empty).visibility(View.VISIBLE);
            activity.query.id(R.id.group_address).visibility(View.GONE);
            return;
        }
        activity.defaultAddress = address;
        // Each successful load resets selectedAddress to null, so an earlier choice does not
        // survive a reload.
        activity.selectedAddress = null;
        activity.query.id(R.id.group_empty).visibility(View.GONE);
        activity.query.id(R.id.group_address).visibility(View.VISIBLE);
        activity.query.id(R.id.receiver_name).text(address.getRealName());
        activity.query.id(R.id.phone).text(address.getMobile());
        // The parts are joined with no separators. A null part would appear as the text "null".
        activity.query.id(R.id.address).text(address.getProvince() + address.getCity() + address.getArea() + address.getDetailAddress());
    }
}
