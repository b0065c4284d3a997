/*
 * Shared, stateless refresh handler for the video refresh layout; onRefresh only requires a
 * non-null layout argument and has no other effect.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public static final VideoRefreshListener instance;

    static {
        instance = new VideoRefreshListener();
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
