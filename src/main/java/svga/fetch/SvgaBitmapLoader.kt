/*
 * Downloads an image over HTTP GET on the SVGA network executor, decodes it with BitmapFactory and
 * reports the bitmap or the error to a BitmapCallback, tagged with the caller's key.
 */
package svga.fetch

import android.graphics.BitmapFactory
import com.opensource.svgaplayer.control.SVGAManager
import java.net.HttpURLConnection
import java.net.URL

class SvgaBitmapLoader : BitmapLoader {
    override fun loadBitmap(url: String, forKey: String, callback: BitmapCallback?) {
        // Returns at once; the download and decode run on the executor, so callbacks arrive on
        // that thread, not the caller's.
        SVGAManager.getSvgaExecutors().networkExecutor.execute { downloadBitmap(url, callback, forKey) }
    }

    companion object {
        private fun downloadBitmap(
            url: String,
            callback: BitmapCallback?,
            forKey: String
        ) {
            var cnn: HttpURLConnection? = null
            try {
                val d: URL = URL(url)
                cnn = d.openConnection() as? HttpURLConnection
                cnn?.run {
                    connectTimeout = 20 * 1000
                    requestMethod = "GET"
                    connect()
                    inputStream.use { inputStream ->
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        // decodeStream returns null instead of throwing when the data cannot be
                        // decoded, so this branch turns that case into a failure callback.
                        if (bitmap == null) {
                            callback?.onBitmapFailed(
                                IllegalStateException("decode failed for unknown reason"),
                                forKey
                            )
                        } else {
                            callback?.onBitmapLoaded(bitmap, forKey)
                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed URL, a timeout after 20 seconds or a read error all end up here.
                callback?.onBitmapFailed(e, forKey)
            } finally {
                // Disconnect runs after both success and failure, and any error it throws is
                // swallowed so it cannot change the outcome already reported.
                try {
                    cnn?.disconnect()
                } catch (ignored: Throwable) {
                }
            }
        }
    }
}
