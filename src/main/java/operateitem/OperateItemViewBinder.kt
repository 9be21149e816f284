/*
 * Creates seat operation rows from ItemSeatOperateBinding and fills each one with its item's
 * label. The click listener is set at bind time, so a tap passes the item now shown to
 * OperateItemClickListener.
 */
package operateitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.ItemSeatOperateBinding
import com.lanlatix.alrivio.room.micseat.operate.OperateItem
import com.lanlatix.alrivio.room.micseat.operate.OperateItemClickListener

/**
 * A row of a seat operation sheet: the item's label; a tap hands the item to the listener.
 */
class OperateItemViewBinder(
    private val listener: OperateItemClickListener
) : ItemViewDelegate<OperateItem, ViewBindingHolder<ItemSeatOperateBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemSeatOperateBinding> {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return ViewBindingHolder(ItemSeatOperateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemSeatOperateBinding>, item: OperateItem) {
        holder.binding.tvTitle.setText(item.label)
        // The listener is set again on every bind, so a recycled row reports the item it was bound
        // to last, never an earlier one.
        holder.binding.root.setOnClickListener { listener.onOperateItemClick(item) }
    }
}
