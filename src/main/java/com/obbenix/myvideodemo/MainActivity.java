/*
 * Shows bundled videos in a three-column grid and pairs each video with a preview picture.
 * onCreate binds a VideoAdapter to mediaItems. If WRITE_EXTERNAL_STORAGE is already granted it
 * calls downloadMedia right away; otherwise it runs a storage permission request, which in
 * debuggable builds first checks the request against the manifest and throws on any mismatch.
 * downloadMedia starts four copies. Each copy callback writes one of the four path fields and
 * calls updateMediaList, which adds any complete pair to mediaItems and refreshes the adapter.
 * findCachedView caches view lookups in viewCache, which the constructor creates before onCreate
 * can use it.
 */
package com.obbenix.myvideodemo;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.PermissionCallback;
import app.video.VideoAdapter;
import com.obbenix.myvideodemo.entity.Rec;
import app.video.VideoClickListener;
import app.video.download.ClickUtils;
import app.video.download.DownloadCallback;

import com.hjdemj.mhf.R;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionApi;
import com.hjq.permissions.PermissionChecker;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.PermissionUtils;
import com.hjq.permissions.XXPermissions;

import kotlin.LazyKt;
import common.version.VersionChecker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate. updateMediaList skips the refresh while this is still null.
     */
    public VideoAdapter adapter;
    /**
     * Maps view id to view. findCachedView reads it without a null check, so the constructor must
     * create it before any lookup.
     */
    public Map<Integer, View> viewCache;
    /**
     * Handed to the adapter in onCreate. updateMediaList appends to it and then calls
     * notifyDataSetChanged, so new items must go through this final reference.
     */
    public final List<Rec> mediaItems = new ArrayList<>();
    /**
     * The four paths start empty, and a blank value means "not copied yet" to updateMediaList.
     * Each is set only from a non-null callback result, so a failed copy leaves its pair out of
     * the grid.
     */
    public String video1Path = "";
    public String video2Path = "";
    public String pic1Path = "";
    public String pic2Path = "";
    /**
     * Nothing is built until the Lazy's value is first read. VideoWallpaperFactory.INSTANCE then
     * supplies one VideoWallpaper, and the Lazy keeps that instance.
     */
    public final Lazy wallpaper = LazyKt.lazy(VideoWallpaperFactory.INSTANCE);

    // Adds each video once both it and its preview picture are available, then refreshes the grid.
    public static final void updateMediaList(MainActivity activity) {
        // Each of the four copy callbacks calls this, in whatever order they finish. A pair is
        // added only once both its paths are set. Every later call re-runs both checks, so
        // contains (Rec.equals) decides whether an already listed pair is skipped.
        if (!StringsKt.isBlank(activity.video1Path) && !StringsKt.isBlank(activity.pic1Path)) {
            // Both pairs get the same "dynamic" tag. Example: if callbacks arrive in the order
            // video1, pic1, video2, pic2, pair 1 is added on the second call and pair 2 on the
            // fourth. The third and fourth calls rebuild pair 1, and contains finds it already
            // there.
            Rec bean = new Rec(activity.video1Path, activity.pic1Path, "dynamic");
            if (!activity.mediaItems.contains(bean)) {
                activity.mediaItems.add(bean);
            }
        }
        if (!StringsKt.isBlank(activity.video2Path) && !StringsKt.isBlank(activity.pic2Path)) {
            Rec bean = new Rec(activity.video2Path, activity.pic2Path, "dynamic");
            if (!activity.mediaItems.contains(bean)) {
                activity.mediaItems.add(bean);
            }
        }
        if (activity.mediaItems.size() > 0) {
            // The notice is hidden once any pair exists and is never shown again here.
            activity.findCachedView(R.id.notice).setVisibility(View.GONE);
        }
        // The adapter is null if a callback arrives before onCreate has created it.
        RecyclerView.Adapter<?> adapter = activity.adapter;
        if (adapter != null) {
            // The whole grid is rebound on every call, even when no pair was added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before findCachedView. Before the layout is set, lookups return null, and
        // the setAdapter call below would throw NullPointerException.
        setContentView(R.layout.activity_main);
        this.adapter = new VideoAdapter();
        // The list is attached before downloadMedia can start, so every pair appended later is
        // covered by notifyDataSetChanged.
        this.adapter.setNewInstance(this.mediaItems);
        ((RecyclerView) findCachedView(R.id.list)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.list)).setLayoutManager(new GridLayoutManager(this, 3));
        VideoAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        // Item taps go to the shared VideoClickListener singleton.
        adapter.setOnItemClickListener(VideoClickListener.INSTANCE);
        // When the permission is already granted the whole request path is skipped and the copies
        // start at once.
        if (PermissionApi.isGrantedPermissions(this, PermissionUtils.asArrayList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}))) {
            downloadMedia();
        } else {
            // Storage permission request; in debug builds the request and the manifest are validated first.
            ArrayList permissions = PermissionUtils.asArrayList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            // A null result only occurs for an empty input. Here the input always holds one entry,
            // so the list is non-null, as the copy two lines below requires.
            ArrayList permissionList = permissions.isEmpty() ? null : new ArrayList<>(permissions);
            // The request outcome is delivered to this callback, which is built with this
            // activity.
            PermissionCallback callback = new PermissionCallback(this);
            // The interceptor is kept in a static field. It is created once when missing and
            // reused by every later request in the process.
            if (XXPermissions.sInterceptor == null) {
                XXPermissions.sInterceptor = new d.h.b.o();
            }
            IPermissionInterceptor interceptor = XXPermissions.sInterceptor;
            // This is a working copy. Later steps may append implied permissions to it, and the
            // final request uses it.
            ArrayList requestPermissions = new ArrayList<>(permissionList);
            // The debuggable flag is cached in a static field, so it is computed once per process.
            if (XXPermissions.sDebugMode == null) {
                XXPermissions.sDebugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
            Boolean debugMode = XXPermissions.sDebugMode;
            // findActivity turns this context into an Activity. The result is checked for null,
            // finishing and destroyed, in that order.
            Activity activity = PermissionUtils.findActivity(this);
            boolean debug = debugMode;
            // Set to 1 only for a live activity. In debug builds each failed check throws. In
            // release builds the flag stays 0, the request is dropped and the callback is never
            // called.
            int activityValid;
            if (activity == null) {
                if (debug) {
                    throw new IllegalArgumentException("The instance of the context must be an activity object");
                }
                activityValid = 0;
            } else if (activity.isFinishing()) {
                if (debug) {
                    throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
                }
                activityValid = 0;
            } else if (!activity.isDestroyed()) {
                activityValid = 1;
            } else {
                if (debug) {
                    throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
                }
                activityValid = 0;
            }
            if (activityValid != 0) {
                boolean debugEnabled = debugMode;
                // Set to 1 only for a non-empty request. An empty one throws in debug builds and
                // is silently dropped otherwise.
                int argumentsValid;
                if (requestPermissions.isEmpty()) {
                    if (debugEnabled) {
                        throw new IllegalArgumentException("The requested permission cannot be empty");
                    }
                    argumentsValid = 0;
                } else {
                    // On SDK 32 and below in debug builds, every String field declared in
                    // Permission is collected by reflection, and each requested permission must
                    // match one of those values. If Permission declares no fields, the check is
                    // skipped.
                    if (Build.VERSION.SDK_INT <= 32 && debugEnabled) {
                        ArrayList dangerousPermissions = new ArrayList<>();
                        Field[] declaredFields = Permission.class.getDeclaredFields();
                        if (declaredFields.length != 0) {
                            int length = declaredFields.length;
                            for (int index = 0; index < length; index++) {
                                Class<String> stringClass = String.class;
                                Field field = declaredFields[index];
                                if (stringClass.equals(field.getType())) {
                                    try {
                                        dangerousPermissions.add((String) field.get(null));
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Example: a request for WRITE_EXTERNAL_STORAGE passes only if some
                            // String constant in Permission holds exactly that value. Any other
                            // permission throws at once.
                            for (String permission : (ArrayList<String>) requestPermissions) {
                                if (!dangerousPermissions.contains(permission)) {
                                    throw new IllegalArgumentException("The " + permission
                                            + " is not a dangerous permission or special permission, please do not apply dynamically");
                                }
                            }
                        }
                    }
                    argumentsValid = 1;
                }
                if (argumentsValid != 0) {
                    // The manifest and combination checks below run only in debug builds. Release
                    // builds go straight to adding implied permissions.
                    if (debugMode) {
                        // ACCESS_MEDIA_LOCATION without READ_EXTERNAL_STORAGE or
                        // MANAGE_EXTERNAL_STORAGE always throws. An unrelated permission in the
                        // list gets its own message; otherwise the message after the loop is used.
                        if (requestPermissions.contains("android.permission.ACCESS_MEDIA_LOCATION")
                                && !requestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                && !requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            for (String permission : (ArrayList<String>) requestPermissions) {
                                if (!"android.permission.ACCESS_MEDIA_LOCATION".equals(permission)
                                        && !"android.permission.READ_EXTERNAL_STORAGE".equals(permission)
                                        && !"android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
                                        && !"android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                                    throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                                }
                            }
                            throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                        }
                        // This branch applies to this activity's own request, which holds only
                        // WRITE_EXTERNAL_STORAGE and no ACCESS_MEDIA_LOCATION.
                        if ((requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                || requestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                || requestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
                                && !requestPermissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                            boolean scopedStorage;
                            try {
                                // The "ScopedStorage"
                                // meta-data value is parsed as a boolean. If it is absent or the
                                // lookup fails, it counts as false.
                                Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
                                if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                    scopedStorage = Boolean.parseBoolean(String.valueOf(metaData.get("ScopedStorage")));
                                } else {
                                    scopedStorage = false;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                scopedStorage = false;
                            }
                            // A null parser means the manifest could not be opened, and both
                            // requestLegacyExternalStorage checks are skipped.
                            XmlResourceParser parser = PermissionUtils.parseAndroidManifest(this);
                            if (parser != null) {
                                try {
                                    // The scan stops at the first <application> start tag. A parse
                                    // error is
                                    // printed and the storage checks are skipped.
                                    do {
                                        if (parser.getEventType() == XmlPullParser.START_TAG && "application".equals(parser.getName())) {
                                            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                            boolean attributeBooleanValue = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                                                    "requestLegacyExternalStorage", false);
                                            // Example: with targetSdkVersion 29, no
                                            // requestLegacyExternalStorage attribute and no
                                            // ScopedStorage meta-data, scopedStorage is false and
                                            // this throws. With ScopedStorage set to true and no
                                            // MANAGE_EXTERNAL_STORAGE, this check passes.
                                            if (targetSdkVersion >= 29 && !attributeBooleanValue
                                                    && (requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                    || !scopedStorage)) {
                                                throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                            }
                                            // From target 30 on, a request without
                                            // MANAGE_EXTERNAL_STORAGE needs ScopedStorage set to
                                            // true, even when requestLegacyExternalStorage is
                                            // present.
                                            if (targetSdkVersion >= 30
                                                    && !requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                    && !scopedStorage) {
                                                throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                                            }
                                            break;
                                        }
                                    } while (parser.next() != XmlPullParser.END_DOCUMENT);
                                } catch (IOException | XmlPullParserException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The parser is closed on every path, including the exceptions
                                    // thrown from inside the loop.
                                    parser.close();
                                }
                            }
                        }
                        // These location checks test only the request list, so a request holding
                        // only storage permissions passes them.
                        if (getApplicationInfo().targetSdkVersion >= 31
                                && requestPermissions.contains("android.permission.ACCESS_FINE_LOCATION")
                                && !requestPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            throw new IllegalArgumentException("If your app targets Android 12 or higher and requests the ACCESS_FINE_LOCATION runtime permission, you must also request the ACCESS_COARSE_LOCATION permission. You must include both permissions in a single runtime request.");
                        }
                        // Background location must come with fine location whenever coarse
                        // location is present, and it may be combined only with other location
                        // permissions.
                        if (requestPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            if (requestPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
                                    && !requestPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                                throw new IllegalArgumentException("The application for background location permissions must include precise location permissions");
                            }
                            for (String permission : (ArrayList<String>) requestPermissions) {
                                if (!"android.permission.ACCESS_FINE_LOCATION".equals(permission)
                                        && !"android.permission.ACCESS_COARSE_LOCATION".equals(permission)
                                        && !"android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                                    throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                                }
                            }
                        }
                        // The lowest allowed targetSdkVersion is chosen by the first matching
                        // group, in this order: Bluetooth or exact alarm 31,
                        // MANAGE_EXTERNAL_STORAGE 30, background location, activity recognition or
                        // media location 29, ACCEPT_HANDOVER 28, install, answer-call or
                        // phone-number permissions 26, everything else 23. Example:
                        // WRITE_EXTERNAL_STORAGE alone matches no group and gets 23.
                        int minTargetSdk;
                        if (!requestPermissions.contains("android.permission.BLUETOOTH_SCAN")
                                && !requestPermissions.contains("android.permission.BLUETOOTH_CONNECT")
                                && !requestPermissions.contains("android.permission.BLUETOOTH_ADVERTISE")
                                && !requestPermissions.contains("android.permission.SCHEDULE_EXACT_ALARM")) {
                            if (requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                minTargetSdk = 30;
                            } else if (!requestPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                    && !requestPermissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                    && !requestPermissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                                if (requestPermissions.contains("android.permission.ACCEPT_HANDOVER")) {
                                    minTargetSdk = 28;
                                } else if (!requestPermissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                        && !requestPermissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                        && !requestPermissions.contains("android.permission.READ_PHONE_NUMBERS")) {
                                    minTargetSdk = 23;
                                } else {
                                    minTargetSdk = 26;
                                }
                            } else {
                                minTargetSdk = 29;
                            }
                        } else {
                            minTargetSdk = 31;
                        }
                        if (getApplicationInfo().targetSdkVersion < minTargetSdk) {
                            // A plain RuntimeException is thrown here, not
                            // IllegalArgumentException.
                            throw new RuntimeException("The targetSdkVersion SDK must be " + minTargetSdk
                                    + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permissions");
                        }
                        // Maps each uses-permission name to its maxSdkVersion attribute, or
                        // Integer.MAX_VALUE when the attribute is absent. A repeated name keeps
                        // the value from its last entry.
                        HashMap<String, Integer> manifestPermissions = new HashMap<>();
                        XmlResourceParser parser = PermissionUtils.parseAndroidManifest(this);
                        if (parser != null) {
                            try {
                                int next;
                                do {
                                    try {
                                        if (parser.getEventType() == XmlPullParser.START_TAG && "uses-permission".equals(parser.getName())) {
                                            manifestPermissions.put(parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                    "name"),
                                                    parser.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                                    "maxSdkVersion", Integer.MAX_VALUE));
                                        }
                                        // On a read or parse error the stack trace is printed and
                                        // the loop stops. Entries collected so far stay in the
                                        // map.
                                        next = parser.next();
                                    } catch (IOException | XmlPullParserException e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                } while (next != XmlPullParser.END_DOCUMENT);
                            } finally {
                                parser.close();
                            }
                        }
                        // Fallback when the manifest could not be parsed. The requested
                        // permissions carry no maxSdkVersion, so
                        // every entry gets Integer.MAX_VALUE.
                        if (manifestPermissions.isEmpty()) {
                            try {
                                // The package manager lists the requested permissions without
                                // their version limits, hence the fixed value.
                                String[] requestedPermissions = getPackageManager()
                                        .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                                if (requestedPermissions != null) {
                                    for (String permission : requestedPermissions) {
                                        manifestPermissions.put(permission, Integer.MAX_VALUE);
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // This throws only when neither the manifest parse nor the package lookup
                        // produced a single permission.
                        if (manifestPermissions.isEmpty()) {
                            throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                        }
                        int minSdkVersion;
                        // ApplicationInfo.minSdkVersion is read only from API 24 on. Below that,
                        // 23 is assumed.
                        if (Build.VERSION.SDK_INT >= 24) {
                            minSdkVersion = getApplicationInfo().minSdkVersion;
                        } else {
                            minSdkVersion = 23;
                        }
                        for (String permission : (ArrayList<String>) requestPermissions) {
                            // These three names are exempt from every manifest check in this loop.
                            if (!"android.permission.NOTIFICATION_SERVICE".equals(permission)
                                    && !"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)
                                    && !"android.permission.BIND_VPN_SERVICE".equals(permission)) {
                                // When minSdkVersion is below 31, each new Bluetooth permission
                                // also has its older counterparts passed to
                                // checkManifestPermission, with 30 as the version argument.
                                if (minSdkVersion < 31) {
                                    if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                                        PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                                        PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 30);
                                    }
                                    if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
                                        PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.BLUETOOTH", 30);
                                    }
                                    if ("android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                                        PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                                    }
                                }
                                // The same pattern is used for MANAGE_EXTERNAL_STORAGE,
                                // ACTIVITY_RECOGNITION and READ_PHONE_NUMBERS. Each has older
                                // counterparts checked with a version one below the threshold it
                                // is tested against.
                                if (minSdkVersion < 30 && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                                    PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.READ_EXTERNAL_STORAGE", 29);
                                    PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                                }
                                if (minSdkVersion < 29 && "android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                                    PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.BODY_SENSORS", 28);
                                }
                                if (minSdkVersion < 26 && "android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                                    PermissionChecker.checkManifestPermission(manifestPermissions, "android.permission.READ_PHONE_STATE", 25);
                                }
                                // Every requested permission that is not exempt is itself checked,
                                // with Integer.MAX_VALUE as the version argument.
                                PermissionChecker.checkManifestPermission(manifestPermissions, permission, Integer.MAX_VALUE);
                            }
                        }
                    }
                    // From here on the code runs in every build type and may add permissions to
                    // the request. Example: BLUETOOTH_SCAN while isAndroid12() is false gets
                    // ACCESS_FINE_LOCATION appended.
                    if (!VersionChecker.isAndroid12() && requestPermissions.contains("android.permission.BLUETOOTH_SCAN")
                            && !requestPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                        requestPermissions.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                    // Requesting MANAGE_EXTERNAL_STORAGE together with READ_EXTERNAL_STORAGE or
                    // WRITE_EXTERNAL_STORAGE throws even in release builds. When isAndroid11() is
                    // false, both of the older permissions are appended instead.
                    if (requestPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        if (requestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                || requestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                        }
                        if (!VersionChecker.isAndroid11()) {
                            requestPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                            requestPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    if (!VersionChecker.isAndroid8() && requestPermissions.contains("android.permission.READ_PHONE_NUMBERS")
                            && !requestPermissions.contains("android.permission.READ_PHONE_STATE")) {
                        requestPermissions.add("android.permission.READ_PHONE_STATE");
                    }
                    if (!VersionChecker.isAndroid10() && requestPermissions.contains("android.permission.ACTIVITY_RECOGNITION")
                            && !requestPermissions.contains("android.permission.BODY_SENSORS")) {
                        requestPermissions.add("android.permission.BODY_SENSORS");
                    }
                    // The check covers the list with any appended permissions. If all are granted,
                    // the interceptor's a method receives the same list for both list arguments
                    // and true, and no fragment is started.
                    if (PermissionApi.isGrantedPermissions(this, requestPermissions)) {
                        interceptor.a(activity, requestPermissions, requestPermissions, true, callback);
                    } else {
                        Objects.requireNonNull(interceptor);
                        // The fragment gets its own copy of the list, so later changes to
                        // requestPermissions do not reach it.
                        PermissionFragment.beginRequest(activity, new ArrayList<>(requestPermissions), interceptor, callback);
                    }
                }
            }
        }
    }

    /**
     * The first lookup of an id goes through the delegate. Later lookups are served from
     * viewCache. A missing view is not cached, so it is looked up again next time, and null is
     * returned to the caller.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Copies the bundled videos and their preview pictures into the video folder.
    public final void downloadMedia() {
        getAssets();
        StringBuilder builder;
        File externalStorageDirectory;
        // Without mounted storage the path falls back to the system root directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            builder = new StringBuilder();
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        } else {
            builder = new StringBuilder();
            externalStorageDirectory = Environment.getRootDirectory();
        }
        String videoDir = builder.append(externalStorageDirectory.getAbsolutePath()).append("/video").toString();
        new File(videoDir + "/mvideo1.mp4");
        // The four copies are started one after another, and their results may arrive in any
        // order. Only a non-null path is stored. An onError call or a null path leaves the field
        // blank, so that pair never appears.
        ClickUtils.download(this, "1.mp4", "/video", "mVideo1.mp4", new DownloadCallback() {
            @Override
            public void onResult(String path, String info) {
                if (path != null) {
                    MainActivity.this.video1Path = path;
                    MainActivity.updateMediaList(MainActivity.this);
                }
            }

            @Override
            public void onError() {}
        });
        // This picture pairs with the first video in updateMediaList.
        ClickUtils.download(this, "1.jpg", "/video", "mPic1.jpg", new DownloadCallback() {
            @Override
            public void onResult(String path, String info) {
                if (path != null) {
                    MainActivity.this.pic1Path = path;
                    MainActivity.updateMediaList(MainActivity.this);
                }
            }

            @Override
            public void onError() {}
        });
        // The second video pairs with the picture copied in the last call below.
        ClickUtils.download(this, "2.mp4", "/video", "mVideo2.mp4", new DownloadCallback() {
            @Override
            public void onResult(String path, String info) {
                if (path != null) {
                    MainActivity.this.video2Path = path;
                    MainActivity.updateMediaList(MainActivity.this);
                }
            }

            @Override
            public void onError() {}
        });
        // This completes pair 2 once video2Path is also set.
        ClickUtils.download(this, "2.jpg", "/video", "mPic2.jpg", new DownloadCallback() {
            @Override
            public void onResult(String path, String info) {
                if (path != null) {
                    MainActivity.this.pic2Path = path;
                    MainActivity.updateMediaList(MainActivity.this);
                }
            }

            @Override
            public void onError() {}
        });
    }

    public MainActivity() {
        super();
        // The cache is created here so it exists before onCreate calls findCachedView.
        viewCache = new LinkedHashMap<>();
    }
}
