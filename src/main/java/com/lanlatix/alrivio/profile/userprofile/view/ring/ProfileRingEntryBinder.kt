/*
 * Shows a held ring in the shared ProfileGoodCell with its preview and goods name.
 */
package com.lanlatix.alrivio.profile.userprofile.view.ring

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.userprofile.view.ProfileGoodCell
import items.ProfileRingEntry

/**
 * One ring the user holds: its preview and name.
 */
class ProfileRingEntryBinder : ItemViewDelegate<ProfileRingEntry, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: ProfileRingEntry) {
        // A null desc hides the lower line, so a ring row has no count or use button.
        holder.bind(item.ring.previewUrl, item.ring.goodsName, null)
    }
}
