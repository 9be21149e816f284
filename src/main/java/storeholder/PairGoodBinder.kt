/*
 * Shows each good of a pair as its preview image and hands a tap to the listener; the selected
 * look comes only from the item's isSelected flag.
 */
package storeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.store.databinding.ItemPairGoodBinding
import item.StoreItemWrapper

/**
 * One good of a pair to choose from; the chosen one is drawn selected.
 */
class PairGoodBinder(private val listener: StoreItemSelectListener) : ItemViewDelegate<StoreItemWrapper, PairGoodBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemPairGoodBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StoreItemWrapper) {
        holder.binding.ivGoods.setImageUrl(item.info.previewUrl)
        // Set on every bind so a recycled row drops the selection of the good it showed before; a
        // tap changes nothing here, so the listener must change the flag and rebind for it to
        // show.
        holder.binding.root.isSelected = item.isSelected
        holder.binding.root.setOnClickListener { listener.onItemSelected(item) }
    }

    class ViewHolder(val binding: ItemPairGoodBinding) : RecyclerView.ViewHolder(binding.root)
}
