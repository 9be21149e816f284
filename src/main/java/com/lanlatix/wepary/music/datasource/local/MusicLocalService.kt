/*
 * Builds the device's audio list from the media store and keeps a saved music list in the app
 * database. loadLocalMusic needs a FragmentActivity to request the read permission for the running
 * OS level. It then queries all audio rows on the IO dispatcher and keeps only those with an
 * accepted extension and a long enough duration. Each kept item is flagged by whether its album id
 * is among those queryAlbumIds returns. The list methods hand straight to the database DAO, and
 * one boolean preference lives in the "pref_music" preferences.
 */
package com.lanlatix.wepary.music.datasource.local

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IOUtil as CursorUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.withContext
import music.MusicItem
import app.settings.Result2 as Resource
import java.io.File

/**
 * The second lambda hands PrefStore the current user's uid as a string.
 */
class MusicLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_music", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
), LocalMusicDataSource {

    // Reads true until a value has been written.
    override var showMusicGuide: Boolean by PrefStore.PrefValue("key_show_music_guide", true)

    override suspend fun loadLocalMusic(): Resource<List<MusicItem>> {
        val activity = AppUtil.currentActivity
        // The permission request needs a FragmentActivity, so without one the call fails before
        // any storage access.
        if (activity !is FragmentActivity) {
            return Resource.Failure(CurrentActivityNullError())
        }
        val permission = PermissionUtils.getPermissions(
            activity,
            arrayOf(getPermissionName())
        )
        // A permission failure is returned unchanged, so the caller sees that error rather than an
        // IO one.
        if (permission is Resource.Failure) {
            return permission
        }
        return withContext(Dispatcher.ioDispatcher) {
            val list = mutableListOf<MusicItem>()
            var cursor: Cursor? = null
            // Any exception in the query or loop becomes CommonIOError, and finally closes the
            // cursor on every path, including the null return below.
            return@withContext try {
                cursor = AppUtil.appContext.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, null
                )
                if (cursor == null) {
                    return@withContext Resource.Failure(CommonDataNullError())
                }
                // Column indices are looked up once, before the loop, and reused for every row.
                val idC = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val albumIdC = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val albumNameC = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val artistC = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val durationC = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val musicNameC = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                // Album ids are fetched before iterating, and contains runs a linear search per
                // row.
                val albumIds = queryAlbumIds()
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    // Rows with no file path are skipped, since the extension check needs a file
                    // name.
                    if (filePath.isNullOrEmpty()) {
                        continue
                    }
                    val fileName = File(filePath).name
                    // Only mp3, aac and wav files are listed
                    if (!(fileName.endsWith(".mp3") || fileName.endsWith(".aac") || fileName.endsWith(".wav"))) {
                        continue
                    }
                    val id = cursor.getLong(idC)// 歌曲id
                    val albumId = cursor.getLong(albumIdC)// 专辑id
                    val albumName = cursor.getString(albumNameC)// 专辑名称
                    val name = cursor.getString(musicNameC)// 音乐名称
                    val singer = cursor.getString(artistC)// 歌手,演唱者
                    // Duration is in milliseconds: 1000 is dropped by the check below, while 1001
                    // is kept.
                    val duration = cursor.getInt(durationC)
                    val hasAlbum = albumIds.contains(albumId)
                    // Skip clips of one second or less
                    if (duration > 1000) {
                        list.add(MusicItem(id, albumId, albumName, name, singer, duration, hasAlbum, filePath))
                    }
                }
                // No matching rows still gives Success with an empty list.
                Resource.Success(list)
            } catch (e: Exception) {
                Resource.Failure(CommonIOError(e))
            } finally {
                CursorUtil.closeQuietly(cursor)
            }
        }
    }

    override fun addMusic(music: MusicItem) {
        // Runs on the caller's thread, because there is no dispatcher switch here or in the other
        // list methods.
        App.instance.database.dao().insertMusic(music)
    }

    override fun removeMusic(music: MusicItem) {
        App.instance.database.dao().deleteMusic(music)
    }

    override fun getMusicList(): List<MusicItem> {
        return App.instance.database.dao().getAllMusic()
    }

    override fun addMusicList(musicList: List<MusicItem>) {
        App.instance.database.dao().insertAllMusic(musicList)
    }

    override fun updateMusic(music: MusicItem) {
        App.instance.database.dao().updateMusic(music)
    }

    override fun replaceMusicList(musicList: List<MusicItem>) {
        App.instance.database.dao().updateAllMusic(musicList)
    }

    override fun removeMusicList(musicList: List<MusicItem>) {
        App.instance.database.dao().deleteAllMusic(musicList)
    }

    fun getPermissionName(): String {
        // From API 33, audio reads need READ_MEDIA_AUDIO, and below that READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT < 33) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_AUDIO
        }
    }

    // Ids of albums that have artwork; an empty list if the query fails
    fun queryAlbumIds(): List<Long> {
        var cursor: Cursor? = null
        val listIds = arrayListOf<Long>()
        try {
            // Only _ID is projected, and only albums whose album_art is set are selected.
            cursor = AppUtil.appContext.contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums._ID),
                "album_art is not null ",
                null,
                null
            )
            // moveToFirst is false on an empty cursor, so the do-while body never runs for zero
            // rows.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Index 0 is _ID, the only projected column.
                    val albumId = cursor.getLong(0)
                    listIds.add(albumId)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            CursorUtil.closeQuietly(cursor)
        }
        return listIds
    }

    companion object
}
