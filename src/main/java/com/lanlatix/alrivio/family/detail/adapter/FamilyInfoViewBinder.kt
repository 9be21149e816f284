/*
 * Shows a FamilyInfo record as one row of a multi-type list, with a cover image, name, member
 * count and announcement text, plus two nested horizontal lists of medals and tags. Each
 * ViewHolder builds its two nested adapters, decorations and layout managers once, when it is
 * created, and every later bind only pushes fresh lists into them, so a recycled row reuses that
 * setup. The FamilyClickListener given to the binder is passed only to the medal item binder.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.lanlatix.alrivio.family.data.FamilyTag
import decoration.SpaceItemDecoration
import common.LazyFactory
import binder.FamilyMedalViewBinder as FamilyMedalBinder
import binder.FamilyTagViewBinder as FamilyTagItemBinder
import family.FamilyInfo
import databinding.FamilyInfoBinding
import listener.FamilyClickListener

class FamilyInfoViewBinder(
    private val listener: FamilyClickListener,
) : BaseItemBinder<FamilyInfo, FamilyInfoViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: FamilyInfoBinding
    ) : BaseViewHolder<FamilyInfoBinding>(binding) {

        /**
         * Each holder has its own lazy adapter, but init touches it straight away, so it is in
         * fact created along with the holder.
         */
        private val medalAdapter by LazyFactory.lazy {
            MultiTypeListAdapter(
                FamilyMedalDiff(),
            )
        }

        private val tagsAdapter by LazyFactory.lazy {
            MultiTypeListAdapter(
                FamilyTagBinder(),
            )
        }

        init {
            // The item binder is registered before the adapter is attached and before any list is
            // submitted, so FamilyMedal rows can be bound as soon as they appear.
            medalAdapter.register(FamilyMedal::class.java, FamilyMedalBinder(listener))
            binding.medalList.apply {
                // Decorations are added only here; adding them in bind would stack one more
                // spacing on every rebind of a recycled holder.
                addItemDecoration(SpaceItemDecoration(7f, 0f, 0f))
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = medalAdapter
            }
            tagsAdapter.register(FamilyTag::class.java, FamilyTagItemBinder())
            binding.tagList.apply {
                addItemDecoration(SpaceItemDecoration(7f, 0f, 0f))
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = tagsAdapter
            }
        }

        fun bind(item: FamilyInfo) {
            binding.familyCoverIv.setImageUrl(item.coverUrl)
            binding.familyName.setText(item.name)
            // For example, memberNum 12 and memberNumLimit 50 show "12/50"; nothing checks that
            // the count stays within the limit.
            binding.memberCount.setText("${item.memberNum}/${item.memberNumLimit}")
            binding.introView.setText(item.announcement)
            // Both nested lists are replaced on every bind, so a recycled holder drops whatever
            // the previous FamilyInfo put there.
            medalAdapter.submitList(item.medals)
            tagsAdapter.submitList(item.tags)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FamilyInfoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyInfo) {
        holder.bind(item)
    }
}
