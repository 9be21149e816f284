/*
 * Inflates one store row per good and, on each bind, fills it from the item's goods info and
 * points its three click targets at the shared listener with that info.
 */
package storebinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.databinding.ItemStoreGoodBinding
import com.lanlatix.alrivio.store.util.showExpireTime
import storeitem.StoreGoodItem
import storelistener.StoreClickListener

/**
 * A good on sale: its picture (tap to preview), price in coins, validity, Buy and Give.
 */
class StoreGoodBinder(private val listener: StoreClickListener) : ItemViewDelegate<StoreGoodItem, StoreGoodBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemStoreGoodBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StoreGoodItem) {
        val info = item.info
        val binding = holder.binding
        binding.ivGoods.setImageUrl(info.previewUrl)
        binding.tvPrice.text = info.goldCoins.toString()
        // A goods type that fromType does not map falls back to CAR; the period is multiplied in
        // Long arithmetic, so 3,000,000 gives 3,000,000,000 without wrapping.
        showExpireTime(StoreGoodType.fromType(info.goodsType) ?: StoreGoodType.CAR, binding.tvExpire, info.validPeriod * 1000L)
        // Listeners are set again on every bind because a recycled holder would otherwise report
        // the good it showed before.
        binding.root.setOnClickListener { listener.onPreviewClick(info) }
        binding.btnBuy.setOnClickListener { listener.onBuyClick(info) }
        binding.btnSend.setOnClickListener { listener.onSendClick(info) }
    }

    class ViewHolder(val binding: ItemStoreGoodBinding) : RecyclerView.ViewHolder(binding.root)
}
