/*
 * Shows the single error row of a store list, choosing its text from the item's type.
 */
package storeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import com.lanlatix.alrivio.store.databinding.ItemStoreErrorBinding
import storeitem.StoreListErrorItem

/**
 * The row of a store list that failed to load or has no goods.
 */
class ErrorBinder : ItemViewDelegate<StoreListErrorItem, ErrorBinder.ViewHolder>() {

    /**
     * Each holder gets its own inflated row, not attached to the parent, as RecyclerView attaches
     * it itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemStoreErrorBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StoreListErrorItem) {
        // NetError shows the network error text; any other type, such as an empty list, shows the
        // empty-list text.
        holder.binding.tvError.text = ResourceUtils.getString(
            if (item.type == StoreListErrorEmptyType.NetError) R.string.common_net_error else R.string.commonui_list_empty
        )
    }

    /**
     * Keeps the inflated binding so binds reach tvError without a lookup.
     */
    class ViewHolder(val binding: ItemStoreErrorBinding) : RecyclerView.ViewHolder(binding.root)
}
