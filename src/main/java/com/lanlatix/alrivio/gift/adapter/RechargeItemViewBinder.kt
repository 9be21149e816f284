/*
 * Binds the recharge package cell, showing the icon, title and coin count from the item's config.
 * A tap looks up the recharge package dialog by route, passes the config's entrance as its source
 * and shows the dialog over the hosting activity.
 */
package com.lanlatix.alrivio.gift.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.router.Router
import databinding.GiftRechargeItemBinding
import giftitem.RechargeItem
import viewext.getActivity

/**
 * The recharge-package cell of the normal gift page; a tap opens the recharge package offer of
 * the cell's entrance.
 */
class RechargeItemViewBinder : BaseItemBinder<RechargeItem, BaseViewHolder<GiftRechargeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<GiftRechargeItemBinding> {
        return BaseViewHolder(GiftRechargeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GiftRechargeItemBinding>, item: RechargeItem) {
        val config = item.config
        holder.binding.icon.setImageUrl(config.icon)
        holder.binding.tvTitle.text = config.title
        holder.binding.tvCoins.text = config.coins.toString()
        // The activity is found from the clicked view; if it is not a FragmentActivity, the tap
        // does nothing.
        holder.binding.root.setOnClickListener { view ->
            val activity = view.getActivity() as? FragmentActivity ?: return@setOnClickListener
            (Router.getFragment("/operation/recharge_package") as BaseDialogFragment?)?.run {
                // A new dialog is built on each tap, and its arguments are set before show so it
                // can read extra_source when created. If the route yields no fragment, nothing is
                // shown.
                arguments = Bundle().apply {
                    putInt("extra_source", config.entrance)
                }
                show(activity.supportFragmentManager)
            }
        }
    }
}
