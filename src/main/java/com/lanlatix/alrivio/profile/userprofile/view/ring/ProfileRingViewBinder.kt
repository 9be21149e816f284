/*
 * Builds the rings section of a profile list: each ViewHolder owns a vertical four-column grid
 * whose MultiTypeListAdapter shows one ProfileRingEntry per ring. onCreateViewHolder inflates the
 * layout. The holder's init registers the binders and attaches the layout manager and spacing
 * once. onBindViewHolder then hands each ProfileRingItem to bind, which wraps its rings and
 * submits them. Span sizes come from the adapter's current items, so the grid layout changes with
 * each newly submitted list.
 */
package com.lanlatix.alrivio.profile.userprofile.view.ring

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DisplayUtils as DisplayUtil
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyViewBinder
import databinding.ProfileRingBinding
import app.decor.GridSpacingItemDecoration
import common.createLazy
import diff.ProfileItemDiffCallback
import items.EmptyItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import items.ProfileRingEntry
import profileitem.ProfileRingItem

class ProfileRingViewBinder : BaseItemBinder<ProfileRingItem, ProfileRingViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ProfileRingItem) = holder.bind(item)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ProfileRingBinding.inflate(inflater, parent, false))


    inner class ViewHolder(binding: ProfileRingBinding) : BaseViewHolder<ProfileRingBinding>(binding) {
        private val ringListAdapter by createLazy { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        init {
            // Running setup only at creation keeps recycled holders from registering binders twice
            // or adding another spacing decoration on each bind.
            setupViews()
        }

        private fun setupViews() {
            ringListAdapter.register(ProfileRingEntry::class.java, ProfileRingEntryBinder())
            ringListAdapter.register(EmptyItem::class.java, ProfileEmptyViewBinder())

            // Four columns here pair with the span of 4 used for full-width rows below and the
            // span count given to the decoration.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Rings take one column, anything else fills the whole row
                        val targetItem = ringListAdapter.items.getOrNull(position)
                        return when (targetItem) {
                            is ProfileRingEntry -> 1
                            else -> 4
                        }
                    }
                }
            }
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                adapter = ringListAdapter
                layoutManager = gridLayoutManager
                // The leading 4 matches the grid's columns, and the 11 and 8 dp spacing values are
                // converted to pixels with dpToPx before use.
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

        fun bind(item: ProfileRingItem) {
            // Every ring is wrapped in its own ProfileRingEntry in list order; no EmptyItem is
            // added, so an empty rings list leaves the grid without cells.
            ringListAdapter.submitList(item.rings.map { ProfileRingEntry(it) })
        }
    }
}
