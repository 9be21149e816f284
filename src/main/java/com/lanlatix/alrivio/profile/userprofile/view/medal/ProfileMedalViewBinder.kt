/*
 * Shows a user's medals as one row of an outer multi-type list, with each ViewHolder holding a
 * nested four-column grid of MedalItem cells. The grid is configured once, when the holder is
 * created. Each onBindViewHolder call with a MedalSectionItem then submits a new list to that
 * grid, or one Medal placeholder when there are no medals. Unlike the car and avatar-frame
 * binders, this one takes no listener, and MedalItemBinder is built without arguments.
 */
package com.lanlatix.alrivio.profile.userprofile.view.medal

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
import app.decor.GridSpacingItemDecoration
import tf.ProfileMedalBinding
import common.LazyFactory
import items.EmptyItem
import yf.MedalItem
import profileitem.MedalSectionItem
import com.lanlatix.alrivio.profile.data.ProfileItem

class ProfileMedalViewBinder : BaseItemBinder<MedalSectionItem, ProfileMedalViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MedalSectionItem) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemBinding = ProfileMedalBinding.inflate(inflater, parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Nothing from the enclosing binder is read here, even though the class is inner.
     */
    inner class ViewHolder(binding: ProfileMedalBinding) : BaseViewHolder<ProfileMedalBinding>(binding) {

        private val medalListAdapter by LazyFactory.create { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        init {
            initRecyclerView()
        }

        /**
         * Both item types must be registered before any list is submitted, because submitted items
         * of either class need a matching binder.
         */
        private fun initRecyclerView() {
            medalListAdapter.register(MedalItem::class.java, MedalItemBinder())
            medalListAdapter.register(EmptyItem::class.java,ProfileEmptyViewBinder())
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                // The test here is the opposite of the car and frame grids: only EmptyItem spans
                // the full row. Any other item, including a position outside the list, takes one
                // column. Five medals give a row of four and a row of one.
                override fun getSpanSize(position: Int): Int {
                    // The empty placeholder fills the whole row; medals take one column.
                    if(medalListAdapter.getItems().getOrNull(position) is EmptyItem){
                        return 4
                    }
                    return 1
                }
            }
            binding.recyclerView.apply {
                // The item animator is cleared so that replacing the whole list does not animate
                // each cell.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = medalListAdapter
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
         * medals is read as a non-null list here, so only an empty list produces the Medal
         * placeholder.
         */
        fun bindData(item: MedalSectionItem) {
            val items = arrayListOf<ProfileItem>()
            if (item.medals.isEmpty()) {
                items.add(EmptyItem(ProfileEmptyType.Medal))
            } else {
                items.addAll(item.medals.map {
                    MedalItem(it)
                })
            }
            // The entire list is submitted on every bind.
            medalListAdapter.submitList(items, true)
        }
    }

}
