/*
 * Listens to the receive animation and moves each event it acts on to the UI thread. Each rendered
 * frame is checked, and one particular frame shows the congratulations dialog, whose action hides
 * the receive animation view. On completion the callback runs. Failure, start and destroy events
 * are ignored.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.couple.dialog.CoupleCongratulationsDialog
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class LoveHouseActivityPlayReceiveAniClosure1x1(
    private val activity: LoveHouseActivity,
    private val callback: () -> Unit
) : IAnimListener {
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        activity.runOnUiThread {
            showCongratulationsDialog(activity, frameIndex)
        }
    }

    /**
     * A failed animation is ignored, so the callback never runs for a playback that fails.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) = Unit

    override fun onVideoComplete() {
        activity.runOnUiThread {
            callback()
        }
    }

    override fun onVideoDestroy() = Unit

    override fun onVideoStart() = Unit

    private companion object {
        private fun showCongratulationsDialog(activity: LoveHouseActivity, frameIndex: Int) {
            // The dialog is skipped when activity.isAlive is false, so nothing is shown on a
            // screen that is no longer alive.
            if (!activity.isAlive) return
            // The dialog pops up once the receive animation reaches frame 55.
            if (frameIndex == 55) {
                CoupleCongratulationsDialog.newInstance(LoveHouseReceiveAniRenderAction(activity)).show(activity.supportFragmentManager)
            }
        }
    }
}
