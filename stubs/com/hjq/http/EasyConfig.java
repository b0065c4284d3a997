package com.hjq.http;

import com.obbenix.myvideodemo.entity.ReleaseServer;
import com.obbenix.myvideodemo.entity.RequestHandler;

import d.h.a.m.l;
import okhttp3.OkHttpClient;

/**
 * Stand-in for EasyHttp's configuration (no registry serves EasyHttp), under the one-letter names
 * the app uses: a the published config, b the server, c the request handler, d the log strategy,
 * e the OkHttpClient, i logging on, j the retry count, k the retry delay in ms. The download
 * stand-ins (com.net.http) fetch through e.
 */
public final class EasyConfig {
    public static EasyConfig a;

    public ReleaseServer b;
    public RequestHandler c;
    public l d;
    public final OkHttpClient e;
    public boolean i;
    public int j;
    public long k;

    public EasyConfig(OkHttpClient client) {
        this.e = client;
    }
}
