/*
 * Renders the add tile in a multi-type media list and turns its click into a listener call chosen
 * by the item's media type.
 */
package imageselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemAddBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.imageselect.model.AddInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import media.select.MediaPickListener

class AddItemAdapter(val listener: MediaPickListener) : ItemViewDelegate<AddInfo, BindingViewHolder<ItemAddBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemAddBinding> {
        val binding = ItemAddBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAddBinding>, item: AddInfo) {
        // The click handler is set again on every bind, so a recycled holder acts on its current
        // item.
        holder.binding.root.setOnClickListener {
            // ALL confirms, IMAGE cancels and VIDEO clears; any other type leaves the click doing
            // nothing.
            when (item.mediaType) {
                MediaType.ALL -> listener.onConfirm()
                MediaType.IMAGE -> listener.onCancel()
                MediaType.VIDEO -> listener.onClear()
                else -> {}
            }
        }
    }

}
