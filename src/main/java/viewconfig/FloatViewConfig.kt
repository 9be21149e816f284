package viewconfig

import floatview.FloatViewData

/**
 * Float view data of the network disconnect tip; [windowMode] chooses the window that shows it.
 */
class FloatViewConfig(override val windowMode: Int) : FloatViewData {
    override val type: String
        get() = "network_disconnect_tip"

    override val isScreenAware: Boolean
        get() = false
}
