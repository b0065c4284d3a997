/*
 * Shows one image given by path, lets the user download it, and applies it as the home, lock or
 * both-screen wallpaper, then opens ResultActivity with the outcome. initParams reads the path,
 * initData loads a stored list from MMKV, and initView picks which panel to show, looks up the
 * matching LockPermission to fill realPath, loads the preview with Glide and wires each button.
 * The three wallpaper handlers share realPath, which must be non-empty for any wallpaper step to
 * run. They try a device-specific wallpaper screen first and fall back to
 * WallpaperManager.setBitmap. All views are reached through findCachedView.
 */
package com.obbenix.myvideodemo.ui;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.entity.LockPermission;
import com.net.http.MainThreadHandler;
import com.net.http.download.DownloadBuilder;
import com.net.http.download.DownloadTask;
import com.tencent.mmkv.MMKV;
import app.base.BaseActivity;
import app.listener.ImageSetDownloadListener;
import app.listener.ImageSetNoNetRunnable;
import com.wallpaper.app.util.ClickUtils;
import com.wallpaper.app.util.LockUtils;
import support.device.rom.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageSetActivity extends BaseActivity {
    /**
     * Filled by initData from the JSON stored under LOCK_MAP. It starts empty and is only appended
     * to, so calling initData a second time would add every entry again.
     */
    public final List<LockPermission> lockPermissions = new ArrayList<>();
    /**
     * Entry returned by LockUtils.findPermission for imagePath, or null when none matches;
     * assigned in initView.
     */
    public LockPermission currentPermission;
    /**
     * Image location from the videoPath extra. It is the Glide source and the download URL, and
     * its last path segment names the downloaded file.
     */
    public String imagePath = "";
    /**
     * Local file path taken from currentPermission. It stays empty when no permission matched, and
     * then each wallpaper button skips every step and reports failure.
     */
    public String realPath = "";
    /**
     * Cache for findCachedView, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Returns the cached view for the id, or asks the AppCompat delegate and caches a hit. A miss
     * is not stored, so an absent id is searched again on each call and returns null. Callers cast
     * and use the result at once, so each id they pass must exist in activity_image_set.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.getDelegate().findViewById(id);
            if (found != null) {
                cache.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void onNetworkError() {
       // runOnUiThread runs the runnable immediately when already on the UI thread and posts it
       // otherwise, so this may be called from a network callback on any thread.
       runOnUiThread(new ImageSetNoNetRunnable(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_set;
    }

    @Override
    public void initParams(Bundle bundle) {
        Intent intent = this.getIntent();
        // String.valueOf turns a missing extra into the text "null" instead of a null reference,
        // so later calls such as length() and substring never receive null.
        this.imagePath = String.valueOf(intent.getStringExtra("videoPath"));
    }

    @Override
    public void initData() {
        List<LockPermission> permissions = this.lockPermissions;
        // Reads the JSON list saved under LOCK_MAP in the MMKV instance named app; decodeString
        // returns null when the key is absent.
        String stored = MMKV.mmkvWithID("app").decodeString("LOCK_MAP");
        List<LockPermission> list;
        // A null or whitespace-only value gives an empty list, so Gson is only asked to parse real
        // content.
        if (stored != null && !StringsKt.isBlank(stored)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LockPermission objects rather than untyped maps.
            Type type = new TypeToken<List<LockPermission>>() { }.getType();
            list = GsonUtils.getGson().fromJson(stored, type);
        } else {
            list = new ArrayList<>();
        }

        permissions.addAll(list);
    }

    @Override
    public void initView() {
        // Exactly one of the two panels is visible: the locked panel when LockUtils.isLocked
        // accepts the path, the unlocked panel otherwise.
        if (LockUtils.isLocked(this.imagePath)) {
            ((ConstraintLayout)this.findCachedView(com.hjdemj.mhf.R.id.layout_unlock_image)).setVisibility(View.GONE);
            ((ConstraintLayout)this.findCachedView(com.hjdemj.mhf.R.id.layout_locked_image)).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout)this.findCachedView(com.hjdemj.mhf.R.id.layout_unlock_image)).setVisibility(View.VISIBLE);
            ((ConstraintLayout)this.findCachedView(com.hjdemj.mhf.R.id.layout_locked_image)).setVisibility(View.GONE);
        }

        // Looked up by imagePath; when nothing matches, realPath keeps its empty default.
        this.currentPermission = LockUtils.findPermission(this.imagePath);
        LockPermission permission = this.currentPermission;
        if (permission != null) {
            this.realPath = String.valueOf(permission.getRealPath());
        }

        // Loads the preview straight from imagePath. The listener only hides the Lottie loading
        // view, and only when the image is ready. Returning false from onResourceReady lets Glide
        // still place the drawable.
        Glide.with(this).load(this.imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((LottieAnimationView)ImageSetActivity.this.findCachedView(com.hjdemj.mhf.R.id.lottie_loading)).setVisibility(View.GONE);
                // Let Glide still put the drawable into the ImageView
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; the loading animation is not
                // hidden on this path and stays visible.
                return false;
            }
        }).into((ImageView)this.findCachedView(com.hjdemj.mhf.R.id.image));
        // The title image button only launches the intent built by DeviceUtils.createIntent; it
        // does not touch realPath or the wallpaper.
        ClickUtils.setSingleClickListener((ImageView) findCachedView(R.id.title_img_screan), 0L, new Function1<ImageView, Unit>() {
            @Override
            public Unit invoke(ImageView view) {
                ImageSetActivity.this.startActivity(DeviceUtils.createIntent("1"));
                return Unit.INSTANCE;
            }
        }, 1);
        // The locked_image button shows the unlock dialog and starts downloading imagePath into
        // the app's external Downloads folder, with ImageSetDownloadListener receiving the
        // download callbacks.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.locked_image), 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView view) {
                ((ConstraintLayout)ImageSetActivity.this.findCachedView(R.id.layout_unlock_dialog_image)).setVisibility(View.VISIBLE);
                ImageSetActivity activity = ImageSetActivity.this;
                String path = activity.imagePath;
                int end = activity.imagePath.length();
                // The file name is the text after the last slash, found by searching backwards
                // from the last character. Example: for "pics/sea/b.jpg" the last slash is at
                // index 8, so substring(9, 14) gives "b.jpg"; a path with no slash gives -1 + 1 =
                // 0, so the whole path is used.
                String fileName = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1, end);
                // getExternalFilesDir returns app-specific external storage and can return null
                // when that storage is not available.
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                DownloadBuilder builder = new DownloadBuilder(activity);
                builder.setMode(1);
                builder.file = file;
                builder.setUrl(activity.imagePath);
                builder.listener = new ImageSetDownloadListener(activity);
                // The stack is captured here, on the click's thread, before the task is queued, so
                // it records this handler rather than the code that later runs the task.
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                // Even with zero delay, postDelayed queues the task on MainThreadHandler.HANDLER
                // instead of running it inside this click handler.
                MainThreadHandler.HANDLER.postDelayed(new DownloadTask(builder, stackTrace), 0L);
                return Unit.INSTANCE;
            }
        }, 1);
        // Home-screen handler. It shows the set dialog, then tries a vendor wallpaper screen on
        // Huawei or MIUI devices or the system crop-and-set screen elsewhere, and falls back to a
        // direct setBitmap when those fail. It always ends by opening ResultActivity with the
        // success flag. The lock and both-screen handlers below repeat this code and differ only
        // in the setBitmap call, so a change here usually has to be made in all three.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.set_home), 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView view) {
                ((ConstraintLayout)ImageSetActivity.this.findCachedView(com.hjdemj.mhf.R.id.layout_set_dialog)).setVisibility(View.VISIBLE);
                // Becomes true when a wallpaper screen was launched or when setBitmap returned.
                // Launching a screen counts as success even if the user then cancels there.
                boolean success = false;
                Context context = ImageSetActivity.this;
                // Nothing is applied until the image has been downloaded: realPath, the local file,
                // is then passed to getFileUri and decodeFile.
                if (context != null && !TextUtils.isEmpty(realPath)
                        && !TextUtils.isEmpty("com.obbenix.myvideodemo.fileprovider")) {
                    // A URI for realPath is built with the app's FileProvider authority; the read
                    // grant added to each intent below lets the receiving app open it.
                    Uri uri = DeviceUtils.getFileUri(context, realPath, "com.obbenix.myvideodemo.fileprovider");
                    // Set when the wallpaper screen could not be opened and the bitmap is applied directly
                    boolean applyBitmap = false;
                    WallpaperManager wallpaperManager = null;
                    Bitmap bitmap = null;
                    // Huawei: opens the gallery3d Wallpaper activity by explicit component. Any
                    // exception, such as that activity not being installed, switches to decoding
                    // realPath and setting the bitmap directly.
                    if (DeviceUtils.isHuawei()) {
                        try {
                            ComponentName component = new ComponentName("com.android.gallery3d",
                                    "com.android.gallery3d.app.Wallpaper");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Without FLAG_GRANT_READ_URI_PERMISSION the other app could not read
                            // a content URI that belongs to this app.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            // decodeFile returns null when the file cannot be decoded. Nothing is
                            // applied then, and success stays false.
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else if (DeviceUtils.isMiui()) {
                        try {
                            ComponentName component = new ComponentName("com.android.thememanager",
                                    "com.android.thememanager.activity.WallpaperDetailActivity");
                            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else {
                        // Other devices use the platform crop-and-set screen.
                        try {
                            // getCropAndSetWallpaperIntent throws IllegalArgumentException when
                            // the URI is not a content URI or the home app does not support
                            // cropping and setting wallpapers; that is the only failure that leads
                            // to the fallback here.
                            Intent cropIntent = WallpaperManager.getInstance(context.getApplicationContext())
                                    .getCropAndSetWallpaperIntent(uri);
                            // Needed because the intent is started from the application context,
                            // which has no task of its own; without NEW_TASK, startActivity
                            // throws.
                            cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(cropIntent);
                            success = true;
                        } catch (IllegalArgumentException e) {
                            try {
                                // Reads the image back through the same URI with the content
                                // resolver. An IOException leaves applyBitmap false, so nothing is
                                // set and success stays false.
                                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext()
                                        .getContentResolver(), uri);
                                if (bitmap == null) {
                                    // A null bitmap applies nothing, so it is reported as failure.
                                    success = false;
                                } else {
                                    wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                                    applyBitmap = true;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    if (applyBitmap) {
                        try {
                            // A null crop hint uses the whole bitmap, true allows the wallpaper to
                            // be backed up, and FLAG_SYSTEM limits it to the home screen. An
                            // IOException leaves success false.
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            success = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached on every path, including when realPath is empty; ResultActivity reads
                // isSuccess to choose its title and icon.
                Intent resultIntent = new Intent(context, ResultActivity.class);
                resultIntent.putExtra("isSuccess", success);
                context.startActivity(resultIntent);
                return Unit.INSTANCE;
            }
        }, 1);
        // Lock-screen handler: identical to the home-screen one except that the direct fallback
        // passes FLAG_LOCK.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.set_lock), 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView view) {
                ((ConstraintLayout)ImageSetActivity.this.findCachedView(com.hjdemj.mhf.R.id.layout_set_dialog)).setVisibility(View.VISIBLE);
                boolean success = false;
                Context context = ImageSetActivity.this;
                // An empty realPath skips every step, and the handler goes straight to reporting
                // failure.
                if (context != null && !TextUtils.isEmpty(realPath)
                        && !TextUtils.isEmpty("com.obbenix.myvideodemo.fileprovider")) {
                    Uri uri = DeviceUtils.getFileUri(context, realPath, "com.obbenix.myvideodemo.fileprovider");
                    // Set when the wallpaper screen could not be opened and the bitmap is applied directly
                    boolean applyBitmap = false;
                    WallpaperManager wallpaperManager = null;
                    Bitmap bitmap = null;
                    if (DeviceUtils.isHuawei()) {
                        try {
                            ComponentName component = new ComponentName("com.android.gallery3d",
                                    "com.android.gallery3d.app.Wallpaper");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else if (DeviceUtils.isMiui()) {
                        try {
                            ComponentName component = new ComponentName("com.android.thememanager",
                                    "com.android.thememanager.activity.WallpaperDetailActivity");
                            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else {
                        try {
                            Intent cropIntent = WallpaperManager.getInstance(context.getApplicationContext())
                                    .getCropAndSetWallpaperIntent(uri);
                            cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(cropIntent);
                            success = true;
                        } catch (IllegalArgumentException e) {
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext()
                                        .getContentResolver(), uri);
                                if (bitmap == null) {
                                    success = false;
                                } else {
                                    wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                                    applyBitmap = true;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    if (applyBitmap) {
                        try {
                            // FLAG_LOCK applies the bitmap to the lock screen only.
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            success = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Intent resultIntent = new Intent(context, ResultActivity.class);
                resultIntent.putExtra("isSuccess", success);
                context.startActivity(resultIntent);
                return Unit.INSTANCE;
            }
        }, 1);
        // Both-screen handler: the same flow, ending in the one-argument setBitmap.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.set_all), 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView view) {
                ((ConstraintLayout)ImageSetActivity.this.findCachedView(com.hjdemj.mhf.R.id.layout_set_dialog)).setVisibility(View.VISIBLE);
                boolean success = false;
                Context context = ImageSetActivity.this;
                if (context != null && !TextUtils.isEmpty(realPath)
                        && !TextUtils.isEmpty("com.obbenix.myvideodemo.fileprovider")) {
                    Uri uri = DeviceUtils.getFileUri(context, realPath, "com.obbenix.myvideodemo.fileprovider");
                    // Set when the wallpaper screen could not be opened and the bitmap is applied directly
                    boolean applyBitmap = false;
                    WallpaperManager wallpaperManager = null;
                    Bitmap bitmap = null;
                    if (DeviceUtils.isHuawei()) {
                        try {
                            ComponentName component = new ComponentName("com.android.gallery3d",
                                    "com.android.gallery3d.app.Wallpaper");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else if (DeviceUtils.isMiui()) {
                        try {
                            ComponentName component = new ComponentName("com.android.thememanager",
                                    "com.android.thememanager.activity.WallpaperDetailActivity");
                            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.setComponent(component);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                            bitmap = BitmapFactory.decodeFile(realPath);
                            applyBitmap = bitmap != null;
                        }
                    } else {
                        try {
                            Intent cropIntent = WallpaperManager.getInstance(context.getApplicationContext())
                                    .getCropAndSetWallpaperIntent(uri);
                            cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(cropIntent);
                            success = true;
                        } catch (IllegalArgumentException e) {
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext()
                                        .getContentResolver(), uri);
                                if (bitmap == null) {
                                    success = false;
                                } else {
                                    wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                                    applyBitmap = true;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    if (applyBitmap) {
                        try {
                            // The single-argument setBitmap applies the bitmap to both the home
                            // and lock screens, with backup allowed.
                            wallpaperManager.setBitmap(bitmap);
                            success = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Intent resultIntent = new Intent(context, ResultActivity.class);
                resultIntent.putExtra("isSuccess", success);
                context.startActivity(resultIntent);
                return Unit.INSTANCE;
            }
        }, 1);
        // The set_save button uses the shared SuccessToastAction singleton, which shows a short
        // success toast.
        ClickUtils.setSingleClickListener((TextView) findCachedView(R.id.set_save), 0L, SuccessToastAction.INSTANCE, 1);
    }
}
