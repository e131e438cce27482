// Stand-in for UMImage of the Umeng share SDK, which no Maven registry serves: the image attached to
// a share. Shares never leave the device here, so the image is not loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resourceId) {
    }
}
