/*
 * Gives the shared SVGA parser under four names and turns its callback-based decodes into
 * suspending calls that return Result2. Each decode passes a ResultCompletion, which resumes the
 * waiting coroutine with success or failure.
 */
package com.lanlatix.frame.effect.svga

import app.settings.Result2
import com.lanlatix.frame.base.CommonIOError
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.IOException
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The shared parser, for callers outside this package's files.
 */
fun getParser(): SVGAParser = parser

fun getSVGAParser(): SVGAParser = parser

fun svgaParser(): SVGAParser = parser

fun sharedSvgaParser(): SVGAParser = parser

/**
 * Parses the svga asset [name]; suspends until it is decoded.
 */
suspend fun SVGAParser.decodeAsset(name: String): Result2<SVGAVideoEntity> = suspendCancellableCoroutine { cont ->
    decodeFromAssets(name, ResultCompletion(cont, name))
}

/**
 * Downloads and parses the svga at [url]; suspends until it is decoded.
 */
suspend fun SVGAParser.decodeUrl(url: String): Result2<SVGAVideoEntity> = suspendCancellableCoroutine { cont ->
    val parsed = try {
        // A malformed url throws MalformedURLException, which is an IOException, so the call
        // resumes with Failure before any decode starts.
        URL(url)
    } catch (e: IOException) {
        cont.resume(Result2.Failure(CommonIOError(e)))
        return@suspendCancellableCoroutine
    }
    decodeFromURL(parsed, ResultCompletion(cont, url))
}

private class ResultCompletion(
    private val cont: CancellableContinuation<Result2<SVGAVideoEntity>>,
    private val source: String,
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // isActive ignores a callback that comes after cancellation or after an earlier resume.
        if (cont.isActive) cont.resume(Result2.Success(videoItem))
    }

    override fun onError() {
        if (cont.isActive) cont.resume(Result2.Failure(CommonIOError(IOException("svga not parsed: $source"))))
    }
}
