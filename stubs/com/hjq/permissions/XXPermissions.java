package com.hjq.permissions;

/**
 * Stand-in for XXPermissions' entry class (no registry serves XXPermissions): the process-wide
 * interceptor and the cached debug flag that MainActivity's inlined request reads and sets.
 */
public final class XXPermissions {
    public static IPermissionInterceptor sInterceptor;
    public static Boolean sDebugMode;
}
