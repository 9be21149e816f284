package viewconfig

import floatview.FloatViewData

/**
 * The network reconnect strip's float data: only where it shows ([windowMode] 1: a system window,
 * 2: the current activity's window). It stays shown while the screen is off.
 */
data class FloatViewConfig(override val windowMode: Int) : FloatViewData {
    override val type: String
        get() = "network_reconnect"
    override val isScreenAware: Boolean
        get() = false
}
