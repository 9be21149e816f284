package callback

/**
 * Told when a check finds what it looks for.
 */
fun interface FailureCallback {
    fun onFailure()
}
