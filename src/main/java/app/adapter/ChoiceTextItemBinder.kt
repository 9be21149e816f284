/*
 * Binds a text chat choice row. The check mark follows isCheck, and the avatar and message text
 * come from the model. A row click sends the model id to the constructor callback. Rows are
 * inflated unattached and wrapped in a ViewBindingHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemChatChoiceBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel

internal class ChoiceTextItemBinder(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<ItemChatChoiceBinding>>() {

    private fun notifyItemClick(item: ChatChoiceModel, view: View) {
        onItemClick(item.id)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemChatChoiceBinding>, item: ChatChoiceModel) {
        // The when on the Boolean covers both true and false, so one of the two drawables is set
        // on every bind. This replaces whatever a recycled row showed before.
        when (item.isCheck) {
            true -> holder.binding.choice.setImageResource(R.drawable.commonui_checked_ic)
            false -> holder.binding.choice.setImageResource(R.drawable.commonui_unchecked_ic);
        }
        holder.binding.avatar.setImageUrl(item.avatar)
        holder.binding.chat.text = item.text

        holder.binding.root.setOnClickListener { notifyItemClick(item, it) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<ItemChatChoiceBinding> {
        val binding = ItemChatChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}
