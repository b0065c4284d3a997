/*
 * Opens NoNetActivity from the WebActivity given at construction; run throws if that activity is
 * null, and otherwise starts the no-network screen.
 */
package app.listener;

import android.content.Intent;

import com.obbenix.myvideodemo.ui.NoNetActivity;
import com.obbenix.myvideodemo.ui.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebNoNetRunnable implements Runnable {
    public final WebActivity activity;

    public WebNoNetRunnable(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void run() {
        WebActivity webActivity = this.activity;
        Intrinsics.checkNotNullParameter(webActivity, "this$0");
        webActivity.startActivity(new Intent(webActivity, NoNetActivity.class));
    }
}
