/*
 * Shows a user's cars inside one row of an outer multi-type list, with each ViewHolder holding its
 * own nested four-column grid. The outer adapter creates the holder through onCreateViewHolder,
 * which sets up the grid once, and then calls onBindViewHolder with a CarGoodsGroup. That call
 * replaces the grid's contents with CarGoodItem cells, or with one Car placeholder when there are
 * no goods. Use-button clicks from car cells go to the listener passed into the constructor.
 */
package com.lanlatix.alrivio.profile.userprofile.view.car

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
import tf.ProfileCarBinding
import common.LazyFactory
import yf.CarGoodItem
import profileitem.CarGoodsGroup
import items.EmptyItem
import com.lanlatix.alrivio.profile.data.ProfileItem

class ProfileCarViewBinder(private val userGoodItemListener: TagsEditListener) : BaseItemBinder<CarGoodsGroup, ProfileCarViewBinder.ViewHolder>(),
    TagsEditListener {

    /**
     * Passes the call on to the constructor's listener. The nested CarGoodItemBinder gets that
     * listener directly, so clicks from grid cells do not go through this method.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CarGoodsGroup) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemBinding = ProfileCarBinding.inflate(inflater, parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * The holder is inner so that it can hand the outer userGoodItemListener to CarGoodItemBinder.
     */
    inner class ViewHolder(binding: ProfileCarBinding) : BaseViewHolder<ProfileCarBinding>(binding) {

        private val carListAdapter by LazyFactory.create { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }

        /**
         * This runs once per holder, so the item types and the spacing decoration are not added
         * again when a recycled holder is bound to a new group.
         */
        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            carListAdapter.register(CarGoodItem::class.java, CarGoodItemBinder(userGoodItemListener))
            carListAdapter.register(EmptyItem::class.java,ProfileEmptyViewBinder())
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            // The lookup reads the adapter's current list, so spans follow whatever bindData last
            // submitted. For example, six cars fill one row of four and a second row of two.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // A car takes one column; anything else fills the whole row.
                    if(carListAdapter.getItems().getOrNull(position) is CarGoodItem){
                        return 1
                    }
                    // This branch also covers the placeholder, and any position outside the list,
                    // where getOrNull gives null.
                    return 4
                }

            }
            binding.recyclerView.apply {
                itemAnimator = null
                // The enclosing list handles scrolling, not this inner grid.
                isNestedScrollingEnabled = false
                adapter = carListAdapter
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
         * Both null goods and an empty list give the single Car placeholder.
         */
        fun bindData(item: CarGoodsGroup) {
            val items = arrayListOf<ProfileItem>()
            if (item.goods.isNullOrEmpty()) {
                items.add(EmptyItem(ProfileEmptyType.Car))
            } else {
                items.addAll(item.goods?.map {
                    CarGoodItem(it)
                } ?: emptyList())
            }
            carListAdapter.submitList(items, true)
        }
    }

}
