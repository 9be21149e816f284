/*
 * Inflates the footer row, whose root is itself the text view, and on bind sets one of two strings
 * from the LaunchParams.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.ItemRedPacketGrabFooterBinding
import item.LaunchParams

/**
 * The end of a red packet's grab list: all grabbed, or what is left goes back to the sender.
 */
class RedPacketGrabFooterViewBinder :
    ItemViewDelegate<LaunchParams, ViewBindingHolder<ItemRedPacketGrabFooterBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRedPacketGrabFooterBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRedPacketGrabFooterBinding>, item: LaunchParams) {
        // isFullyGrabbed true shows the all-grabbed string, and false shows that what is left goes
        // back. The footer always shows one of the two.
        holder.binding.root.setText(
            if (item.isFullyGrabbed) R.string.game_red_packet_all_grabbed else R.string.game_red_packet_left_returned
        )
    }
}
