/*
 * Holds custom permission name strings as compile-time constants grouped in a nested class, so
 * code can refer to them as Manifest.permission fields instead of repeating literal names.
 */
package com.elmetix.wlb_car;

/* Consolidates Manifest-related values for several packages:
 *   com.elmetix.wlb_car.push
 *   com.elmetix.wlb_car
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.elmetix.wlb_car.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE =
                "com.elmetix.wlb_car.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG =
                "com.elmetix.wlb_car.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER =
                "com.elmetix.wlb_car.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER =
                "com.elmetix.wlb_car.permission.PUSH_WRITE_PROVIDER";
        /**
         * Unlike the other five constants, this name sits under the push subpackage prefix rather
         * than the base package prefix.
         */
        public static final String MESSAGE =
                "com.elmetix.wlb_car.push.permission.MESSAGE";
    }
}
