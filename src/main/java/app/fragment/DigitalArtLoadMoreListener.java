/*
 * Shared, stateless load-more handler for the digital-art refresh layout; onLoadMore only requires
 * the layout argument to be non-null and does nothing else.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalArtLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public static final DigitalArtLoadMoreListener instance;

    static {
        instance = new DigitalArtLoadMoreListener();
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
