/*
 * Binds a choice-list row that shows a video cover, with a check icon for the item's selection
 * state. When the item has video content, the cover view is resized from the video's own width and
 * height within screen-based bounds and then loaded with the cover URL, and the play icon is
 * shown. A tap on the row passes item.id to onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.VideoChoiceItemBinding
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel

/**
 * 选择列表中的视频封面 item
 */
class ChoiceGiftItemBinder(
    private val onItemClick: (id: Int) -> Unit,
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<VideoChoiceItemBinding>>() {

    override fun onBindViewHolder(
        holder: ViewBindingHolder<VideoChoiceItemBinding>,
        item: ChatChoiceModel
    ) {
        // Both states set an image, so a recycled holder never keeps a stale check icon.
        if (item.isCheck) {
            holder.binding.choice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        val video = item.getVideoContent()
        video?.let {
            val content = holder.binding.ivContent
            // calculateScaledSize receives the source width and height plus bounds of 43% of the
            // screen width and 120dp, and its result is read as [width, height]; for example, a
            // 1080px-wide screen gives a width bound of (1080 * 0.43).toInt() = 464px.
            val widthAndHeight = BitmapUtil.calculateScaledSize(
                it.width,it.height,
                (DisplayUtils.screenWidth() * 0.43F).toInt(),
                DisplayUtils.dpToPx(120f,)
            )
            // The view's existing layoutParams object is changed in place, not replaced.
            content.layoutParams.apply {
                width = widthAndHeight[0]
                height = widthAndHeight[1]
            }
            // The play icon is made visible only on this path, where video content is present.
            holder.binding.play.visibility = View.VISIBLE
            content.setImageUrl(it.coverUrl)
        }
        holder.binding.root.setOnClickListener {
            onItemClick(item.id)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<VideoChoiceItemBinding> {
        val binding = VideoChoiceItemBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}
