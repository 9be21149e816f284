/*
 * Renders RingItem entries as tiles and routes taps to the RingPreviewListener supplied at
 * construction, passing the ring that the tile currently shows.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import callback.RingPreviewListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseRingItemBinding
import model.RingItem

/**
 * A ring of the love house: its picture and count; a tap opens the ring viewer.
 */
class RingItemBinder(
    private val listener: RingPreviewListener
) : ItemViewDelegate<RingItem, ViewBindingHolder<LoveHouseRingItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseRingItemBinding> {
        return ViewBindingHolder(LoveHouseRingItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseRingItemBinding>, item: RingItem) {
        holder.binding.ivRing.setImageUrl(item.ring.img)
        // The count is prefixed with x, so a ring with num 3 reads x3.
        holder.binding.tvNum.text = "x${item.ring.num}"
        // The listener is registered on the root, so a tap anywhere on the tile counts. It
        // captures item.ring from this bind, so a reused holder reports its new ring.
        holder.binding.root.setOnClickListener { listener.onClickRingPreview(item.ring) }
    }
}
