/*
 * Builds the cell from its layout and fills its picture, name and lower line through bind. The
 * views are looked up once, when the holder is made. Several item binders share this holder.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * One cell of a profile grid (a good, a medal, a gift): its picture, its name and a line below.
 */
class ProfileGoodCell(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivCover: NetworkImageView = itemView.findViewById(R.id.iv_cover)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)

    /**
     * Sets all three views on every call, so a recycled cell shows nothing of its last item. A
     * null or empty desc removes the lower line and its space, while "x3" shows it.
     */
    fun bind(url: String?, name: String, desc: String?) {
        ivCover.setImageUrl(url)
        tvName.text = name
        tvDesc.text = desc
        tvDesc.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProfileGoodCell {
            // Inflated against parent so its layout params fit the list, but not attached, since
            // the RecyclerView adds the view itself.
            return ProfileGoodCell(inflater.inflate(R.layout.item_profile_good, parent, false))
        }
    }
}
