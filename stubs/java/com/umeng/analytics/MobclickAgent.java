// Stand-in for MobclickAgent of the Umeng analytics SDK, which no Maven registry serves. No
// analytics service is reached, so events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
