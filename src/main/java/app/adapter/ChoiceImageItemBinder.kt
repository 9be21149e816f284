/*
 * Binds a selectable chat choice whose content is an image. Each bind sets the checked or
 * unchecked mark, loads the avatar, and sizes and loads the picture when the model holds image
 * content. A row click reports the model id to the constructor callback. onCreateViewHolder
 * inflates the binding without attaching it to the parent.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChatImageChoiceBinding
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel

internal class ChoiceImageItemBinder(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<ChatImageChoiceBinding>>() {

    private fun notifyItemClick(item: ChatChoiceModel, view: View) {
        onItemClick(item.id)
    }

    override fun onBindViewHolder(
        holder: ViewBindingHolder<ChatImageChoiceBinding>,
        item: ChatChoiceModel
    ) {
        if (item.isCheck) {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.ivAvatar.setImageUrl(item.avatar)
        val imageInfo = item.getImageContent()
        if (imageInfo != null) {
            // The bounds are 43% of the screen width, truncated to an int, and 120 dp converted to
            // pixels. A 1080 px screen gives 464. Element 0 of the result becomes the view width
            // and element 1 becomes its height.
            val sizes = BitmapUtil.calculateScaledSize(
                imageInfo.width,
                imageInfo.height,
                (DisplayUtils.screenWidth() * 0.43F).toInt(),
                DisplayUtils.dpToPx(120F)
            )
            val layoutParams = holder.binding.ivContent.layoutParams
            layoutParams.width = sizes[0]
            layoutParams.height = sizes[1]

            holder.binding.ivContent.setImageUrl(imageInfo.url)
        }

        // The listener is replaced on every bind, so a recycled row reports the id of the item it
        // now shows.
        holder.binding.root.setOnClickListener { notifyItemClick(item, it) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<ChatImageChoiceBinding> {
        val binding = ChatImageChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}
