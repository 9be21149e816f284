/*
 * Makes the gift wall's title row. The title text comes from the layout, so binding only switches
 * the empty line on or off. That choice follows the item's isEmpty flag.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import profileitem.ProfileSectionItem2

/**
 * The title of the gift wall, with its empty line when the user has received no gifts.
 */
class ProfileSectionViewBinder : ItemViewDelegate<ProfileSectionItem2, ProfileSectionViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEmpty: TextView = itemView.findViewById(R.id.tv_empty)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_profile_gift_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileSectionItem2) {
        // Set on every bind in both directions, so a recycled title never keeps the empty line of
        // another item.
        holder.tvEmpty.visibility = if (item.isEmpty) View.VISIBLE else View.GONE
    }
}
