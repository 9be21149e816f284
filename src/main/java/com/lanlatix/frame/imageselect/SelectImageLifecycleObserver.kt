/*
 * Runs a media pick through the ActivityResultRegistry and delivers the outcome to the abstract
 * onResult, sometimes after a clip or preview step. onCreate must run before launch: it adds the
 * clip and preview observers to the owner's lifecycle and registers the SelectContract launcher
 * under registerKey, which onDestroy unregisters. On API 33 and above, an image result with a path
 * and data is clipped into a new jpg under clipImagePath, and a GIF path is previewed instead.
 * Non-image media, a result lacking a path or data, and every result below API 33 go straight to
 * onResult. selectSource and mediaType are saved from each pick so the later clip and preview
 * callbacks can report them.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity.RESULT_OK
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.imageselect.clip.ClipImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.avatarClipParam
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.imageselect.selectpreview.SelectPreviewLifecycleObserver
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import media.MediaFileUtil
import java.io.File

abstract class SelectImageLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "SelectImage"
) : DefaultLifecycleObserver {

    /**
     * Set from the latest pick result and reused by the clip callback, which gets no source of its
     * own.
     */
    private var selectSource = ""
    /**
     * Assigned in onCreate, so calling launch before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<LaunchParams>
    /**
     * The latest picked media type, which the clip and preview callbacks pass on; it starts as ALL
     * until a result arrives.
     */
    private var mediaType = MediaType.ALL

    abstract fun onResult(
        source: String, resultCode: Int,
        path: String?,
        uri: String?,
        mediaType: MediaType = MediaType.IMAGE,
        mediaList: List<MediaInfo>? = null,
    )

    override fun onCreate(owner: LifecycleOwner) {
        // Registered under registerKey plus "ClipImage", which gives "SelectImageClipImage" with
        // the default key, so it sits beside the launcher's own key.
        val clipImageObserver = object : ClipImageLifecycleObserver(registry, "${registerKey}ClipImage") {
            override fun onClipResult(resultCode: Int, inputPath: String, outputPath: String) {
                // Non-OK clip results are dropped, so onResult is not called for them.
                if (resultCode != RESULT_OK) return
                // Reports the clipped outputPath, not the picked path, and converts that file into
                // a uri that may be null.
                onResult(
                    selectSource,
                    resultCode,
                    outputPath,
                    FileUriHelper.toFileUri(AppUtil.appContext, File(outputPath))?.toString(),
                    mediaType,
                    null
                )
            }
        }
        owner.lifecycle.addObserver(clipImageObserver)
        val selectPreviewObserver = object : SelectPreviewLifecycleObserver(registry) {
            override fun onSelectResult(
                source: String,
                resultCode: Int,
                path: String,
                uri: String
            ) {
                if (resultCode != RESULT_OK) return
                // Passes the preview's own source argument rather than selectSource; the two match
                // here because launch is called with selectSource.
                onResult(source, resultCode, path, uri, mediaType, null)
            }
        }
        owner.lifecycle.addObserver(selectPreviewObserver)
        launcher = registry.register(registerKey, owner, SelectContract()) { result ->
            selectSource = result.source
            val resultCode = result.resultCode
            val path = result.path
            val uri = result.uri
            val data = result.data
            mediaType = result.mediaType
            if (Build.VERSION.SDK_INT >= 33) {
                if (mediaType != MediaType.IMAGE) {
                    onResult(selectSource, resultCode, path, uri, mediaType, result.list)
                    return@register
                }
                // A result without a path or data is not clipped and reaches onResult with its
                // original result code.
                if (path.isNullOrEmpty() || data == null) {
                    onResult(selectSource, resultCode, path, uri, mediaType, result.list)
                    return@register
                }

                // GIFs are previewed instead of clipped
                if (MediaFileUtil.isGifUrl(path)) {
                    selectPreviewObserver.launch(path, uri, selectSource)
                    return@register
                }
                // The output file is named by the current time in milliseconds plus ".jpg", inside
                // clipImagePath.
                val outputFilePath = File(
                    clipImagePath,
                    "${System.currentTimeMillis()}.jpg"
                ).absolutePath
                // The outcome returns through clipImageObserver.onClipResult, which reports
                // outputPath with the saved selectSource and mediaType.
                clipImageObserver.launchClip(path, outputFilePath, data)
            } else {
                onResult(selectSource, resultCode, path, uri, mediaType, result.list)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the launcher registration made in onCreate.
        launcher.unregister()
    }


    /**
     * These lifecycle overrides only call super and add no behavior.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Wraps the arguments in LaunchParams and starts SelectContract. By default it asks for IMAGE
     * with avatarClipParam and needClip false, and the result arrives later in the callback
     * registered in onCreate.
     */
    fun launch(
        source: String = "", clipParamData: ClipParamData? = avatarClipParam,
        mediaType: MediaType = MediaType.IMAGE,
        needClip: Boolean? = false,
        selectMode: Int = 1
    ) {
        val params = LaunchParams(selectMode, source, clipParamData, mediaType, needClip)
        launcher.launch(params)
    }

}
