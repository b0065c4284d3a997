package com.hjq.permissions;

/**
 * Stand-in for XXPermissions' list of dangerous permission names, read by reflection in
 * MainActivity's debug check; it holds the one the app requests.
 */
public final class Permission {
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
