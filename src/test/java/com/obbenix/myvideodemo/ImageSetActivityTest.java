/*
 * Robolectric tests for the image wallpaper screen, run against a local MockWebServer. The server
 * serves the bundled 1.jpg asset and answers 404 for paths under /missing. The download helper
 * taps the locked button and waits for the locked panel; after that, LockUtils holds the URL and
 * realPath names the saved file. Later tests build on that state to check the set buttons, the
 * maker-specific wallpaper screens and the failure results.
 */
package com.obbenix.myvideodemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.entity.Rec;
import com.obbenix.myvideodemo.ui.ImageSetActivity;
import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.ResultActivity;
import com.wallpaper.app.util.LockUtils;

import app.video.VideoAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ImageSetActivityTest {
    private MockWebServer server;
    private String url;
    /**
     * Byte count of the served image, compared with the downloaded file's length.
     */
    private long imageSize;

    @Before
    public void serveImage() throws Exception {
        // FileProvider caches its roots for the process; each test here has its own storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Buffer image = new Buffer();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("1.jpg")) {
            image.readFrom(in);
        }
        imageSize = image.size();
        // Host.serve clones the buffer for each response, so every request, both the image load
        // and the download, gets all the bytes.
        server = Host.serve(image);
        // The last path segment, sea.jpg, is the name the saved file is expected to get.
        url = server.url("/wallpaper/sea.jpg").toString();
    }

    @After
    public void stopServer() throws Exception {
        // Stopped after each test, so the next test starts a fresh server.
        server.shutdown();
    }

    private ImageSetActivity open(String path) {
        // The screen reads its path from the "videoPath" extra, the same key the video screen
        // uses; setup() drives create, start and resume.
        return Robolectric.buildActivity(ImageSetActivity.class, new Intent().putExtra("videoPath", path)).setup().get();
    }

    private static int visibility(ImageSetActivity activity, int id) {
        return activity.findCachedView(id).getVisibility();
    }

    private static ImageSetActivity download(ImageSetActivity activity) throws InterruptedException {
        activity.findViewById(R.id.locked_image).performClick();
        // The progress dialog must show at once, before the download ends; waitUntil then fails
        // the test if the locked panel is not shown within ten seconds.
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock_dialog_image));
        Host.waitUntil(() -> visibility(activity, R.id.layout_locked_image) == View.VISIBLE);
        return activity;
    }

    private static Intent press(ImageSetActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Returns null when the button started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertResult(boolean success, Intent intent) {
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so an intent without the extra fails
        // either way.
        assertEquals(success, intent.getBooleanExtra("isSuccess", !success));
    }

    @Test
    public void opensFromListTapAndShowsImageAfterLoading() throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView top = list.findViewById(R.id.top_recycle_list);
        ((VideoAdapter) top.getAdapter()).setList(List.of(new Rec(url, url, "static")));
        Host.tap(top, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ImageSetActivity activity = Robolectric.buildActivity(ImageSetActivity.class, intent).setup().get();
        assertEquals(url, activity.imagePath);
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock_image));
        assertEquals(View.GONE, visibility(activity, R.id.layout_locked_image));
        // The loading view hides once the image has loaded; only then is the ImageView expected to
        // hold a drawable.
        Host.waitUntil(() -> visibility(activity, R.id.lottie_loading) == View.GONE);
        assertNotNull(((ImageView) activity.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void downloadShowsProgressThenStoresTheFile() throws Exception {
        ImageSetActivity activity = download(open(url));
        // A finished download leaves the progress bar at 100 and hides both the dialog and the
        // download panel.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar_image)).getProgress());
        assertEquals(View.GONE, visibility(activity, R.id.layout_unlock_dialog_image));
        assertEquals(View.GONE, visibility(activity, R.id.layout_unlock_image));
        File file = new File(activity.realPath);
        assertEquals("sea.jpg", file.getName());
        assertEquals(imageSize, file.length());
        assertTrue(LockUtils.isLocked(url));
        // Reopening the same URL reads the stored entry, so the new screen starts locked with the
        // same realPath.
        ImageSetActivity again = open(url);
        assertEquals(View.VISIBLE, visibility(again, R.id.layout_locked_image));
        assertEquals(activity.realPath, again.realPath);
        // LockUtils matches paths with equals, so adding a query makes a different key that was
        // never stored.
        assertFalse(LockUtils.isLocked(url + "?other"));
    }

    @Test
    public void setButtonsApplyTheDownloadedFile() throws Exception {
        ImageSetActivity activity = download(open(url));
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertResult(true, press(activity, R.id.set_home));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_set_dialog));
        // The home button writes only the system wallpaper; the lock slot stays empty until
        // set_lock is pressed.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertResult(true, press(activity, R.id.set_lock));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertResult(true, press(activity, R.id.set_all));
    }

    @Test
    public void makersOwnWallpaperScreensTakeTheFile() throws Exception {
        ImageSetActivity activity = download(open(url));
        // With this manufacturer set, the home button also starts the maker's own wallpaper screen
        // alongside the result screen.
        ShadowBuild.setManufacturer("HUAWEI");
        // The last started screen comes first: the result, then the maker's screen.
        assertResult(true, press(activity, R.id.set_home));
        Intent huawei = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.gallery3d.app.Wallpaper", huawei.getComponent().getClassName());
        // The file reaches the maker screen as a content URI, and the check below expects the
        // second maker's screen to get the identical URI.
        assertEquals("content", huawei.getData().getScheme());
        ShadowBuild.setManufacturer("Xiaomi");
        assertResult(true, press(activity, R.id.set_lock));
        Intent xiaomi = shadowOf(activity).getNextStartedActivity();
        assertEquals("miui.intent.action.START_WALLPAPER_DETAIL", xiaomi.getAction());
        assertEquals(huawei.getData(), xiaomi.getData());
    }

    @Test
    public void missingMakersScreenAndGoneFileFails() throws Exception {
        ImageSetActivity activity = download(open(url));
        ShadowBuild.setManufacturer("HUAWEI");
        // checkActivities(true) makes starting an unresolvable activity throw, so the maker screen
        // cannot open. With invalid image data disallowed and the file deleted, decoding fails
        // too, so the result must report failure and no system wallpaper may be written.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertTrue(new File(activity.realPath).delete());
        assertResult(false, press(activity, R.id.set_home));
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setBeforeDownloadFails() {
        // Without a download there is no local file, so the first press already reports failure.
        assertResult(false, press(open(url), R.id.set_home));
    }

    @Test
    public void failedDownloadLeavesTheScreen() throws Exception {
        String missing = server.url("/missing/sea.jpg").toString();
        ImageSetActivity activity = open(missing);
        activity.findViewById(R.id.locked_image).performClick();
        // The image load and the download both ask for the file; give the answer time to arrive.
        Host.waitUntil(() -> server.getRequestCount() >= 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed download must leave the screen as it opened: the download panel still shows and
        // nothing is stored for the URL.
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_unlock_image));
        assertEquals(View.GONE, visibility(activity, R.id.layout_locked_image));
        assertFalse(LockUtils.isLocked(missing));
    }

    @Test
    public void saveShowsSuccessOncePerClickInterval() {
        ImageSetActivity activity = open(url);
        TextView save = activity.findViewById(R.id.set_save);
        save.performClick();
        // The second click falls within the click interval and is dropped, so only one toast
        // appears.
        save.performClick();
        assertEquals(activity.getString(R.string.success), Host.toastText());
        assertEquals(1, ShadowToast.shownToastCount());
        // Idling the paused main looper for 600 ms advances Robolectric's clock past the interval,
        // so the third click counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        save.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareButtonStartsShareChooser() {
        ImageSetActivity activity = open(url);
        activity.findViewById(R.id.title_img_screan).performClick();
        // The share button wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void resultShowsOutcomeAndBothBackButtonsClose() {
        // Covers all four pairs of outcome and back button, each on a fresh ResultActivity: the
        // title text and logo follow isSuccess, and either button finishes the screen.
        for (boolean success : new boolean[]{true, false}) {
            for (int back : new int[]{R.id.title_btn_back, R.id.btn_return}) {
                ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                        new Intent().putExtra("isSuccess", success)).setup().get();
                assertEquals(result.getString(success ? R.string.success : R.string.failed),
                        ((TextView) result.findViewById(R.id.title_tv_title)).getText().toString());
                assertEquals(success ? R.mipmap.logo_success : R.mipmap.logo_failed,
                        shadowOf(((ImageView) result.findViewById(R.id.result_image)).getDrawable()).getCreatedFromResId());
                result.findViewById(back).performClick();
                assertTrue(result.isFinishing());
            }
        }
    }
}
