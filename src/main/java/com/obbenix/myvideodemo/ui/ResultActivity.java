/*
 * Displays the outcome of a wallpaper attempt. initParams reads the isSuccess extra, and initView
 * uses it to choose the matching title string and icon. Both the title back button and the return
 * button then act as a system back press. Views come from an id cache that works like the one in
 * ImageSetActivity, and onNetworkError hands off to ResultNoNetRunnable on the UI thread.
 */
package com.obbenix.myvideodemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjdemj.mhf.R;
import app.base.BaseActivity;
import app.listener.ResultNoNetRunnable;
import com.wallpaper.app.util.ClickUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultActivity extends BaseActivity {
    public boolean isSuccess;
    /**
     * Maps ids to views that were found once. Lookups that return null are not stored, so they are
     * retried on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.getDelegate().findViewById(id);
            if (found != null) {
                cache.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void onNetworkError() {
       runOnUiThread(new ResultNoNetRunnable(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initParams(Bundle bundle) {
        // An intent without the extra counts as failure, so the failed title and icon are shown.
        this.isSuccess = this.getIntent().getBooleanExtra("isSuccess", false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (this.isSuccess) {
            ((TextView)this.findCachedView(com.hjdemj.mhf.R.id.title_tv_title)).setText(this.getString(com.hjdemj.mhf.R.string.success));
            ((ImageView)this.findCachedView(com.hjdemj.mhf.R.id.result_image)).setImageResource(com.hjdemj.mhf.R.mipmap.logo_success);
        } else {
            ((TextView)this.findCachedView(com.hjdemj.mhf.R.id.title_tv_title)).setText(this.getString(com.hjdemj.mhf.R.string.failed));
            ((ImageView)this.findCachedView(com.hjdemj.mhf.R.id.result_image)).setImageResource(com.hjdemj.mhf.R.mipmap.logo_failed);
        }

       ClickUtils.setSingleClickListener((Button)this.findCachedView(com.hjdemj.mhf.R.id.title_btn_back), 0L, new Function1<Button, Unit>() {
           @Override
           public Unit invoke(Button button) {
                // Going through the dispatcher lets any registered back callback run first;
                // otherwise the default back handling finishes this activity.
                ResultActivity.this.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }, 1);
       ClickUtils.setSingleClickListener((Button)this.findCachedView(com.hjdemj.mhf.R.id.btn_return), 0L, new Function1<Button, Unit>() {
            @Override
            public Unit invoke(Button button) {
                ResultActivity.this.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }, 1);
    }
}
