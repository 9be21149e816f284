/*
 * Acts as the delegate for DailySignInRewardsInfo cells, and each bind rewrites every view from
 * the item. The day's state is not drawn here. It is handed to the root view's selected and
 * activated flags, so the look for today and for signed days comes from how the layout's drawables
 * respond to those states.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.operation.databinding.ItemDailySignInRewardBinding

/**
 * A day of the sign-in grid: the day, its reward and whether it is signed.
 */
class DailySignInRewardItemBinder : ItemViewDelegate<DailySignInRewardsInfo, ViewBindingHolder<ItemDailySignInRewardBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemDailySignInRewardBinding> {
        return ViewBindingHolder(ItemDailySignInRewardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemDailySignInRewardBinding>, item: DailySignInRewardsInfo) {
        with(holder.binding) {
            // dayType is shown as it is after a fixed prefix; for example, 3 gives "Day 3".
            tvDay.text = "Day ${item.dayType}"
            ivReward.setImageUrl(item.url)
            tvReward.text = item.getRewardDesc()
            // selected marks today and activated marks a signed day. Both are set on every bind so
            // that recycled cells drop stale states, and a single day can have both.
            root.isSelected = item.today
            root.isActivated = item.isSignIn()
        }
    }
}
