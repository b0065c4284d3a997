package com.wallpaper.app.util;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.obbenix.myvideodemo.entity.LockPermission;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded wallpapers: a list of LockPermission, kept as JSON under "LOCK_MAP" in the "app"
 * store. A path counts as locked once savePath has stored the local file it was downloaded to.
 */
public final class LockUtils {
    public static boolean isLocked(String path) {
        LockPermission permission = findPermission(path);
        return permission != null && permission.isLocked();
    }

    public static LockPermission findPermission(String path) {
        for (LockPermission permission : load()) {
            // equals is called on the argument, so a null path throws. Ids match exactly,
            // including any query string.
            if (path.equals(permission.getId())) {
                return permission;
            }
        }
        return null;
    }

    public static void savePath(String path, String realPath) {
        List<LockPermission> permissions = load();
        // Removing the old entry first keeps one entry per path. On a first save, remove(null)
        // changes nothing.
        permissions.remove(findPermission(path));
        permissions.add(new LockPermission(path, realPath, true));
        MMKV.mmkvWithID("app").encode("LOCK_MAP", GsonUtils.getGson().toJson(permissions));
    }

    private static List<LockPermission> load() {
        String stored = MMKV.mmkvWithID("app").decodeString("LOCK_MAP");
        // When nothing is stored, or the stored JSON is "null", this yields a new mutable list
        // that savePath can add to.
        List<LockPermission> permissions = stored == null ? null
                : GsonUtils.getGson().fromJson(stored, new TypeToken<List<LockPermission>>() { }.getType());
        return permissions == null ? new ArrayList<>() : permissions;
    }
}
