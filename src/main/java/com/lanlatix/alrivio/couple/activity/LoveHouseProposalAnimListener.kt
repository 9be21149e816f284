/*
 * Handles the proposal animation's side effects on the UI thread. Starting the video plays the
 * proposal music. Completion hides the proposal view and then runs the callback. Failure only
 * hides the view. Render and destroy events are ignored.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.CpSound
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import viewutil.hide

class LoveHouseProposalAnimListener(private val activity: LoveHouseActivity, private val callback: () -> Unit) : IAnimListener {
    /**
     * A failed animation hides the view but never runs the callback, so callers waiting on
     * completion get no notice of the failure.
     */
    override fun onFailed(p0: Int, p1: String?) {
        activity.runOnUiThread {
            hideProposalAnim(activity)
        }
    }

    override fun onVideoComplete() {
        activity.runOnUiThread {
            hideProposalAnimAndNotify(activity, callback)
        }
    }

    override fun onVideoDestroy() = Unit

    override fun onVideoRender(p0: Int, p1: AnimConfig?) = Unit

    /**
     * Music starts only once the video reports its start, so the sound stays in step with the
     * animation.
     */
    override fun onVideoStart() {
        activity.runOnUiThread {
            playProposalMusic()
        }
    }

    private companion object {
        fun hideProposalAnim(activity: LoveHouseActivity) {
            activity.binding.run {
                proposalAnimView.hide()
            }
        }

        fun hideProposalAnimAndNotify(activity: LoveHouseActivity, callback: () -> Unit) {
            activity.binding.run {
                proposalAnimView.hide()
            }
            // The callback runs after the view is hidden, so it always sees the proposal view
            // already hidden.
            callback()
        }

        fun playProposalMusic() {
            // Plays the proposal sound through the app-wide sound manager as music at high
            // priority.
            App.instance.soundManager.playSound(CpSound.COUPLE_PROPOSAL.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
        }
    }
}
