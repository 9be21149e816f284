/*
 * Binds local image grid cells with a thumbnail and a GIF badge. When showSelect is on, each cell
 * also shows a selection badge holding the item's number. Tapping the cell reports the image to
 * the listener. Tapping the check area reports the holder's adapter position, and the listener
 * handles the count change.
 */
package imageselect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageItemBinding
import app.ui.util.isGif
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import media.select.MediaPickListener

/**
 * 本地图片的Adapter
 */
class ImageAdapter(val listener: MediaPickListener, val showSelect: Boolean) : ItemViewDelegate<ImageInfo, BindingViewHolder<ImageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageItemBinding> {
        val binding = ImageItemBinding.inflate(inflater, parent, false)
        // Visibility is set once per created view because showSelect is a val and can't change for
        // this adapter.
        binding.vCheckArea.visibility = if (showSelect) View.VISIBLE else View.GONE
        binding.tvCount.visibility = if (showSelect) View.VISIBLE else View.GONE
        binding.vMask.visibility = if (showSelect) View.VISIBLE else View.GONE
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ImageItemBinding>, item: ImageInfo) {
        holder.binding.imageIv.setImageUrl(BitmapUtil.getFileUri(item.filePath)?.toString())
        // Set on every bind so a recycled cell doesn't keep the GIF badge from an earlier item.
        holder.binding.ivGifTag.visibility = if (item.filePath.isGif()) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            listener.onImageSelected(item)
        }
        holder.binding.vCheckArea.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows items
            // that have shifted; it can be NO_POSITION (-1) if the item was removed.
            listener.onCountChanged(holder.bindingAdapterPosition)
        }

        // A checked item shows its number, e.g. number 3 shows "3", and a selected badge; an
        // unchecked one clears both so a recycled cell starts blank.
        if (item.isChecked) {
            holder.binding.tvCount.text = item.number.toString()
            holder.binding.tvCount.isSelected = true
        } else {
            holder.binding.tvCount.text = ""
            holder.binding.tvCount.isSelected = false
        }
    }

}
