/*
 * Broadcast receiver whose onReceive takes no action for any intent it is delivered.
 */
package com.alrabex.smart.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ECUpReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
