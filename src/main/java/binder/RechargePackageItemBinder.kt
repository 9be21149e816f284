/*
 * Inflates a recharge package reward row detached from the list. On each bind it loads the
 * config's icon URL into the picture and copies its title and description into the two text views.
 * These rows have no tap handling.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recharge.RechargePackageConfig
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.operation.databinding.ItemRechargePackageBinding

/**
 * A reward of the recharge package offer: its picture, its name and what it gives.
 */
class RechargePackageItemBinder : ItemViewDelegate<RechargePackageConfig, ViewBindingHolder<ItemRechargePackageBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRechargePackageBinding> {
        return ViewBindingHolder(ItemRechargePackageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRechargePackageBinding>, item: RechargePackageConfig) {
        with(holder.binding) {
            // Every field is set on each bind, so a recycled row keeps nothing from its last
            // config.
            ivIcon.setImageUrl(item.icon)
            tvTitle.text = item.title
            tvDesc.text = item.desc
        }
    }
}
