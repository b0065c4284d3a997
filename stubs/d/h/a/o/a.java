package d.h.a.o;

import java.io.File;

/**
 * Stand-in for the default methods of EasyHttp's download listener (obfuscated names): a turns a
 * byte count into a percent progress, b reports completion.
 */
public final class a {
    public static void a(b_2 listener, File file, long totalByte, long downloadByte) {
        if (totalByte > 0) {
            listener.a(file, (int) (downloadByte * 100 / totalByte));
        }
    }

    public static void b(b_2 listener, File file, boolean cached) {
        listener.e(file);
    }
}
