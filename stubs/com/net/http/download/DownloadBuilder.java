package com.net.http.download;

import android.app.Activity;

import java.io.File;

import d.h.a.o.b_2;

/**
 * Stand-in for EasyHttp's download request (no registry serves EasyHttp): what to fetch, where to
 * write it and whom to tell. DownloadTask carries it out.
 */
public final class DownloadBuilder {
    public File file;
    public b_2 listener;
    public String url;

    public DownloadBuilder(Activity activity) {
    }

    /**
     * The stand-in always downloads with a GET, the one mode the app asks for.
     */
    public DownloadBuilder setMode(int mode) {
        return this;
    }

    public DownloadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
