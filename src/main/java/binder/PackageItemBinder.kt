/*
 * Inflates a backpack row detached from the list and, on each bind, copies the item's info into it
 * and sends Use and Give taps to the listener with that info.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import databinding.ItemBackpackPackageBinding
import item.PackageItem
import listener.PackageItemListener

/**
 * An item held: its picture, how many, Use and Give.
 */
class PackageItemBinder(private val listener: PackageItemListener) : ItemViewDelegate<PackageItem, PackageItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemBackpackPackageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PackageItem) {
        val info = item.info
        holder.binding.ivIcon.setImageUrl(info.img)
        // The count has an x prefix, e.g. num 5 reads x5.
        holder.binding.tvNum.text = "x${info.num}"
        // Both listeners are reset on every bind, so a recycled row reports the info it now shows.
        holder.binding.btnUse.setOnClickListener { listener.onUseClick(info) }
        holder.binding.btnSend.setOnClickListener { listener.onSendClick(info) }
    }

    class ViewHolder(val binding: ItemBackpackPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
