// Stand-in for PayReq of the WeChat open SDK, which no Maven registry serves: a payment request
// built from the server's prepay answer. The stand-in IWXAPI takes it and never pays.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
