/*
 * Opens NoNetActivity from the ListActivity passed in at construction; run rejects a null activity
 * with an exception before starting anything.
 */
package app.listener;

import android.content.Intent;

import com.obbenix.myvideodemo.ui.ListActivity;
import com.obbenix.myvideodemo.ui.NoNetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListNoNetRunnable implements Runnable {
    public final ListActivity activity;

    public ListNoNetRunnable(ListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public final void run() {
        ListActivity listActivity = this.activity;
        Intrinsics.checkNotNullParameter(listActivity, "this$0");
        listActivity.startActivity(new Intent(listActivity, NoNetActivity.class));
    }
}
