package listener

import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/**
 * Hears the global broadcasts the headline manager lets through: [onHeadlineNotify] for those shown
 * to everyone, [showHeadline] for those shown after the user's level or game switch was checked.
 */
interface HeadlineNotifyListener {
    fun onHeadlineNotify(notify: HeadlineNotify)

    fun showHeadline(notify: HeadlineNotify)
}
