package pushtoken

/**
 * Result of one push token fetch; the token may be null even on success.
 */
interface TokenListener {
    fun onFailure()

    fun onSuccess(token: String?)
}
