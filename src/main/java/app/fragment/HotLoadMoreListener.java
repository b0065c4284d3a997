package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Load-more handler for MaskNeonFragment; it only checks its argument.
 */
public final class HotLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public static final HotLoadMoreListener instance;

    static {
        instance = new HotLoadMoreListener();
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        int i = MaskNeonFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
