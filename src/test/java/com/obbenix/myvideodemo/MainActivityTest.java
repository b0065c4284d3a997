/*
 * Robolectric tests for MainActivity. Once the write-storage permission is granted, either up
 * front or through the request dialog, the screen copies two bundled videos and two pictures into
 * a "video" folder on external storage and lists them as two pairs. A denial leaves no folder, no
 * items and a visible notice. Before each test, storage is mounted and the expected folder is
 * derived from it. The helpers grant the permission through the application's shadow, start the
 * screen and drain the main looper, and answer the screen's pending request. The last test taps a
 * pair and checks that its video reaches VideoWallpaper and that the live-wallpaper chooser opens.
 */
package com.obbenix.myvideodemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.videowallpaper.VideoWallpaper;
import com.hjdemj.mhf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the only permission the tests grant, and answer requires it to be the first name the
     * screen requested.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private File videoDir;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This is derived only after the mount, so the path is the one the shadow environment
        // reports for mounted storage.
        videoDir = new File(Environment.getExternalStorageDirectory(), "video");
    }

    private static void grant() {
        // Tests that call this before start expect the copy to happen with no request left to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private MainActivity start() {
        // setup runs create through resume and visible. Idling then runs whatever those callbacks
        // posted to the main thread before the assertions read the screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertTwoPairsShown(MainActivity activity) {
        // length() is 0 for a missing file as well as an empty one, so both fail here, with the
        // file name as the message.
        for (String name : new String[]{"mVideo1.mp4", "mPic1.jpg", "mVideo2.mp4", "mPic2.jpg"}) {
            assertTrue(name, new File(videoDir, name).length() > 0);
        }
        // Two rows means one row per video and picture pair. Row 0 must pair mVideo1.mp4 with
        // mPic1.jpg.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(new File(videoDir, "mVideo1.mp4").getPath(), activity.mediaItems.get(0).getDetailPath());
        assertEquals(new File(videoDir, "mPic1.jpg").getPath(), activity.mediaItems.get(0).getImgPath());
        assertEquals(View.GONE, activity.findViewById(R.id.notice).getVisibility());
    }

    /** Answers the storage request the screen made, as the system's dialog would. */
    private static void answer(MainActivity activity, int result) {
        // This throws if the screen made no request, and fails if it asked for another permission
        // first.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        // The grant is recorded before the result is delivered, so any permission check the screen
        // repeats inside its callback already sees it.
        if (result == PackageManager.PERMISSION_GRANTED) {
            grant();
        }
        // This hands back the screen's own request code and names, with one result for the one
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherEntryWithPermissionCopiesBundledVideosIntoGrid() {
        grant();
        // Resolving through the package manager checks that the merged manifest really gives
        // MainActivity a launcher entry. The screen is then built from the same intent a home
        // screen would send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(MainActivity.class.getName())) {
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                assertTwoPairsShown(activity);
                return;
            }
        }
        // This is reached only when no resolved launcher activity carries MainActivity's class
        // name.
        throw new AssertionError("no launcher entry for MainActivity");
    }

    @Test
    public void requestsPermissionThenCopiesOnGrant() {
        MainActivity activity = start();
        // Before the answer nothing has been copied, so the copy waits for the permission.
        assertFalse(videoDir.exists());
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTwoPairsShown(activity);
    }

    @Test
    public void deniedRequestCopiesNothing() {
        MainActivity activity = start();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // The folder is never created, so a denial leaves no partial copy behind.
        assertFalse(videoDir.exists());
        assertEquals(0, activity.mediaItems.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notice).getVisibility());
    }

    @Test
    public void tappingPairSetsItsVideoAsLiveWallpaper() {
        grant();
        MainActivity activity = start();
        // Row 1 is the second pair, so its video, mVideo2.mp4, is the path expected below.
        Host.tap(activity.findViewById(R.id.list), 1);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // videoPath is a static field, so the check compares the exact path rather than just a
        // non-null value.
        assertEquals(new File(videoDir, "mVideo2.mp4").getPath(), VideoWallpaper.videoPath);
    }
}
