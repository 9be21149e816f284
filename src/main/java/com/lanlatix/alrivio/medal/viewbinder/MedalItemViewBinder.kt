/*
 * Binds one level of a medal type's detail strip. It hides the drag handle, loads the medal art
 * and dims unselected levels. A tap reports the level to the activity-scoped
 * MedalTypeDetailViewModel.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.medal.view.setMedalUrl
import com.lanlatix.alrivio.medal.viewmodel.MedalTypeDetailViewModel
import sb.MedalItemBinding
import state.MedalItemState
import viewutil.hide
import y0.getAttachActivity

/**
 * A level of the detail strip; a tap selects it.
 */
class MedalItemViewBinder : ItemViewDelegate<MedalItemState, BaseViewHolder<MedalItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MedalItemBinding> =
        BaseViewHolder(MedalItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MedalItemBinding>, item: MedalItemState) {
        holder.binding.ivDrag.hide()
        holder.binding.vMedalView.setMedalUrl(item.medalData.url, item.medalData.dynamicUrl)
        // The selected level is fully opaque; the others are drawn at half opacity.
        holder.binding.root.alpha = if (item.selected) 1f else 0.5f
        // The adapter position is read at click time, so it follows moves made since binding; it
        // is RecyclerView.NO_POSITION when the item has left the adapter.
        holder.binding.root.setOnClickListener {
            val activity = holder.itemView.getAttachActivity() as? ComponentActivity ?: return@setOnClickListener
            ViewModelProvider(activity).get(MedalTypeDetailViewModel::class.java)
                .chooseMedalLevel(holder.bindingAdapterPosition, item)
        }
    }
}
