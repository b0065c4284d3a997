package app.video;

import com.obbenix.myvideodemo.MainActivity;

import java.util.List;

/**
 * Receives the outcome of MainActivity's storage request: once it is granted, the media is copied.
 */
public final class PermissionCallback {
    public final MainActivity activity;

    public PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant copies nothing; only a grant of every requested permission does.
        if (all) {
            activity.downloadMedia();
        }
    }
}
