package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class
 * in a method signature, so on SDK 35 WallpaperManager can't load unless the class exists.
 */
public final class WallpaperDescription {
}
