/*
 * Shows a video download's progress and completion on a VideoSetActivity screen. Callback a sets
 * each progress value on the progressBar bar. On completion, callback e hides the unlock dialog
 * and unlock layouts, shows the locked layout, keeps the file's absolute path in the activity's
 * realPath and saves it with videoUrl through LockUtils.savePath. Callbacks b and d are empty, c
 * only rejects a null exception, and f and g hand their arguments to d.h.a.o.a.
 */
package app.listener;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.VideoSetActivity;

import java.io.File;
import java.util.Objects;

import com.wallpaper.app.util.LockUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSetDownloadListener implements d.h.a.o.b_2 {

    public final VideoSetActivity activity;

    public VideoSetDownloadListener(VideoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(File file, int progress) {
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setProgress(progress);
    }

    @Override
    public void b(File file) {
    }

    @Override
    public void c(File file, Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void d(File file) {
    }

    @Override
    public void e(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_dialog)).setVisibility(View.GONE);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock)).setVisibility(View.GONE);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_locked)).setVisibility(View.VISIBLE);
        VideoSetActivity videoSetActivity = this.activity;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // These two checks repeat the null guards before realPath is written; realPath must be set
        // before savePath reads it below.
        Objects.requireNonNull(videoSetActivity);
        Intrinsics.checkNotNullParameter(absolutePath, "<set-?>");
        videoSetActivity.realPath = absolutePath;
        LockUtils.savePath(videoSetActivity.videoUrl, videoSetActivity.realPath);
    }

    @Override
    public void f(File file, boolean cached) {
        d.h.a.o.a.b(this, file, cached);
    }

    @Override
    public void g(File file, long totalByte, long downloadByte) {
        d.h.a.o.a.a(this, file, totalByte, downloadByte);
    }
}
