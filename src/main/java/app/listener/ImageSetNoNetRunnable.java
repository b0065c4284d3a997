/*
 * Opens NoNetActivity from the ImageSetActivity given to the constructor; run first requires that
 * activity to be non-null, so a null argument fails there with an exception.
 */
package app.listener;

import android.content.Intent;

import com.obbenix.myvideodemo.ui.ImageSetActivity;
import com.obbenix.myvideodemo.ui.NoNetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSetNoNetRunnable implements Runnable {
    public final ImageSetActivity activity;

    public ImageSetNoNetRunnable(ImageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageSetActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, NoNetActivity.class));
    }
}
