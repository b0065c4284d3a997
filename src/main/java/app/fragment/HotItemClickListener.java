/*
 * Opens a detail screen for the clicked item of HotFragment's list. The clicked Rec is read from
 * the fragment's adapter data at the click position; a type equal to "dynamic" opens
 * VideoSetActivity, and any other type, null included, opens ImageSetActivity. Both screens
 * receive the item's detail path under the "videoPath" extra.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obbenix.myvideodemo.entity.Rec;
import com.obbenix.myvideodemo.ui.ImageSetActivity;
import com.obbenix.myvideodemo.ui.VideoSetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HotItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final HotFragment fragment;

    public HotItemClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.fragment.getContext();
        // Nothing happens when the fragment has no context, such as after it is detached, or,
        // below, when the detail path is null.
        if (context != null) {
            Rec bean = this.fragment.getAdapter().getData().get(position);
            Intrinsics.checkNotNullParameter(bean, "bean");
            // The false argument makes the match case-sensitive, so "Dynamic" goes to the image
            // screen.
            boolean isVideo = kotlin.text.StringsKt.equals(bean.getType(), "dynamic", false);
            String path = bean.getDetailPath();
            if (isVideo) {
                if (path != null) {
                    Intent intent = new Intent(context, VideoSetActivity.class);
                    intent.putExtra("videoPath", path);
                    context.startActivity(intent);
                }
            } else {
                if (path != null) {
                    Intent intent2 = new Intent(context, ImageSetActivity.class);
                    intent2.putExtra("videoPath", path);
                    context.startActivity(intent2);

                }
            }
        }

    }

}
