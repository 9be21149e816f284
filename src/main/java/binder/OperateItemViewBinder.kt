/*
 * Acts as the delegate for OperateItem rows. It keeps no state and decides nothing about what an
 * operation does; that is left to the FamilyClickListener.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemFamilyOperateBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import listener.FamilyClickListener
import model.OperateItem

/**
 * A row of the family operation sheet: its label; a tap hands the row to the listener.
 */
class OperateItemViewBinder(private val listener: FamilyClickListener) :
    ItemViewDelegate<OperateItem, BaseViewHolder<ItemFamilyOperateBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyOperateBinding> =
        BaseViewHolder(ItemFamilyOperateBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyOperateBinding>, item: OperateItem) {
        holder.binding.labelTv.setText(item.label)
        // The listener is set again on each bind so that a recycled row reports the item it shows
        // now.
        holder.binding.root.setOnClickListener { listener.onOperateItemClick(item) }
    }
}
