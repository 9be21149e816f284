/*
 * Renders one showcase section as a title above a horizontal strip of gift goods. Each ViewHolder
 * builds its own MultiTypeListAdapter once, registers a single CoupleShowcaseGiftGoodItemBinder
 * carrying this binder's sectionType, and attaches it to rvGoods. On every bind, the holder sets
 * the title and hands the wrapped goodsList to that adapter, which diffs against the holder's
 * previous list using CoupleListDiffCallback.
 */
package com.lanlatix.alrivio.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import databinding.CoupleShowcaseGiveGoodSectionBinding
import decoration.SpaceItemDecoration
import helper.CoupleListDiffCallback
import model.CoupleListItem
import model.CoupleShowcaseGiftGoodItem
import model.CoupleShowcaseGiveGoodSection

class CoupleShowcaseGiveGoodSectionViewBinder(
    private val sectionType: Int,
) : BaseItemBinder<CoupleShowcaseGiveGoodSection, CoupleShowcaseGiveGoodSectionViewBinder.ViewHolder>() {

    /**
     * Inner so that setupRecyclerView can read the outer sectionType when creating the item
     * binder.
     */
    inner class ViewHolder(binding: CoupleShowcaseGiveGoodSectionBinding) :
        BaseViewHolder<CoupleShowcaseGiveGoodSectionBinding>(binding) {

        /**
         * Lazy and per holder, so a recycled holder keeps its adapter and the next updateItems
         * diffs against whatever section it showed last.
         */
        val listAdapter: MultiTypeListAdapter<CoupleListItem> by lazy { MultiTypeListAdapter(CoupleListDiffCallback()) }

        init {
            // Runs once per holder, so the registration and the item decoration are added exactly
            // once; calling setupRecyclerView again would stack a second decoration.
            setupRecyclerView()
        }

        fun setupRecyclerView() {
            listAdapter.register(CoupleShowcaseGiftGoodItem::class.java, CoupleShowcaseGiftGoodItemBinder(sectionType))
            binding.rvGoods.apply {
                // Keeps the inner horizontal list out of nested scrolling with the outer list that
                // hosts this section.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(
                    SpaceItemDecoration(
                        8f,
                        16f,
                        16f,
                    )
                )
            }
        }

        fun bindItem(item: CoupleShowcaseGiveGoodSection) {
            binding.tvTitle.text = item.title
            // Every goods entry is wrapped anew on each bind; an empty goodsList clears the strip
            // but still shows the title.
            listAdapter.updateItems(item.goodsList.map { CoupleShowcaseGiftGoodItem(it) })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleShowcaseGiveGoodSection) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the RecyclerView attaches holder views itself.
        val binding = CoupleShowcaseGiveGoodSectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
