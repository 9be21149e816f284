/*
 * List delegate for recharge rows built on ItemRechargeProductBinding. The host passes a
 * RechargeProductListener, and each bind rewrites the row's texts and click handler, so a recycled
 * row reports the PayItem it shows now.
 */
package rechargebinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import paydata.RechargeProductItem
import paymodel.PayItem
import walletbinding.ItemRechargeProductBinding

/**
 * A recharge package: its coins and its store price; a tap on the row buys it.
 */
class RechargeProductItemBinder(
    private val listener: RechargeProductListener
) : ItemViewDelegate<RechargeProductItem, ViewBindingHolder<ItemRechargeProductBinding>>() {

    interface RechargeProductListener {
        fun onRechargeClick(productInfo: PayItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRechargeProductBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRechargeProductBinding>, item: RechargeProductItem) {
        val payItem = item.payItem
        holder.binding.tvCoins.text = holder.binding.root.context.getString(R.string.wallet_recharge_coins, payItem.coins.toInt())
        // The price is divided by 100 to show two decimals, so 499 with currency USD shows as 4.99
        // USD. A null currency leaves a trailing space, and the default locale picks the decimal
        // separator.
        holder.binding.tvPrice.text = "%.2f %s".format(payItem.price / 100f, payItem.currency.orEmpty())
        holder.binding.root.setOnClickListener { listener.onRechargeClick(payItem) }
    }
}
