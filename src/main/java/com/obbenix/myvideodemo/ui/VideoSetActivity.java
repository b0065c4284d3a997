/*
 * Plays the video named by the "videoPath" extra and shows either the download panel or the set
 * panel, depending on whether LockUtils holds a finished download for that exact URL. The locked
 * button posts a download into the app's external Downloads folder, and VideoSetDownloadListener
 * receives its outcome. The set button hands realPath, the stored local file, to VideoWallpaper.
 */
package com.obbenix.myvideodemo.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dingmouren.videowallpaper.VideoWallpaper;
import com.hjdemj.mhf.R;
import com.net.http.MainThreadHandler;
import com.net.http.download.DownloadBuilder;
import com.net.http.download.DownloadTask;
import com.obbenix.myvideodemo.entity.LockPermission;
import com.wallpaper.app.util.ClickUtils;
import com.wallpaper.app.util.LockUtils;

import app.base.BaseActivity;
import app.listener.VideoSetDownloadListener;
import app.listener.VideoSetLoggerListener;
import app.listener.VideoSetNoNetRunnable;

import kotlin.Unit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen that plays one video by path, downloads it and sets the downloaded file as live
 * wallpaper.
 */
public final class VideoSetActivity extends BaseActivity {
    public String videoUrl = "";
    public String realPath = "";
    /**
     * Keyed by view id; entries are never removed, so a view found once is returned for the life
     * of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Looks up views the same way as ImageSetActivity: found views are cached, misses are not.
     */
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onNetworkError() {
        runOnUiThread(new VideoSetNoNetRunnable(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_set;
    }

    @Override
    public void initParams(Bundle bundle) {
        // A missing extra makes getStringExtra return null, which String.valueOf turns into the
        // text "null", so videoUrl is never null.
        this.videoUrl = String.valueOf(getIntent().getStringExtra("videoPath"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Locked means LockUtils has an entry for this URL that is marked locked, i.e. a finished
        // download; the download panel then hides.
        boolean locked = LockUtils.isLocked(this.videoUrl);
        findCachedView(R.id.layout_unlock).setVisibility(locked ? View.GONE : View.VISIBLE);
        findCachedView(R.id.layout_locked).setVisibility(locked ? View.VISIBLE : View.GONE);
        LockPermission permission = LockUtils.findPermission(this.videoUrl);
        // Without a stored entry, realPath keeps its starting value, so the set button has no
        // downloaded file to use.
        if (permission != null) {
            this.realPath = String.valueOf(permission.getRealPath());
        }

        // The loading animation shows until the player reports the video prepared.
        VideoSetLoggerListener playerListener = new VideoSetLoggerListener(this);
        VideoView videoView = (VideoView) findCachedView(R.id.video_view);
        videoView.setOnPreparedListener(player -> playerListener.o(this.videoUrl));
        playerListener.b(this.videoUrl);
        videoView.setVideoPath(this.videoUrl);
        videoView.start();

        // Passing 1 as the last argument makes ClickUtils ignore the 0 ms interval and drop repeat
        // taps within 500 ms, so a burst of taps starts one download.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.locked), 0L, view -> {
            findCachedView(R.id.layout_unlock_dialog).setVisibility(View.VISIBLE);
            // As on the image screen, the file is named after the URL's last path segment.
            String fileName = this.videoUrl.substring(this.videoUrl.lastIndexOf('/') + 1);
            DownloadBuilder builder = new DownloadBuilder(this);
            builder.setMode(1);
            // For a URL ending in /wallpaper/rec1.mp4 the name is rec1.mp4; a URL with no slash
            // gives -1 + 1 = 0, so the whole URL becomes the name.
            builder.file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            builder.setUrl(this.videoUrl);
            builder.listener = new VideoSetDownloadListener(this);
            // Even with 0 ms, postDelayed queues the task, so the download starts after this click
            // handler has returned.
            MainThreadHandler.HANDLER.postDelayed(new DownloadTask(builder, new Throwable().getStackTrace()), 0L);
            return Unit.INSTANCE;
        }, 1);
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.set_video), 0L, view -> {
            new VideoWallpaper().setToWallPaper(this, this.realPath);
            return Unit.INSTANCE;
        }, 1);
    }
}
