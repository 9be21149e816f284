/*
 * Typed list item whose index is its code, under a fixed type tag.
 */
package app.tip

import app.typed.TypedItem

class NetworkDisconnectTip(val code: Int) : TypedItem {
    override val index: Int
        get() = code
    override val type: String
        get() = "network_disconnect_tip"
}
