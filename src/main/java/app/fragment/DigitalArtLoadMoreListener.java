package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless load-more handler for DigitalArtFragment; it only checks its argument.
 */
public final class DigitalArtLoadMoreListener implements d.j.a.b.d.d.f_2 {
    public static final DigitalArtLoadMoreListener instance;

    static {
        instance = new DigitalArtLoadMoreListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = DigitalArtFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
