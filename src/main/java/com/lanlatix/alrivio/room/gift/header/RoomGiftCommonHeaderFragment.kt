/*
 * Renders the header strip above a room's gift panel in one of three modes, picked by headerType.
 * Router.inject in onCreate fills headerType from the arguments, then onViewCreated passes it to
 * showGiftHeader. Callers may also call showGiftHeader later to switch modes. Each of the three
 * modes chooses which left-side slot is visible (static icon or avatar stack), sets the tip text
 * and the lucky-gift controls, then reveals the root. Only the intimacy mode loads data
 * asynchronously: it fetches user avatars through the profile view model and observes them on the
 * view lifecycle.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomGiftHeaderType
import com.lanlatix.alrivio.room.databinding.FragmentCommonGiftHeaderBinding
import com.lanlatix.alrivio.room.gift.view.OverlapAvatarsView
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import h5.H5UrlConfig as NoWrapperWebsiteConfig
import viewutil.hide
import viewutil.show
import app.settings.Result2 as Resource
import common.fastLazy
import java.net.URL

class RoomGiftCommonHeaderFragment : BaseFragment(R.layout.fragment_common_gift_header) {

    private val binding by viewBinding(FragmentCommonGiftHeaderBinding::bind)

    /**
     * Resolved on first use through requireActivity, so the fragment must be attached by then. A
     * null result leaves the intimacy header visible without avatars.
     */
    private val profileViewModel by fastLazy { ProfileManager.obtainProfileViewModel(requireActivity()) }

    /**
     * Filled by the generated binder from the "extra_header_type" argument. When it is null or
     * matches no handled mode, onViewCreated leaves the header untouched.
     */
    var headerType: RoomGiftHeaderType? = null

    /**
     * Makes the icon the only visible left-side slot, so switching modes never leaves the avatar
     * or SVGA slot showing alongside it.
     */
    private fun showLeftIcon(@DrawableRes res: Int) {
        binding.mLuckyGiftLeftIc.isVisible = true
        binding.mLeftAvatarView.isVisible = false
        binding.mLuckyGiftLeftSvga.isVisible = false
        binding.mLuckyGiftLeftIc.setImageResource(res)
    }

    /**
     * Decoding is asynchronous. The URL constructor throws if the string is not a well-formed
     * absolute URL.
     */
    private fun showLeftSvga(url: String) {
        binding.mLuckyGiftLeftIc.isVisible = false
        binding.mLeftAvatarView.isVisible = false
        binding.mLuckyGiftLeftSvga.isVisible = true
        getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            // A decode failure leaves the SVGA slot visible but empty.
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes later, so the view may already be gone; touching binding then
                // would fail.
                if (isViewCreated) {
                    val drawable = SVGADrawable(videoItem)
                    binding.mLuckyGiftLeftSvga.setImageDrawable(drawable)
                    binding.mLuckyGiftLeftSvga.startAnimation()
                }
            }
        })
    }

    /**
     * Hides only the root view, not the fragment, so a later showGiftHeader call can reveal it
     * again.
     */
    private fun hideSelf() {
        binding.root.isVisible = false
    }

    private fun showSelf() {
        binding.root.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the generated binder so that headerType is set before onViewCreated reads it.
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when(headerType) {
            RoomGiftHeaderType.CannotReceiveIntimacyGift -> {
                // Passes the uid array under the same key showGiftHeader reads. A missing array
                // becomes null, which hides the header.
                showGiftHeader(RoomGiftHeaderType.CannotReceiveIntimacyGift,
                    mapOf("key_cannot_receive_uid_list" to arguments?.getLongArray(
                        "key_cannot_receive_uid_list")))
            }
            RoomGiftHeaderType.CPGift -> {
                showGiftHeader(RoomGiftHeaderType.CPGift)
            }
            RoomGiftHeaderType.LuckyGift -> {
                showGiftHeader(RoomGiftHeaderType.LuckyGift)
            }
            else -> {

            }
        }
    }

    /**
     * Uses binding, so it must run only while the view exists. The params map is read only for the
     * intimacy mode.
     */
    fun showGiftHeader(type: RoomGiftHeaderType, params: Map<String, Any?>? = null) {
        when(type) {
            RoomGiftHeaderType.CannotReceiveIntimacyGift -> {
                // A value that is not a LongArray is treated the same as a missing list.
                val uidList = params?.get("key_cannot_receive_uid_list") as? LongArray
                if (uidList == null || uidList.isEmpty()) {
                    hideSelf()
                    return
                }

                binding.mLuckyGiftLeftIc.isVisible = false
                binding.mLeftAvatarView.isVisible = true
                binding.mJumpTv.isVisible = false
                binding.historyButton.hide()

                binding.mTipsTv.text = ResourceUtils.getString(R.string.room_send_multi_cp_gift_limit_tip)
                // The header and tip appear at once; the avatars fill in when the profile request
                // succeeds.
                showSelf()

                // Converting the list to a set collapses duplicate uids in the request.
                val data = profileViewModel?.getUsersInfoByUid(uidList.toSet(), true, setOf(UserAttr.Basic)) ?: return
                // Bound to the view lifecycle, so updates stop when the view is destroyed. Each
                // Success emission rebuilds the avatar stack.
                data.observe(viewLifecycleOwner) {
                    if (it is Resource.Success) {
                        val context = context ?: return@observe
                        val avatarsView = OverlapAvatarsView(context)
                        val urls = mutableListOf<String>()
                        // Iterates the original array to keep its order, skipping uids with no
                        // entry or no URL. For example, [7, 3, 7] with only 7 known yields 7's URL
                        // twice.
                        uidList.forEach { uid ->
                            val url = it.data[uid]?.url
                            if (url != null) {
                                urls.add(url)
                            }
                        }
                        avatarsView.setAvatarUrls(urls)
                        // Clearing the container first stops repeated emissions from stacking
                        // several avatar views.
                        binding.mLeftAvatarView.removeAllViews()
                        // -2 is WRAP_CONTENT for both width and height. The cast below assumes the
                        // container hands out FrameLayout layout params.
                        binding.mLeftAvatarView.addView(avatarsView, -2, -2)
                        val lp = avatarsView.layoutParams as FrameLayout.LayoutParams
                        lp.gravity = Gravity.CENTER
                        avatarsView.layoutParams = lp
                    }
                }
            }
            RoomGiftHeaderType.CPGift -> {
                showLeftIcon(R.drawable.room_cp_custom_gift_ic)
                // The history button is hidden here in case the lucky-gift header was shown
                // first.
                binding.mJumpTv.isVisible = false
                binding.historyButton.hide()
                binding.mTipsTv.text = ResourceUtils.getString(R.string.room_send_cp_gift_tip)
                showSelf()
            }
            RoomGiftHeaderType.LuckyGift -> {
                // Restores the jump text and history button that the other modes hide.
                showLeftIcon(R.drawable.room_lucky_gift_ic)
                binding.mTipsTv.text = ResourceUtils.getString(R.string.room_lucky_gift_tip)
                binding.mJumpTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_check)
                binding.mJumpTv.isVisible = true
                binding.historyButton.show()

                // A 10dp corner radius, converted to pixels for the builder.
                val backgroundCorner = ScreenUtil.dip2px(10f)
                // Angle 0 gives a left-to-right linear gradient between the two colours.
                val drawable = DrawableBuilder()
                    .rectangle()
                    .cornerRadius(backgroundCorner)
                    .gradient(true)
                    .linearGradient()
                    .startColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFEDB45B))
                    .endColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFCE9C8))
                    .angle(0)
                    .build()
                binding.mJumpTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF191824))
                binding.mJumpTv.background = drawable

                // Listeners are reassigned on every call, replacing any earlier ones.
                binding.historyButton.setOnClickListener {
                    activity?.let { ac ->
                        Router.build(ac, "/gift/lucky_gift_record").start()
                    }
                }
                // Opens the lucky-gift rule page in the full-screen web route.
                binding.mJumpTv.setOnClickListener {
                    activity?.let { ac ->
                        Router.build(ac, "/web/full_screen")
                            .withString("extra_url", NoWrapperWebsiteConfig.getLuckyGiftRuleHtmlUrl())
                            .start()
                    }
                }

                showSelf()
            }
            else -> {

            }
        }
    }
}
