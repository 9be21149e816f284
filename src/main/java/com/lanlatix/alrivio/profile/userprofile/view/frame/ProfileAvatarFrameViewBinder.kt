/*
 * Shows a user's avatar frames as one row of an outer multi-type list, with each ViewHolder owning
 * a nested four-column grid. The holder registers AvatarFrameItem and EmptyItem binders and
 * configures the grid once when it is created. Each onBindViewHolder call then submits a fresh
 * list built from the section's goods, or one AvatarFrame placeholder when there are none.
 * Use-button taps from frame cells reach the listener given to the constructor.
 */
package com.lanlatix.alrivio.profile.userprofile.view.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import diff.ProfileItemDiffCallback
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyViewBinder
import profilelistener.GoodUseListener as TagsEditListener
import app.decor.GridSpacingItemDecoration
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import tf.ProfileAvatarFrameBinding
import common.LazyFactory
import yf.AvatarFrameItem
import profileitem.AvatarFrameSectionItem
import items.EmptyItem
import com.lanlatix.alrivio.profile.data.ProfileItem

class ProfileAvatarFrameViewBinder(private val userGoodItemListener: TagsEditListener) : BaseItemBinder<AvatarFrameSectionItem, ProfileAvatarFrameViewBinder.ViewHolder>(),
    TagsEditListener {

    /**
     * Delegates to the constructor's listener. AvatarFrameItemBinder receives that same listener
     * directly, so grid taps do not route through here.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AvatarFrameSectionItem) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemBinding = ProfileAvatarFrameBinding.inflate(inflater, parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Declared inner so it can read userGoodItemListener from the enclosing binder.
     */
    inner class ViewHolder(binding: ProfileAvatarFrameBinding) : BaseViewHolder<ProfileAvatarFrameBinding>(binding) {

        private val avatarFrameListAdapter by LazyFactory.create { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        /**
         * Setup happens only at construction. Moving it into bindData would stack another spacing
         * decoration on every rebind.
         */
        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            avatarFrameListAdapter.register(AvatarFrameItem::class.java, AvatarFrameItemBinder(userGoodItemListener))
            avatarFrameListAdapter.register(EmptyItem::class.java,ProfileEmptyViewBinder())
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            // Each frame takes one of the four columns, so nine frames lay out as rows of four,
            // four and one. Every other item type spans the full row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // An avatar frame takes one column; anything else fills the whole row.
                    if(avatarFrameListAdapter.getItems().getOrNull(position) is AvatarFrameItem){
                        return 1
                    }
                    // This branch is also reached for the AvatarFrame placeholder and for
                    // out-of-range positions, because getOrNull returns null there.
                    return 4
                }

            }
            binding.recyclerView.apply {
                // With no item animator, replacing the list redraws the cells without change
                // animations.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = avatarFrameListAdapter
                layoutManager = gridLayoutManager
                addItemDecoration(
                    GridSpacingItemDecoration(
                        4,
                        ScreenUtil.dpToPx(11f),
                        ScreenUtil.dpToPx(8f),
                        false
                    )
                )
            }
        }

        /**
         * Each bind builds a whole new list rather than editing the old one. Null goods and empty
         * goods are treated alike.
         */
        fun bindData(item: AvatarFrameSectionItem) {
            val items = arrayListOf<ProfileItem>()
            if (item.goods.isNullOrEmpty()) {
                items.add(EmptyItem(ProfileEmptyType.AvatarFrame))
            } else {
                items.addAll(item.goods?.map {
                    AvatarFrameItem(it)
                } ?: emptyList())
            }
            avatarFrameListAdapter.submitList(items, true)
        }
    }

}
