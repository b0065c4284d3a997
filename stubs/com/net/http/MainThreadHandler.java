package com.net.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for EasyHttp's main-thread handler (no registry serves EasyHttp).
 */
public final class MainThreadHandler {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
