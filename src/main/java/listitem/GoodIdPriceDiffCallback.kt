package listitem

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.store.data.GoodIdPrice

/**
 * Price options are the same row when their discount ids match.
 */
class GoodIdPriceDiffCallback : DiffUtil.ItemCallback<GoodIdPrice>() {
    override fun areItemsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean = oldItem.discountId == newItem.discountId

    override fun areContentsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean = oldItem == newItem
}
