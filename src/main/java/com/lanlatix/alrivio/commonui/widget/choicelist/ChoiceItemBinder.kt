/*
 * Adapter delegate that draws one ChoiceModel row as a check icon plus title and reports each tap
 * as the item's id. It never changes isCheck itself, so the owner must update the model and
 * refresh the adapter before the icon changes.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import app.ui.binding.ChoiceItemBinding

class ChoiceItemBinder(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<ChoiceModel, ViewBindingHolder<ChoiceItemBinding>>() {

    override fun onBindViewHolder(holder: ViewBindingHolder<ChoiceItemBinding>, item: ChoiceModel) {
        // The icon comes only from isCheck at bind time, so a changed flag shows only after the
        // adapter rebinds this row.
        if (item.isCheck) {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.tvChoice.text = item.title
        // The listener is replaced on each bind, so a recycled view reports the id of the item it
        // now shows.
        holder.binding.root.setOnClickListener { dispatchItemClick(item, it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ChoiceItemBinding> {
        return ViewBindingHolder(ChoiceItemBinding.inflate(inflater, parent, false))
    }

    private fun dispatchItemClick(choiceModel: ChoiceModel, view: View) {
        onItemClick.invoke(choiceModel.id)
    }
}
