// Stand-in for SHARE_MEDIA of the Umeng share SDK, which no Maven registry serves: the share
// targets the callers name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
