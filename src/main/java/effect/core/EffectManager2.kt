/*
 * Effect implementation that registers itself in its companion registry as soon as it is
 * constructed. The registry builds the host on first read of instance by running a stored
 * initiator. Views are kept in a HashSet, and the renderer logger is read from the config
 * provider.
 */
package effect.core

import app.log2.Logger
import com.lanlatix.frame.effect.view.EffectView2
import fensaro.api.AntiBanConfigProvider

internal class EffectManager2(
    private val config: AntiBanConfigProvider,
) : Effect, EffectHost {

    init {
        // Each new construction overwrites the registered instance, so the latest one is returned.
        EffectRegistry.instance = this
    }

    private val views = HashSet<EffectView2>()

    override fun removeView(view: EffectView2) {
        views.remove(view)
    }

    /**
     * This reads config.getConfig() on every access and caches nothing.
     */
    override val effectRenderer: Logger
        get() = config.getConfig()

    companion object EffectRegistry {
        var initiator: (() -> Effect)? = null
            private set

        // Lazily runs the registered initiator, which is expected to create the instance.
        var instance: EffectHost? = null
            get() {
                if (field == null) {
                    // With no initiator, require throws IllegalArgumentException. If the initiator
                    // builds no EffectManager2, null is returned.
                    require(initiator != null) { "Effect no init" }
                    initiator!!.invoke()
                }
                return field
            }
            private set

        fun registerInitiator(block: (() -> Effect)?) {
            initiator = block
        }
    }
}
