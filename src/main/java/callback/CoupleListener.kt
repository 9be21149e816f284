package callback

import coupledata.CpNotify
import coupledata.IntimacyNotify

/**
 * Hears the couple manager's intimacy events; the manager calls it on the UI thread.
 */
interface CoupleListener {
    /** An intimacy of [type] with [uid] was formed or ended. */
    fun notifyIntimacyChanged(uid: Long, type: Int)

    /** A guardian relation of [type] with [uid] changed. */
    fun notifyGuardianChanged(uid: Long, type: Int)

    /** Intimate users went on mic together. */
    fun postIntimacyNotify(notify: IntimacyNotify) {}

    /** A backpack item was sent between intimate users. */
    fun postCpNotify(notify: CpNotify)
}
