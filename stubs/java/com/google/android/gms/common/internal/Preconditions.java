// Stand-in for Preconditions of Google Play services, which no Maven registry here serves; the
// project's own ToStringHelper in this package calls it.
package com.google.android.gms.common.internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
