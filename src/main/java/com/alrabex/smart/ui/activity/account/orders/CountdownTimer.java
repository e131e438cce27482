/*
 * Drives the pay button's countdown label on the order-success screen. Each tick rewrites the
 * label as hours:minutes:seconds, and the finish callback shows zero and disables the buy view.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.R;
import com.alrabex.smart.utils.AdvancedCountdownTimer;

class CountdownTimer extends AdvancedCountdownTimer {
    final OrderSubmitSucessActivity activity;

    public CountdownTimer(OrderSubmitSucessActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // At zero the label is fixed at 00:00, and me_tv_buy is made unclickable with its click
        // handler removed.
        activity.query.id(R.id.pay).text("去支付(00:00)").id(R.id.me_tv_buy).clickable(false).clicked(null);
    }

    @Override
    public void onTick(long millisUntilFinished, int percent) {
        String hours, minutes, seconds;
        long second_long = millisUntilFinished / 1000;
        hours = (second_long / 3600) + "";
        // Example: 3725000 ms gives 3725 s, then hours 1, minutes (3725-3600)/60 = 2 and seconds
        // 5. The label reads 1:02:05, because only minutes and seconds get zero-padded.
        minutes = ((second_long - Long.parseLong(hours) * 3600) / 60) + "";
        seconds = second_long - Long.parseLong(hours) * 3600 - Long.parseLong(minutes) * 60 + "";
        if (String.valueOf(seconds).length() == 1) seconds = "0" + seconds;
        if (String.valueOf(minutes).length() == 1) minutes = "0" + minutes;
        activity.query.id(R.id.pay).text("去支付(" + hours + ":" + minutes + ":" + seconds + ")");
    }
}
