// Stand-in for XXPermissions (not served): permission groups (the app uses the groups under their obfuscated names c and d).
package com.hjq.permissions;

public final class Permission {
    public static final class Group {
        /** 位置 */
        public static final String[] c = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        /** 存储 */
        public static final String[] d = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
