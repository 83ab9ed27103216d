/*
 * Holds permission name strings as constants in a nested class, so other code can refer to them
 * through fields.
 */
package com.welrarex.database;

public final class Manifest {
    public static final class permission {
        /**
         * 集成推送
         */
        public static final String JPUSH_MESSAGE = "com.welrarex.database.permission.JPUSH_MESSAGE";
        
        public static final String bridge = "com.welrarex.database.andpermission.bridge";
    }
}
