/*
 * Shared, stateless load-more handler for the video refresh layout; onLoadMore only requires a
 * non-null layout argument and has no other effect.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public static final VideoLoadMoreListener instance;

    static {
        instance = new VideoLoadMoreListener();
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
