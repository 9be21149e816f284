/*
 * Acts as the delegate for GiftWishItem cells. The item holds the server state in briroNix.status
 * and the local choice in checked, and the binder draws from both without changing either. Taps go
 * to the FgTagOwner, so any change of choice has to come from the owner updating the item and
 * rebinding.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.databinding.ItemGiftWishBinding
import item.GiftWishItem

/**
 * One gift of a wish grid: its picture and state (to choose, chosen, wished, completed); a tap goes
 * to the owner.
 */
class GiftWishClickHandler(private val owner: FgTagOwner) : ItemViewDelegate<GiftWishItem, GiftWishClickHandler.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemGiftWishBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftWishItem) {
        holder.binding.ivGift.setImageUrl(item.briroNix.img)
        // checked drives the root view's selected state, which gives the chosen look.
        holder.binding.root.isSelected = item.checked
        // The order of the branches sets precedence: Completed beats a local choice, and a choice
        // beats Wished. For example, a checked Wished gift shows "chosen", while a checked
        // Completed gift shows "completed".
        holder.binding.tvState.setText(
            when {
                item.briroNix.status == BriroNixStatus.Completed.status -> R.string.operation_gift_wish_completed
                item.checked -> R.string.operation_gift_wish_chosen
                item.briroNix.status == BriroNixStatus.Wished.status -> R.string.operation_gift_wish_wished
                else -> R.string.operation_gift_wish_choose
            }
        )
        holder.binding.root.setOnClickListener { owner.onBriroNixClick(item) }
    }

    class ViewHolder(val binding: ItemGiftWishBinding) : RecyclerView.ViewHolder(binding.root)
}
