package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared refresh handler for VideoFragment; it only checks its argument.
 */
public final class VideoRefreshListener implements d.j.a.b.d.d.e_2 {
    public static final VideoRefreshListener instance;

    static {
        instance = new VideoRefreshListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = VideoFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
