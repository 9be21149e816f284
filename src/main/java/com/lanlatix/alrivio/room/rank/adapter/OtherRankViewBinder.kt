/*
 * Binds one ranked user below the top three as a list row, showing rank number, avatar, name
 * tinted by VIP level, coin count, level, official badge, family logo and medals.
 * OtherRankViewBinder is an item delegate whose holder wraps ItemOtherRankBinding.
 * onBindViewHolder fills every view on each bind and wires the avatar click to openUserProfile,
 * which routes to the profile screen with the user's uid. Medals arrive through a callback from
 * the injected MedalListLister.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.data.UserInfo
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import eh.MedalListLister
import com.lanlatix.alrivio.room.rank.data.RoomRankItem as RankUser
import ug.ItemOtherRankBinding
import viewutil.ViewVisibilityUtils
import viewutil.hide
import viewutil.show

class OtherRankViewBinder(private val medalListener: MedalListLister) : BaseItemBinder<RankUser, BaseViewHolder<ItemOtherRankBinding>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<ItemOtherRankBinding>, item: RankUser) {
        val userInfo = item.user
        holder.binding.rankTv.text = item.rank.toString()
        holder.binding.avatarIv.setImageUrl(userInfo.url)
        holder.binding.nameTv.text = userInfo.name
        val vipLevel = userInfo.vipLevel
        applyNameGradient(vipLevel, holder.binding.nameTv)
        holder.binding.coinsTv.text = item.coins.toString()
        holder.binding.avatarIv.setOnClickListener { openUserProfile(userInfo, it) }
        holder.binding.levelView.setLevel(userInfo.level)
        holder.binding.officialView.isVisible = userInfo.isOfficial
        holder.binding.familyLogoView.bindInfo(userInfo.familyInfo)

        // A null medal id list becomes an empty one, so getMedalList always gets a list. The
        // callback hides the medal view for a null or empty result and otherwise shows
        // CollectionExt.safeSubList(it, 0, 3), the slice over indices 0 until 3.
        val ids = userInfo.medalIds ?: emptyList()
        medalListener.getMedalList(userInfo.vipLevel, ids) {
            if (it.isNullOrEmpty()) {
                holder.binding.vMedalProfile.hide()
            } else {
                holder.binding.vMedalProfile.show()
                holder.binding.vMedalProfile.setMedals(CollectionExt.safeSubList(it, 0, 3))
            }
        }
    }

    private fun openUserProfile(userInfo: UserInfo, view: View) {
        // If no activity can be found from the clicked view, the click does nothing. Otherwise the
        // uid is sent to "/userProfile" under the key "extra_uid".
        val activity = ViewVisibilityUtils.findActivity(view) ?: return
        Router.injector
            .build(activity, "/userProfile")
            .withLong("extra_uid", userInfo.uid)
            .start()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemOtherRankBinding> {
        return BaseViewHolder(ItemOtherRankBinding.inflate(inflater, parent, false))
    }
}
