/*
 * Creates the shared ProfileGoodCell for a vehicle row. Binding is left wholly to bindUserGood
 * with this binder's listener.
 */
package com.lanlatix.alrivio.profile.userprofile.view.car

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.userprofile.view.ProfileGoodCell
import com.lanlatix.alrivio.profile.userprofile.view.bindUserGood
import profilelistener.GoodUseListener
import yf.CarGoodItem

/**
 * One vehicle the user holds; on one's own profile its use button tells [listener].
 */
class CarGoodItemBinder(private val listener: GoodUseListener) : ItemViewDelegate<CarGoodItem, ProfileGoodCell>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
        return ProfileGoodCell.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProfileGoodCell, item: CarGoodItem) {
        // bindUserGood sets the use or in-use line and its click only when the good's uid matches
        // the current user. For anyone else the line is hidden and the click is cleared.
        holder.bindUserGood(item.good, listener)
    }
}
