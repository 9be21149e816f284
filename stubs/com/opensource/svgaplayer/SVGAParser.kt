// Stand-in for the SVGAPlayer renderer's parser (not in the tree, not served). It reads what the
// rest of the code relies on from an SVGA file, the view box, fps, frame count and image bytes of
// either format (zlib-compressed MovieEntity protobuf, or a zip with movie.binary / movie.spec),
// and calls back its callbacks; it builds no sprites or sounds for drawing.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.protobuf.CodedInputStream
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaFileParser
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

/**
 * Parses on one shared single-thread worker and posts ParseCompletion results to the main looper.
 * The images it hands to SVGAVideoEntity are the raw bytes read from the file, not the decoded
 * bitmaps that the library's entity holds.
 */
class SVGAParser(context: Context?) {

    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface ParseResultCallback {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError(e: Throwable?)
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val assets = context?.assets ?: run { postError(callback); return }
        decodeAsync(callback) { assets.open(name).use { it.readBytes() } }
    }

    /**
     * Unlike the library, which looks the URL up in SVGACache and keeps each download there, this
     * fetches the file again on every call and stores nothing.
     */
    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        decodeAsync(callback) {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 20 * 1000
                connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }
    }

    /**
     * Parses the stream on the calling thread and keeps its bytes in the unzip cache under
     * unzipKey, so later requests parse from there.
     */
    fun decodeFromInputStream(
        cacheKey: String,
        inputStream: InputStream,
        unzipKey: String,
        callback: ParseResultCallback,
        closeInputStream: Boolean
    ) {
        val entity = try {
            val bytes = inputStream.readBytes()
            val result = decode(bytes)
            SVGAManager.getUnzipFileCache().fileFor(unzipKey).writeBytes(bytes)
            result
        } catch (e: Exception) {
            callback.onError(e)
            return
        } finally {
            if (closeInputStream) inputStream.close()
        }
        callback.onComplete(entity)
    }

    /**
     * Parses the copy kept in the unzip cache, through parserProxy when one is given.
     */
    fun decodeFromCacheKey(
        cacheKey: String,
        unzipKey: String,
        callback: ParseResultCallback,
        parserProxy: SvgaFileParser?
    ) {
        val entity = try {
            val file: File = SVGAManager.getUnzipFileCache().fileFor(unzipKey)
            parserProxy?.parse(cacheKey, file) ?: decode(file.readBytes())
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        callback.onComplete(entity)
    }

    private fun decodeAsync(callback: ParseCompletion?, read: () -> ByteArray) {
        worker.execute {
            val entity = try {
                decode(read())
            } catch (e: Exception) {
                postError(callback)
                return@execute
            }
            mainHandler.post { callback?.onComplete(entity) }
        }
    }

    private fun postError(callback: ParseCompletion?) {
        mainHandler.post { callback?.onError() }
    }

    companion object {
        private val shared by lazy { SVGAParser(null) }
        private val worker = Executors.newSingleThreadExecutor()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun shareParser(): SVGAParser = shared

        private fun decode(bytes: ByteArray): SVGAVideoEntity {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                return decodeZip(bytes)
            }
            return decodeMovie(inflate(bytes))
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw IllegalArgumentException("not an svga file")
                }
                out.write(buffer, 0, count)
            }
            inflater.end()
            return out.toByteArray()
        }

        private fun decodeZip(bytes: ByteArray): SVGAVideoEntity {
            val files = HashMap<String, ByteArray>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (!entry.isDirectory) files[entry.name.substringAfterLast('/')] = zip.readBytes()
                }
            }
            files["movie.binary"]?.let { return decodeMovie(it) }
            val spec = files["movie.spec"] ?: throw IllegalArgumentException("no movie in svga zip")
            val movie = JSONObject(String(spec)).getJSONObject("movie")
            val viewBox = movie.optJSONObject("viewBox")
            val images = files.filterKeys { it.endsWith(".png") }.mapKeys { it.key.removeSuffix(".png") }
            return SVGAVideoEntity(
                SVGARect(0.0, 0.0, viewBox?.optDouble("width", 0.0) ?: 0.0, viewBox?.optDouble("height", 0.0) ?: 0.0),
                movie.optInt("fps", 20),
                movie.optInt("frames", 0),
                images
            )
        }

        /** MovieEntity: 2 = params (1 width, 2 height, 3 fps, 4 frames), 3 = images map. */
        private fun decodeMovie(bytes: ByteArray): SVGAVideoEntity {
            var width = 0.0
            var height = 0.0
            var fps = 20
            var frames = 0
            val images = HashMap<String, ByteArray>()
            val input = CodedInputStream.newInstance(bytes)
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                when (tag ushr 3) {
                    2 -> {
                        val params = CodedInputStream.newInstance(input.readByteArray())
                        while (true) {
                            val paramTag = params.readTag()
                            if (paramTag == 0) break
                            when (paramTag ushr 3) {
                                1 -> width = params.readFloat().toDouble()
                                2 -> height = params.readFloat().toDouble()
                                3 -> fps = params.readInt32()
                                4 -> frames = params.readInt32()
                                else -> params.skipField(paramTag)
                            }
                        }
                    }
                    3 -> {
                        val entry = CodedInputStream.newInstance(input.readByteArray())
                        var key = ""
                        var value = ByteArray(0)
                        while (true) {
                            val entryTag = entry.readTag()
                            if (entryTag == 0) break
                            when (entryTag ushr 3) {
                                1 -> key = entry.readString()
                                2 -> value = entry.readByteArray()
                                else -> entry.skipField(entryTag)
                            }
                        }
                        images[key] = value
                    }
                    else -> input.skipField(tag)
                }
            }
            return SVGAVideoEntity(SVGARect(0.0, 0.0, width, height), fps, frames, images)
        }
    }
}
