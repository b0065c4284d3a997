package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Load-more handler for MaskNeonFragment; it only checks its argument.
 */
public final class HotLoadMoreListener implements d.j.a.b.d.d.f_2 {
    public static final HotLoadMoreListener instance;

    static {
        instance = new HotLoadMoreListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = MaskNeonFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
