/*
 * Fills the wallet list's single placeholder row with an empty-list or network-error message,
 * picked by the item's type.
 */
package walletbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import walletbinding.ItemWalletEmptyBinding
import walletitem.ErrorEmptyItem

class ErrorEmptyItemBinder : ItemViewDelegate<ErrorEmptyItem, ViewBindingHolder<ItemWalletEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletEmptyBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletEmptyBinding>, item: ErrorEmptyItem) {
        holder.binding.tvEmpty.setText(
            when (item.type) {
                OrderHistoryListErrorEmptyType.ListEmpty -> R.string.wallet_list_empty
                OrderHistoryListErrorEmptyType.NetError -> R.string.wallet_net_error
            }
        )
    }
}
