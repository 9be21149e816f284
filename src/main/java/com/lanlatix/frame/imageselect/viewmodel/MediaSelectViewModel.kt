/*
 * Loads images and/or videos from the device media store on a background dispatcher, groups them
 * into folders, and publishes one folder to observers. load() fills the shared folderImages map
 * from loadImages and loadVideos according to the media type. It then calls sortFolders, which
 * turns each map entry into a FolderInfo in folderList, can prepend an aggregate entry, orders the
 * list by count and can strip GIFs. selectFolder pushes a folder the UI picked through the same
 * LiveData. Neither folderList nor folderImages is cleared here, so a second load appends more
 * folders to folderList.
 */
package com.lanlatix.frame.imageselect.viewmodel

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.imageselect.model.ImageInfo
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.imageselect.model.VideoInfo
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IOUtil as CursorUtil
import com.lanlatix.frame.util.FileUriHelper
import folder.FolderInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import media.MediaFileUtil
import java.io.File

/**
 * Description：媒体资源选择
 */
class MediaSelectViewModel : BaseViewModel() {

    val folderList: ArrayList<FolderInfo> = arrayListOf()
    /**
     * Image lists are keyed by parent directory name, and all videos share the videoFolderName
     * key. In ALL mode videos are put second, so an image folder with that same name is replaced
     * by the video list.
     */
    private val folderImages: HashMap<String, ArrayList<MediaInfo>> = hashMapOf()

    /**
     * Written only through updateValue in this class, either with the first sorted folder after
     * load or with a folder passed to selectFolder.
     */
    val folderLiveData: LiveData<FolderInfo> = MutableLiveData()

    /**
     * The one key under which every video is grouped, whatever directory it lives in.
     */
    private var videoFolderName = ResourceUtils.getString(R.string.video_select_video)

    /**
     * Returns at once; the loading runs in the scope() coroutine. isShowAllMenu is true for ALL
     * and IMAGE and false for VIDEO, so a video-only list gets no aggregate entry.
     */
    fun load(mediaType: MediaType, showGif: Boolean) {
        scope().launch {
            val isShowAllMenu = when (mediaType) {
                MediaType.ALL -> {
                    folderImages.putAll(loadImages())
                    folderImages.putAll(loadVideos())
                    true
                }
                MediaType.IMAGE -> {
                    folderImages.putAll(loadImages())
                    true
                }
                MediaType.VIDEO -> {
                    folderImages.putAll(loadVideos())
                    false
                }
            }
            sortFolders(isShowAllMenu, showGif)
        }
    }

