package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh handler for MaskNeonFragment; it only checks its argument.
 */
public final class HotRefreshListener implements d.j.a.b.d.d.e_2 {
    public static final HotRefreshListener instance;

    static {
        instance = new HotRefreshListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = MaskNeonFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
