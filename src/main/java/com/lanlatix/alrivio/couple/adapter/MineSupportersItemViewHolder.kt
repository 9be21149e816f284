/*
 * Shows a profile card of supporters as a nested five-column grid inside an outer multi-type list.
 * onCreateViewHolder inflates the card and builds a ViewHolder. The ViewHolder's init gives that
 * card its own nested adapter, registers GuardListUserInfo rows with a SupportersItemBinder, and
 * attaches a grid layout. onBindViewHolder then switches the empty label and passes the card's
 * supporters to that nested adapter, which diffs them with GuardListDiffCallback. The click
 * listener given to the outer binder reaches every nested row.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import common.createLazy
import databinding.MineSupportersItemBinding
import diff.GuardListDiffCallback
import viewutil.gone
import viewutil.visible
import couplelistener.SupportersClickListener
import couplemodel.MineSupportersItem

class MineSupportersItemViewHolder(private val onProfileSupportersClickListener: SupportersClickListener) :
    BaseItemBinder<MineSupportersItem, MineSupportersItemViewHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        val binding = MineSupportersItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MineSupportersItem) {
        // A null guardList is treated as empty, so a recycled holder never keeps its previous
        // empty label and list.
        item.guardList.orEmpty().let {
            if (it.isEmpty()) {
                holder.binding.emptyTv.visible()
            } else {
                holder.binding.emptyTv.gone()
            }
            // Show at most one row of five supporters
            holder.listAdapter.submitList(it.take(5))
        }
    }

    inner class ViewHolder(binding: MineSupportersItemBinding) :
        BaseViewHolder<MineSupportersItemBinding>(binding) {
        /**
         * Each card holder owns a separate nested adapter, so bound lists never leak between
         * cards; init reads it at once, so it is never actually deferred.
         */
        val listAdapter by createLazy {
            MultiTypeListAdapter(GuardListDiffCallback())
        }

        init {
            // ViewHolder is an inner class, so every nested item binder gets the same listener the
            // outer binder was built with.
            listAdapter.register(GuardListUserInfo::class.java, SupportersItemBinder(onProfileSupportersClickListener))
            binding.rvSupporters.adapter = listAdapter
            // Keep this span count equal to the take(5) limit in onBindViewHolder; changing one
            // without the other adds a second row or leaves blank columns.
            binding.rvSupporters.layoutManager = GridLayoutManager(binding.root.context,5)
        }
    }

}
