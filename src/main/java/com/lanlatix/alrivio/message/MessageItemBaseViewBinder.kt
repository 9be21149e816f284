/*
 * Base binder for chat message rows, offering shared helpers that a subclass's binding code can
 * use with its row views: a time divider, a send-status indicator and an avatar with a profile
 * link. Every lookup or action goes through the optional listener, so with none set, time dividers
 * stay hidden, avatars get no image, and retry taps do nothing. The avatarUids map records which
 * uid each avatar view was last bound to. It is weakly keyed, so views that are thrown away do not
 * stay referenced.
 */
package com.lanlatix.alrivio.message

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.data.UserInfo
import messaging.ClickUtils
import chat.MessageItem
import viewext.getActivity
import java.util.WeakHashMap

/**
 * @Description: 消息类条目通用Binder
 */
abstract class MessageItemBaseViewBinder<VH : RecyclerView.ViewHolder> : BaseItemBinder<MessageItem, VH>() {

    /**
     * Callbacks from the host that owns the list; getPreItem may return null, for example for the
     * first row.
     */
    interface MessageActionListener {
        // 获取前一条消息
        fun getPreItem(position: Int): MessageItem?

        // 获取用户信息
        fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit)

        // 点击重发
        fun reSendMsg(message: MessageItem)

        // 消息操作弹窗
        fun dialogMsgOp(view: View, message: MessageItem)
    }

    /**
     * The setter is private, so setActionListener is the only way to change it.
     */
    var listener: MessageActionListener? = null
        private set

    // 头像View当前绑定的uid
    private val avatarUids = WeakHashMap<NetworkImageView, Long>()

    /**
     * Returns this so the call can be chained onto the binder's construction.
     */
    fun setActionListener(listener: MessageActionListener?): MessageItemBaseViewBinder<VH> {
        this.listener = listener
        return this
    }

    /**
     * 更新时间线
     */
    fun updateTimeLine(timeLineTv: TextView, time: Long, position: Int) {
        // Example: previous message at 10:00 and this one at 11:30 gives 5,400,000 ms, over the
        // limit, so the divider shows; with no previous item it is hidden.
        val preItem = listener?.getPreItem(position)
        // 与前一条消息间隔超过一小时才显示时间线
        if (preItem != null && time - preItem.time > 3_600_000L) {
            timeLineTv.visibility = View.VISIBLE
            timeLineTv.text = MessageTimeFormatter.formatTimeLine(time)
        } else {
            timeLineTv.visibility = View.GONE
        }
    }

    /**
     * 更新消息发送状态
     */
    fun updateSendStatus(statueView: ProgressBar, message: MessageItem) {
        // Both drawables are fetched on every call, even when the view ends up hidden.
        val drawableSending = ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)
        val drawableFailed = ResourceUtils.getDrawable(R.drawable.message_send_failed_ic)
        // 1: 发送中, 2: 发送失败
        when (message.status) {
            1 -> {
                statueView.visibility = View.VISIBLE
                statueView.setIndeterminateDrawable(drawableSending)
                statueView.progressDrawable = drawableSending

            }
            2 -> {

                statueView.setIndeterminateDrawable(drawableFailed)
                statueView.progressDrawable = drawableFailed

                statueView.visibility = View.VISIBLE
            }
            else -> {
                statueView.visibility = View.GONE
            }
        }
        // Set for every status; when the view is GONE it cannot receive the tap.
        statueView.setOnClickListener {
            // 重新发送
            listener?.reSendMsg(message)
        }
    }

    /**
     * 加载头像，点击头像跳转个人页
     */
    fun bindAvatar(avatarIv: NetworkImageView, uid: Long) {
        // Rebinding the same view to another uid overwrites this entry, which is what the callback
        // compares against.
        avatarUids[avatarIv] = uid
        listener?.getMsgItemUserInfo(uid) {
            // The callback may arrive after the view is recycled for another user; checking the
            // view's current uid stops a stale avatar from being set.
            if (avatarUids[avatarIv] == it.uid) {
                avatarIv.setImageUrl(it.url)
            }
        }
        avatarIv.setOnClickListener {
            // Taps that ClickUtils.isFastClick flags for this uid are dropped.
            if (ClickUtils.isFastClick(uid)) return@setOnClickListener
            // If no activity can be found from the view, the tap does nothing.
            it.getActivity()?.let { activity ->
                Router.build(activity, "/userProfile").withLong("extra_uid", uid).start()
            }
        }
    }

}
