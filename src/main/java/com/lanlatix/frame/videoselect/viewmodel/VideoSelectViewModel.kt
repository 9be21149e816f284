/*
 * Queries the device's external media store for video files and publishes the outcome through the
 * videos LiveData. loadVideos launches in the view model's scope and does all querying on the IO
 * dispatcher. It builds one VideoModel per row that has a non-empty path and a resolvable content
 * uri. A null cursor or any thrown exception is published as a Failure instead of a list.
 */
package com.lanlatix.frame.videoselect.viewmodel

import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.CursorUtil
import com.lanlatix.frame.util.FileUriHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource
import video.VideoModel
import java.io.File

class VideoSelectViewModel : BaseViewModel() {

    /**
     * From Android Q onward RESOLUTION is left out of the projection, so older releases request
     * one extra column. Only path, id, duration and size are read below.
     */
    private val columns: Array<String> get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Video.VideoColumns.ORIENTATION,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE
            )
        } else {
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Video.VideoColumns.ORIENTATION,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.RESOLUTION,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE
            )
        }
    }

    /**
     * Consumers see this as read-only; the background coroutine pushes one Resource into it for
     * each load call.
     */
    val videos: LiveData<Resource<List<VideoModel>>> = MutableLiveData()

    @UiThread
    fun loadVideos() {
        scope().launch {
            withContext(Dispatcher.io()) {
                val data = mutableListOf<VideoModel>()
                val columns = columns
                val args = mutableListOf<String>()
                // This single argument fills the ? placeholder in the selection, limiting rows to
                // the video media type.
                args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                var cursor: Cursor? = null
                try {
                    // Rows are ordered by _ID ascending, because the sort clause names only that
                    // column.
                    cursor = AppUtil.getContext().contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        columns,
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?",
                        args.toTypedArray(),
                        MediaStore.Files.FileColumns._ID
                    )
                    // ContentResolver.query may return null. That case is reported as a data-null
                    // failure and the block exits, while finally still runs.
                    if (cursor == null) {
                        videos.send(Resource.Failure(CommonDataNullError()))
                        return@withContext
                    }
                    // Indices are looked up once before the loop, and getColumnIndex returns -1
                    // for a column that is absent from the cursor.
                    val pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                    val durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(pathIndex)
                        // Rows without a stored path are dropped, because both the File and its
                        // uri are derived from that path.
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        // Skip files that cannot be exposed through a content uri
                        val uri = FileUriHelper.getUri(AppUtil.getContext(), File(path))?.toString()
                        if (uri.isNullOrEmpty()) {
                            continue
                        }
                        val id = cursor.getInt(idColumn)
                        val duration = cursor.getInt(durationColumn)
                        val size = cursor.getLong(sizeColumn)
                        val model = VideoModel(id, path, uri, duration, size)
                        data.add(model)
                    }
                    // The list is sent once, after all rows are read. If every row was skipped,
                    // the list is empty but still a Success.
                    videos.send(Resource.Success(data))
                } catch (e: Exception) {
                    // An exception from the query or from reading a row becomes an IO failure that
                    // carries the cause.
                    videos.send(Resource.Failure(CommonIOError(e)))
                } finally {
                    CursorUtil.close(cursor)
                }
            }
        }
    }
}
