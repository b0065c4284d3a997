/*
 * Robolectric tests for the main list screen, filled from the data shipped with the app; one
 * category has no items but still gets its tab and an empty page. A tap on the top list or a
 * category grid opens the video or the image screen by item type, carrying the detail path as
 * "videoPath", while items without one open nothing. Other tests cover the first-run intro stored
 * in MMKV, the menu overlay, the two-step back exit, the web screen and the fragments the pager
 * does not show.
 */
package com.obbenix.myvideodemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.entity.Rec;
import com.obbenix.myvideodemo.ui.ImageSetActivity;
import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.VideoSetActivity;
import com.obbenix.myvideodemo.ui.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.fragment.DigitalArtFragment;
import app.fragment.HotFragment;
import app.fragment.MaskNeonFragment;
import app.fragment.VideoFragment;
import app.video.VideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    /**
     * Must match ReleaseServer's host, because every expected detail path and page URL below is
     * this prefix plus a relative path.
     */
    private static final String HOST = "https://www.app-pages.example/";

    private ListActivity start() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Runs whatever the screen queued on the main looper while starting, so lists and pages
        // are filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView topList(ListActivity activity) {
        return activity.findViewById(R.id.top_recycle_list);
    }

    private static List<Fragment> pages(ListActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((ListActivity.WallpaperPagerAdapter) pager.getAdapter()).getFragmentList();
    }

    /** Taps the item at position and returns the screen it opened, if any. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        Host.tap(list, position);
        // Null when the tap started nothing, which itemWithoutDetailPathOpensNothing relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String path, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("videoPath"));
    }

    @Test
    public void fillsListTabsAndPagesFromShippedData() {
        ListActivity activity = start();
        assertEquals(3, topList(activity).getAdapter().getItemCount());
        RadioGroup tabs = activity.findViewById(R.id.tab_group);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Nature", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        // Tab ids are expected to equal page indices: the first tab has id 0, and later checks use
        // 1 and 2 both as ids and as pager positions.
        assertEquals(0, tabs.getCheckedRadioButtonId());
        List<Fragment> pages = pages(activity);
        assertEquals(3, pages.size());
        // The first page's grid holds the first category's two items.
        assertEquals(2, ((HotFragment) pages.get(0)).getAdapter().getData().size());
        // The category without a list still has its tab and an empty page.
        assertEquals("New", ((RadioButton) tabs.getChildAt(2)).getText().toString());
        assertEquals(0, ((HotFragment) pages.get(2)).getAdapter().getData().size());
    }

    @Test
    public void topListTapOpensScreenOfItsType() {
        ListActivity activity = start();
        assertOpens(VideoSetActivity.class, HOST + "wallpaper/rec1.mp4", tap(activity, topList(activity), 0));
        // Item 0 is an mp4 and opens the video screen; item 1 opens the image screen with its
        // full-size image path.
        assertOpens(ImageSetActivity.class, HOST + "wallpaper/rec2_full.jpg", tap(activity, topList(activity), 1));
    }

    @Test
    public void categoryGridTapOpensScreenOfItsType() {
        ListActivity activity = start();
        // The first page's grid is read from its fragment's view, which exists once start() has
        // returned.
        RecyclerView grid = pages(activity).get(0).requireView().findViewById(R.id.recyclerView);
        assertOpens(ImageSetActivity.class, HOST + "wallpaper/nature1_full.jpg", tap(activity, grid, 0));
        assertOpens(VideoSetActivity.class, HOST + "wallpaper/nature2.mp4", tap(activity, grid, 1));
    }

    @Test
    public void itemWithoutDetailPathOpensNothing() {
        ListActivity activity = start();
        // Both item types, each with a null first Rec argument, are put into the top list and into
        // the first grid.
        List<Rec> noPath = List.of(new Rec(null, HOST + "a.jpg", "dynamic"), new Rec(null, HOST + "b.jpg", "static"));
        ((VideoAdapter) topList(activity).getAdapter()).setList(noPath);
        RecyclerView grid = pages(activity).get(0).requireView().findViewById(R.id.recyclerView);
        ((VideoAdapter) grid.getAdapter()).setList(noPath);
        for (RecyclerView list : List.of(topList(activity), grid)) {
            // Taps at both positions must start no screen in either list.
            assertNull(tap(activity, list, 0));
            assertNull(tap(activity, list, 1));
        }
    }

    @Test
    public void tabAndPageFollowEachOther() {
        ListActivity activity = start();
        RadioGroup tabs = activity.findViewById(R.id.tab_group);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The sync must run both ways: checking a tab moves the pager, and paging checks the
        // matching tab.
        tabs.check(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void introShowsUntilClosedOrGoThenStaysHidden() {
        for (int button : new int[]{R.id.go_button, R.id.close_go}) {
            // Resetting IS_FIRST to 0 makes the intro show again for each button. After the tap, a
            // second start() is expected to keep it hidden, so the tap must store a different
            // value under that key.
            MMKV.mmkvWithID("app").encode("IS_FIRST", 0);
            ListActivity activity = start();
            View intro = activity.findViewById(R.id.layout_go);
            assertEquals(View.VISIBLE, intro.getVisibility());
            activity.findViewById(button).performClick();
            assertEquals(View.GONE, intro.getVisibility());
            assertEquals(View.GONE, start().findViewById(R.id.layout_go).getVisibility());
        }
    }

    @Test
    public void introLinksOpenTheirPages() {
        ListActivity activity = start();
        activity.findViewById(R.id.dialog_privacy_policy).performClick();
        // page2.html is the privacy policy link and page1.html the terms link, both from the intro
        // and from the menu.
        assertEquals(HOST + "any/page2.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.dialog_terms_of_service).performClick();
        assertEquals(HOST + "any/page1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void menuOverlayLinksShareAndHides() {
        ListActivity activity = start();
        View menu = activity.findViewById(R.id.container);
        View button = activity.findViewById(R.id.title_img_screan);
        // The menu button shows the overlay. Each link or the share entry hides it again and
        // starts its screen, and the share chooser wraps an ACTION_SEND intent. A tap on the
        // overlay itself hides it, and two presses of the button toggle it back to hidden.
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HOST + "any/page2.html", web.getStringExtra("url"));
        button.performClick();
        activity.findViewById(R.id.terms_of_service).performClick();
        assertEquals(HOST + "any/page1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        button.performClick();
        activity.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        menu.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        button.performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void backOnceShowsToastTwiceExits() {
        ListActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), Host.toastText());
        assertFalse(activity.isFinishing());
        // The second back press is expected to call System.exit(0). The installed SecurityManager
        // turns that call into a SecurityException carrying the status, and its empty
        // checkPermission lets installing and restoring the manager go through.
        SecurityManager original = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(original);
        }
        // The screen must already be finishing, so it is finished before the exit call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() {
        String url = HOST + "any/page1.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.title_btn_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void unshownFragmentsInflateTheirLayouts() {
        ListActivity activity = start();
        for (Fragment fragment : List.of(new DigitalArtFragment(), new MaskNeonFragment(), new VideoFragment())) {
            // These fragments are created outside the pager, and their onCreateView is called
            // directly with a null container; each must inflate a layout whose root is a
            // SmartRefreshLayout with the id refreshLayout.
            View view = fragment.onCreateView(LayoutInflater.from(activity), null, null);
            assertTrue(view instanceof SmartRefreshLayout);
            assertEquals(R.id.refreshLayout, view.getId());
        }
    }
}
