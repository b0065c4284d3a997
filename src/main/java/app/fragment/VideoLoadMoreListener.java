package app.fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared load-more handler for VideoFragment; it only checks its argument.
 */
public final class VideoLoadMoreListener implements d.j.a.b.d.d.f_2 {
    public static final VideoLoadMoreListener instance;

    static {
        instance = new VideoLoadMoreListener();
    }

    @Override
    public final void a(d.j.a.b.d.a.f_2 it) {
        int i = VideoFragment.pageIndex;
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
