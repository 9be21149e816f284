/*
 * Shows the popular tab's entrance row, one text per entrance, each visible only when the item
 * lists it. Click listeners are set once when the holder is made, because they only forward to the
 * listener and need nothing from the item. Each bind then only toggles visibility.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.RoomListEntranceBinding

/**
 * The popular tab's entrance row: each entrance of the item shows, and a tap goes to [listener].
 */
class RoomListEntranceItemViewBinder(
    private val listener: RoomListActionListener
) : ItemViewDelegate<RoomListEntranceItem, ViewBindingHolder<RoomListEntranceBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<RoomListEntranceBinding> {
        val binding = RoomListEntranceBinding.inflate(inflater, parent, false)
        binding.tvRank.setOnClickListener { listener.onRankClick() }
        binding.tvCallMatch.setOnClickListener { listener.onCallMatchClick() }
        // The mic grab text forwards to onEldeViaClick, since the listener has no call named for
        // mic grab.
        binding.tvMicGrab.setOnClickListener { listener.onEldeViaClick() }
        binding.tvPartySquare.setOnClickListener { listener.onPartySquareClick() }
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<RoomListEntranceBinding>, item: RoomListEntranceItem) {
        val binding = holder.binding
        // A false isVisible sets GONE, so an entrance that isn't listed takes no space, and an
        // empty list hides all four.
        binding.tvRank.isVisible = RoomListEntrance.RANK in item.entrances
        binding.tvCallMatch.isVisible = RoomListEntrance.CALL_MATCH in item.entrances
        binding.tvMicGrab.isVisible = RoomListEntrance.MIC_GRAB in item.entrances
        binding.tvPartySquare.isVisible = RoomListEntrance.PARTY_SQUARE in item.entrances
    }
}
