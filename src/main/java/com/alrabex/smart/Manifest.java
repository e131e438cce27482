/*
 * Exposes one custom Android permission name as a compile-time string constant.
 */
package com.alrabex.smart;

public final class Manifest {
    public static final class permission {
        public static final String smart = "getui.permission.GetuiService.com.alrabex.smart";
    }
}
