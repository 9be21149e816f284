/*
 * Shows a timed floating banner for an online couple partner, with avatar, level-styled
 * decorations and a button that opens a room. onCreate inflates the layout, hides it when the top
 * activity is in the hidden set, fills the views, and posts a dismissal for 3000 ms later.
 * onDestroy cancels that pending dismissal and then invokes onSelfRemovedCallback.
 * getWindowLayoutParams gives a full-width window 60dp tall, placed 15dp below the top-left
 * corner, that never takes focus.
 */
package com.lanlatix.alrivio.couple.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import databinding.CoupleOnlineFloatBinding
import helper.SeatBadgeUpdater
import java.util.HashSet

class CoupleOnlineFloatView(private val data: CoupleFloatData) : BaseFloatView(data) {

    companion object {
        /**
         * Filled once when the companion initializes; routes that do not resolve are skipped, so
         * the set may hold fewer than two names.
         */
        private val hiddenActivityClasses: HashSet<String>

        init {
            val hiddenClasses = HashSet<String>()
            Router.getRouteClass("/login")?.let { hiddenClasses.add(it.name) }
            Router.getRouteClass("/bs_web/full_screen")?.let { hiddenClasses.add(it.name) }
            hiddenActivityClasses = hiddenClasses
        }

        private fun openRoom(roomId: Long, floatView: CoupleOnlineFloatView, clickedView: View) {
            // With no top activity the click does nothing, and the banner stays until the timed
            // dismissal.
            val context = AppUtil.getTopActivity() ?: return
            Router.build(context, "/room")
                .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from))
                .start()
            floatView.dismiss("")
        }
    }

    private lateinit var binding: CoupleOnlineFloatBinding
    /**
     * One Runnable instance is kept so that removeUiCallback in onDestroy cancels the same task
     * posted in onCreate.
     */
    private val dismissTask = Runnable { dismiss("") }

    override fun onCreate() {
        super.onCreate()
        // binding is lateinit and is first assigned here, so updateViews must only run after
        // onCreate.
        binding = CoupleOnlineFloatBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = binding.root
        // Checked only once at creation; a hidden banner keeps its window, and its dismiss timer
        // still runs.
        visibility = if (show) View.VISIBLE else View.GONE
        updateViews()

        postUiDelayed(dismissTask, 3000L)
    }

    private val show: Boolean
        get() {
            // If there is no window manager, or its activity reference was cleared, the banner is
            // treated as hidden.
            val activity = windowManager?.activityRef?.get() ?: return false
            return !hiddenActivityClasses.contains(activity.javaClass.name)
        }

    override fun onDestroy() {
        super.onDestroy()
        removeUiCallback(dismissTask)
        onSelfRemovedCallback?.invoke()
    }

    private val layoutParamWidth: Int
        get() = ScreenUtil.getScreenWidth()

    private val layoutParamHeight: Int
        get() = ScreenUtil.dp2px(60f)

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = layoutParamWidth
        params.height = layoutParamHeight
        params.format = PixelFormat.TRANSLUCENT //做出的弹窗要透明
        // Not focusable, so key input stays with the window below; not touch-modal, so touches
        // outside pass through; watch-outside-touch still reports them as ACTION_OUTSIDE.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        // With START|TOP gravity, x and y are offsets from the top-left, giving a banner flush
        // left and 15dp down.
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = ScreenUtil.dp2px(15f)
        return params
    }

    fun updateViews() {
        val coupleInfo = data.coupleInfo
        binding.ivAvatar.setImageUrl(coupleInfo.avatar)
        SeatBadgeUpdater.updateAvatarFrame(coupleInfo.level, binding.ivDeco) // 头饰框
        SeatBadgeUpdater.updateBackground(coupleInfo.level, binding.ivBg) // 背景
        SeatBadgeUpdater.updateGoButton(coupleInfo.level, binding.btnGo) // 前往
        SeatBadgeUpdater.updateLevelMedal(coupleInfo.level, binding.ivLevel) // 夫妻等级勋章
        val roomId = data.roomId
        // When roomId is 0, btnGo gets no click listener and tapping it does nothing.
        if (roomId != 0L) {
            binding.btnGo.setOnClickListener { openRoom(roomId, this, it) }
        }
    }
}
