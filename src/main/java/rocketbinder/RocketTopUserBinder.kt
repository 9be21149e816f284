package rocketbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rocket.RocketRankUserInfo
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.databinding.ItemRocketTopUserBinding

/**
 * One of a rocket level's top three senders: rank, avatar, name and coins; an empty place (uid 0)
 * shows its rank only. [scene] names the screen the list is on.
 */
class RocketTopUserBinder(
    private val scene: String
) : ItemViewDelegate<RocketRankUserInfo, ViewBindingHolder<ItemRocketTopUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRocketTopUserBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRocketTopUserBinding>, item: RocketRankUserInfo) {
        with(holder.binding) {
            root.tag = scene
            rankTv.text = "${item.rank}"
            avatarIv.setImageUrl(item.avatarUrl)
            nameTv.text = item.name
            coinsTv.text = if (item.uid == 0L) "" else "${item.coins}"
        }
    }
}
