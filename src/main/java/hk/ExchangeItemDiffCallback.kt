package hk

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.wallet2.isSameGiftFlow
import bk.DiamondExchangeItem
import bk.ExchangeListErrorItem

/**
 * Exchange rows are the same when their configs are; an error row is the same as one of its type.
 */
class ExchangeItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is DiamondExchangeItem && newItem is DiamondExchangeItem -> oldItem.config.id == newItem.config.id
        oldItem is ExchangeListErrorItem && newItem is ExchangeListErrorItem -> oldItem.type == newItem.type
        else -> false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is DiamondExchangeItem && newItem is DiamondExchangeItem -> oldItem.config.isSameGiftFlow(newItem.config)
        else -> oldItem == newItem
    }
}