    /**
     * Queries the Files table for rows whose media type is image, ordered by modification date.
     * Rows with an empty path or no content URI are skipped.
     */
    private suspend fun loadImages(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.background()) {
        val tempImages = hashMapOf<String, ArrayList<MediaInfo>>()
        val uri: Uri = MediaStore.Files.getContentUri("external")
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
        // 07 设置查询的参数项,与selection配合使用
        val selectionArgs = arrayListOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        )
        var cursor: Cursor? = null
        try {
            // 08 执行查询, 输入参数: uri, projection, selection, selectionArgs, order by
            val resolver = AppUtil.getContext().contentResolver
            // The sort order here only affects insertion order, because sortFolders re-sorts each
            // list newest-first.
            cursor = resolver.query(uri, null, selection, selectionArgs.toTypedArray(), MediaStore.Images.Media.DATE_MODIFIED)

            // 09 遍历查询结果
            cursor?.apply {
                val idColumnIndex: Int = getColumnIndex(MediaStore.Images.Media._ID)
                val pathColumnIndex: Int = getColumnIndex(MediaStore.Images.Media.DATA)
                val timeColumnIndex: Int = getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)

                while (moveToNext()) {
                    val id: Int = getInt(idColumnIndex)
                    val filePath: String? = getString(pathColumnIndex)
                    if (filePath.isNullOrEmpty()) continue

                    val contentUri = FileUriHelper.getUriForFile(AppUtil.getContext(), File(filePath))?.toString()
                    if (contentUri.isNullOrEmpty()) continue

                    val lastModified = getLong(timeColumnIndex)
                    val imageInfo = ImageInfo(filePath, contentUri, lastModified)
                    // Grouping uses only the directory name, so /a/Camera and /b/Camera merge into
                    // one "Camera" list. A file with no parent goes under "/".
                    val parentName = File(filePath).parentFile?.name ?: "/"
                    // Group images by the name of their parent folder
                    val folderImageList = tempImages[parentName]
                    if (folderImageList == null) {
                        val newList = arrayListOf<MediaInfo>()
                        newList.add(imageInfo)
                        tempImages[parentName] = newList
                    } else {
                        folderImageList.add(imageInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // A failed query is logged and whatever was grouped so far is returned, possibly an
            // empty map.
            Logger.d("tag_image_select_load", "loadImages e:$e")
        } finally {
            // Runs even after an exception, so the cursor is closed on every path.
            CursorUtil.closeQuietly(cursor)
        }
        tempImages
    }

    /**
     * Runs the same query with the video media type, but collects every video into one list
     * instead of grouping by directory.
     */
    private suspend fun loadVideos(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.background()) {
        val tempImages = hashMapOf<String, ArrayList<MediaInfo>>()
        val uri: Uri = MediaStore.Files.getContentUri("external")
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
        // 07 设置查询的参数项,与selection配合使用
        val selectionArgs = arrayListOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
        var cursor: Cursor? = null
        try {
            // 08 执行查询, 输入参数: uri, projection, selection, selectionArgs, order by
            val resolver = AppUtil.getContext().contentResolver
            cursor = resolver.query(uri, null, selection, selectionArgs.toTypedArray(), MediaStore.Images.Media.DATE_MODIFIED)

            // 09 遍历查询结果
            cursor?.apply {
                val idColumnIndex: Int = getColumnIndex(MediaStore.Files.FileColumns._ID)
                val pathColumnIndex: Int = getColumnIndex(MediaStore.Images.Media.DATA)
                val timeColumnIndex: Int = getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                // 获取视频时长
                val durationColumnIndex: Int = getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                val dataSizeColumnIndex: Int = getColumnIndex(MediaStore.Video.VideoColumns.SIZE)

                val allVideos: ArrayList<MediaInfo> = arrayListOf()
                while (moveToNext()) {
                    val filePath: String? = getString(pathColumnIndex)
                    if (filePath.isNullOrEmpty()) continue

                    val contentUri = FileUriHelper.getUriForFile(AppUtil.getContext(), File(filePath))?.toString()
                    if (contentUri.isNullOrEmpty()) continue

                    val id: Int = getInt(idColumnIndex)
                    val lastModified = getLong(timeColumnIndex)
                    val duration = getInt(durationColumnIndex)
                    val size = getLong(dataSizeColumnIndex)
                    allVideos.add(VideoInfo(filePath, contentUri, lastModified, duration, size))
                }
                // Only set when the cursor is non-null. If there are zero rows an empty list is
                // stored, and sortFolders skips it.
                tempImages[videoFolderName] = allVideos
            }
        } catch (e: Exception) {
            Logger.d("tag_image_select_load", "loadVideos e:$e")
        } finally {
            CursorUtil.closeQuietly(cursor)
        }
        tempImages
    }

    fun selectFolder(folderInfo: FolderInfo) {
        updateValue(folderLiveData, folderInfo)
    }

    private suspend fun sortFolders(isShowAllMenu: Boolean, showGif: Boolean) {
        // Iterates folderImages and writes folderList off the caller's thread. Only the final
        // updateValue publishes the result.
        withContext(Dispatcher.io()) {
            val iterator = folderImages.iterator()
            // All images/videos folder info
            val allFolderInfo = FolderInfo(arrayListOf(), "", ResourceUtils.getString(R.string.imageselect_all_photos), 0, MediaType.ALL)
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val childMediaInfos = entry.value
                // Skipping empty lists keeps index 0 below valid and means no folder is created
                // without media.
                if (childMediaInfos.isNullOrEmpty()) continue

                if (childMediaInfos.size > 1) {
                    // Sorts newest first: times 100, 300, 200 become 300, 200, 100. The newest
                    // item's path becomes the folder cover.
                    childMediaInfos.sortWith { o1, o2 -> compareValues(o2.lastUpdateTime, o1.lastUpdateTime) }
                }

                // Single folder info
                val firstInfo = childMediaInfos[0]
                // The folder's type comes from its first item only.
                val singleFolderInfo = FolderInfo(childMediaInfos, firstInfo.filePath, entry.key, childMediaInfos.size, if (firstInfo is VideoInfo) MediaType.VIDEO else MediaType.IMAGE)
                // The aggregate is filled in HashMap iteration order. It is newest-first only
                // within each folder's block, and its cover is the first item of whichever folder
                // came first.
                allFolderInfo.images.addAll(childMediaInfos)
                allFolderInfo.count += singleFolderInfo.count
                folderList.add(singleFolderInfo)
            }

            // All folder cover
            allFolderInfo.coverPath = allFolderInfo.images.firstOrNull()?.filePath

            // Added at index 0 before the count sort. Its count is the sum of all folders, so it
            // stays first. With a single folder the counts tie, and the stable sort keeps the
            // aggregate ahead.
            if (isShowAllMenu) folderList.add(0, allFolderInfo)
            // Sort the folder list.
            if (folderList.size > 1) {
                // Sorts by count, descending: counts 5, 12, 3 become 12, 5, 3.
                folderList.sortWith { o1, o2 -> compareValues(o2.count, o1.count) }
            }
            // Filtering happens after the count sort, so the order reflects counts before GIFs are
            // removed. A folder that was all GIFs stays in the list with count 0 and a null cover.
            if (!showGif) {
                val folderListCount = folderList.count()
                for (i in 0 until folderListCount) {
                    // Both branches remove GIF paths from each folder's list. The aggregate holds
                    // its own list, so it is filtered separately.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        folderList.getOrNull(i)?.images?.removeIf { mediaInfo -> MediaFileUtil.isGifFormat(mediaInfo.filePath) }
                    } else {
                        val imageList = folderList.getOrNull(i)?.images
                        imageList?.let {
                            val mediaInfos = imageList.iterator()
                            while (mediaInfos.hasNext()) {
                                val mediaInfo = mediaInfos.next()
                                if (MediaFileUtil.isGifFormat(mediaInfo.filePath)) {
                                    // remove gif file
                                    mediaInfos.remove()
                                }
                            }
                        }
                    }
                    // Recomputes count and cover from what is left after the removal.
                    folderList.getOrNull(i)?.let {
                        it.count = it.images.size
                        it.coverPath = it.images.firstOrNull()?.filePath
                    }
                }
            }
            // Publishes the first folder, which is the aggregate when it is shown and otherwise
            // the largest folder. Nothing is published when no media was found.
            if (folderList.isNotEmpty()) {
                updateValue(folderLiveData, folderList[0])
            }
        }
    }

}
