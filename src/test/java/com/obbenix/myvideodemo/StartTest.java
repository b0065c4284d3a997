/*
 * Robolectric tests of start-up behaviour. The splash starts nothing at create, and after two
 * seconds of main-looper time it has started ListActivity and is finishing. Application start-up,
 * which Robolectric runs before each test, leaves a configuration in EasyConfig.a, an mmkv folder
 * under filesDir, and an OkHttp loader first in Glide's registry. With no active network, each of
 * five content screens starts NoNetActivity, and NoNetActivity itself starts nothing.
 */
package com.obbenix.myvideodemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hjq.http.EasyConfig;
import com.obbenix.myvideodemo.ui.ImageSetActivity;
import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.NoNetActivity;
import com.obbenix.myvideodemo.ui.ResultActivity;
import com.obbenix.myvideodemo.ui.SplashActivity;
import com.obbenix.myvideodemo.ui.VideoSetActivity;
import com.obbenix.myvideodemo.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherPlaysSplashThenOpensList() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // Only create has run so far, so the hand-off must come later on a timer and not from
        // onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.start().resume().visible();
        // This advances the paused main looper two seconds of fake time and runs the delayed posts
        // that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpPublishesConfigAndStore() {
        // Nothing is launched here; these checks read what the application's onCreate left behind.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("https://www.app-pages.example/", EasyConfig.a.b.getHost());
        assertNotNull(EasyConfig.a.e);
        assertNotNull(EasyConfig.a.d);
        // The directory must exist on disk, which shows start-up initialized the store under
        // filesDir.
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
        // The registry lists loaders that accept a GlideUrl in priority order, so index 0 being
        // OkHttp's shows the app's registration comes before Glide's default.
        List<?> loaders = Glide.get(app).getRegistry().getModelLoaders(new GlideUrl("https://www.app-pages.example/a.jpg"));
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }

    @Test
    public void withoutNetworkEveryScreenOpensNoNet() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how the shadow reports no connectivity, and every screen below
        // is built after it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : List.of(ListActivity.class, ImageSetActivity.class,
                VideoSetActivity.class, ResultActivity.class, WebActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The screen's simple name is the failure message, so a failing run names the screen
            // that did not redirect.
            assertEquals(screen.getSimpleName(), NoNetActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Even offline, NoNetActivity must start nothing, so it cannot redirect to itself.
        assertNull(shadowOf(Robolectric.buildActivity(NoNetActivity.class).setup().get()).getNextStartedActivity());
    }
}
