package app.video

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjdemj.mhf.R
import com.obbenix.myvideodemo.entity.Rec

/**
 * Shows each wallpaper's picture; the list, the grids and the bundled videos all use it.
 */
class VideoAdapter : BaseQuickAdapter<Rec, BaseViewHolder>(R.layout.item_video) {
    override fun convert(holder: BaseViewHolder, item: Rec) {
        // Glide replaces any earlier load into this view, so a reused holder shows only this
        // item's picture.
        Glide.with(context).load(item.imgPath).into(holder.getView<ImageView>(R.id.item_image))
    }
}
