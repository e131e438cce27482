/*
 * Broadcast receiver whose onReceive ignores every context and intent it is given.
 */
package com.alrabex.smart.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ECUpReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


    }
}
