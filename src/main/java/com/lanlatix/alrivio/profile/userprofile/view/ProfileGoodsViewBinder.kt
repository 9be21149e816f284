/*
 * Makes one row per ProfileGoodsItem. Each bind decides from selfUserChecker whether the edit
 * button shows. It then rebuilds the tag container from the item's goods, one inflated TextView
 * per good. A click on the edit button goes only to tagsEditListener.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import profileitem.ProfileGoodsItem
import profilelistener.SelfUserChecker
import profilelistener.TagsEditListener

/**
 * The user's profile tags in a row; on one's own profile the edit button opens the tags editor.
 */
class ProfileGoodsViewBinder(
    private val tagsEditListener: TagsEditListener,
    private val selfUserChecker: SelfUserChecker
) : ItemViewDelegate<ProfileGoodsItem, ProfileGoodsViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEdit: TextView = itemView.findViewById(R.id.tv_edit)
        val llTags: LinearLayout = itemView.findViewById(R.id.ll_tags)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_profile_tags, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileGoodsItem) {
        // Asked on every bind, so the button follows whose profile is shown at that moment. The
        // listener is set again each time the button is visible.
        if (selfUserChecker.isUserSelf()) {
            holder.tvEdit.visibility = View.VISIBLE
            holder.tvEdit.setOnClickListener { tagsEditListener.showTagsEditDialog() }
        } else {
            holder.tvEdit.visibility = View.GONE
        }
        // Drops the tags of an earlier bind first, or a recycled row would show the old tags ahead
        // of the new ones.
        holder.llTags.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        // Tags are added in list order, and an empty goods list leaves the row with no tags. The
        // tag layout's root must be a TextView, or the cast throws.
        item.goods.forEach { tag ->
            val tagView = inflater.inflate(R.layout.item_profile_tag, holder.llTags, false) as TextView
            tagView.text = tag.title
            holder.llTags.addView(tagView)
        }
    }
}
