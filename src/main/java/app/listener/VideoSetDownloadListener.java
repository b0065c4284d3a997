package app.listener;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.VideoSetActivity;

import java.io.File;
import java.util.Objects;

import com.wallpaper.app.util.LockUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Download callbacks for the video set screen: they update progress and unlock the video once it
 * completes.
 */
public final class VideoSetDownloadListener implements d.h.a.o.b_2 {

    public final VideoSetActivity activity;

    public VideoSetDownloadListener(VideoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(File file, int i) {
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setProgress(i);
    }

    @Override
    public void b(File file) {
    }

    @Override
    public void c(File file, Exception exc) {
        // A failed download only has its exception checked for null; the layouts stay unchanged.
        Intrinsics.checkNotNullParameter(exc, "e");
    }

    @Override
    public void d(File file) {
    }

    @Override
    public void e(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_dialog)).setVisibility(8);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock)).setVisibility(8);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_locked)).setVisibility(0);
        VideoSetActivity videoSetActivity = this.activity;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // A null activity fails here, before any field is written.
        Objects.requireNonNull(videoSetActivity);
        Intrinsics.checkNotNullParameter(absolutePath, "<set-?>");
        // realPath must be assigned before savePath reads it on the next lines.
        videoSetActivity.realPath = absolutePath;
        VideoSetActivity videoSetActivity2 = this.activity;
        // Stores videoUrl mapped to the downloaded file's path.
        LockUtils.savePath(videoSetActivity2.videoUrl, videoSetActivity2.realPath);
    }

    @Override
    public void f(File file, boolean z) {
        d.h.a.o.a.b(this, file, z);
    }

    @Override
    public void g(File file, long j, long j2) {
        d.h.a.o.a.a(this, file, j, j2);
    }
}
