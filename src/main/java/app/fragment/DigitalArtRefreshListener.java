package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless refresh handler for DigitalArtFragment; it only checks its argument.
 */
public final class DigitalArtRefreshListener implements d.j.a.b.d.d.e_2 {
    public static final DigitalArtRefreshListener instance;

    static {
        instance = new DigitalArtRefreshListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = DigitalArtFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
