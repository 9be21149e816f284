/*
 * Defines the base for an effect that creates its own view type. It carries a priority, a config,
 * an enabled flag, an id and a timeout, each exposed through an open getter that subclasses may
 * override.
 */
package effect

import android.content.Context
import android.util.AttributeSet
import app.player.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2

abstract class BaseEffect<V : EffectView2> {

    abstract fun getTag(): String

    /**
     * 数字越大优先级越高
     */
    private var priority2: Int = 0

    /**
     * 其他和特效效果相关的配置项
     */
    private var config: PlayerListener? = null

    /**
     * 当前特效是否是可用的
     */
    private var enabled: Boolean = false

    /**
     * 为每个特效生成唯一的id
     */
    private val uniqueId = UniqueIdGenerator.newUniqueId()

    /**
     * 超时时间设置
     */
    private val timeoutMillis = 15000L

    abstract fun createEffectView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): V

    open fun getPriority(): Int = priority2

    open fun getConfig(): PlayerListener? = config

    open fun isEnabled(): Boolean = enabled

    open fun getUniqueId(): String = uniqueId

    open fun getTimeoutMillis(): Long = timeoutMillis
}
