/*
 * Shared, stateless refresh handler for the digital-art refresh layout; onRefresh only requires
 * the layout argument to be non-null and takes no other action.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalArtRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public static final DigitalArtRefreshListener instance;

    static {
        instance = new DigitalArtRefreshListener();
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
