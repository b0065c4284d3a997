/*
 * Ties a loading animation on VideoSetActivity to two callbacks of the d.k.a.h.h_2 interface. Each
 * of the twenty-three methods, a through w, requires its varargs array to be non-null, and only b
 * and o do more: b shows the lottie_loading view and o hides it again. The string argument is
 * never read, so when the animation appears depends entirely on when the caller invokes b and o.
 */
package app.listener;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.VideoSetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSetLoggerListener implements d.k.a.h.h_2 {
    public final VideoSetActivity activity;

    /**
     * b and o dereference the looked-up view without a null check, so lottie_loading must be
     * present in the activity's layout whenever they run.
     */
    public VideoSetLoggerListener(VideoSetActivity videoSetActivity) {
        this.activity = videoSetActivity;
    }

    /**
     * Like the other methods besides b and o, a only rejects a null varargs array; a call with no
     * extra arguments still passes an empty, non-null array.
     */
    @Override
    public void a(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    /**
     * Makes the loading animation visible; it stays visible until o runs, since no other method
     * here changes it.
     */
    @Override
    public void b(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
        ((LottieAnimationView) this.activity.findCachedView(R.id.lottie_loading)).setVisibility(View.VISIBLE);
    }

    @Override
    public void c(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void d(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void e(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void f(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void g(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void h(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void i(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void j(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void k(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void l(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void m(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void n(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    /**
     * Hides the loading animation with GONE, so it no longer takes up layout space, undoing what b
     * showed.
     */
    @Override
    public void o(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
        ((LottieAnimationView) this.activity.findCachedView(R.id.lottie_loading)).setVisibility(View.GONE);
    }

    @Override
    public void p(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void q(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void r(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void s(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void t(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void u(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void v(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }

    @Override
    public void w(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "objects");
    }
}
