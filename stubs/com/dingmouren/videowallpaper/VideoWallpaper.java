package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the video-wallpaper library's VideoWallpaper, a live-wallpaper renderer that no
 * registry serves. It renders nothing: it keeps the video's path, where its wallpaper service would
 * read it, and opens the system's live-wallpaper chooser.
 */
public final class VideoWallpaper {
    public static String videoPath;

    public void setToWallPaper(Context context, String path) {
        videoPath = path;
        context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
