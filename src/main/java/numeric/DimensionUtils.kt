/*
 * Extension shorthands that forward Int and Float values to DeviceScreen conversions, so callers
 * write value.floatToInt() instead of the static call.
 */
package numeric

import com.lanlatix.frame.util.DeviceScreen

fun Float.floatToInt(): Int {
    return DeviceScreen.floatToInt(this)
}

fun Int.intToInt(): Int {
    return DeviceScreen.intToInt(this)
}

fun Float.floatToFloat(): Float {
    return DeviceScreen.floatToFloat(this)
}

fun Int.intToFloat(): Float {
    return DeviceScreen.intToFloat(this)
}

/**
 * Makes the same DeviceScreen.intToInt call as intToInt, so both give identical results.
 */
fun Int.intToRounded(): Int {
    return DeviceScreen.intToInt(this)
}

/**
 * Uses convertFloat, unlike floatToFloat.
 */
fun Float.roundFloat(): Float {
    return DeviceScreen.convertFloat(this)
}

fun Int.intToFloatRounded(): Float {
    return DeviceScreen.intToFloat(this)
}
