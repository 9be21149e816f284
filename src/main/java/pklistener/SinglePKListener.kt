package pklistener

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import pknotify.SinglePKLevelNotify

/**
 * Hears the single PK manager's events, on the main thread; every callback does nothing unless
 * overridden.
 */
interface SinglePKListener {

    /**
     * The current room's PK changed; null when the room has none.
     */
    fun onRoomSinglePKInfo(singlePKInfo: SinglePKInfo?) {}

    fun onSinglePKMatching(singlePKInfo: SinglePKInfo) {}

    fun onSinglePKUpdate(singlePKInfo: SinglePKInfo) {}

    fun onSinglePKOver(singlePKInfo: SinglePKInfo) {}

    /**
     * The PK was cancelled or every invitee rejected it.
     */
    fun onSinglePKCancel(pkId: String?) {}

    fun onSinglePKInvite(notify: SinglePKInviteNotify) {}

    fun onSinglePKLevelReached(notify: SinglePKLevelNotify) {}

    fun onSinglePKMinimize(pkId: String) {}

    fun onSinglePKExpand(pkId: String) {}

    /**
     * The PK's panel should be taken away, e.g. once its result was closed.
     */
    fun onSinglePKShouldRemove(pkId: String) {}
}
