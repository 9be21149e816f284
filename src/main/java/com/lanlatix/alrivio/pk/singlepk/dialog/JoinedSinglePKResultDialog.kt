/*
 * Shows a single PK's result from the signed-in user's side: their avatar, a score pill coloured
 * by win, loss or draw, and the top contributor with a matching badge. The fields singlePKInfo and
 * bgUrl are read when initViews and loadData run. initViews starts the background SVGA from bgUrl,
 * and loadData builds the content from singlePKInfo or dismisses the dialog when it is null. Both
 * SVGA loads finish asynchronously and touch the binding only while the fragment is still active.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isFragmentActive as isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.util.dpToPx as getDp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.databinding.DialogJoinedPkResultBinding
import com.lanlatix.alrivio.pk.manager.singlePKManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import viewutil.gone
import viewutil.visible
import java.net.URL

class JoinedSinglePKResultDialog : BaseDialogFragment(R.layout.dialog_joined_pk_result) {

    private val binding by viewBinding(DialogJoinedPkResultBinding::bind)

    /**
     * Returned by getCanceledOnTouchOutside, and nothing in this class sets it to true.
     */
    private var canceledOnTouchOutside = false

    var singlePKInfo: SinglePKInfo? = null

    var bgUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 375dp with the height wrapping the content; the transparent window
        // background leaves only the layout's own shapes visible.
        window.setLayout(getDp(375f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        // Dims whatever is behind the dialog to 70%.
        wl.dimAmount = 0.7f
        window.attributes = wl
    }

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            // Only a PK with an id is reported to singlePKManager for removal, but the dialog is
            // dismissed either way.
            singlePKInfo?.pkId?.let {
                singlePKManager.notifySinglePKShouldRemove(it)
            }
            dismiss()
        }
        binding.bgSvga.apply {
            // One loop with Forward fill, and no clearing after stop, leaves the final frame of
            // the background on screen.
            this.clearsAfterStop = false
            this.fillMode = FillMode.Forward
            this.loops = 1
        }
        playBackgroundSvga()
    }

    private fun playBackgroundSvga() {
        // Nothing plays when bgUrl is null, and decode errors are ignored, so the view stays
        // empty.
        bgUrl?.let {
            parser.decodeFromURL(URL(it), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse can finish after the dialog has gone, so the binding is touched
                    // only while the fragment is active.
                    if (!this@JoinedSinglePKResultDialog.isActive()) {
                        return
                    }
                    val drawable = SVGADrawable(videoItem)
                    binding.bgSvga.setImageDrawable(drawable)
                    binding.bgSvga.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        singlePKInfo?.let { singlePKInfo ->
            val uid = ProfileManager.getMyUid()
            // Picks the side whose user uid matches the signed-in uid. Every other case, including
            // a missing left user, uses the right side.
            val pk = if (singlePKInfo.leftPKUserInfo.userInfo?.uid == uid) {
                singlePKInfo.leftPKUserInfo
            } else {
                singlePKInfo.rightPKUserInfo
            }
            // 头像
            binding.avatarIv.setImageUrl(pk.userInfo?.url)
            val winUid = singlePKInfo.pkWinner
            // A null pkWinner is a draw. For example, with winner 7 and side uid 7 the pill is
            // gold; with winner 7 and side uid 9 it is a loss, grey, with the crying animation.
            val isWin = winUid == pk.userInfo?.uid
            // The crying animation plays only on a loss, never on a draw.
            if (winUid != null && !isWin) {
                playCrySvga()
            }

            val bgColor = when {
                winUid == null -> {
                    ResourceUtils.getColor(AppR.color.color_FFB5BFE3)
                }
                isWin -> {
                    ResourceUtils.getColor(AppR.color.color_FFFFCA4F)
                }
                else -> {
                    ResourceUtils.getColor(AppR.color.color_FF8EA3A3)
                }
            }
            val bg = DrawableBuilder().rectangle()
                .solidColor(bgColor)
                .cornerRadius(getDp(30f))
                .build()
            binding.scoreText.background = bg
            binding.scoreText.setTextColor(
                when {
                    winUid == null -> {
                        ResourceUtils.getColor(AppR.color.color_FF343D56)
                    }
                    isWin -> {
                        ResourceUtils.getColor(AppR.color.color_FF7E4709)
                    }
                    else -> {
                        ResourceUtils.getColor(AppR.color.color_FF333333)
                    }
                }
            )
            // A score of 120 is shown as "+120".
            binding.scoreText.text = "+" + pk.score

            // The first contributor is treated as the MVP. A null or empty list, or an entry
            // without userInfo, hides the whole MVP block.
            val mvpUser = pk.contributeList?.getOrNull(0)?.userInfo
            if (mvpUser == null) {
                binding.mvpCl.gone()
            } else {
                binding.mvpCl.visible()
                binding.mvpAvatar.setImageUrl(mvpUser.url)
                binding.mvpName.text = mvpUser.name
                binding.mvpAvatar.setOnClickListener {
                    // Opens the MVP's profile by uid, and does nothing when the fragment has no
                    // activity.
                    activity?.let {
                        Router.build(it, "/userProfile")
                            .withLong("extra_uid", mvpUser.uid)
                            .start()
                    }
                }
                if (winUid == null) {
                    binding.mvpBadge.setImageResource(R.drawable.pk_single_pk_draw_mvp)
                } else if (isWin) {
                    binding.mvpBadge.setImageResource(R.drawable.pk_single_pk_win_mvp)
                } else {
                    binding.mvpBadge.setImageResource(R.drawable.pk_single_pk_lose_mvp)
                }
            }
        } ?: run {
            // With no PK info there is nothing to show, so the dialog closes at once.
            dismiss()
        }
    }

    private fun playCrySvga() {
        // The cry animation's URL is resolved through getIOssService from a fixed object path.
        parser
            .decodeFromURL(
                URL(
                    getIOssService().getObjectUrl("/activity/pk/single_pk_cry.svga")
                ),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Same guard as the background: results that arrive after the dialog is
                        // gone are dropped.
                        if (this@JoinedSinglePKResultDialog.isActive()) {
                            val drawable = SVGADrawable(videoItem)
                            binding.cryAnim.loops = -1
                            binding.cryAnim.setImageDrawable(drawable)
                            binding.cryAnim.startAnimation()
                        }
                    }

                    override fun onError() {
                    }
                })
    }

}
