package app.listener;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.ImageSetActivity;

import java.io.File;

import com.wallpaper.app.util.LockUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Download callbacks for the image set screen: they report progress and unlock the image once the
 * file is done.
 */
public final class ImageSetDownloadListener implements d.h.a.o.b_2 {

    public final ImageSetActivity activity;

    public ImageSetDownloadListener(ImageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(File file, int i) {
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar_image)).setProgress(i);
    }

    @Override
    public void b(File file) {
    }

    @Override
    public void c(File file, Exception exc) {
        // A failed download only has its exception checked for null; the UI stays as it was.
        Intrinsics.checkNotNullParameter(exc, "e");
    }

    @Override
    public void d(File file) {
    }

    @Override
    public void e(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_dialog_image)).setVisibility(8);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_unlock_image)).setVisibility(8);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layout_locked_image)).setVisibility(0);
        ImageSetActivity imageSetActivity = this.activity;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // realPath must be set before savePath below, which reads it.
        imageSetActivity.realPath = absolutePath;
        ImageSetActivity imageSetActivity2 = this.activity;
        // Stores imagePath mapped to the local file path.
        LockUtils.savePath(imageSetActivity2.imagePath, imageSetActivity2.realPath);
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
