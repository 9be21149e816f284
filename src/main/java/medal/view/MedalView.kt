/*
 * Contract for a view that shows one medal from a url, gated by a config that decides whether it
 * is enabled and whether it can show.
 */
package medal.view

import android.view.View

interface MedalView {

    interface MedalViewConfig {
        fun isEnabled(): Boolean
        fun canShow(view: View): Boolean
    }

    fun setMedalViewConfig(config: MedalViewConfig)

    fun setMedal(url: String, title: String?, isMute: Boolean = false, isLoop: Boolean = true)

    fun reset()

    fun stopPlay()
}
