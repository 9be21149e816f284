package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.ItemRingListBinding
import listener.RingSelectionListener
import ringitem.RingItem

/**
 * A ring of the ring list: its picture, name and price, marked when chosen; a tap on the row
 * chooses it, a tap on the picture opens the ring viewer.
 */
class RingItemBinder(
    private val listener: RingSelectionListener
) : ItemViewDelegate<RingItem, ViewBindingHolder<ItemRingListBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRingListBinding> {
        return ViewBindingHolder(ItemRingListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRingListBinding>, item: RingItem) {
        val binding = holder.binding
        val ring = item.ringInfo
        binding.ivRing.setImageUrl(ring.resUrl)
        binding.tvName.text = ring.ringTitle
        binding.tvPrice.text = ring.goldCoins.toString()
        binding.root.isSelected = item.isChecked
        binding.ivChecked.visibility = if (item.isChecked) android.view.View.VISIBLE else android.view.View.GONE
        binding.root.setOnClickListener { listener.onRingSelect(ring) }
        binding.ivRing.setOnClickListener { listener.showRingView(ring) }
    }
}
