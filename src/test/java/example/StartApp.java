/*
 * Unlike the other tests, this one asserts no values beyond the hand-off. It fails only when the
 * app has no SplashActivity launcher entry or when the splash does not start ListActivity. It then
 * prints ListActivity's title, the type and detail path of each top-list row, and each tab label
 * to standard output.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoAdapter;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its host would: launches the "Wallpapers" launcher entry (SplashActivity), lets
 * the splash animation end, then starts the screen it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launch, 0)) {
            if (entry.activityInfo.name.equals(SplashActivity.class.getName())) {
                // setClassName fills the intent's component, which the null check below relies on;
                // if several entries match, the last one wins.
                launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        // The component is still null only when the loop matched no entry.
        if (launch.getComponent() == null) {
            throw new AssertionError("no launcher entry for SplashActivity");
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of fake main-looper time, the same span StartTest allows, lets the splash's
        // delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // next is null when the splash started nothing, and the check stops before reading its
        // component.
        if (next == null || !ListActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not start ListActivity: " + next);
        }
        // The list is built from the splash's own intent, as the system would start it.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, next).setup().get();
        System.out.println("Screen: " + list.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) list.findViewById(R.id.title_tv_title)).getText());
        VideoAdapter top = (VideoAdapter) ((RecyclerView) list.findViewById(R.id.top_recycle_list)).getAdapter();
        // This prints only what the adapter holds when setup returns; nothing here waits for later
        // loading.
        top.getData().forEach(rec -> System.out.println("Top list: " + rec.getType() + " " + rec.getDetailPath()));
        RadioGroup tabs = list.findViewById(R.id.tab_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child of the tab group must be a RadioButton, or this cast throws.
            System.out.println("Tab: " + ((RadioButton) tabs.getChildAt(i)).getText());
        }
    }
}
