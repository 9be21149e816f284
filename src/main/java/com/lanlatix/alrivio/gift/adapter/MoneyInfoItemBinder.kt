/*
 * Binds one renewal offer row of a custom gift, showing a days label and a price, and reports taps
 * to the listener given at construction.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.R
import databinding.MoneyInfoItemBinding
import model.MoneyInfo
import model.MoneyInfoItem

/**
 * One renewal offer of a custom gift; a tap picks it.
 */
class MoneyInfoItemBinder(
    private val listener: OnMoneyInfoSelectListener
) : BaseItemBinder<MoneyInfoItem, BaseViewHolder<MoneyInfoItemBinding>>() {

    /**
     * Implemented by the screen that owns the list; it receives the tapped MoneyInfo and decides
     * what selecting it does.
     */
    interface OnMoneyInfoSelectListener {
        fun onMoneyInfoSelect(moneyInfo: MoneyInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MoneyInfoItemBinding> {
        return BaseViewHolder(MoneyInfoItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MoneyInfoItemBinding>, item: MoneyInfoItem) {
        // The moneyInfo id is the format argument of the common_days string.
        holder.binding.tvDays.text = ResourceUtils.getString(R.string.common_days, item.moneyInfo.id)
        holder.binding.tvPrice.text = item.moneyInfo.price.toString()
        // Selection is drawn only from item.selected, and a tap does not change it here, so the
        // owner must update the items and rebind for the highlight to move.
        holder.binding.root.isSelected = item.selected
        holder.binding.root.setOnClickListener {
            listener.onMoneyInfoSelect(item.moneyInfo)
        }
    }
}
