/*
 * Opens NoNetActivity from the ResultActivity supplied at construction; run throws on a null
 * activity before any screen is started, and otherwise starts the no-network screen.
 */
package app.listener;

import android.content.Intent;

import com.obbenix.myvideodemo.ui.NoNetActivity;
import com.obbenix.myvideodemo.ui.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultNoNetRunnable implements Runnable {
    public final ResultActivity activity;

    public ResultNoNetRunnable(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void run() {
        ResultActivity resultActivity = this.activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        resultActivity.startActivity(new Intent(resultActivity, NoNetActivity.class));
    }
}
