/*
 * Binds a row in a bottom list with a title and a switch. The switch shows the item's itemChecked
 * value, and a null value shows it as off. Each bind attaches a new change listener to the switch.
 * That listener calls the adapter's optional onCheckChanged with the new value and the item, but
 * only when the change is reported as made by the user.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BottomSwitchItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.CommonBottomListItem
import com.lanlatix.alrivio.commonui.widget.switchbutton.SwitchButton

/**
 * Switch 列表item
 */
class SwitchItemAdapter(
    val onCheckChanged: ((switchValue: Boolean, item: CommonBottomListItem<*>) -> Unit)?,
) : ItemViewDelegate<CommonBottomListItem<*>, SwitchItemAdapter.SwitchViewHolder>() {

    override fun onBindViewHolder(holder: SwitchViewHolder, item: CommonBottomListItem<*>) {
        // The view holder does all the binding itself, because it needs the outer adapter's
        // callback.
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SwitchViewHolder {
        val binding = BottomSwitchItemBinding.inflate(inflater, parent, false)
        return SwitchViewHolder(binding)
    }

    /**
     * An inner class, so bind() can reach the onCheckChanged property of the enclosing adapter.
     */
    inner class SwitchViewHolder(
        binding: BottomSwitchItemBinding
    ) : ViewBindingHolder<BottomSwitchItemBinding>(binding) {
        fun bind(item: CommonBottomListItem<*>) {
            binding.itemTitle.setText(item.title)
            binding.switchButton.isChecked = item.itemChecked ?: false
            // The listener is attached after the initial state is set, and it is replaced on every
            // bind so that it refers to the current item.
            binding.switchButton.setCheckChangedListener(
                object : SwitchButton.CheckChangedListener {
                    override fun onCheckedChanged(checked: Boolean, byUser: Boolean) {
                        // Only changes flagged byUser are passed on, so state set from code, such
                        // as isChecked above, is not reported; a null onCheckChanged turns every
                        // change into a no-op.
                        if (byUser) {
                            onCheckChanged?.invoke(checked, item)
                        }
                    }
                }
            )
        }
    }

}
