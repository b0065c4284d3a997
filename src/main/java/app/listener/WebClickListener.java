package app.listener;

import android.view.View;

import com.obbenix.myvideodemo.ui.WebActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that sends the web activity's back press through its back-pressed dispatcher.
 */
public final class WebClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        Intrinsics.checkNotNullParameter(webActivity, "this$0");
        // The click does nothing else here; all of its effect comes from the back press.
        webActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
