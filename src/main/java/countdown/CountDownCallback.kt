package countdown

/**
 * Hears each tick of a countdown.
 */
interface CountDownCallback {
    fun onCountDown()
}
