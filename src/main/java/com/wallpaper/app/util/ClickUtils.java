package com.wallpaper.app.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;

    /**
     * Runs action on a click of view, dropping any click within interval ms of the last one that
     * ran. Bit 1 of defaults means no interval was given: DEFAULT_INTERVAL applies.
     */
    public static <T extends View> void setSingleClickListener(T view, long interval,
                                                               Function1<? super T, Unit> action, int defaults) {
        long gap = (defaults & 1) != 0 ? DEFAULT_INTERVAL : interval;
        view.setOnClickListener(new View.OnClickListener() {
            // 0 means no click has run yet, so the first click always passes.
            private long last;

            @Override
            public void onClick(View clicked) {
                long now = SystemClock.elapsedRealtime();
                // With a 500 ms gap, clicks at 1000 and 1400 ms run once, and a click at 1500 runs
                // again. A dropped click leaves last unchanged.
                if (last != 0 && now - last < gap) {
                    return;
                }
                last = now;
                action.invoke(view);
            }
        });
    }
}
