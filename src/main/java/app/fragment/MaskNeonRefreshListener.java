/*
 * Shared, stateless refresh handler for the mask-neon refresh layout; onRefresh only rejects a
 * null layout argument and does nothing more.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class MaskNeonRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public static final MaskNeonRefreshListener instance;

    static {
        instance = new MaskNeonRefreshListener();
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
