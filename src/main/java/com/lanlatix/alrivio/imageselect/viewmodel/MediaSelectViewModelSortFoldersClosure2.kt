/*
 * Builds folder entries from a map of folder name to media items and publishes the first one. Each
 * non-empty list is sorted, wrapped in a FolderInfo added to model.folders, and its items are also
 * added to an all-photos folder. That folder is placed first when showAll is set, and then
 * FolderComparator sorts the whole list. With showGif false, GIF items are stripped from every
 * folder and counts and covers are recomputed.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import android.os.Build
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import imageselect.FolderInfo
import kotlinx.coroutines.CoroutineScope
import app.ui.util.isGif

internal class MediaSelectViewModelSortFoldersClosure2(
    private val folderMap: Map<String, ArrayList<MediaInfo>>,
    private val model: MediaSelectViewModel,
    private val showAll: Boolean,
    private val showGif: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = folderMap.entries.iterator()
        var i: Map.Entry<String, ArrayList<MediaInfo>>
        val folder = FolderInfo(
            ArrayList(),
            "",
            ResourceUtil.getString(com.lanlatix.alrivio.R.string.imageselect_all_photos),
            0,
            MediaType.ALL
        )
        //所有照片
        val allPhotosFolder = folder
        while (iterator.hasNext()) {
            i = iterator.next()
            val images = i.value
            // Empty lists are skipped, so images[0] below cannot fail and no empty folder is
            // listed.
            if (images.isEmpty()) {
                continue
            }
            if (images.size > 1) {
                images.sortWith(LastUpdateTimeComparator())
            }
            // The first item after sorting supplies the cover path and decides VIDEO or IMAGE for
            // the whole folder.
            val image = images[0]
            val imageFolder = FolderInfo(
                images,
                image.filePath,
                i.key,
                images.size,
                if (image is VideoInfo) MediaType.VIDEO
                else MediaType.IMAGE
            )
            allPhotosFolder.folders.addAll(images)
            allPhotosFolder.imageCount += imageFolder.imageCount
            model.folders.add(imageFolder)
        }
        val allImageList: ArrayList<MediaInfo> = allPhotosFolder.folders
        // The all-photos cover is the first collected item, or null when every entry was empty.
        allPhotosFolder.coverFilePath = allImageList.getOrNull(0)?.filePath
        if (showAll) {
            //所有照片作为第一项加到最前面
            model.folders.add(0, allPhotosFolder)
        }
        if (model.folders.size > 1) {
            model.folders.sortWith(FolderComparator())
        }
        if (!showGif) {
            val size = model.folders.size
            for (s in 0 until size) {
                // On API 24 exactly, removal uses removeIf with the predicate object; other levels
                // walk an iterator and drop paths that isGif reports.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    model.folders.getOrNull(s)?.folders?.removeIf(MediaSelectViewModelSortFoldersClosure2x3)
                } else {
                    val images = model.folders.getOrNull(s)?.folders
                    val iterator1 = images?.iterator()
                    while (iterator1?.hasNext() == true) {
                        val filePath = iterator1.next().filePath
                        if (filePath.isGif()) {
                            iterator1.remove()
                        }
                    }
                }
                model.folders.getOrNull(s)?.let {
                    // Count and cover are refreshed after filtering so they match the remaining
                    // items; a folder left empty gets a null cover.
                    it.imageCount = it.folders.size
                    it.coverFilePath = it.folders.getOrNull(0)?.filePath
                }
            }
        }
        if (model.folders.isNotEmpty()) {
            with(model) {
                folderLiveData.send(folders[0])
            }
        }
    }
}
