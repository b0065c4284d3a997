/*
 * Shows the splash layout and fades its title from fully transparent to opaque. The attached
 * listener receives this activity so it can act when the fade ends.
 */
package com.obbenix.myvideodemo.ui;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.hjdemj.mhf.R;

import app.listener.SplashAnimationListener;

/**
 * The launcher: fades the title in, then SplashAnimationListener opens ListActivity and finishes
 * this screen.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Animation animation = new AlphaAnimation(0f, 1f);
        // The hand-off to the next screen comes after this 1500 ms fade.
        animation.setDuration(1500L);
        animation.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.splash_title).startAnimation(animation);
    }
}
