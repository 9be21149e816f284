/*
 * Pages the room's widget strip through the banner base adapter. It draws a RocketProgressItem
 * into a rocket entrance view and any other item as PK countdown text. After any add, remove or
 * update that changes something, every page is drawn again.
 */
package com.lanlatix.alrivio.room.roomwidget

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerAdapter
import com.lanlatix.alrivio.room.game.rocket.RoomRocketEntranceView

/**
 * Pages of the room's widget strip: the rocket's progress and the single PK's countdown.
 */
class WidgetAdapter(items: MutableList<Any>) : BannerAdapter<Any, RecyclerView.ViewHolder>(items) {

    fun addView(item: Any) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun removeView(item: Any) {
        // The strip is redrawn only when the item was present. The removal matches by equals,
        // which for the two item classes here is identity.
        if (items.remove(item)) notifyDataSetChanged()
    }

    /**
     * Runs [update] on each item; the pages are drawn again when it changed one.
     */
    fun updateAnyView(update: (Any) -> Boolean) {
        var changed = false
        // forEach rather than any, so update runs on every item even after one has reported a
        // change.
        items.forEach { if (update(it)) changed = true }
        if (changed) notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Any item that is not a RocketProgressItem gets the PK type and is drawn into a TextView.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is RocketProgressItem) TYPE_ROCKET else TYPE_SINGLE_PK

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_ROCKET) RoomRocketEntranceView(parent.context, null) else TextView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: Any, position: Int, size: Int) {
        when (data) {
            is RocketProgressItem -> data.bind(holder.itemView as RoomRocketEntranceView)
            is SinglePKWidgetItem -> data.bind(holder.itemView as TextView)
        }
    }

    private companion object {
        const val TYPE_ROCKET = 1
        const val TYPE_SINGLE_PK = 2
    }
}
