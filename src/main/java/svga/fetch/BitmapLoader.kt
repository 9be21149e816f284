/*
 * Starts loading a bitmap from a URL, reporting to an optional callback.
 */
package svga.fetch

interface BitmapLoader {
    fun loadBitmap(url: String, forKey: String, callback: BitmapCallback?)
}
