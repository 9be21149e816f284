package floatconfig

import floatview.FloatViewData

/**
 * Float view data of the minimized room; windowMode 1 puts it in a system window (overlay
 * permission given), 2 in the current activity's window.
 */
class FloatViewConfig(override val windowMode: Int) : FloatViewData {
    override val type: String
        get() = "minimized_room"

    override val isScreenAware: Boolean
        get() = false
}
