package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh handler for MaskNeonFragment; it only checks its argument.
 */
public final class HotRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public static final HotRefreshListener instance;

    static {
        instance = new HotRefreshListener();
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        int i = MaskNeonFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
