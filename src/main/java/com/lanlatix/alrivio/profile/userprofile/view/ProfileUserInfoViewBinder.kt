/*
 * Fills one row from the item's userInfo. The bio and the location are each shown or hidden on
 * their own. The flag and country always share one state: both show or neither does.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.image.view.NetworkImageView
import profileitem.ProfileUserInfoItem

/**
 * The user's bio and country (flag and name); a part the user has not filled stays hidden.
 */
class ProfileUserInfoViewBinder : ItemViewDelegate<ProfileUserInfoItem, ProfileUserInfoViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBio: TextView = itemView.findViewById(R.id.tv_bio)
        val ivFlag: NetworkImageView = itemView.findViewById(R.id.iv_flag)
        val tvCountry: TextView = itemView.findViewById(R.id.tv_country)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_profile_user_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileUserInfoItem) {
        val userInfo = item.userInfo
        holder.tvBio.text = userInfo.profile
        // A null or empty profile hides the bio and frees its space. The text is still set first,
        // so a recycled row holds no old bio.
        holder.tvBio.visibility = if (userInfo.profile.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Both values are needed. A country with an empty flag hides the flag and the country name
        // alike.
        val hasLocation = !userInfo.country.isNullOrEmpty() && !userInfo.flag.isNullOrEmpty()
        holder.ivFlag.visibility = if (hasLocation) View.VISIBLE else View.GONE
        holder.tvCountry.visibility = if (hasLocation) View.VISIBLE else View.GONE
        // When hidden, the flag and country keep whatever they last showed, which stays out of
        // sight.
        if (hasLocation) {
            holder.ivFlag.setImageUrl(userInfo.flag)
            holder.tvCountry.text = userInfo.country
        }
    }
}
