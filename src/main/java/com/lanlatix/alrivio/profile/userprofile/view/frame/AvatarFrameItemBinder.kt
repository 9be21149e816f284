/*
 * Creates the shared ProfileGoodCell for an avatar frame row. Binding is handed to bindUserGood
 * with the listener given at construction.
 */
package com.lanlatix.alrivio.profile.userprofile.view.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.userprofile.view.ProfileGoodCell
import com.lanlatix.alrivio.profile.userprofile.view.bindUserGood
import profilelistener.GoodUseListener
import yf.AvatarFrameItem

/**
 * One avatar frame the user holds; on one's own profile its use button tells [listener].
 */
class AvatarFrameItemBinder(private val listener: GoodUseListener) : ItemViewDelegate<AvatarFrameItem, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: AvatarFrameItem) {
        // Since listener is never null here, every frame the current user owns gets a clickable
        // use line. Other users' frames get none.
        holder.bindUserGood(item.good, listener)
    }
}
