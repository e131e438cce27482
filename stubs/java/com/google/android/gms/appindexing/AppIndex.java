// Stand-in for AppIndex of Google Play services App Indexing, which no Maven registry here serves.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api();
}
