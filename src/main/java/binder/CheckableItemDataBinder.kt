package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.widget.CheckableListItem
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import databinding.ItemCheckableListBinding

/**
 * One switch row of the bottom list sheet. Only a user's tap reaches the listener; the row's item
 * keeps its state until the caller sets it and rebinds the row.
 */
class CheckableItemDataBinder(
    private val onSwitchListener: ((isChecked: Boolean, item: CheckableListItem<*>) -> Unit)?
) : ItemViewDelegate<CheckableListItem<*>, CheckableItemDataBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemCheckableListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CheckableListItem<*>) {
        holder.binding.tvTitle.text = item.title
        // The listener is set after the state, so binding a row never reports a change.
        holder.binding.switchButton.checkChangedListener = null
        holder.binding.switchButton.setChecked(item.isChecked())
        holder.binding.switchButton.checkChangedListener = SwitchButton.OnCheckChangedListener { checked, isFromUser ->
            if (isFromUser) {
                onSwitchListener?.invoke(checked, item)
            }
        }
    }

    class ViewHolder(binding: ItemCheckableListBinding) : BaseViewHolder<ItemCheckableListBinding>(binding)
}
