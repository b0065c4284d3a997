package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for XXPermissions' helpers (no registry serves XXPermissions) that MainActivity's
 * inlined request calls.
 */
public final class PermissionUtils {
    public static ArrayList<String> asArrayList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    public static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The app's compiled manifest, or null where it can't be opened.
     */
    public static XmlResourceParser parseAndroidManifest(Context context) {
        try {
            return context.getAssets().openXmlResourceParser("AndroidManifest.xml");
        } catch (IOException e) {
            return null;
        }
    }
}
