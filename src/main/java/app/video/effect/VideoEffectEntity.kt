package app.video.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.effect.video.VideoEffectView
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import app.player.PlayerListener
import effect.BaseEffect
import effect.UniqueIdGenerator

/**
 * mp4播放参数
 *
 * @property path mp4路径。
 * @property loop       循环次数。
 * @property scaleType  视频缩放类型，默认CENTER_CROP。
 * @property mute       开启静音播放。
 * @property width      mp4 视频的宽度。
 * @property height      mp4 视频的高度。
 * @property fetchResource 资源获取
 * @property playListener 播放监听器
 * @property timeoutMS 超时时间
 */
data class VideoEffectEntity(
    override val path: String,
    override val loop: Int = 0,
    val scaleType: ScaleType = ScaleType.CENTER_CROP,
    val mute: Boolean = false,
    val width: Int? = null,
    val height: Int? = null,
    val fetchResource: IFetchResource? = null,
    override val priority: String = UniqueIdGenerator.newUniqueId(),
    override val playListener: PlayerListener? = null,
    override val timeoutMS: Long = 15000L,
    override val playNow: Boolean = false
) : BaseEffect<VideoEffectView>() {

    /**
     * Each call returns a new VideoEffectView built from the given context and attributes. The
     * timeoutMS default of 15000L is 15 seconds, and the priority default is evaluated separately
     * for each instance.
     */
    override fun createEffectView(ctx: Context, attrs: AttributeSet?, defStyle: Int): VideoEffectView {
        return VideoEffectView(ctx, attrs, defStyle)
    }

}
