/*
 * Binds each GoodIdPrice to a row that shows its price and its duration converted to months, and
 * marks the row selected from the item's own isSelected flag. Taps are only reported to the
 * listener passed in; the binder never changes the selection itself. To move the highlight, the
 * listener's side must update the items' flags and rebind them.
 */
package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.store.data.GoodIdPrice
import databinding.ItemGoodIdPriceBinding

/**
 * One price option of a customized ID: its coins and months; the chosen one is drawn selected.
 */
class GoodIdPriceViewBinder(private val listener: OnItemClickListener) : ItemViewDelegate<GoodIdPrice, GoodIdPriceViewBinder.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(goodIdPrice: GoodIdPrice)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemGoodIdPriceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodIdPrice) {
        holder.binding.tvPrice.text = item.price.toString()
        holder.binding.tvDuration.text = ResourceUtils.getString(R.string.common_month_num, DateTimeUtil.toMonths(item.duration))
        holder.binding.root.isSelected = item.isSelected
        // The lambda captures the item of this bind, so a recycled row reports the price it now
        // shows.
        holder.binding.root.setOnClickListener { listener.onItemClick(item) }
    }

    class ViewHolder(val binding: ItemGoodIdPriceBinding) : RecyclerView.ViewHolder(binding.root)
}
