/*
 * Loads the address from the "url" extra into the page's WebView and wires the back button to a
 * listener that gets this activity. When there is no network, WebNoNetRunnable runs on the UI
 * thread.
 */
package com.obbenix.myvideodemo.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.hjdemj.mhf.R;

import app.base.BaseActivity;
import app.listener.WebClickListener;
import app.listener.WebNoNetRunnable;

/**
 * Shows the page of the "url" extra; its back button closes the screen.
 */
public final class WebActivity extends BaseActivity {
    public String url = "";

    @Override
    public void onNetworkError() {
        runOnUiThread(new WebNoNetRunnable(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initParams(Bundle bundle) {
        // Without the extra, String.valueOf(null) yields the text "null", and that is what loadUrl
        // receives.
        this.url = String.valueOf(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((WebView) findViewById(R.id.web_view)).loadUrl(this.url);
        findViewById(R.id.title_btn_back).setOnClickListener(new WebClickListener(this));
    }
}
