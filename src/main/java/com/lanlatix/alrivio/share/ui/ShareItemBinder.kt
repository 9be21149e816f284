/*
 * Shows one target of the bottom share sheet. onCreateViewHolder inflates item_bottom_share, and
 * the holder finds its icon and name once. onBindViewHolder draws either the copy-link entry or
 * the channel's icon and name, from ShareChannelHelper and ShareUiUtil. A tap passes the item's
 * raw channel and copy-link flag to OnItemClickListener.
 */
package com.lanlatix.alrivio.share.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.share.R
import com.lanlatix.alrivio.share.ShareChannelHelper
import item.ShareItem

/**
 * A target of the bottom share sheet: its icon and name; a tap reports the item's channel.
 */
class ShareItemBinder(private val listener: OnItemClickListener) : ItemViewDelegate<ShareItem, ShareItemBinder.ViewHolder>() {

    interface OnItemClickListener {
        /**
         * channel is null for items without a channel; isCopyLink marks the copy-link entry.
         */
        fun onItemClick(channel: com.lanlatix.frame.share.data.ShareChannel?, isCopyLink: Boolean)
    }

    /**
     * The lookups happen once per holder rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_share_icon)
        val name: TextView = view.findViewById(R.id.tv_share_name)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_bottom_share, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ShareItem) {
        val channel = item.channel
        // A null channel is drawn as copy link even when isCopyLink is false. The click then
        // reports a null channel with false, so the listener must handle that pair.
        if (item.isCopyLink || channel == null) {
            holder.icon.setImageResource(R.drawable.share_copy_link_ic)
            holder.name.setText(R.string.share_copy_link)
        } else {
            holder.icon.setImageResource(ShareChannelHelper.channelIcon(channel))
            holder.name.text = ShareUiUtil.getChannelName(channel)
        }
        // Reports the item's own values, not the ones chosen for display, and replaces the click
        // listener of the reused row.
        holder.itemView.setOnClickListener { listener.onItemClick(item.channel, item.isCopyLink) }
    }
}
