/*
 * Callback pair that reports success, or failure with an optional message.
 */
package callback

interface TokenListener {
  fun onSuccess()

  fun onFailure(message: String?)
}
