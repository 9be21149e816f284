/*
 * Fills one wallet record row with a coin spending, using the shared ItemWalletRecordBinding row
 * layout.
 */
package walletbinder

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import walletbinding.ItemWalletRecordBinding
import walletitem.ConsumptionItem

/**
 * A coin spending: what was bought, the coins it took and when.
 */
class ConsumptionItemBinder : ItemViewDelegate<ConsumptionItem, ViewBindingHolder<ItemWalletRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletRecordBinding>, item: ConsumptionItem) {
        val data = item.data
        // A count above 1 is appended: name "Rose" with productNum 3 shows "Rose x3"; a count of 1
        // or less shows the name alone, and a null name shows as empty.
        holder.binding.tvTitle.text = if (data.productNum > 1) "${data.productName.orEmpty()} x${data.productNum}" else data.productName.orEmpty()
        // A minus sign is always prefixed, so an amount of 50 shows "-50".
        holder.binding.tvAmount.text = "-${data.amount}"
        // Shown in the device's time zone as year-month-day and 24-hour time to the minute.
        holder.binding.tvTime.text = DateFormat.format("yyyy-MM-dd HH:mm", data.recordTs)
    }
}
