/*
 * Shows the activity_no_net layout and does nothing else: every BaseActivity hook is empty,
 * including onNetworkError, so a network error here opens no other screen.
 */
package com.obbenix.myvideodemo.ui;

import android.os.Bundle;

import com.hjdemj.mhf.R;
import app.base.BaseActivity;

public final class NoNetActivity extends BaseActivity {
    @Override
    public void onNetworkError() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_net;
    }

    @Override
    public void initParams(Bundle bundle) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
