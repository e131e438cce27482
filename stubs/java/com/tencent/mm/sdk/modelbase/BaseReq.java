// Stand-in for BaseReq of the WeChat open SDK, which no Maven registry serves: the common type of
// the requests handed to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
