/*
 * Shared, stateless load-more handler for the mask-neon refresh layout; onLoadMore only rejects a
 * null layout argument and does nothing more.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class MaskNeonLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public static final MaskNeonLoadMoreListener instance;

    static {
        instance = new MaskNeonLoadMoreListener();
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
