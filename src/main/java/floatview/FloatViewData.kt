package floatview

/**
 * What a float view is given: its [type] (one view of a type is shown at a time), the
 * [windowMode] whose proxy shows it (1: a system-level window over every activity, 2: inside the
 * current activity's window), and whether it pauses while the screen is off ([isScreenAware]).
 */
interface FloatViewData {
    val type: String
    val windowMode: Int
    val isScreenAware: Boolean
}
