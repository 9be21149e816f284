/*
 * Binds a member's contribution row: ranking, avatar, name and score. On every bind, ownerChecker
 * decides whether the more button shows, so a row follows a change of ownership only once it is
 * bound again. A click hands the bound item to the listener.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemFamilyMemberMoreBinding
import family.FamilyContributionInfo as MemberMoreItem
import listener.FamilyClickListener
import listener.FamilyOwnerChecker

/**
 * A member's contribution row: rank, avatar, name and score; the owner sees a more button that
 * tells [listener].
 */
class MemberMoreViewBinder(
    private val ownerChecker: FamilyOwnerChecker,
    private val listener: FamilyClickListener
) : ItemViewDelegate<MemberMoreItem, BaseViewHolder<ItemFamilyMemberMoreBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyMemberMoreBinding> =
        BaseViewHolder(ItemFamilyMemberMoreBinding.inflate(inflater, parent, false))

    /**
     * Every field is overwritten on each bind, so nothing from a recycled holder's earlier member
     * can leak into this row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyMemberMoreBinding>, item: MemberMoreItem) {
        holder.binding.memberRank.text = item.ranking.toString()
        holder.binding.memberAvatar.setImageUrl(item.displayAvatar)
        holder.binding.memberName.text = item.name
        holder.binding.memberScore.text = item.rankScore.toString()
        // GONE rather than INVISIBLE, so for non-owners the button takes no space in the row.
        holder.binding.memberMore.visibility = if (ownerChecker.isIamFamilyOwner()) View.VISIBLE else View.GONE
        // The click listener is replaced on every bind, so a recycled holder reports the member it
        // now shows, not the one it showed before.
        holder.binding.memberMore.setOnClickListener { listener.onMemberMoreClick(item) }
    }
}
