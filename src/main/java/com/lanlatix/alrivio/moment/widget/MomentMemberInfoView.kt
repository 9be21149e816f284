/*
 * Author header for a moment. It inflates its binding into itself, and bindUserInfo fills the VIP
 * and SVIP badges, the official mark, a shortened name, the follow button, age and gender styling,
 * and the avatar. playSvgaEffect decodes the SVIP animation asynchronously and applies it only if
 * the hosting activity is still alive. Tapping the avatar routes to the user's profile by uid.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.getAgeInYears
import com.lanlatix.frame.util.toUrl
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import com.lanlatix.alrivio.moment.data.TopicUserInfo
import com.lanlatix.alrivio.profile.data.Gender
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.MomentMemberInfoBinding
import viewutil.ViewVisibilityUtils
import follow.FollowUtil
import textutil.NameEllipsizer
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal

class MomentMemberInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = MomentMemberInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns early when the string does not convert to a URL; a decode error leaves svgaView as
     * it was.
     */
    private fun playSvgaEffect(url: String) {
        val svgaUrl = url.toUrl() ?: return
        getParser().decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The decode finishes later, so the activity may already be finishing by then; in
                // that case the views are left alone.
                if (ActivityUtils.isFinishingOrDestroyed(context)) {
                    return
                }
                binding.svgaView.setVideoItem(videoItem)
                binding.svgaView.startAnimation()
            }

            override fun onError() {
                // ignore
            }
        })
    }

    companion object {
        /**
         * Opens the "/userProfile" route with the user's uid as extra_uid and uses the view only
         * for its context.
         */
        private fun openUserProfile(view: MomentMemberInfoView, item: TopicUserInfo, clickView: View) {
            Router.build(view.context, "/userProfile")
                    .withLong("extra_uid", item.uid)
                    .start()
        }
    }

    /**
     * A null user changes nothing, so the views keep whatever was bound before. A level of 0 hides
     * the matching badge, and the SVIP animation is still requested with an empty string when no
     * ripple info exists.
     */
    fun bindUserInfo(user: TopicUserInfo?, isOffical: Int) {
        user?.let {
            binding.vipLevel.visibility = if (it.vipLevel == 0) View.GONE else View.VISIBLE
            binding.svgaView.visibility = if (it.sVipLevel == 0) View.GONE else View.VISIBLE

            bindVipMedal(it.vipLevel, binding.vipLevel)

            // 尊贵等级
            val svipInfo = LevelManager.getSvipRippleInfo(it.sVipLevel)
            playSvgaEffect(svipInfo?.medalDynamicUrl ?: "")

            binding.officialIcon.visibility = if (isOffical == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) View.VISIBLE else View.GONE

            val ellipsizeText = NameEllipsizer.ellipsize(it.name, 10)
            binding.nameText.text = ellipsizeText
            // The follow button is hidden for a followed user and shown again for any other user.
            if (FollowUtil.isFollowed(it.uid)) {
                ViewVisibilityUtils.invisible(binding.tvFollow)
            } else {
                binding.tvFollow.visibility = View.VISIBLE
            }
            // A birthday of 0 or below clears the age text instead of keeping an earlier value.
            if (it.birthday > 0) {
                binding.genderAge.text = getAgeInYears(it.birthday).toString()
            } else {
                binding.genderAge.text = ""
            }
            // Any gender value other than FEMALE, including unknown ones, gets the male background
            // and icon.
            if (it.gender == Gender.FEMALE.gender) {
                binding.genderAge.setBackgroundResource(R.drawable.common_sex_female_bg)
                binding.genderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
            } else {
                binding.genderAge.setBackgroundResource(R.drawable.common_sex_male_bg)
                binding.genderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
            }
            binding.ivAvatar.setImageUrl(it.url)
            // The listener is replaced on each bind and captures this user, so a tap opens the
            // profile of the latest bound user.
            binding.ivAvatar.setOnClickListener {view ->
                openUserProfile(this, it, view)
            }
        }
    }
}
