/*
 * Shows a medal in the shared ProfileGoodCell, with no lower line.
 */
package com.lanlatix.alrivio.profile.userprofile.view.medal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.userprofile.view.ProfileGoodCell
import yf.MedalItem

/**
 * One medal of the user: its art and name.
 */
class MedalItemBinder : ItemViewDelegate<MedalItem, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: MedalItem) {
        // A null desc hides the lower line, so a medal row shows only its picture and name.
        holder.bind(item.medal.url, item.medal.name, null)
    }
}
