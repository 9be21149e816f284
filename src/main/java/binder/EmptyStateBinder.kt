/*
 * Acts as the delegate for the EmptyStateItem row that a backpack list shows in place of items;
 * the item's type alone picks the message.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import databinding.ItemBackpackEmptyBinding
import item.EmptyStateItem

/**
 * The row of a backpack that holds nothing or failed to load.
 */
class EmptyStateBinder : ItemViewDelegate<EmptyStateItem, EmptyStateBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemBackpackEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyStateItem) {
        holder.binding.tvEmpty.text = ResourceUtils.getString(
            if (item.type == BackpackListErrorEmptyType.NetError) R.string.common_net_error else R.string.commonui_list_empty
        )
    }

    /**
     * The holder keeps the binding so that onBindViewHolder can reach tvEmpty directly.
     */
    class ViewHolder(val binding: ItemBackpackEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
