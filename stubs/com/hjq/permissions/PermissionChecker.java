package com.hjq.permissions;

import java.util.Map;

/**
 * Stand-in for XXPermissions' manifest check (no registry serves XXPermissions).
 */
public final class PermissionChecker {
    /**
     * Throws unless the manifest, read as permission name to maxSdkVersion, declares the
     * permission for API levels up to at least maxSdkVersion.
     */
    public static void checkManifestPermission(Map<String, Integer> manifestPermissions, String permission,
                                               int maxSdkVersion) {
        Integer declared = manifestPermissions.get(permission);
        if (declared == null) {
            throw new IllegalStateException("Please register " + permission + " in the AndroidManifest.xml file");
        }
        if (declared < maxSdkVersion) {
            throw new IllegalArgumentException("The maxSdkVersion " + declared + " of " + permission
                    + " in the AndroidManifest.xml file must be at least " + maxSdkVersion);
        }
    }
}
