/*
 * Fills one wallet record row with a diamond record, using the shared ItemWalletRecordBinding row
 * layout.
 */
package walletbinder

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import walletbinding.ItemWalletRecordBinding
import walletitem.IncomeItem

/**
 * A diamond record: the gift and its sender, or what else changed the diamonds, and when.
 */
class IncomeItemBinder : ItemViewDelegate<IncomeItem, ViewBindingHolder<ItemWalletRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemWalletRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemWalletRecordBinding>, item: IncomeItem) {
        val record = item.record
        // The user may be null, and so may its name.
        val from = item.user?.name
        // With a sender the title joins them, e.g. "Gift · Sender"; a null or empty name leaves
        // only desc.
        holder.binding.tvTitle.text = if (from.isNullOrEmpty()) record.desc else "${record.desc} · $from"
        // Only positive amounts get a plus sign: 20 shows "+20", -5 shows "-5" and 0 shows "0".
        holder.binding.tvAmount.text = if (record.amount > 0) "+${record.amount}" else record.amount.toString()
        holder.binding.tvTime.text = DateFormat.format("yyyy-MM-dd HH:mm", record.ts)
    }
}
