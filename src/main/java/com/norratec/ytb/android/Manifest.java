/*
 * Exposes a single custom permission name as a compile-time string constant.
 */
package com.norratec.ytb.android;

public final class Manifest {

    public static final class permission {
        public static final String RONG_ACCESS_RECEIVER = "com.norratec.ytb.permission.RONG_ACCESS_RECEIVER";
    }
}
