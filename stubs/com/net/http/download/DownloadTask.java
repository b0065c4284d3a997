package com.net.http.download;

import com.hjq.http.EasyConfig;
import com.net.http.MainThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import d.h.a.o.b_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for EasyHttp's download task (no registry serves EasyHttp): fetches the builder's url
 * with the configured OkHttpClient into its file, and reports start, progress, completion or error
 * and end to its listener on the main thread.
 */
public final class DownloadTask implements Runnable {
    private final DownloadBuilder builder;

    /**
     * The stack trace argument goes unused in this stub, whereas EasyHttp keeps the caller's stack
     * trace for its request logging.
     */
    public DownloadTask(DownloadBuilder builder, StackTraceElement[] stackTrace) {
        this.builder = builder;
    }

    @Override
    public void run() {
        b_2 listener = builder.listener;
        File file = builder.file;
        listener.b(file);
        Request request = new Request.Builder().url(builder.url).build();
        EasyConfig.a.e.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> listener.c(file, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + builder.url);
                    }
                    long total = body.contentLength();
                    long done = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long soFar = done;
                            MainThreadHandler.HANDLER.post(() -> listener.g(file, total, soFar));
                        }
                    }
                    post(() -> listener.f(file, false));
                } catch (IOException e) {
                    file.delete();
                    post(() -> listener.c(file, e));
                }
            }

            private void post(Runnable outcome) {
                MainThreadHandler.HANDLER.post(() -> {
                    outcome.run();
                    listener.d(file);
                });
            }
        });
    }
}
