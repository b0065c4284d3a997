package d.h.a.o;

import java.io.File;

/**
 * Stand-in for EasyHttp's download listener (obfuscated names): a progress in percent, b start,
 * c error, d end, e complete; f (complete, cached or not) and g (bytes so far) hand on through a.
 */
public interface b_2 {
    void a(File file, int progress);

    void b(File file);

    void c(File file, Exception e);

    void d(File file);

    void e(File file);

    void f(File file, boolean cached);

    void g(File file, long totalByte, long downloadByte);
}
