/*
 * Handles a tap in a wallpaper list by passing the tapped Rec's detail path to the VideoWallpaper
 * held by the hosting MainActivity, which sets it as the live wallpaper.
 */
package app.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dingmouren.videowallpaper.VideoWallpaper;
import com.obbenix.myvideodemo.MainActivity;
import com.obbenix.myvideodemo.entity.Rec;

/**
 * Sets the tapped pair's video as live wallpaper through MainActivity's wallpaper.
 */
public final class VideoClickListener implements OnItemClickListener {
    /**
     * The listener keeps no state, so one shared instance can serve every adapter.
     */
    public static final VideoClickListener INSTANCE = new VideoClickListener();

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter must be attached to a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) adapter.getContext();
        Rec rec = (Rec) adapter.getItem(position);
        ((VideoWallpaper) activity.wallpaper.getValue()).setToWallPaper(activity, rec.getDetailPath());
    }
}
