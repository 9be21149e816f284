/*
 * Renders one diamond-to-coin exchange row in a multi-type list and reports taps to the listener
 * given at construction. Each bind fills the two counts from the item's config and rebinds the
 * click, so the click carries the config of the item now shown.
 */
package ik

import android.view.LayoutInflater
import android.view.ViewGroup
import app.wallet2.GoldDiamondConfigInfo
import bk.DiamondExchangeItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import walletbinding.ItemDiamondExchangeBinding

/**
 * An exchange: the diamonds it takes and the coins it gives; a tap on the row asks to exchange.
 */
class DiamondExchangeBinder(
    private val listener: ExchangeClickListener
) : ItemViewDelegate<DiamondExchangeItem, ViewBindingHolder<ItemDiamondExchangeBinding>>() {

    /**
     * Implemented by the screen that performs the exchange; it receives the whole config, not just
     * the counts shown.
     */
    interface ExchangeClickListener {
        fun onExchangeClick(diamondConfigInfo: GoldDiamondConfigInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemDiamondExchangeBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemDiamondExchangeBinding>, item: DiamondExchangeItem) {
        val context = holder.binding.root.context
        holder.binding.tvDiamonds.text = context.getString(R.string.wallet_exchange_diamonds, item.config.diamondNum)
        holder.binding.tvCoins.text = context.getString(R.string.wallet_exchange_coins, item.config.goldNum)
        holder.binding.btnExchange.setText(R.string.wallet_exchange)
        // Set again on every bind, so a recycled holder reports its current item's config, not the
        // one it showed before.
        holder.binding.root.setOnClickListener { listener.onExchangeClick(item.config) }
    }
}
