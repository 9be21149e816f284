/*
 * Binds the row of users who liked a moment into a six-column grid. A lazily created list adapter
 * gets the user cell binder when a holder is created. Each bind then submits up to six users and
 * wires the more button to the callback.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import common.createLazy as lazyFactory
import databinding.MomentDetailLikeUserBinding
import listener.MomentDetailCallback as OnMoreLikeUserCallback
import momentdata.MomentDetailLikeUserItem
import momentdata.MomentUserItem
import viewutil.gone
import viewutil.visible

class MomentDetailLikeUserItemViewBinder(
    private val onMoreLikeUserCallback: OnMoreLikeUserCallback
) : BaseItemBinder<MomentDetailLikeUserItem, BaseViewHolder<MomentDetailLikeUserBinding>>() {
    /**
     * A single adapter instance per binder, shared by every view holder it creates.
     */
    private val momentAdapter: Lazy<MultiTypeListAdapter<MomentUserItem>> = lazyFactory {
        MultiTypeListAdapter()
    }

    private val adapter: MultiTypeListAdapter<MomentUserItem>
        get() = momentAdapter.value

    override fun onBindViewHolder(holder: BaseViewHolder<MomentDetailLikeUserBinding>, item: MomentDetailLikeUserItem) {
        val size = item.users?.size ?: 0
        val view = holder.binding.root
        // A null or empty user list counts as zero and hides the whole row.
        if (size == 0) {
            view.gone()
        } else {
            view.visible()
        }
        // At most six users are listed; the more button shows from six on
        holder.binding.moreView.visibility = if (size >= 6) View.VISIBLE else View.GONE
        // For example, nine users submit only the first six, while six or fewer are submitted as
        // they are.
        val items = if (size > 6) item.users?.subList(0, 6) else item.users
        items?.let {
            adapter.submitList(it)
        }
        holder.binding.moreView.setOnClickListener {
            onMoreLikeUserCallback.onMoreLikeUser()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<MomentDetailLikeUserBinding> {
        val binding = MomentDetailLikeUserBinding.inflate(inflater, parent, false)
        // Registers the binder that draws each MomentUserItem cell before the adapter is attached
        // to the grid.
        adapter.register(MomentUserItem::class.java, MomentLikeItemBinder())
        binding.rvLikeUser.apply {
            // Six columns match the six-user cap, so the shown users fill at most one grid row.
            layoutManager =  GridLayoutManager(context, 6)
            adapter = this@MomentDetailLikeUserItemViewBinder.adapter
        }
        return BaseViewHolder(binding)
    }

}
