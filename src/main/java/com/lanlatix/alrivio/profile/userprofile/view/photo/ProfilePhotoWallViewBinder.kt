/*
 * Builds the photo-wall section of a profile list: each ViewHolder owns a horizontal RecyclerView
 * whose MultiTypeListAdapter shows MomentPhotoItem cells, or a single EmptyItem when there are no
 * photos. onCreateViewHolder inflates the layout. The holder's init registers the cell binders and
 * configures the list once. onBindViewHolder then forwards each ProfilePhotoWallItem to bind,
 * which rebuilds the cell list and submits it. The adapter belongs to the holder, so a recycled
 * holder keeps its adapter and setup, and only the submitted list changes.
 */
package com.lanlatix.alrivio.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyViewBinder
import databinding.ProfilePhotoWallBinding
import decoration.SpaceItemDecoration
import common.createLazy
import diff.ProfileItemDiffCallback
import items.EmptyItem
import items.MomentPhotoItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import profileitem.ProfilePhotoWallItem

class ProfilePhotoWallViewBinder : BaseItemBinder<ProfilePhotoWallItem, ProfilePhotoWallViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ProfilePhotoWallBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ProfilePhotoWallItem) = holder.bind(item)

    inner class ViewHolder(binding: ProfilePhotoWallBinding) :
        BaseViewHolder<ProfilePhotoWallBinding>(binding) {

        private val photoListAdapter by createLazy { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        init {
            // Setup runs once per holder rather than in bind, so rebinding a recycled holder does
            // not register binders again or stack another item decoration.
            setupViews()
        }

        private fun setupViews() {
            // Both item classes that bind can produce are registered here, so every entry in the
            // submitted list has a cell binder.
            photoListAdapter.register(MomentPhotoItem::class.java, MomentPhotoItemBinder())
            photoListAdapter.register(EmptyItem::class.java, ProfileEmptyViewBinder())
            with(binding.recyclerView) {
                // Turning off nested scrolling keeps this inner list out of the enclosing list's
                // nested-scroll dispatch.
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                // Horizontal orientation lays the photos out in one sideways-scrolling row.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(5f, 0f, 0f))
            }
        }

        fun bind(item: ProfilePhotoWallItem) {
            val listItems = mutableListOf<ProfileItem>()
            // A null or empty photos list is replaced by one placeholder, so photos = [] submits
            // [EmptyItem(PhotoWall)] and three photos submit three MomentPhotoItems in their
            // original order.
            if (item.photos.isNullOrEmpty()) {
                listItems += EmptyItem(ProfileEmptyType.PhotoWall)
            } else {
                // Every photo carries the uid of the wall item.
                listItems += item.photos.map { MomentPhotoItem(it, item.uid) }
            }
            photoListAdapter.submitList(listItems)
        }
    }
}
