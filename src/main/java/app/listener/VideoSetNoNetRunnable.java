/*
 * Opens NoNetActivity from the VideoSetActivity held since construction; run requires that
 * activity to be non-null and throws otherwise, so no screen is started in that case.
 */
package app.listener;

import android.content.Intent;

import com.obbenix.myvideodemo.ui.NoNetActivity;
import com.obbenix.myvideodemo.ui.VideoSetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSetNoNetRunnable implements Runnable {
    public final VideoSetActivity activity;

    public VideoSetNoNetRunnable(VideoSetActivity videoSetActivity) {
        this.activity = videoSetActivity;
    }

    @Override
    public final void run() {
        VideoSetActivity videoSetActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoSetActivity, "this$0");
        videoSetActivity.startActivity(new Intent(videoSetActivity, NoNetActivity.class));
    }
}
