/*
 * Binds DialogCheckItem rows in a multi-type list. Each holder wraps an inflated
 * DialogCheckItemBinding; on every bind the row forwards clicks to the listener, picks the check
 * icon and name color from the item's checked flag, and shows its name.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import app.ui.binding.DialogCheckItemBinding
import listener.DialogCheckListener

class DialogCheckAdapter(private val listener: DialogCheckListener): ItemViewDelegate<DialogCheckItem, ViewBindingHolder<DialogCheckItemBinding>>() {
    override fun onBindViewHolder(
        holder: ViewBindingHolder<DialogCheckItemBinding>,
        item: DialogCheckItem
    ) {
        // The click listener is set again on every bind, so a recycled row reports the item it
        // currently shows, not one bound earlier.
        holder.binding.root.setOnClickListener { listener.onItemClick(item) }
        // Both branches set the icon and the text color, so a recycled row never keeps the
        // previous item's checked look.
        if (item.checked) {
            holder.binding.ivCheck.setImageResource(R.drawable.commonui_checked_ic)
            holder.binding.tvItemName.setTextColor(ResourceUtil.getColor(R.color.color_strong_button_normal))
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.commonui_unchecked_ic)
            holder.binding.tvItemName.setTextColor(ResourceUtil.getColor(R.color.color_222222))
        }
        holder.binding.tvItemName.text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<DialogCheckItemBinding> {
        // Passing false leaves attaching to the list, which adds the row view itself.
        return ViewBindingHolder(DialogCheckItemBinding.inflate(inflater, parent, false))
    }
}
