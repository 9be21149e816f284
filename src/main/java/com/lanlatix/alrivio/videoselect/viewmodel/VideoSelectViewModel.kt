/*
 * Loads every video row from the external media store on the IO dispatcher and publishes the
 * outcome through videoResult. loadVideos queries the Files table filtered to the video media
 * type, turns each row with a usable path and content URI into a VideoItem, and emits either a
 * Success list or a Failure wrapping a data-null or IO error. projectionColumns picks the column
 * set by Android version, and the cursor is closed on every exit path.
 */
package com.lanlatix.alrivio.videoselect.viewmodel

import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.IoUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.Result2 as Result
import video.VideoItem
import java.io.File

class VideoSelectViewModel : EmitViewModel() {

    /**
     * Declared as LiveData but built as MutableLiveData so emitDefault can post into it; callers
     * observe it after calling loadVideos.
     */
    val videoResult: LiveData<Result<List<VideoItem>>> = MutableLiveData()

    fun loadVideos() {
        scope.launch {
            // The content resolver query and all row reading run on the IO dispatcher, keeping
            // disk access off the caller's thread.
            withContext(Dispatcher.io()) {
                val array = arrayListOf<VideoItem>()
                val projection = projectionColumns()
                val sortOrder = MediaStore.Files.FileColumns._ID

                // The placeholder is bound to MEDIA_TYPE_VIDEO below, so image, audio and other
                // file rows are excluded.
                val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
                val selectionArgs = arrayListOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")

                var cursor: Cursor? = null
                try {
                    cursor = AppUtil.getContext().contentResolver
                        .query(
                            MediaStore.Files.getContentUri("external"),
                            projection,
                            selection,
                            selectionArgs.toTypedArray(),
                            sortOrder
                        )
                    // A null cursor emits CommonDataNullError and leaves the block early; the
                    // finally still runs and passes null to closeQuietly.
                    if (cursor == null) {
                        emitDefault(videoResult, Result.Failure(CommonDataNullError()))
                        return@withContext
                    }
                    while (cursor.moveToNext()) {
                        // Columns are found by name, so their order in projectionColumns does not
                        // matter.
                        val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                        val pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                        val sizeIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)

                        val path = cursor.getString(pathIndex)
                        // A row with a null or empty path is skipped rather than failing the whole
                        // load.
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        // The file path is turned into a URI string through FileUriHelper; if that
                        // gives null or empty, the row is dropped.
                        val uri = FileUriHelper.getUriForFile(AppUtil.getContext(), File(path))?.toString()
                        if (uri.isNullOrEmpty()) {
                            continue
                        }
                        val id = cursor.getInt(idIndex)
                        val duration = cursor.getInt(durationIndex)
                        val size = cursor.getLong(sizeIndex)
                        array.add(VideoItem(id, path, uri, duration, size))
                    }
                    // If every row was skipped, this still emits Success with an empty list.
                    emitDefault(videoResult, Result.Success(array))
                } catch (e: Exception) {
                    // Any exception discards the items gathered so far and emits a single Failure
                    // wrapping it.
                    emitDefault(videoResult, Result.Failure(CommonIOError(e)))
                } finally {
                    IoUtils.closeQuietly(cursor)
                }
            }
        }
    }

    // The resolution column is only requested below Android Q.
    private fun projectionColumns() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DATA,
            MediaStore.Video.VideoColumns.ORIENTATION,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.MIME_TYPE,
        )
    } else {
        // Same columns as the Q branch, with RESOLUTION added after DATE_MODIFIED.
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DATA,
            MediaStore.Video.VideoColumns.ORIENTATION,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.MIME_TYPE,
        )
    }
}
