package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import profileitem.ProfileSectionItem

/**
 * One gift of the gift wall: its icon, name and how many the user received.
 */
class ProfileSectionViewBinder2 : ItemViewDelegate<ProfileSectionItem, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: ProfileSectionItem) {
        val gift = item.giftItem
        holder.bind(gift.gift.iconUrl, gift.gift.name, "x${gift.count}")
    }
}
