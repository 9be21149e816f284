/*
 * Shows a received good in the shared ProfileGoodCell as its image plus a count line.
 */
package com.lanlatix.alrivio.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.userprofile.view.ProfileGoodCell
import items.ProfileGoodItem

/**
 * One good the user was given: its picture and how many.
 */
class ProfileGoodItemBinder : ItemViewDelegate<ProfileGoodItem, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: ProfileGoodItem) {
        // The name is always empty, and the count always shows, since "x" plus num is never empty.
        // For example, num 3 gives "x3".
        holder.bind(item.good.img, "", "x${item.good.num}")
    }
}
