/*
 * Receives fetch lifecycle events: start, percent progress, a result stream or an error.
 */
package svga.fetch

import java.io.InputStream

interface FetchCallback {
    fun onStart(url: String?)

    fun onProgress(progress: Int)

    fun onSuccess(stream: InputStream?)

    fun onFailure(e: Throwable)
}
