/*
 * Sets up app-wide services when the process starts. MMKV gets a storage root, and an EasyConfig
 * is built around a new OkHttpClient, a ReleaseServer and a RequestHandler. The config is then
 * validated and published in the static field EasyConfig.a.
 */
package com.obbenix.myvideodemo;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.obbenix.myvideodemo.entity.ReleaseServer;
import com.obbenix.myvideodemo.entity.RequestHandler;
import com.tencent.mmkv.MMKV;

import d.h.a.m.l;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;

public final class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is rooted in the mmkv folder under the app's files directory, and it is initialized
        // before the config is built.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv");
        ReleaseServer server = new ReleaseServer();
        OkHttpClient client = new OkHttpClient.Builder().build();
        EasyConfig config = new EasyConfig(client);
        config.i = false;
        config.b = server;
        config.c = new RequestHandler(this);
        config.j = 1;
        config.k = 2000L;
        // Each null check throws IllegalArgumentException and stops application start-up.
        if (config.e == null) {
            throw new IllegalArgumentException("Please set up the OkHttpClient object");
        }
        if (config.b == null) {
            throw new IllegalArgumentException("Please set up the RequestServer object");
        }
        try {
            // The server host must parse as a URL. If it does not, the stack trace is printed and
            // IllegalArgumentException is thrown.
            new URL(config.b.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("The configured host path url address is not correct");
        }
        if (config.d == null) {
            config.d = new l();
        }
        // The config is published only after every check has passed.
        EasyConfig.a = config;
    }
}
