/*
 * Bridges animation player callbacks to the invitation card screen. Each callback hops onto the UI
 * thread and runs a matching extension on the activity, which returns early once the activity is
 * no longer alive. Start shows the receive background and hides the scroll view, and rendering
 * swaps in the card at one frame. Completion hides the animation view; failure hides it too and
 * reveals the card directly, since the frame step may never run.
 */
package com.lanlatix.alrivio.couple.activity

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import viewutil.gone
import viewutil.visible

class AnimListener(private val activity: InvitationCardActivity):IAnimListener {
    private fun InvitationCardActivity.onRenderOnUi(frame: Int) {
        if (isActivityAlive().not()) return
        // At frame 70 the receive background gives way to the card and the ring preview.
        if (frame == 70) {
            binding.viewReceiveProposalBg.gone()

            updateCoupleTitle(coupleInfo?.getLoveHouseStatus())

            loadRingSvga(ringInfo?.dynamicPreviewUrl.orEmpty())
            binding.scrollview.visible()
        }
    }

    private fun InvitationCardActivity.onStartOnUi() {
        if (isActivityAlive().not()) return
        resetReceiveState()
        binding.viewReceiveProposalBg.visible()
        binding.scrollview.gone()
    }

    private fun InvitationCardActivity.onCompleteOnUi() {
        if (isActivityAlive().not()) return
        binding.animView.gone()
    }

    private fun InvitationCardActivity.onFailedOnUi() {
        if (isActivityAlive().not()) return
        binding.animView.gone()
        binding.viewReceiveProposalBg.gone()
        binding.scrollview.visible()
    }

    override fun onVideoStart() {
            activity.runOnUiThread {
                activity.onStartOnUi()
            }
    }

    override fun onVideoRender(frame: Int, config: AnimConfig?) {
            activity.runOnUiThread {
                activity.onRenderOnUi(frame)
            }
    }

    override fun onVideoComplete() {
            activity.runOnUiThread {
                activity.onCompleteOnUi()
            }
    }

    /**
     * Destroy changes no views; hiding the animation view is left to completion or failure.
     */
    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
            activity.runOnUiThread {
                activity.onFailedOnUi()
            }
    }
}
