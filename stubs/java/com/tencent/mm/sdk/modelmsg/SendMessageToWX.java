// Stand-in for SendMessageToWX of the WeChat open SDK, which no Maven registry serves: the share
// request sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        /**
         * Share to one chat.
         */
        public static final int WXSceneSession = 0;
        /**
         * Share to the timeline (Moments).
         */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
