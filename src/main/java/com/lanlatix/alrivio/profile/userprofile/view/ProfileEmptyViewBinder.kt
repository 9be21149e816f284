/*
 * Shows the empty-state line of a profile section, picking the string from the EmptyItem's type.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import items.EmptyItem

/**
 * The line a profile section shows when it has nothing, worded for the section.
 */
class ProfileEmptyViewBinder : ItemViewDelegate<EmptyItem, ProfileEmptyViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEmpty: TextView = itemView.findViewById(R.id.tv_empty)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_profile_empty, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyItem) {
        // The when is used as an expression, so it must cover every ProfileEmptyType; a new type
        // will not compile until a string is added here.
        holder.tvEmpty.setText(
            when (item.type) {
                ProfileEmptyType.PhotoWall -> R.string.profile_empty_photo_wall
                ProfileEmptyType.Car -> R.string.profile_empty_cars
                ProfileEmptyType.AvatarFrame -> R.string.profile_empty_frames
                ProfileEmptyType.Medal -> R.string.profile_empty_medals
            }
        )
    }
}
