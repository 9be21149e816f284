/*
 * Renders one party activity card from a PartyActivityStatusInfo and turns taps on it into
 * subscribe requests or navigation. bindStatusInfo keeps the info and redraws the card. The
 * widgets it shows depend on activityStatus. The click handlers read that stored info at tap time,
 * so taps before the first bind do nothing. Subscribe and unsubscribe requests go to
 * partyViewCallBack; joining the room, opening the creator's profile and opening the detail page
 * go through Router, using the Activity found from the view.
 */
package com.lanlatix.alrivio.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setDrawableEnd
import com.lanlatix.frame.util.setDrawableStart
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.party.R as PartyR
import com.lanlatix.alrivio.party.data.PartyActivityStatus
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import countdown.CountdownFormatter
import viewutil.ViewVisibilityUtils
import databinding.ViewPartyBinding

class PartyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPartyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until bindStatusInfo runs, and every handler below returns quietly while it is
     * null.
     */
    private var statusInfo: PartyActivityStatusInfo? = null
    /**
     * Gets subscribe and unsubscribe requests. The card does not change its own subscribed state,
     * so the new state only shows after the caller binds again.
     */
    var partyViewCallBack: PartySquareView? = null

    init {
        setupClickListeners()
    }

    /**
     * Only onCardClick checks this flag; the operation, subscribed and avatar taps still work
     * after disableClick, and nothing shown sets it back to true.
     */
    private var clickable = true

    fun disableClick() {
        clickable = false
    }

    fun setupClickListeners() {
        binding.btnOperation.setOnClickListener { onOperationClick() }
        binding.btnSubscribed.setOnClickListener { onUnsubscribeClick() }
        binding.ivCreatorAvatar.setOnClickListener { onCreatorClick(it) }
        binding.root.setOnClickListener { onCardClick() }
    }

    fun bindStatusInfo(statusInfo: PartyActivityStatusInfo) {
        this.statusInfo = statusInfo

        // Bind creator info
        binding.ivCreatorAvatar.setImageUrl(statusInfo.getCreatorAvatarUrl())
        binding.tvCreatorName.text = statusInfo.creatorNickName
        binding.tvCreatorId.text = ResourceUtils.getString(R.string.common_short_id, statusInfo.creatorId)

        // Bind gender
        when (statusInfo.creatorGender) {
            Gender.MALE.gender -> binding.tvCreatorName.setDrawableEnd(R.drawable.common_gender_male_blue_12_ic)
            Gender.FEMALE.gender -> binding.tvCreatorName.setDrawableEnd(R.drawable.common_gender_female_pink_12_ic)
            else -> binding.tvCreatorName.setDrawableEnd(0)
        }

        // Bind activity info
        binding.tvTopic.text = statusInfo.configInfo.topic
        binding.ivPartyBg.setImageUrl(statusInfo.configInfo.activityCover)

        // Bind room status
        binding.ivOnlineWave.setActualImageResource(R.drawable.common_online_wave)

        // Each branch sets visibility on the shared widgets itself because views are reused
        // between items. layoutCountdown is shown only by the published branch; every other
        // branch hides it, and the else branch hides layoutOnline and ivOnlineWave as well.
        when {
            // The branches are checked from top to bottom and only the first status that matches
            // is applied; a status that matches none of them falls to else, which hides every
            // variable widget.
            statusInfo.activityStatus == PartyActivityStatus.Auditing.status -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = true
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = false
                binding.layoutOnline.isVisible = false
                binding.layoutCountdown.isVisible = false
                binding.tvStatus.text = ResourceUtils.getString(PartyR.string.party_under_review)
                binding.tvStatus.setBackgroundResource(PartyR.drawable.party_under_review_bg)
            }

            statusInfo.activityStatus == PartyActivityStatus.Refused.status -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = true
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = false
                binding.layoutOnline.isVisible = false
                binding.layoutCountdown.isVisible = false
                binding.tvStatus.text = ResourceUtils.getString(PartyR.string.party_audit_not_passed)
                binding.tvStatus.setBackgroundResource(PartyR.drawable.party_audit_no_pass_bg)
            }

            // Both buttons are hidden first and then exactly one is shown: btnSubscribed if
            // already subscribed, otherwise btnOperation acting as the subscribe button.
            statusInfo.activityStatus == PartyActivityStatus.Published.status -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = false
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = true
                binding.layoutOnline.isVisible = false
                // 未进行
                if (statusInfo.subscribed) {
                    binding.btnSubscribed.isVisible = true
                } else {
                    binding.btnOperation.isVisible = true
                    binding.btnOperation.text = ResourceUtils.getString(PartyR.string.party_subscribe)
                    binding.btnOperation.setDrawableStart(PartyR.drawable.party_op_subscribe_ic)
                }

                // 未开播，处于倒计时阶段
                if (statusInfo.leftSeconds > 0) {
                    binding.layoutCountdown.isVisible = true
                    binding.tvCountdown.text = CountdownFormatter.format(
                        statusInfo.leftSeconds * 1000L,
                        statusInfo.configInfo.activityStartupTime * 1000L
                    )
                } else {
                    binding.layoutCountdown.isVisible = false
                    binding.tvCountdown.text = ""
                }

                binding.tvSubscribedNum.text = "${statusInfo.numSubscribed}"
            }

            statusInfo.activityStatus == PartyActivityStatus.Running.status -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = false
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = false
                binding.layoutOnline.isVisible = true
                binding.layoutCountdown.isVisible = false

                // btnOperation is hidden above with the rest and shown again here as the join
                // button.
                binding.btnOperation.isVisible = true
                binding.btnOperation.text = ResourceUtils.getString(PartyR.string.party_join)
                binding.btnOperation.setDrawableStart(PartyR.drawable.party_op_join_ic)
                // This has to be turned back on because the StartButRoomOffline and else branches
                // hide the wave on a reused view.
                binding.ivOnlineWave.isVisible = true
                binding.tvOnlineNum.text = "${statusInfo.roomOnline}"
            }

            // The online area stays visible but without the wave or a count.
            statusInfo.activityStatus == PartyActivityStatus.StartButRoomOffline.status -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = false
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = false
                binding.layoutOnline.isVisible = true
                binding.layoutCountdown.isVisible = false
                binding.ivOnlineWave.isVisible = false
                binding.tvOnlineNum.text = ""
            }

            else -> {
                binding.btnOperation.isVisible = false
                binding.tvStatus.isVisible = false
                binding.btnSubscribed.isVisible = false
                binding.layoutSubscribe.isVisible = false
                binding.layoutOnline.isVisible = false
                binding.layoutCountdown.isVisible = false
                binding.ivOnlineWave.isVisible = false
            }
        }
    }

    /**
     * What the button does is decided by the status at tap time. For Published, it asks for the
     * opposite of the current subscription, so subscribed = false sends true. For Running, it
     * opens the room screen with relatedRoomId and the party-activity join source. For any other
     * status it does nothing.
     */
    private fun onOperationClick() {
        statusInfo?.let {
            if (it.activityStatus == PartyActivityStatus.Published.status) {
                if (it.creatorUid == ProfileManager.getMyUid()) {
                    return // 自己创建的活动，不支持订阅
                }
                partyViewCallBack?.onSubscribedClick(it, !it.subscribed)
            } else if (it.activityStatus == PartyActivityStatus.Running.status) {
                // If no Activity can be found from this view, nothing opens.
                val activity = ViewVisibilityUtils.findActivity(this) ?: return
                Router.injector.build(activity, "/room")
                    .withParcelable(
                        "extra_enter_room_info", EnterRoomInfo(
                            it.relatedRoomId,
                            JoinRoomFrom.PARTY_ACTIVITY.from
                        )
                    )
                    .start()
            }
        }
    }


    /**
     * This always asks to unsubscribe (false), whatever the status, but not for the user's own
     * activity.
     */
    private fun onUnsubscribeClick() {
        statusInfo?.let {
            if (it.creatorUid == ProfileManager.getMyUid()) {
                return // 自己创建的活动，不支持订阅
            }

            partyViewCallBack?.onSubscribedClick(it, false)
        }
    }

    /**
     * The Activity is looked up from the tapped avatar view, and creatorUid is sent as extra_uid.
     */
    private fun onCreatorClick(view: View) {
        statusInfo?.let {
            val activity = ViewVisibilityUtils.findActivity(view) ?: return
            Router.injector.build(activity, "/userProfile")
                .withLong("extra_uid", it.creatorUid)
                .start()
        }
    }

    /**
     * The disableClick flag is checked first, then the Activity; if either check fails, or nothing
     * is bound, the tap is ignored.
     */
    private fun onCardClick() {
        if (!clickable) return

        val activity = ViewVisibilityUtils.findActivity(this) ?: return
        statusInfo?.let {
            Router.injector.build(activity, "/party/party_detail")
                .withLong("extra_activity_id", it.activityId)
                .start()
        }
    }

    /**
     * Changes activityCover on the stored object, which is the same object passed to
     * bindStatusInfo, so the caller's data changes too and a later bind with it keeps the new URL.
     * If nothing is bound, only the image changes.
     */
    fun updateCover(url: String) {
        statusInfo?.configInfo?.activityCover = url
        binding.ivPartyBg.setImageUrl(url)
    }

}
