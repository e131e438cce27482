// Stand-in for Api of Google Play services, which no Maven registry here serves: names a service
// added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
}
