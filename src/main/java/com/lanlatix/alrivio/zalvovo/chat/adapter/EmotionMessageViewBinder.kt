/*
 * Binds an emotion chat message row: it shows the sender's avatar and name and plays the emotion's
 * effect animation in evEmotion. When the message has no cached user info, it asks
 * getUserInfoListener for the profile and stores the result on the message, so later binds read it
 * directly. The delegate calls bindMessage on bind and playEmotion again on attach. On detach it
 * clears effectPlayed and stops the view, so each bind or attach cycle plays the effect at most
 * once.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.MessageActionListener
import chat.content.ChatMessage
import chat.content.EmotionMsgContent
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectRequest
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.ui.binding.ZalvovoMessageEmotionBinding
import effectplayer.EffectPlayListener
import app.notify.RoomUserInfo
import app.profile.UserProfileProvider
import viewclick.bindClick

class EmotionMessageViewBinder(
    private val l: MessageActionListener,
    private val getUserInfoListener: UserProfileProvider
) : ItemViewDelegate<ChatMessage, EmotionMessageViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ZalvovoMessageEmotionBinding) : BaseViewHolder<ZalvovoMessageEmotionBinding>(binding) {

        /**
         * The message this holder currently shows. Only bindMessage sets it, and the avatar click
         * and the profile callback read it to learn what the holder displays now.
         */
        var message: ChatMessage? = null
            private set

        // Keeps the effect from replaying until the holder is rebound or detached.
        var effectPlayed = false

        /**
         * Registered once per holder, this click reads message at click time, so it follows
         * rebinding. It does nothing while the message has no user info yet.
         */
        init {
            binding.viewAvatar.bindClick {
                message?.textUserInfo?.userInfo?.apply {
                    l.onAvatarClick(uid)
                }
            }
        }

        /**
         * Resetting effectPlayed before playEmotion lets a recycled holder play the new message's
         * effect instead of staying blocked by the previous one.
         */
        fun bindMessage(message: ChatMessage) {
            this.message = message
            effectPlayed = false
            val userInfo = message.textUserInfo?.userInfo
            if (userInfo == null) {
                getUserInfoListener.getUserInfo(message.sendUid) {
                    // The callback may arrive after the holder was rebound; the uid check drops
                    // results for a different sender, and the views are only updated while the
                    // holder still shows this message.
                    if (it.uid == message.sendUid) {
                        // The profile is cached on the message even when the holder has moved on,
                        // so the next bind of this message takes the else branch and makes no
                        // request.
                        message.textUserInfo = RoomUserInfo(it)
                        if (this@ViewHolder.message === message) {
                            bindUserInfo(it)
                        }
                    }
                }
            } else {
                bindUserInfo(userInfo)
            }
            // Bind and attach both call playEmotion, so effectPlayed makes whichever comes second
            // a no-op.
            playEmotion()
        }

        /**
         * Returns without change when the content is not EmotionMsgContent or getEmotionLabel
         * gives null. Because effectPlayed is set only after a label is found, a later call can
         * still play once a label is available.
         */
        fun playEmotion() {
            val content = message?.content as? EmotionMsgContent ?: return
            val info = content.sendEmotionNotify.emotionInfo
            EmotionModule.instance.getEmotionLabel(info)?.let { name ->
                if (effectPlayed) return
                effectPlayed = true
                // Stopping first ends any effect still running on the reused view before the new
                // request starts.
                binding.evEmotion.stop()
                val effectType = content.sendEmotionNotify.effectType
                // A nonzero effectType passes the type and a listener. A zero effectType sends a
                // request that always has effectLoaded false.
                if (effectType != 0) {
                    // A null flag counts as false. After the first onPlayEnd the flag becomes
                    // true: the first bind passes false, and after playback ends and the row
                    // scrolls back, the request passes true.
                    val effectLoaded = content.emotionFlag ?: false
                    binding.evEmotion.play(
                        EmotionEffectRequest(
                            name = name,
                            emotionCfg = info,
                            effectType = effectType,
                            repeatCount = -1,
                            fullScreen = false,
                            effectLoaded = effectLoaded,
                            onPrepared = object : EffectPlayListener {
                                override fun onStateChanged(state: Int) {}

                                override fun onPlayEnd() {
                                    super.onPlayEnd()
                                    content.emotionFlag = true
                                }

                                override fun onComplete() {}
                            }
                        )
                    )
                } else {
                    binding.evEmotion.play(
                        EmotionEffectRequest(
                            name = name,
                            emotionCfg = info,
                            repeatCount = -1,
                            fullScreen = false,
                            effectLoaded = false
                        )
                    )
                }
            }
        }

        private fun bindUserInfo(userInfo: UserInfo) {
            binding.viewAvatar.setImageUrl(userInfo.url)
            binding.tvName.text = userInfo.name
        }

        /**
         * Called on detach so an off-screen row does not keep playing.
         */
        fun stopEffect() {
            binding.evEmotion.stop()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ZalvovoMessageEmotionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    /**
     * Plays again after a detach cleared effectPlayed, without needing a rebind.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.playEmotion()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing the flag lets this holder replay when it is reattached without being rebound.
        holder.effectPlayed = false
        holder.stopEffect()
    }
}
