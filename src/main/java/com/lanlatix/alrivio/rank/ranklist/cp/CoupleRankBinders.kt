/*
 * showCouple fills one couple row and is shared by both binders. TopRankBinder inflates one row
 * per head couple into its container, numbered from 1. CoupleRankItemBinder binds a single row and
 * numbers it from its adapter position. Both pass the same onUserClick through to the avatars.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import gg.ItemCoupleRankBinding
import gg.ItemCoupleRankTopBinding
import rankdata.CoupleRankGroup
import rankitem.CoupleRankItem
import rankitem.TopRankItem

/**
 * Shows one couple: its place, both members and its score; a tap on a member opens the member.
 */
internal fun ItemCoupleRankBinding.showCouple(place: Int, couple: CoupleRankGroup, onUserClick: (Long?) -> Unit) {
    // getOrNull and the safe calls mean a null or short members list leaves that side without a
    // name rather than throwing.
    val memberA = couple.members?.getOrNull(0)
    val memberB = couple.members?.getOrNull(1)
    tvRank.text = place.toString()
    ivAvatarA.setImageUrl(memberA?.userInfo?.avatarUrl)
    ivAvatarB.setImageUrl(memberB?.userInfo?.avatarUrl)
    tvNameA.text = memberA?.userInfo?.name
    tvNameB.text = memberB?.userInfo?.name
    tvScore.text = couple.score.toString()
    // A missing member sends a null uid, so onUserClick must accept null. The listeners are
    // replaced on each call, so a reused row never opens the previous couple's members.
    ivAvatarA.setOnClickListener { onUserClick(memberA?.uid) }
    ivAvatarB.setOnClickListener { onUserClick(memberB?.uid) }
}

/**
 * A couple below the head of a couple board.
 */
class CoupleRankItemBinder(private val onUserClick: (Long?) -> Unit) :
    BaseItemBinder<CoupleRankItem, CoupleRankItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemCoupleRankBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleRankItem) {
        // The place is the adapter position plus five. For example, a row at position 3 shows
        // place 8.
        holder.binding.showCouple(holder.bindingAdapterPosition + 5, item.rank, onUserClick)
    }

    class ViewHolder(binding: ItemCoupleRankBinding) : BaseViewHolder<ItemCoupleRankBinding>(binding)
}

/**
 * The head of a couple board of [time] and [type]: its first couples in order.
 */
class TopRankBinder(
    private val activity: FragmentActivity?,
    private val time: Int,
    private val type: Int,
    private val onUserClick: (Long?) -> Unit
) : BaseItemBinder<TopRankItem, TopRankBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemCoupleRankTopBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopRankItem) {
        val container = holder.binding.llTop
        // Clears rows from an earlier bind, or a rebound head would list its couples twice.
        container.removeAllViews()
        // Inflates with the activity's context when one was given, and with the container's
        // otherwise.
        val inflater = LayoutInflater.from(activity ?: container.context)
        // Each row is attached to the container as it is inflated, numbered index plus one from 1.
        // A null list leaves the head empty.
        item.list?.forEachIndexed { index, couple ->
            ItemCoupleRankBinding.inflate(inflater, container, true).showCouple(index + 1, couple, onUserClick)
        }
    }

    class ViewHolder(binding: ItemCoupleRankTopBinding) : BaseViewHolder<ItemCoupleRankTopBinding>(binding)
}
