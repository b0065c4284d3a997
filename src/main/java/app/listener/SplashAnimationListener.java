/*
 * Ends the splash screen when its animation finishes: onAnimationEnd starts ListActivity and then
 * finishes SplashActivity, so back navigation does not return to the splash. Start and repeat
 * events are ignored.
 */
package app.listener;

import android.content.Intent;
import android.view.animation.Animation;

import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.SplashActivity;

public final class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        activity.startActivity(new Intent(activity, ListActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
