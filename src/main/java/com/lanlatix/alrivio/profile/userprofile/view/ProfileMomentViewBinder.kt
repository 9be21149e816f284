/*
 * Renders a profile moment card. It shows the moment count, then either a horizontal strip of
 * photos or a line of text. Tapping the card opens the personal moment page for targetUid. Each
 * view holder owns its own photo adapter, registered and attached to its RecyclerView once in
 * init. Binding then only submits a fresh list to that adapter. onCreateViewHolder inflates the
 * layout, and onBindViewHolder hands the item to the holder.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.userprofile.view.photo.MomentPhotoItemBinder
import common.createLazy as lazyFactory
import databinding.ItemProfileMomentBinding
import decoration.SpaceItemDecoration
import diff.ProfileItemDiffCallback
import profileitem.MomentItem
import items.MomentPhotoItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import viewutil.gone
import viewutil.visible

class ProfileMomentViewBinder(val targetUid:Long) : BaseItemBinder<MomentItem, ProfileMomentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MomentItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemProfileMomentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemProfileMomentBinding) : BaseViewHolder<ItemProfileMomentBinding>(binding) {
        /**
         * Created on first access, which happens in init, so every holder gets its own adapter
         * instance.
         */
        val photoListAdapter by lazyFactory { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        init {
            initRecyclerView()
        }

        fun initRecyclerView() {
            // The photo binder is registered before the adapter is attached, so the adapter can
            // already resolve MomentPhotoItem rows by the time it is asked to bind them.
            photoListAdapter.register(MomentPhotoItem::class.java, MomentPhotoItemBinder())
            binding.rvMoment.run {
                // The strip does not take part in nested scrolling with the outer list.
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(5f, 0f, 0f))
            }
        }
        fun bind(item: MomentItem) {
            binding.tvCount.text = item.momentInfo.count.toString()
            // Each branch sets the visibility of both views, so a recycled holder shows the right
            // one.
            if (!item.momentInfo.pics.isNullOrEmpty()) {
                binding.rvMoment.visible()
                binding.tvText.gone()
                val photoItems = ArrayList<MomentPhotoItem>()
                // Each picture becomes one photo item. submitList then lets
                // ProfileItemDiffCallback compare the new list with the holder's previous one.
                item.momentInfo.pics?.forEach {
                    photoItems.add(MomentPhotoItem(it, 0))
                }
                photoListAdapter.submitList(photoItems)
            } else {
                binding.rvMoment.gone()
                binding.tvText.visible()
                // Only a null text falls back to the moment_empty string; an empty string is shown
                // as it is.
                binding.tvText.text = item.momentInfo.text ?: ResourceUtils.getString(R.string.moment_empty)
            }

            // The listener is set again on every bind. It reads targetUid from the enclosing
            // binder, which is reachable because ViewHolder is an inner class.
            binding.clContent.setOnClickListener {
                // The target user's id is passed as the long extra extra_target_uid to the
                // /moment/moment_personal route.
                Router.build(it.context, "/moment/moment_personal")
                    .withLong("extra_target_uid", targetUid)
                    .start()
            }
        }
    }
}
