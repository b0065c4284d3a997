package support.device.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share intents, file URIs and the device maker.
 */
public final class DeviceUtils {
    /**
     * A chooser that shares the text.
     */
    public static Intent createIntent(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system chooser show its default heading.
        return Intent.createChooser(send, null);
    }

    /**
     * A content URI for the file at path, served by the FileProvider of that authority.
     */
    public static Uri getFileUri(Context context, String path, String authority) {
        return FileProvider.getUriForFile(context, authority, new File(path));
    }

    public static boolean isHuawei() {
        // The match ignores case, so "HUAWEI" and "Huawei" both count.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        // The match ignores case, so "Xiaomi" and "XIAOMI" both count.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
