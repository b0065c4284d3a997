/*
 * Mirrors a download's progress and completion onto an ImageSetActivity screen. Callback a writes
 * each progress value to the progressBar_image bar. On completion, callback e hides the unlock
 * dialog and unlock layouts, shows the locked layout, stores the downloaded file's absolute path
 * in the activity's realPath and passes it with imagePath to LockUtils.savePath. Callbacks b and d
 * do nothing, c only requires a non-null exception, and f and g pass their arguments on to
 * d.h.a.o.a.
 */
package app.listener;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.ImageSetActivity;

import java.io.File;

import com.wallpaper.app.util.LockUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSetDownloadListener implements d.h.a.o.b_2 {

    public final ImageSetActivity activity;

    public ImageSetDownloadListener(ImageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(File file, int progress) {
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar_image)).setProgress(progress);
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
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_dialog_image)).setVisibility(View.GONE);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_image)).setVisibility(View.GONE);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_locked_image)).setVisibility(View.VISIBLE);
        ImageSetActivity imageSetActivity = this.activity;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // realPath must be written before the next line, because savePath reads it from the
        // activity.
        imageSetActivity.realPath = absolutePath;
        LockUtils.savePath(imageSetActivity.imagePath, imageSetActivity.realPath);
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
