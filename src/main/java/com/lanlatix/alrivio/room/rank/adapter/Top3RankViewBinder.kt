/*
 * Shows the top three users as one list item that holds a nested three-column grid.
 * Top3RankViewBinder inflates ItemTop3RankBinding. Each holder's init registers
 * TopRankUserViewBinder for RankUser on the binder's listAdapter and attaches that adapter to the
 * inner RecyclerView. bindData then submits the group's users to the same adapter.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import eh.MedalListLister
import com.lanlatix.alrivio.room.rank.data.Top3RankItem as RankGroup
import com.lanlatix.alrivio.room.rank.data.RoomRankItem as RankUser
import common.LazyFactory
import ug.ItemTop3RankBinding

class Top3RankViewBinder(private val medalListener: MedalListLister) : BaseItemBinder<RankGroup, Top3RankViewBinder.Top3RankViewHolder>() {

    override fun onBindViewHolder(holder: Top3RankViewHolder, item: RankGroup) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Top3RankViewHolder {
        return Top3RankViewHolder(ItemTop3RankBinding.inflate(inflater, parent, false))
    }

    /**
     * Created on first access and kept by this binder, so every holder it creates shares one
     * adapter and shows the list that was submitted last.
     */
    private val listAdapter by LazyFactory.lazy { MultiTypeListAdapter<RankUser>() }

    inner class Top3RankViewHolder(binding: ItemTop3RankBinding) : BaseViewHolder<ItemTop3RankBinding>(binding) {

        init {
            listAdapter.register(RankUser::class.java, TopRankUserViewBinder(medalListener))
            binding.recyclerView.apply {
                isNestedScrollingEnabled = false
                adapter = listAdapter
                // Three columns lay out up to three users in a single row.
                layoutManager = GridLayoutManager(context, 3)
            }
        }

        fun bindData(data: RankGroup) {
            listAdapter.submitList(data.users)
        }
    }
}
