/*
 * A Glide module that replaces Glide's loader for GlideUrl models with one that fetches
 * InputStreams through OkHttp.
 */
package com.obbenix.myvideodemo;

import android.content.Context;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public final class OkHttpGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The client uses the builder's defaults and is built once each time Glide registers
        // components.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Class modelClass = GlideUrl.class;
        Class dataClass = InputStream.class;
        OkHttpClient client = builder.build();
        // Glide loads URLs through this OkHttp client.
        registry.replace(modelClass, dataClass, new OkHttpUrlLoader.Factory(client));
    }
}
