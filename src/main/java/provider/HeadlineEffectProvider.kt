package provider

import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/**
 * An effect that carries a headline broadcast for the headline effect view to show.
 */
interface HeadlineEffectProvider {
    fun headlineNotify(): HeadlineNotify?
}
