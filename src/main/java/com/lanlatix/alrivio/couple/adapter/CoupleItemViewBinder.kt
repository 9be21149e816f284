/*
 * Binds CoupleCardItem rows in a list. A row always shows the item's own user, and when coupleInfo
 * is present it adds the partner, relationship dates, level visuals and tap routes; when
 * coupleInfo is absent it shows an empty placeholder. The binder creates holders from
 * CoupleItemBinding, and the holder's bind does all per-row work, resetting visibility and click
 * listeners on each call because holders are reused. CoupleActionListener supplies user info,
 * whether the viewer is the user themselves, and the add-couple action. Attach and detach start
 * and stop the level shimmer, and taps open the love house or the partner's profile through
 * Router.
 */
package com.lanlatix.alrivio.couple.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.shimmer.Shimmer
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.profile.ProfileManager
import helper.SeatBadgeUpdater
import couplemodel.CoupleCardItem
import app.couple.CoupleUserInfo as CoupleInfo
import couplebinding.CoupleItemBinding
import viewutil.ViewVisibilityUtils
import couplelistener.CoupleActionListener

class CoupleItemViewBinder(fragment: BaseFragment, private val listener: CoupleActionListener) : BaseItemBinder<CoupleCardItem, CoupleItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CoupleCardItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = CoupleItemBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding)
    }

    /**
     * The shimmer animates only while the row is attached: bind installs its configuration and
     * detach stops it, so off-screen rows do not keep running it.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.coupleLevelSfl.startShimmer()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.coupleLevelSfl.stopShimmer()
    }

    inner class ViewHolder(binding: CoupleItemBinding) : BaseViewHolder<CoupleItemBinding>(binding) {
        fun bind(item: CoupleCardItem) {
            // The name and avatar of the row's own user come from the listener's callback by uid,
            // not from fields of item.
            listener.getUserInfo(item.uid) { user ->
                binding.avatarMyselfIv.setImageUrl(user.url)
                binding.myselfNameTv.text = user.name
            }
            val couple = item.coupleInfo
            // With no partner, the viewer's own card gets the add avatar and anyone else's card
            // gets the empty avatar.
            if (couple == null) {
                binding.coupleNameTv.text = ResourceUtils.getString(R.string.common_none)
                if (listener.isUserSelf()) {
                    binding.avatarCoupleIv.setActualImageResource(com.lanlatix.alrivio.couple.R.drawable.couple_add_avatar)
                } else {
                    binding.avatarCoupleIv.setActualImageResource(com.lanlatix.alrivio.couple.R.drawable.couple_empty_avatar)
                }
                // Hide what the partner branch shows, since a reused holder may still display an
                // earlier partner's time, days, experience and online icon.
                ViewVisibilityUtils.gone(binding.timeTv)
                ViewVisibilityUtils.gone(binding.dayTv)
                ViewVisibilityUtils.gone(binding.groupExp)
                ViewVisibilityUtils.gone(binding.onlineIv)
                ViewVisibilityUtils.gone(binding.coupleLevelIv)
                ViewVisibilityUtils.invisible(binding.coupleAvatarFrame)
                // Listeners are cleared before reassignment so a reused row drops a previous
                // partner's handlers. The code below reattaches only what this case needs.
                binding.avatarCoupleIv.setOnClickListener(null)
                binding.coupleClickArea.setOnClickListener(null)
                //空CP跳转
                if (item.uid == ProfileManager.getMyUid()) {
                    binding.coupleClickArea.setOnClickListener { view -> openEmptyCoupleLoveHouse(item, view) }
                }
            } else {
                ViewVisibilityUtils.visible(binding.timeTv)
                ViewVisibilityUtils.visible(binding.dayTv)
                ViewVisibilityUtils.visible(binding.groupExp)
                ViewVisibilityUtils.visible(binding.coupleLevelSfl)
                ViewVisibilityUtils.visible(binding.coupleAvatarFrame)
                // The text shows exp, while the level medal and background below use couple.level.
                binding.coupleLevelTv.text = couple.exp.toString()
                binding.coupleNameTv.text = couple.name
                binding.avatarCoupleIv.setImageUrl(couple.avatar)
                binding.timeTv.text = ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_date_duration, DateFormatter.formatDate(couple.createTime))
                // Days together come from now minus createTime in milliseconds. For example, a
                // createTime three days ago passes 259,200,000 to millisToDays.
                binding.dayTv.text = ResourceUtils.getString(R.string.common_days, DateFormatter.millisToDays(System.currentTimeMillis() - couple.createTime))
                // Any non-null onlineStatus shows the same wave icon. The value itself is not
                // inspected.
                if (couple.onlineStatus == null) {
                    binding.onlineIv.visibility = View.GONE
                } else {
                    binding.onlineIv.visibility = View.VISIBLE
                    binding.onlineIv.setActualImageResource(R.drawable.common_online_wave)
                }
                // A base alpha of 0 leaves only the moving half-transparent white highlight
                // visible over coupleLevelSfl's content. The shimmer starts when the row is
                // attached.
                val shimmer = Shimmer.ColorHighlightBuilder().apply {
                    setBaseAlpha(0f)
                    setDirection(0)
                    setHighlightColor(Color.parseColor("#80FFFFFF"))
                    setRepeatMode(0)
                    setIntensity(0.3f)
                    setDuration(500)
                    setFadeWidth(0.3f)
                }
                binding.coupleLevelSfl.setShimmer(shimmer.build())
            }
            // On the viewer's own empty card, an avatar tap triggers the add action. When a
            // partner exists, the avatar opens the partner's profile and the click area opens the
            // love house. Another user's empty card keeps the cleared listeners.
            if (listener.isUserSelf() && couple == null) {
                binding.avatarCoupleIv.setOnClickListener { view -> handleAddCoupleClick(view) }
            } else {
                couple?.let { couple ->
                    binding.avatarCoupleIv.setOnClickListener { view -> openUserProfile(couple, view) }
                    binding.coupleClickArea.setOnClickListener { view -> openCoupleLoveHouse(item, view) }
                }
            }
            // The background follows the partner level, using level 0 when there is no couple.
            SeatBadgeUpdater.updateBackground(couple?.level ?: 0, binding.bgIv)
            // Love-house couples show their level on ivGradeTop and play the effect only when a
            // resource URL exists. Everyone else uses coupleLevelIv, with level 0 when there is no
            // couple, and a recycled row's effect is cleared.
            if (couple != null && LoveHouseType.isMarryStatus(couple.getLoveHouseStatus())) {
                binding.coupleLevelIv.visibility = View.INVISIBLE
                binding.ivGradeTop.visibility = View.VISIBLE
                SeatBadgeUpdater.updateLevelMedal(couple.level, binding.ivGradeTop)
                couple.effectGoods?.resUrl?.let {
                    binding.effectView.play(getParser(), it)
                }
            } else {
                binding.effectView.clear()
                binding.coupleLevelIv.visibility = View.VISIBLE
                binding.ivGradeTop.visibility = View.INVISIBLE
                SeatBadgeUpdater.updateLevelMedal(couple?.level ?: 0, binding.coupleLevelIv)
            }
        }

        /**
         * Delegates to the listener, which decides how adding a couple proceeds from the viewer's
         * own empty card.
         */
        private fun handleAddCoupleClick(view: View) {
            listener.onAddCoupleClick()
        }

        //空CP界面跳转
        private fun openEmptyCoupleLoveHouse(item: CoupleCardItem, view: View) {
            // Opens the love house for the row user's uid. Nothing happens when no activity is
            // found for the row or when that activity is not a FragmentActivity.
            val activity = ViewVisibilityUtils.findActivity(binding.root) ?: return
            if (activity is FragmentActivity) {
                Router.build(activity, "/love_house").withLong(
                    "extra_cp_uid",
                    item.uid
                ).start()
            }
        }

        /**
         * Opens the partner's profile by couple.uid. Unlike the love house handlers, this works
         * with any activity that is found, not only a FragmentActivity.
         */
        private fun openUserProfile(couple: CoupleInfo, view: View) {
            val activity = ViewVisibilityUtils.findActivity(binding.root) ?: return
            Router.build(activity, "/userProfile").withLong(
                "extra_uid",
                couple.uid
            ).start()
        }

        /**
         * Passes the row user's uid rather than the partner's, under the same extra_cp_uid key
         * that LoveHouseActivity_IBinder reads into targetUid.
         */
        private fun openCoupleLoveHouse(item: CoupleCardItem, view: View) {
            val activity = ViewVisibilityUtils.findActivity(binding.root) ?: return
            if (activity is FragmentActivity) {
                Router.build(activity, "/love_house").withLong(
                    "extra_cp_uid",
                    item.uid
                ).start()
            }
        }
    }
}
