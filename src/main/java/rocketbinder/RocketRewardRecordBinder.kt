/*
 * Binds one rocket reward record. createTime is formatted as a date and time, the rank is shown as
 * a number, and the rewards are joined into one line.
 */
package rocketbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rocket.RocketRewardRecord
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.databinding.ItemRocketRewardRecordBinding
import java.text.DateFormat
import java.util.Date

/**
 * One rocket reward of the user: when, the rank it was for and the rewards' names.
 */
class RocketRewardRecordBinder :
    ItemViewDelegate<RocketRewardRecord, ViewBindingHolder<ItemRocketRewardRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRocketRewardRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRocketRewardRecordBinding>, item: RocketRewardRecord) {
        with(holder.binding) {
            // Date reads createTime as epoch milliseconds, and the format follows the device's
            // default locale.
            timeTv.text = DateFormat.getDateTimeInstance().format(Date(item.createTime))
            rankTv.text = "${item.rank}"
            // joinToString uses its default ", " separator, so two rewards read "A x1, B x3".
            rewardsTv.text = item.rewards.joinToString { "${it.name} x${it.num}" }
        }
    }
}
