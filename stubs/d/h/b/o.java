package d.h.b;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * Stand-in for XXPermissions' default interceptor (obfuscated name): it keeps the interface's
 * behaviour.
 */
public final class o implements IPermissionInterceptor {
}
