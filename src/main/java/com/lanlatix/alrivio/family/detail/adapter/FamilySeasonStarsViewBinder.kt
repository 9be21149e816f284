/*
 * Shows a FamilyStars item as a horizontal strip of FamilyStarInfo entries inside one row of a
 * multi-type list. The holder sets up the decoration, layout manager and nested adapter once, when
 * it is created, and bind only submits the item's starList. The FamilySeasonStarsListener is
 * handed to the row binder for each star entry.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import decoration.SpaceItemDecoration
import common.LazyFactory
import family.FamilyStars as FamilySeasonStars
import family.FamilyStarInfo as SeasonStar
import databinding.FamilySeasonStarsBinding as GuardianListResponse
import wf.FamilySeasonStarsListener

class FamilySeasonStarsViewBinder(
    private val listener: FamilySeasonStarsListener
) : BaseItemBinder<FamilySeasonStars, FamilySeasonStarsViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: GuardianListResponse
    ) : BaseViewHolder<GuardianListResponse>(binding) {

        /**
         * Lazy, but it is forced during init when the row binder is registered, so it exists for
         * the holder's whole life.
         */
        private val adapter by LazyFactory.lazy {
            MultiTypeListAdapter(SeasonStarDiff())
        }

        init {
            // This runs once per holder, so rebinding never piles up extra spacing decorations.
            binding.starsList.addItemDecoration(SpaceItemDecoration(7.5f, 12f, 12f))
            binding.starsList.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // Registration comes before the adapter is attached to the list, so FamilyStarInfo
            // rows have a binder from the first layout on.
            adapter.register(SeasonStar::class.java, FamilySeasonStarsBinder(listener))
            binding.starsList.adapter = adapter
        }

        fun bind(item: FamilySeasonStars) {
            // The whole star list is replaced on each bind, and the holder keeps no other state
            // between items.
            adapter.submitList(item.starList)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(GuardianListResponse.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilySeasonStars) {
        holder.bind(item)
    }
}
