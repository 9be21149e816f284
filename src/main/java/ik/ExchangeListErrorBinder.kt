/*
 * Shows the exchange list's single status row, with the message chosen from the item's type.
 */
package ik

import android.view.LayoutInflater
import android.view.ViewGroup
import bk.ExchangeListErrorItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType
import walletbinding.ItemWalletEmptyBinding

class ExchangeListErrorBinder : ItemViewDelegate<ExchangeListErrorItem, ViewBindingHolder<ItemWalletEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletEmptyBinding.inflate(inflater, parent, false))

    /**
     * Used as an expression without an else, the when must cover every ExchangeListErrorEmptyType,
     * so a new type fails to compile until it gets a message here. For example, NetError shows
     * wallet_net_error.
     */
    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletEmptyBinding>, item: ExchangeListErrorItem) {
        holder.binding.tvEmpty.setText(
            when (item.type) {
                ExchangeListErrorEmptyType.DisableExchange -> R.string.wallet_exchange_disabled
                ExchangeListErrorEmptyType.NetError -> R.string.wallet_net_error
                ExchangeListErrorEmptyType.ExchangeListEmpty -> R.string.wallet_list_empty
            }
        )
    }
}
