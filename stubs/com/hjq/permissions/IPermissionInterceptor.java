package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

import app.video.PermissionCallback;

/**
 * Stand-in for XXPermissions' interceptor (no registry serves XXPermissions): a, the granted
 * outcome of a request, hands it on to the caller's callback.
 */
public interface IPermissionInterceptor {
    default void a(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                   boolean allGranted, PermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }
}
