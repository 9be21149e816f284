/*
 * Builds the received-goods section of a profile list: each ViewHolder owns a vertical four-column
 * grid whose MultiTypeListAdapter shows one ProfileGoodItem per good. onCreateViewHolder inflates
 * the layout. init wires the binders, the grid layout manager and the spacing once per holder.
 * onBindViewHolder passes each ProfileReceiveGoodItem to bind, which maps the goods and submits
 * them. The span lookup reads the same adapter's current items, so column widths always follow the
 * list submitted most recently.
 */
package com.lanlatix.alrivio.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DisplayUtils as DisplayUtil
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyViewBinder
import databinding.ProfileReceiveGoodBinding
import app.decor.GridSpacingItemDecoration
import common.createLazy
import diff.ProfileItemDiffCallback
import items.EmptyItem
import items.ProfileGoodItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import profileitem.ProfileReceiveGoodItem

class ProfileReceiveGoodViewBinder : BaseItemBinder<ProfileReceiveGoodItem, ProfileReceiveGoodViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileReceiveGoodItem) =
        holder.bind(item)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ProfileReceiveGoodBinding.inflate(inflater, parent, false))


    inner class ViewHolder(binding: ProfileReceiveGoodBinding) : BaseViewHolder<ProfileReceiveGoodBinding>(binding) {
        // Created lazily and kept per holder; submitList diffs each new goods list against the one
        // currently shown.
        private val listAdapter by createLazy { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        init {
            // Setup is done once when the holder is created, so recycled holders reuse one
            // adapter, one layout manager and a single spacing decoration.
            setupViews()
        }

        private fun setupViews() {
            listAdapter.register(ProfileGoodItem::class.java, ProfileGoodItemBinder())
            listAdapter.register(EmptyItem::class.java, ProfileEmptyViewBinder())
            // The span count of 4 here must agree with the 4 returned for full-width rows and with
            // the 4 passed to the decoration.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Goods take one column, anything else fills the whole row
                        val targetItem = listAdapter.items.getOrNull(position)
                        return when (targetItem) {
                            is ProfileGoodItem -> 1
                            else -> 4
                        }
                    }
                }
            }
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = gridLayoutManager
                // The first argument, 4, matches the grid's column count; the 11 and 8 dp values
                // are turned into pixels for the current screen by dpToPx.
                addItemDecoration(
                    GridSpacingItemDecoration(
                        4,
                        DisplayUtil.dpToPx(11f),
                        DisplayUtil.dpToPx(8f),
                        false
                    )
                )
            }
        }

        fun bind(item: ProfileReceiveGoodItem) {
            // Each good becomes one ProfileGoodItem, in the same order; an empty goods list
            // submits an empty list, so the grid shows no cells.
            listAdapter.submitList(item.goods.map { ProfileGoodItem(it) })
        }
    }
}
