/*
 * Robolectric tests of VideoSetActivity against a local MockWebServer that serves 20,000 bytes as
 * the video. One test opens the screen from a tap in ListActivity's top list, then checks that it
 * plays the remote URL and shows loading until the player reports prepared. Tapping the lock
 * downloads the file, and the tests check the progress, the stored size and a lock record that a
 * second screen for the same URL reads back. Set hands the downloaded local file to the wallpaper
 * chooser, and a failing download leaves the layouts and the record untouched. Each test gets a
 * fresh server, and because the download finishes off the main thread, the tests wait before they
 * assert.
 */
package com.obbenix.myvideodemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.videowallpaper.VideoWallpaper;
import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.entity.Rec;
import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.VideoSetActivity;
import com.wallpaper.app.util.LockUtils;

import app.video.VideoAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class VideoSetActivityTest {
    /**
     * Only the length of this payload, 20,000 bytes, is checked, against the size of the stored
     * file.
     */
    private static final byte[] VIDEO = new byte[20_000];

    private MockWebServer server;
    private String url;

    @Before
    public void serveVideo() throws Exception {
        server = Host.serve(new Buffer().write(VIDEO));
        // The URL carries this server's port, so it differs between tests and runs.
        url = server.url("/wallpaper/waves.mp4").toString();
    }

    @After
    public void stopServer() throws Exception {
        // Shutting down frees the port and closes any connection a download may still hold.
        server.shutdown();
    }

    private VideoSetActivity open(String path) {
        // The screen reads its source from the videoPath extra.
        return Robolectric.buildActivity(VideoSetActivity.class, new Intent().putExtra("videoPath", path)).setup().get();
    }

    private static int visibility(VideoSetActivity activity, int id) {
        return activity.findCachedView(id).getVisibility();
    }

    private static VideoSetActivity download(VideoSetActivity activity) throws InterruptedException {
        // The unlock dialog must show straight after the click, before any network answer. The
        // locked layout appears only after the download reports back on the main thread.
        activity.findViewById(R.id.locked).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock_dialog));
        Host.waitUntil(() -> visibility(activity, R.id.layout_locked) == View.VISIBLE);
        return activity;
    }

    @Test
    public void opensFromDynamicTapAndLoadsUntilPrepared() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView top = list.findViewById(R.id.top_recycle_list);
        ((VideoAdapter) top.getAdapter()).setList(List.of(new Rec(url, url, "dynamic")));
        Host.tap(top, 0);
        // Building from the exact intent ListActivity started proves the extra the list wrote is
        // the one the screen reads.
        VideoSetActivity activity = Robolectric.buildActivity(VideoSetActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(url, activity.videoUrl);
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock));
        assertEquals(View.GONE, visibility(activity, R.id.layout_locked));
        VideoView video = activity.findViewById(R.id.video_view);
        // Before any download, the player is given the remote URL, not a local file.
        assertEquals(url, shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, visibility(activity, R.id.lottie_loading));
        // The prepared callback is fired by hand with a null player, because nothing is decoded
        // under Robolectric.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, visibility(activity, R.id.lottie_loading));
    }

    @Test
    public void unlockDownloadsWithProgressThenStoresTheFile() throws Exception {
        VideoSetActivity activity = download(open(url));
        // The final progress must read 100 once all 20,000 bytes have arrived.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.GONE, visibility(activity, R.id.layout_unlock_dialog));
        assertEquals(View.GONE, visibility(activity, R.id.layout_unlock));
        // The stored size must equal the payload, so a truncated write fails here.
        assertEquals(VIDEO.length, new File(activity.realPath).length());
        assertTrue(LockUtils.isLocked(url));
        // A second screen for the same URL must read the record back, showing the locked layout
        // and resolving to the same local file.
        VideoSetActivity again = open(url);
        assertEquals(View.VISIBLE, visibility(again, R.id.layout_locked));
        assertEquals(activity.realPath, again.realPath);
    }

    @Test
    public void setHandsDownloadedFileToLiveWallpaperChooser() throws Exception {
        VideoSetActivity activity = download(open(url));
        activity.findViewById(R.id.set_video).performClick();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // The wallpaper gets the downloaded local path, not the remote URL.
        assertEquals(activity.realPath, VideoWallpaper.videoPath);
    }

    @Test
    public void failedDownloadLeavesTheLayouts() throws Exception {
        // Same server but a different path, so the request reaches the server and the download is
        // expected to fail.
        String missing = server.url("/missing/waves.mp4").toString();
        VideoSetActivity activity = open(missing);
        activity.findViewById(R.id.locked).performClick();
        // The test waits until the server has seen the request, then sleeps 300 ms to let the
        // failure be posted, then idles so the post runs.
        Host.waitUntil(() -> server.getRequestCount() >= 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock));
        assertEquals(View.GONE, visibility(activity, R.id.layout_locked));
        // A failed download must not record the URL.
        assertFalse(LockUtils.isLocked(missing));
    }
}
