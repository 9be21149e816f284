/*
 * Binds a player's grab-mic result row. The stats are written straight from the item's data, the
 * level badge comes from EldeViaResultLevel.getResultBy through MicGrabResultIcons, and taps go to
 * the dialog's callbacks. The follow button shows only for another player whose follow state is
 * known, and a tap on it asks for the opposite of the state the row was bound with.
 */
package resultitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel
import com.lanlatix.alrivio.eldevia.databinding.ItemMicGrabResultBinding
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import resultui.MicGrabResultIcons
import viewutil.gone
import viewutil.visible

/**
 * A player's result row: place, avatar, name, grabs, sung ratio and level, and a follow button for
 * the other players.
 */
class MicGrabResultItemBinder(private val callbacks: MicGrabResultCallbacks) :
    ItemViewDelegate<MicGrabResultItem, BaseViewHolder<ItemMicGrabResultBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemMicGrabResultBinding> {
        return BaseViewHolder(ItemMicGrabResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemMicGrabResultBinding>, item: MicGrabResultItem) {
        val binding = holder.binding
        val data = item.data
        binding.tvRank.text = data.rank.toString()
        binding.ivAvatar.setImageUrl(data.playerAvatarUrl)
        binding.ivAvatar.setOnClickListener { callbacks.onAvatarClick(data.playerId) }
        binding.tvName.text = data.playerName
        binding.tvGrabNum.text = data.grabSuccessNum.toString()
        // The ratio goes in as the argument of common_percent, so the string resource decides how
        // it is shown.
        binding.tvSingRatio.text = ResourceUtils.getString(R.string.common_percent, data.singSuccessRatio)
        binding.ivLevel.setImageResource(MicGrabResultIcons.getIconRes(EldeViaResultLevel.getResultBy(data.level)))
        val followed = item.followState
        // Both branches set the button's visibility, so a recycled holder never keeps another
        // player's button.
        if (data.playerId == ProfileManager.getMyUid() || followed == null) {
            binding.btnFollow.gone()
        } else {
            binding.btnFollow.visible()
            binding.btnFollow.text = ResourceUtils.getString(if (followed) R.string.message_followed_capital_first else R.string.message_follow_capital_first)
            // !followed is captured at bind time. A followed player sends follow false, and the
            // text only changes after the item's state is updated and the row is rebound.
            binding.btnFollow.setOnClickListener { callbacks.onFollowClick(data.playerId, !followed) }
        }
    }
}
