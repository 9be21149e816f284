/*
 * Queries the device's external MediaStore for images and videos on the IO dispatcher and groups
 * the rows into maps keyed by folder name. load launches a coroutine in viewModelScope and picks
 * which loaders run from the MediaType. Images are grouped by the name of their parent directory,
 * while all videos go under the single key videoFolderName. The merged map is then passed to
 * sortFolders, which runs a closure object on the IO dispatcher. selectFolder is separate from
 * loading and only pushes the chosen folder to folderLiveData.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.IoUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import imageselect.FolderInfo
import app.log2.Logger2
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSelectViewModel : EmitViewModel() {

    val folders = ArrayList<FolderInfo>()

    val folderLiveData: LiveData<FolderInfo> = MutableLiveData()
    /**
     * Read from a string resource when the view model is built, and used as the only map key for
     * videos.
     */
    internal var videoFolderName: String = ResourceUtil.getString(R.string.video_select_video)

    fun load(
        mediaType: MediaType,
        showGif: Boolean,
    ) {
        viewModelScope.launch {
            val pairs = HashMap<String, ArrayList<MediaInfo>>()
            // Set to false only for VIDEO and passed unchanged to sortFolders along with showGif.
            var needSort = true
            when (mediaType) {
                MediaType.ALL -> {
                    pairs += loadImages()
                    // plusAssign overwrites matching keys, so an image folder whose name equals
                    // videoFolderName is replaced by the video list.
                    pairs += loadVideos()
                }
                MediaType.IMAGE -> {
                    pairs += loadImages()
                }
                MediaType.VIDEO -> {
                    pairs += loadVideos()
                    needSort = false
                }
            }
            sortFolders(pairs, needSort, showGif)
        }
    }

    internal suspend fun loadImages(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io) {
        val map = HashMap<String, ArrayList<MediaInfo>>()
        // Bound to the "=?" placeholder in the selection, so only rows whose media type is image
        // are returned.
        val selectionArgs = mutableListOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

        var imageCursor: Cursor? = null
        try {
            Logger2.info("tag_image_select_load", "loadImages, start")
            // No ASC or DESC is given, so rows come back ascending by modification date, as SQL
            // ordering does by default.
            val sortOrder = MediaStore.Images.Media.DATE_MODIFIED
            imageCursor = AppUtil.context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                selectionArgs.toTypedArray(),
                sortOrder
            )

            // A null cursor yields an empty map rather than an error.
            if (imageCursor == null) {
                Logger2.debug("tag_image_select_load", "loadImages, cursor == null")
                return@withContext map
            }

            // getColumnIndex returns -1 for a missing column, and the later getInt or getString
            // call then throws, which the catch block turns into a partial result.
            val idColumn = imageCursor.getColumnIndex(MediaStore.Images.Media._ID)
            val pathColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val dateColum = imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)

            while (imageCursor.moveToNext()) {
                val id = imageCursor.getInt(idColumn)
                // Rows with a null or empty path are skipped.
                val filePath = imageCursor.getString(pathColumn) ?: continue
                if (filePath.isEmpty()) continue
                // Rows for which FileUriHelper yields no URI, or an empty one, are dropped.
                val contentUri = FileUriHelper.getContentUri(AppUtil.context, File(filePath))?.toString() ?: continue
                if (contentUri.isEmpty()) continue

                val dateTime = imageCursor.getLong(dateColum)
                val imageInfo =
                    ImageInfo(filePath, contentUri, dateTime)
                // Only the last path segment is kept, so /a/Camera/x.jpg and /b/Camera/y.jpg both
                // land in the "Camera" group.
                val parentFile = File(filePath).parentFile
                // Images without a parent folder are grouped under "/"
                var bucketName = "/"
                parentFile?.let {
                    bucketName = it.name
                }
                // This adds to an existing list or starts a new one, so each folder name maps to
                // exactly one list.
                if (map.containsKey(bucketName)) {
                    map[bucketName]?.add(imageInfo)
                } else {
                    map[bucketName] = ArrayList<MediaInfo>().apply {
                        add(imageInfo)
                    }
                }
            }

            Logger2.info("tag_image_select_load", "loadImages, end")
        } catch (e: Exception) {
            Logger2.debug("tag_image_select_load", "loadImages e:$e")
        } finally {
            // Runs on every exit path, including the early return for a null cursor.
            IoUtils.closeQuietly(imageCursor)
        }

        return@withContext map
    }

    /**
     * Uses the same query and row filters as loadImages, but reads duration and size and ignores
     * folders.
     */
    internal suspend fun loadVideos(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io) {
        val map = HashMap<String, ArrayList<MediaInfo>>()
        val selectionArgs = mutableListOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

        var cursor: Cursor? = null
        try {
            Logger2.info("tag_image_select_load", "loadVideos, start")
            val sortOrder = MediaStore.Video.Media.DATE_MODIFIED
            cursor = AppUtil.context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                selectionArgs.toTypedArray(),
                sortOrder
            )

            if (cursor == null) {
                Logger2.debug("tag_image_select_load", "loadVideos, cursor == null")
                return@withContext map
            }

            val idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            val pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
            val dateColum = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
            val durationNum = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            val fileSizeNum = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)

            // All videos go into a single folder
            val selectList = ArrayList<MediaInfo>()
            while (cursor.moveToNext()) {
                val filePath = cursor.getString(pathColumn) ?: continue
                if (filePath.isEmpty()) continue
                val contentUri =
                    FileUriHelper.getContentUri(AppUtil.context, File(filePath))?.toString() ?: continue
                if (contentUri.isEmpty()) continue

                val id = cursor.getInt(idColumn)
                val dateTime = cursor.getLong(dateColum)
                // Duration is read as an Int, while the size is read as a Long.
                val duration = cursor.getInt(durationNum)
                val fileSize = cursor.getLong(fileSizeNum)

                val videoInfo = VideoInfo(filePath, contentUri, dateTime, duration, fileSize)
                selectList.add(videoInfo)
            }
            // The key is set even when no row passed the filters, so a successful query always
            // produces a video entry, possibly an empty one.
            map[videoFolderName] = selectList

            Logger2.info("tag_image_select_load", "loadVideos, end")
        } catch (e: Exception) {
            Logger2.debug("tag_image_select_load", "loadVideos e:$e")
        } finally {
            IoUtils.closeQuietly(cursor)
        }

        return@withContext map
    }

    fun selectFolder(folderInfo: FolderInfo) {
        // Unlike load, this does no loading. It only emits the chosen folder to observers of
        // folderLiveData.
        folderLiveData.send(folderInfo)
    }

    internal suspend fun sortFolders(
        pairs: Map<String, ArrayList<MediaInfo>>,
        needSort: Boolean,
        showGif: Boolean,
    ) {
        // Suspends until the closure, built from pairs, this view model and both flags, finishes
        // on Dispatcher.io.
        withContext(Dispatcher.io, MediaSelectViewModelSortFoldersClosure2(pairs, this, needSort, showGif))
    }

}
