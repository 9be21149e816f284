/*
 * Binds one of the top three users inside the grid that Top3RankViewBinder nests.
 * ViewHolder.update fills the name with its VIP tint, avatar, rank badge, coins, level, official
 * badge, family logo and medals. It also shifts the vertical spacing of the coin text and the two
 * honor blocks depending on whether the user ranks first. An avatar click goes through
 * openUserProfile, which skips non-positive uids before routing to the profile screen.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import eh.MedalListLister
import com.lanlatix.alrivio.room.rank.data.RoomRankItem as RankUser
import ug.ItemTopRankUserBinding
import viewutil.ViewVisibilityUtils
import viewutil.hide
import viewutil.show

class TopRankUserViewBinder(private val medalListener: MedalListLister) : BaseItemBinder<RankUser, TopRankUserViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RankUser) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemTopRankUserBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ItemTopRankUserBinding) : BaseViewHolder<ItemTopRankUserBinding>(binding) {

        fun update(data: RankUser) {
            val userInfo = data.user
            binding.nameTv.text = userInfo.name
            applyNameGradient(userInfo.vipLevel, binding.nameTv)
            binding.avatarIv.setImageUrl(userInfo.url)
            // Ranks 1 to 3 map to their own badge drawables; any other rank passes 0 as the
            // resource id.
            binding.rankIv.setImageResource(
                when (data.rank) {
                    1 -> R.drawable.room_rank_af_1
                    2 -> R.drawable.room_rank_af_2
                    3 -> R.drawable.room_rank_af_3
                    else -> 0
                }
            )
            // Both branches set all three margins, because a recycled holder would otherwise keep
            // the margins of the rank it showed before. For example, rank 1 gives coinsTv a 3.5dp
            // top margin and the honor blocks 10dp and 8.5dp, while other ranks use 13.5dp, 4dp
            // and 4dp.
            if (data.rank == 1) {
                // 第一名
                val params = binding.coinsTv.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 3.5f.dp
                // Assigning the params back makes the view apply the changed margin; only mutating
                // the object would not request a new layout.
                binding.coinsTv.layoutParams = params

                val params1 = binding.clHonor1.layoutParams as ConstraintLayout.LayoutParams
                params1.topMargin = 10f.dp
                binding.clHonor1.layoutParams = params1

                val params2 = binding.clHonor2.layoutParams as ConstraintLayout.LayoutParams
                params2.topMargin = 8.5f.dp
                binding.clHonor2.layoutParams = params2
            } else {
                val params = binding.coinsTv.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 13.5f.dp
                binding.coinsTv.layoutParams = params

                val params1 = binding.clHonor1.layoutParams as ConstraintLayout.LayoutParams
                params1.topMargin = 4f.dp
                binding.clHonor1.layoutParams = params1

                val params2 = binding.clHonor2.layoutParams as ConstraintLayout.LayoutParams
                params2.topMargin = 4f.dp
                binding.clHonor2.layoutParams = params2
            }
            binding.coinsTv.text = data.coins.toString()
            binding.avatarIv.setOnClickListener {
                openUserProfile(userInfo, it)
            }
            binding.levelView.setLevel(userInfo.level)
            binding.officialView.isVisible = userInfo.isOfficial
            binding.familyLogoView.bindInfo(userInfo.familyInfo)

            // Null medal ids become an empty list. The callback hides the medal view for a null or
            // empty result and otherwise shows CollectionExt.safeSubList(it, 0, 3).
            val ids = userInfo.medalIds ?: emptyList()
            medalListener.getMedalList(userInfo.vipLevel, ids) {
                if (it.isNullOrEmpty()) {
                    binding.vMedalProfile.hide()
                } else {
                    binding.vMedalProfile.show()
                    binding.vMedalProfile.setMedals(CollectionExt.safeSubList(it, 0, 3))
                }
            }
        }

        private fun openUserProfile(userInfo: UserInfo, view: View) {
            // The `|| return` short-circuit leaves without navigating when uid is 0 or negative.
            // The same happens when no activity is found from the clicked view.
            userInfo.uid > 0L || return
            val activity = ViewVisibilityUtils.findActivity(view) ?: return
            Router.injector
                .build(activity, "/userProfile")
                .withLong("extra_uid", userInfo.uid)
                .start()
        }
    }
}
