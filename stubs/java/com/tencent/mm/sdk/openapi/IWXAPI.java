// Stand-in for IWXAPI of the WeChat open SDK, which no Maven registry serves: the app's handle on
// the WeChat client. WXAPIFactory makes the stand-in implementation.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
