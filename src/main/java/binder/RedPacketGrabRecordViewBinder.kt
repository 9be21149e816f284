/*
 * Inflates a grab record row. On each bind it fills the row from the item's record: avatar URL,
 * nickname, grab time, coin text, and whether the best-grab mark shows.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.databinding.ItemRedPacketGrabRecordBinding
import item.RedPacketGrabRecordItem
import java.text.DateFormat
import java.util.Date

/**
 * One grab of a red packet: the user's avatar and name, when, the coins and the best-grab mark.
 */
class RedPacketGrabRecordViewBinder :
    ItemViewDelegate<RedPacketGrabRecordItem, ViewBindingHolder<ItemRedPacketGrabRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRedPacketGrabRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRedPacketGrabRecordBinding>, item: RedPacketGrabRecordItem) {
        val record = item.record
        with(holder.binding) {
            avatarIv.setImageUrl(record.grabUserAvatarUrl)
            nameTv.text = record.grabUserNick
            // grabTime is read as epoch milliseconds and shown as a short time in the default
            // locale, with no date, e.g. 9:05 PM.
            timeTv.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(record.grabTime))
            coinTv.text = record.grabCoin
            // Set both ways on each bind, so a recycled row never keeps an earlier best mark.
            bestTv.visibility = if (record.bestGrab) View.VISIBLE else View.GONE
        }
    }
}
