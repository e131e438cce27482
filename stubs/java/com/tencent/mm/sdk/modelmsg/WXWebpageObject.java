// Stand-in for WXWebpageObject of the WeChat open SDK, which no Maven registry serves: the web page
// a share message points at.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
