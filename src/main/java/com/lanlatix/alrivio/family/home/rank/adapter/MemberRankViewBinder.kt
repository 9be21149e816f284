/*
 * Binds one family's row in a family rank: its ranking, cover, name and score. Tapping anywhere on
 * the row passes the family's id to the listener.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MyFamilyRankItemBinding
import family.FamilyRankInfo as RankMemberItem
import listener.FamilyClickListener

/**
 * A family's row of a family rank below the first three: its place, cover, name and score; a tap
 * opens the family.
 */
class MemberRankViewBinder(
    private val listener: FamilyClickListener
) : ItemViewDelegate<RankMemberItem, BaseViewHolder<MyFamilyRankItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MyFamilyRankItemBinding> =
        BaseViewHolder(MyFamilyRankItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MyFamilyRankItemBinding>, item: RankMemberItem) {
        // The ranking is printed as the item carries it; no offset is added for the places shown
        // elsewhere.
        holder.binding.rankTv.text = item.ranking.toString()
        // The cover is loaded from a URL, unlike the resource-id images of the empty row.
        holder.binding.coverIv.setImageUrl(item.coverUrl)
        holder.binding.nameTv.text = item.name
        holder.binding.scoreTv.text = item.rankScore.toString()
        // The familyId is captured when the row is bound, and rebinding replaces the listener, so
        // a recycled row opens the family it currently shows.
        holder.binding.root.setOnClickListener { listener.onFamilyClick(item.familyId) }
    }
}
