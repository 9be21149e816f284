/*
 * List delegate that draws the wallet's empty or error row: it inflates the empty-row binding and
 * sets the row's text from the item's type.
 */
package rechargebinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType
import paydata.RechargeEmptyStateItem
import walletbinding.ItemWalletEmptyBinding

class EmptyStateItemBinder : ItemViewDelegate<RechargeEmptyStateItem, ViewBindingHolder<ItemWalletEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletEmptyBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletEmptyBinding>, item: RechargeEmptyStateItem) {
        // The when is an expression with no else, so each RechargeListErrorEmptyType needs a
        // branch, and a new type will not compile until one is added.
        holder.binding.tvEmpty.setText(
            when (item.type) {
                RechargeListErrorEmptyType.GoogleNoInstall -> R.string.wallet_google_not_installed
                RechargeListErrorEmptyType.NetError -> R.string.wallet_net_error
                RechargeListErrorEmptyType.RechargeListEmpty -> R.string.wallet_list_empty
            }
        )
    }
}
