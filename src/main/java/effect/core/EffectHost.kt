/*
 * What EffectRegistry.instance hands out: a renderer logger and removal of an EffectView2.
 */
package effect.core

import app.log2.Logger
import com.lanlatix.frame.effect.view.EffectView2

/**
 * Interface implemented by [EffectManager2].
 */
internal interface EffectHost {
    val effectRenderer: Logger
    fun removeView(view: EffectView2)
}
