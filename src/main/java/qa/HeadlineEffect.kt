package qa

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.headline.effect.GlobalHeadlineEffectView
import effect.EffectSource
import listener.HeadlineOpListener
import provider.HeadlineEffectProvider
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/**
 * One headline broadcast queued on the headline strip; its view reports the right button's tap to
 * [listener].
 */
class HeadlineEffect(
    override val path: String,
    val notify: HeadlineNotify,
    val listener: HeadlineOpListener? = null,
) : EffectSource<GlobalHeadlineEffectView>(), HeadlineEffectProvider {

    // Slide in, five seconds shown, slide out, with some slack.
    override val timeoutMs: Long
        get() = 8000L

    override fun headlineNotify(): HeadlineNotify = notify

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): GlobalHeadlineEffectView {
        return GlobalHeadlineEffectView(ctx, attrs, defStyleAttr).apply {
            headlineOpListener = listener
        }
    }
}
