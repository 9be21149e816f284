/*
 * Wraps the platform photo picker so an activity or fragment can pick one or several images or
 * videos and get them back as SelectedMedia objects. The picker launcher is registered on
 * construction and picks that return uris flow through a background lookup that finds or copies a
 * readable file path. Single picks can then go to the crop launcher, the preview launcher or
 * straight to onMediaPicked. Multiple picks always go straight to onMediaPicked. Crop and preview
 * launchers are only created at construction, based on cropEnabled and the PROFILE_PAGE_BG
 * scenario.
 */
package com.lanlatix.alrivio.imageselect.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.log2.Logger2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ContextUtil
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.imageselect.clip.ClipImageLauncher
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.avatarClipParam
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewLauncher
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Exactly one host is used, the activity taking priority over the fragment; passing neither makes
 * construction throw. Because registration happens in init, the object has to be built while the
 * host may still register for results (before it is started).
 */
class PickVisualMediaUtil(
    private val activity: AppCompatActivity?,
    private val fragment: Fragment?,
    private val maxItems: Int,
    private var source: String,
    private val cropEnabled: Boolean,
    private var extraEnabled: Boolean,
    private var scenario: MediaPickerScenario,
    private val onMediaPicked: (List<SelectedMedia>) -> Unit
) {
    /**
     * Single- or multi-select picker launcher, chosen once from maxItems; never null after init
     * completes.
     */
    private var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Only set when cropEnabled was true at construction and a registry was reachable.
     */
    private var clipLauncher: ClipImageLauncher? = null
    /**
     * Only set when the scenario was PROFILE_PAGE_BG at construction, so later setScenario calls
     * do not create it.
     */
    private var previewLauncher: SelectPreviewLauncher? = null
    /**
     * Crop settings passed to the clip launcher; when null, avatarClipParam is used.
     */
    private var clipParam: ClipParamData? = null
    /**
     * Output file of the most recent crop request, named from the current millisecond.
     */
    private var tempFile: File? = null

    init {
        setupActivityResultLauncher()
    }

    private fun setupActivityResultLauncher() {
        // maxItems == 1 picks the single-item contract whose result is one nullable uri; any other
        // value uses the multi-item contract bounded by maxItems. A cancelled single pick reports
        // an empty list.
        launcher = if (activity != null) {
            if (maxItems == 1) {
                activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    uri?.let {
                        // For a single pick, crop takes priority over preview, and preview over
                        // returning the item directly; extraEnabled is read at result time, so
                        // setExtraEnabled affects later picks.
                        handleUri(activity, it, null) {
                            if (cropEnabled) {
                                startCrop(it)
                            } else if (extraEnabled) {
                                sendToPreview(it)
                            } else {
                                onMediaPicked(listOf(it))
                            }
                        }
                    } ?: run { onMediaPicked(emptyList()) }
                }
            } else {
                activity.registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(maxItems)
                ) { uris: List<Uri> ->
                    createMediaDataList(activity, uris) {
                        onMediaPicked(it)
                    }
                }
            }
        } else if (fragment != null) {
            if (maxItems == 1) {
                fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    uri?.let {
                        handleUri(fragment.requireContext(), it, null) {
                            if (cropEnabled) {
                                startCrop(it)
                            } else if (extraEnabled) {
                                sendToPreview(it)
                            } else {
                                onMediaPicked(listOf(it))
                            }
                        }
                    } ?: run { onMediaPicked(emptyList()) }
                }
            } else {
                fragment.registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(maxItems)
                ) { uris: List<Uri> ->
                    createMediaDataList(fragment.requireContext(), uris) {
                        onMediaPicked(it)
                    }
                }
            }
        } else {
            // Reached only when both hosts are null.
            throw IllegalArgumentException("Either activity or fragment must be provided")
        }
        // Secondary launchers are set up after the picker so they share the same host lifecycle.
        if (cropEnabled) {
            setupCrop()
        }
        if (scenario == MediaPickerScenario.PROFILE_PAGE_BG) {
            setupPreviewLauncher()
        }
    }

    private fun setupCrop() {
        // A fragment borrows its hosting activity's registry; if the fragment is not attached yet
        // the registry is null and no crop launcher is created.
        val key = activity?.activityResultRegistry ?: fragment?.activity?.activityResultRegistry
        key?.let {
            val clip = object : ClipImageLauncher(it) {
                override fun onClipResult(startPath: String?, resPath: String?) {
                    // A non-null resPath means the crop produced a file. With extraEnabled it is
                    // wrapped with a content uri and sent to preview; otherwise a single-pick util
                    // reports a path-only item.
                    if (resPath != null) {
                        if (extraEnabled) {
                            sendToPreview(
                                SelectedMedia(
                                    uri = getUriFromFile(AppUtil.getContext(), resPath),
                                    path = resPath,
                                    mediaType = MediaType.IMAGE,
                                    source = source
                                )
                            )
                        } else {
                            if (maxItems == 1) {
                                onMediaPicked(listOf(SelectedMedia().apply { path = resPath }))
                            } else {
                                onMediaPicked(emptyList())
                            }
                        }
                    } else {
                        if (extraEnabled) {
                            sendToPreview(null)
                        } else {
                            onMediaPicked(emptyList())
                        }
                    }
                }
            }
            clipLauncher = clip
            // Registering the launcher as a lifecycle observer ties its registration to the host's
            // lifecycle.
            activity?.lifecycle?.addObserver(clip)
            fragment?.lifecycle?.addObserver(clip)
        }
    }

    private fun setupPreviewLauncher() {
        val key = activity?.activityResultRegistry ?: fragment?.activity?.activityResultRegistry
        // Uses the same registry lookup as setupCrop, so an unattached fragment leaves
        // previewLauncher null.
        key?.let { previewLauncher = PickResultCallback(it, this) }
        previewLauncher?.let {
            activity?.lifecycle?.addObserver(it)
            fragment?.lifecycle?.addObserver(it)
        }
    }

    /**
     * Turns a preview screen result back into a single SelectedMedia for the owning util.
     */
    class PickResultCallback(
        registry: ActivityResultRegistry,
        private val util: PickVisualMediaUtil
    ) : SelectPreviewLauncher(registry) {
        override fun onResult(
            source: String,
            result: Int,
            filePath: String?,
            originPath: String?,
            thumbnailFpath: String?
        ) {
            // Results other than RESULT_OK, or from a multi-select util, are dropped without
            // calling onMediaPicked.
            if (result != Activity.RESULT_OK || util.maxItems != 1) return
            val context = util.activity ?: util.fragment?.context ?: return
            filePath?.let {
                val file = util.getUriFromFile(context, it)
                val originUri = Uri.parse(originPath)
                // The media type is read from the original picked uri, while uri and path point at
                // the edited file.
                val mediaType = util.getMediaType(context, originUri)
                val media = SelectedMedia(uri = file, path = it, mediaType = mediaType, source = source).apply {
                    setThumbnail(thumbnailFpath)
                }
                util.onMediaPicked(listOf(media))
            }
        }
    }

    private fun getMimeType(context: Context, uri: Uri): String? {
        val contentResolver: ContentResolver = context.contentResolver
        return contentResolver.getType(uri)
    }


    /**
     * Wraps a local file path in a content uri through FileProvider; returns null and logs when
     * the provider rejects the file, for example a path outside its configured roots.
     */
    fun getUriFromFile(context: Context, filePath: String): Uri?{
        val file = File(filePath)
        return try {
            FileProvider.getUriForFile(
                context,
                "com.wenext.voice.android7.fileprovider",
                file
            )
        } catch (e: Exception){
            Logger2.d("PickVisvalMediaUtil", " getUriFromFile: ${e.message}")
            null
        }
    }

    /**
     * Does nothing when mediaData is null or when no preview launcher was created.
     */
    private fun sendToPreview(mediaData: SelectedMedia?) {
        mediaData?.let { media ->
            previewLauncher?.showPreview(
                editImagePath = media.path,
                entrances = source,
                source = media.source.toString(),
                scenario = scenario.type,
                // fromSchemePreviewOnly 标识为 true 表示来自单张图片选择
                fromSchemePreviewOnly = maxItems == 1
            )
        }
    }

    fun setClipParamData(clipParamData: ClipParamData) {
        clipParam = clipParamData
    }

    fun setExtraEnabled(extraEnabled: Boolean) {
        this.extraEnabled = extraEnabled
    }

    fun setScenario(scenario: MediaPickerScenario) {
        this.scenario = scenario
    }

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Silently ignores the request if the activity is unusable or the fragment is not active, so
     * no callback fires in that case.
     */
    fun pickImage() {
        activity?.let {
            if (ContextUtil.isActivityUnusable(it)) return
        }
        fragment?.let {
            if (!it.isFragmentActive()) return
        }
        launcher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun pickImagesAndVideos() {
        activity?.let {
            if (ContextUtil.isActivityUnusable(it)) return
        }
        fragment?.let {
            if (!it.isFragmentActive()) return
        }
        launcher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    fun pickVideo() {
        activity?.let {
            if (ContextUtil.isActivityUnusable(it)) return
        }
        fragment?.let {
            if (!it.isFragmentActive()) return
        }
        launcher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }


    /**
     * mediaPicked is copied onto the result, with null stored as an empty string.
     */
    fun handleUri(context: Context, uri: Uri, mediaPicked: String?, onResult: (SelectedMedia) -> Unit) {
        createMediaData(context, uri, mediaPicked, onResult)
    }

    /**
     * Items without a path are not cropped. The crop output goes to the configured clip directory,
     * or the app's files directory when that is null, as "<millis>.jpg".
     */
    private fun startCrop(mediaData: SelectedMedia?) {
        mediaData?.path?.let { imagePath ->
            val pickedDir = FilePath.clipImagePath?: AppUtil.getContext().filesDir.absolutePath
            tempFile = File(pickedDir, "${System.currentTimeMillis()}.jpg")
            clipLauncher?.launch(imagePath, outputPath = tempFile!!.absolutePath, clipParam = clipParam ?: avatarClipParam)
        }
    }

    private fun copyUriToCache(context: Context, uri: Uri): String? {
        // runBlocking blocks the calling thread until the copy finishes; callers here already run
        // on the IO dispatcher.
        return runBlocking {
            withContext(Dispatcher.io()) {
                try {
                    // openInputStream can return null; then nothing is copied and the path of an
                    // empty file is returned. Any exception yields null.
                    val inputStream = context.contentResolver.openInputStream(uri)
                    inputStream.use {
                        // The cache file name starts with the current millisecond and is made
                        // unique, so copies in the same millisecond get separate files.
                        val file = File.createTempFile("${System.currentTimeMillis()}", "", context.cacheDir)

                        file.outputStream().use { outputStream ->
                            inputStream?.copyTo(outputStream)
                        }
                        file.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    private fun createMediaData(context: Context, uri: Uri, mediaPicked: String? = null, callback: (SelectedMedia) -> Unit) {
        // Runs on the IO dispatcher and calls the callback on the main thread, so onResult (and,
        // through it, onMediaPicked, startCrop or sendToPreview) is on the main thread.
        GlobalScope.launch(Dispatcher.io()) {
            // Prefers the MediaStore DATA path; the size and name are only filled in when that
            // file exists.
            val filePath = getDataColumnPath(context, uri)
            val mediaData = SelectedMedia(uri = uri)
            mediaData.path = filePath
            // NONE is only a placeholder; both branches below overwrite it with the MIME-based
            // type.
            mediaData.mediaType = MediaType.NONE
            // When the DATA column is absent or names a missing file, a cache copy is made.
            val file = filePath?.let { File(it) }
            if (file != null && file.exists()) {
                mediaData.path = filePath
                mediaData.name = file.name
                mediaData.size = file.length()
                mediaData.mediaType = getMediaType(context, uri)
            } else {
                // A copied item carries no name or size, only the cache path.
                mediaData.path = copyUriToCache(context, uri)
                mediaData.mediaType = getMediaType(context, uri)
            }
            mediaData.mediaPicked = mediaPicked ?: ""
            withContext(Dispatchers.Main) { callback(mediaData) }
        }
    }

    private fun createMediaDataList(context: Context, uris: List<Uri>, callback: (List<SelectedMedia>) -> Unit) {
        // Every picked uri gets one entry, in pick order; an empty pick list still calls back with
        // an empty list. The callback runs on the main thread.
        GlobalScope.launch(Dispatcher.io()) {
            val mediaDataList = mutableListOf<SelectedMedia>()
            uris.forEach { uri ->
                val filePath = getDataColumnPath(context, uri)
                // Same path rule as createMediaData, but each entry also gets this util's current
                // source and no name, size or mediaPicked value.
                val path = if (filePath != null && File(filePath).exists()) filePath else copyUriToCache(context, uri)
                mediaDataList.add(
                    SelectedMedia(uri = uri, path = path, mediaType = getMediaType(context, uri), source = source)
                )
            }
            withContext(Dispatchers.Main) { callback(mediaDataList) }
        }
    }

    /**
     * Returns the DATA value from the first row the uri resolves to, or null when the query
     * returns no cursor or no rows.
     */
    private fun getDataColumnPath(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Throws if the provider does not expose the DATA column; that is not caught here.
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return cursor.getString(columnIndex)
            }
        }
        return null
    }

    /**
     * Maps the resolver's MIME type to a MediaType: "image/heic" gives IMAGE, "video/quicktime"
     * gives VIDEO, and an unlisted type such as "audio/mpeg" or a null type gives ALL.
     */
    private fun getMediaType(context: Context, uri: Uri): MediaType {
        return when (context.contentResolver.getType(uri)) {
            "image/jpg", "image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp",
            "image/heic", "image/heif" -> MediaType.IMAGE
            "video/mp4", "video/avi", "video/mov", "video/mkv", "video/wmv", "video/flv",
            "video/quicktime", "video/3gpp", "video/webm" -> MediaType.VIDEO
            else -> MediaType.ALL
        }
    }
}
