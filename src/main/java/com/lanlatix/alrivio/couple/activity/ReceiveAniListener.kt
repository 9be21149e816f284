/*
 * Drives the receive-proposal animation against the activity's views. At start, the scroll view is
 * hidden behind a backdrop. At frame 70, the proposal view, ring preview and scroll view are
 * revealed. On completion or failure, the animation view is hidden. Each callback moves to the UI
 * thread before it touches the binding.
 */
package com.lanlatix.alrivio.couple.activity

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import viewutil.hide
import viewutil.show

/**
 * 监听 [com.tencent.qgame.animplayer.AnimView] 接收提案动画的回调。
 *
 * 处理动画生命周期事件：
 * - 失败时：Activity 存活则隐藏动画视图和接收背景，显示滚动视图
 * - 完成时：Activity 存活则隐藏动画视图
 * - 帧 70 时：隐藏接收提案背景，刷新提案视图，加载指环动态预览并显示滚动视图
 * - 开始时：重置动画状态，显示接收背景并隐藏滚动视图
 *
 * 持有对 [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity] 的引用，
 * 以便在动画事件到达时更新 UI。
 *
 * @see [com.tencent.qgame.animplayer.inter.IAnimListener]
 */
class ReceiveAniListener(private val activity: InvitationCardCpPartyActivity) : IAnimListener {

    /**
     * 在动画失败时触发。隐藏动画视图和接收提案背景，显示滚动视图。
     *
     * @param errorType 错误类型标识符
     * @param errorMsg 描述失败的错误信息
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        activity.runOnUiThread {
            // The alive check skips these view updates once the activity is no longer alive.
            if (activity.isActivityAlive()) {
                activity.binding.animView.hide()
                activity.binding.viewReceiveProposalBg.hide()
                activity.binding.scrollview.show()
            }
        }
    }

    /**
     * 在动画开始播放时触发。隐藏主滚动视图并显示接收提案背景，等待动画帧。
     */
    override fun onVideoStart() {
        activity.runOnUiThread {
            // From here, the scroll view stays hidden until frame 70 or a failure shows it again.
            activity.resetAnimState()
            activity.binding.apply {
                viewReceiveProposalBg.show()
                scrollview.hide()
            }
        }
    }

    /**
     * 当动画渲染一帧时触发。在帧 70 时隐藏接收提案背景，按状态刷新提案视图，
     * 触发动态指环预览加载并显示滚动视图。
     *
     * @param frame 当前帧编号
     * @param config 动画配置 [com.tencent.qgame.animplayer.AnimConfig]
     */
    override fun onVideoRender(frame: Int, config: AnimConfig?) {
        activity.runOnUiThread {
            // Only a render of exactly frame 70 runs this block, so the reveal happens at that
            // frame and not on earlier or later ones.
            if (frame == 70) {
                activity.binding.apply {
                    viewReceiveProposalBg.hide()
                    val cpPartyInfo = activity.cpPartyInfo
                    activity.refreshProposalView(cpPartyInfo?.partyStatus)
                    // With no ring selected, an empty URL is passed on.
                    val dynamicPreviewUrl = activity.ringInfo?.dynamicPreviewUrl ?: ""
                    activity.playDynamicPreview(dynamicPreviewUrl)
                    scrollview.show()
                }
            }
        }
    }

    /**
     * 在动画播放完成时触发。隐藏动画视图。
     */
    override fun onVideoComplete() {
        activity.runOnUiThread {
            if (activity.isActivityAlive()) {
                activity.binding.animView.hide()
            }
        }
    }

    /**
     * 当动画视图销毁时触发。空操作实现。
     */
    override fun onVideoDestroy() {
    }
}
