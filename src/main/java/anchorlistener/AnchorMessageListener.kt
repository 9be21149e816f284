package anchorlistener

import anchormessage.AnchorMessage

/**
 * Told the first of the anchor messages waiting for the user.
 */
interface AnchorMessageListener {
    fun onAnchorMessage(message: AnchorMessage)
}
