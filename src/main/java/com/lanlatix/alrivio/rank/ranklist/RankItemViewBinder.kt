/*
 * Binds one CoupleMember to a rank list row: onCreateViewHolder inflates the row and
 * onBindViewHolder hands the member to the holder's update, which fills rank, score, name, avatar,
 * flag and live badge. An optional RankItemCallback, read at every bind, picks the background and
 * score icon, gates the flag and fetches missing user info asynchronously. Tapping the avatar
 * opens the member's room when it has one, otherwise their profile.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import rankdata.CoupleMember
import gg.ItemRankBinding

class RankItemViewBinder(internal val activity: FragmentActivity) :
    BaseItemBinder<CoupleMember, RankItemViewBinder.ViewHolder>() {

    /**
     * Read during each bind, so a listener set after rows are bound only affects rows bound later.
     */
    internal var listener: RankItemCallback? = null

    fun setListener(callback: RankItemCallback?): RankItemViewBinder {
        this.listener = callback
        return this
    }

    inner class ViewHolder(binding: ItemRankBinding): BaseViewHolder<ItemRankBinding>(binding) {
        /**
         * Set by update; the click handler and the async user-info reply read it to know which
         * member this recycled holder shows now.
         */
        internal var item: CoupleMember? = null

        // Item types 1 and 2 have their own backgrounds, any other type uses the default one
        private val itemBackgroundRes: Int
            get() {
                // Without a listener this yields rank_item_bg_type_1; type 1 maps to the type_3
                // drawable.
                val listener = listener ?: return R.drawable.rank_item_bg_type_1
                return when (listener.showItemType()) {
                    1 -> R.drawable.rank_item_bg_type_3
                    2 -> R.drawable.rank_item_bg_type_2
                    else -> R.drawable.rank_item_bg_type_1
                }
            }

        init {
            binding.ivAvatar.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            val item = item ?: return
            val roomId = item.getRoomId()
            // A nonzero room id, the same test that shows the live badge, joins that room tagged
            // as coming from the rank list; zero opens the profile by uid.
            if (roomId != 0L) {
                Router.build(activity, "/room")
                    .withParcelable("extra_enter_room_info",EnterRoomInfo(
                        item.getRoomId().toLong(),
                        JoinRoomFrom.RANK_LIST.from
                    ))
                    .start()
            } else {
                Router.build(activity, "/userProfile")
                    .withLong("extra_uid", item.getUid())
                    .start()
            }
        }

        internal fun updateUserInfo(userInfo: UserInfo?) {
            if (userInfo == null) return
            binding.tvNickname.text = userInfo.name
            binding.ivAvatar.setImageUrl(userInfo.url)
        }

        fun update(item: CoupleMember) {
            this.item = item
            binding.bgView.background = ResourceUtils.getDrawable(itemBackgroundRes)
            // Pads single-digit ranks to two characters: rank 7 shows 07, rank 12 shows 12.
            binding.tvRank.text = if (item.getRank() < 10) "0${item.getRank()}" else item.getRank().toString()
            binding.tvScore.setCompoundDrawablesWithIntrinsicBounds(
                if (listener?.needShowDiamond() == true) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
                0,
                0,
                0
            )
            binding.tvScore.text = item.getScore().toString()
            val userInfo = item.getUserInfo()
            // With no listener to fetch info, name and avatar keep whatever the recycled view last
            // showed.
            if (userInfo != null) {
                updateUserInfo(userInfo)
            } else {
                // 通过接口获取用户信息
                listener?.getRankItemUserInfo(item.getUid()) {
                    // The holder may be rebound to another member before the reply arrives, so it
                    // applies only on a uid match and is cached on the item so later binds skip
                    // the request.
                    if (this.item?.getUid() == it.uid) {
                        this.item?.setUserInfo(it)
                        updateUserInfo(it)
                    }
                }
            }
            // No listener allows flags, but the interface default returns false, so a listener
            // must override canShowCountryFlag for flags to appear.
            val canShowNationalFlag = listener?.canShowCountryFlag() ?: true
            val nationalFlagUrl = item.getNationalFlagUrl()
            if (!canShowNationalFlag || nationalFlagUrl.isNullOrEmpty()) {
                binding.ivNationalFlag.isVisible = false
            } else {
                binding.ivNationalFlag.isVisible = true
                binding.ivNationalFlag.setImageUrl(nationalFlagUrl)
            }
            binding.ivLiveStatus.isVisible = item.getRoomId() != 0L
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleMember) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemRankBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Every method has a default; getRankItemUserInfo does nothing, so its callback never runs
     * unless overridden.
     */
    interface RankItemCallback {
        fun showItemType(): Int {
            return 0
        }
        fun needShowDiamond(): Boolean { return false}
        fun canShowCountryFlag(): Boolean { return false }
        fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) { }
    }
}
