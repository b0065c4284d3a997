/*
 * A Kotlin Function0 singleton that MainActivity passes to LazyKt.lazy as its initializer; each
 * invoke builds a new VideoWallpaper.
 */
package com.obbenix.myvideodemo;

import com.dingmouren.videowallpaper.VideoWallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoWallpaperFactory extends Lambda implements Function0 {
    public static final VideoWallpaperFactory INSTANCE = new VideoWallpaperFactory();

    @Override
    public Object invoke() {
        return new VideoWallpaper();
    }

    public VideoWallpaperFactory() {
        // 0 is the arity passed to Lambda, matching Function0's no-argument invoke.
        super(0);
    }
}
