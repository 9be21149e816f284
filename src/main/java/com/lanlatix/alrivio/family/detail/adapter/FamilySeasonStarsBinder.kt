/*
 * Binds a season-star row in two steps. The item's own avatar, name and contribution are shown at
 * once; for a star with a positive uid, the listener is then asked for that user, and its answer
 * replaces the name and avatar. The name view's tag carries the uid the holder is bound to, so an
 * answer arriving after the holder was recycled is dropped.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemFamilySeasonStarBinding
import family.FamilyStarInfo as SeasonStar
import wf.FamilySeasonStarsListener

/**
 * One season star: avatar, name and contribution; a star held by a user shows that user's
 * current name and avatar, asked of [listener].
 */
class FamilySeasonStarsBinder(private val listener: FamilySeasonStarsListener) :
    ItemViewDelegate<SeasonStar, BaseViewHolder<ItemFamilySeasonStarBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilySeasonStarBinding> =
        BaseViewHolder(ItemFamilySeasonStarBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilySeasonStarBinding>, item: SeasonStar) {
        // The item's avatar is shown first, so the row is not blank while the user lookup is
        // pending.
        holder.binding.starAvatar.setImageUrl(item.getAvatarUrl())
        holder.binding.starName.text = item.name
        holder.binding.starScore.text = item.contribute.toString()
        // The tag is set before the request. If the holder is rebound from uid 7 to uid 9 before
        // 7's answer arrives, the tag reads 9 and 7's answer is ignored.
        holder.binding.starName.tag = item.uid
        // A uid of 0 or below is not looked up; such a row keeps the item's own name and avatar.
        if (item.uid > 0L) {
            listener.getUserInfo(item.uid) { user ->
                if (holder.binding.starName.tag == item.uid) {
                    holder.binding.starName.text = user.name
                    // The dynamic avatar is preferred; the static one is used only when it is
                    // null.
                    holder.binding.starAvatar.setImageUrl(user.avatarDynamicUrl ?: user.avatarUrl)
                }
            }
        }
    }
}
