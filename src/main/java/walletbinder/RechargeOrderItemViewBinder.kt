/*
 * Fills one wallet record row with a recharge order, using the shared ItemWalletRecordBinding row
 * layout and the wallet string resources.
 */
package walletbinder

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.wallet.R
import walletbinding.ItemWalletRecordBinding
import walletitem.RechargeOrderItem

/**
 * A recharge order: its coins, its price and state, and when it was made.
 */
class RechargeOrderItemViewBinder : ItemViewDelegate<RechargeOrderItem, ViewBindingHolder<ItemWalletRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletRecordBinding>, item: RechargeOrderItem) {
        val data = item.data
        val context = holder.binding.root.context
        // goldCoins fills the format argument of the wallet_recharge_coins string.
        holder.binding.tvTitle.text = context.getString(R.string.wallet_recharge_coins, data.goldCoins)
        val state = context.getString(
            when (data.status) {
                // Status 1 is paid and 2 failed; every other value, 0 included, shows as unpaid.
                1 -> R.string.wallet_order_paid
                2 -> R.string.wallet_order_failed
                else -> R.string.wallet_order_unpaid
            }
        )
        // amount is in hundredths: 199 with currency "USD" and status 1 gives "1.99 USD  "
        // followed by the paid text. format uses the default locale, so the decimal separator can
        // be a comma.
        holder.binding.tvAmount.text = "%.2f %s  %s".format(data.amount / 100f, data.currency, state)
        holder.binding.tvTime.text = DateFormat.format("yyyy-MM-dd HH:mm", data.ts)
    }
}
