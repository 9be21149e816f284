/*
 * Models one song both as a Room row in the music table and as a Gson-parsed catalogue record,
 * where the JSON, column and Kotlin names can differ (musicId becomes audioId, singer is stored as
 * artist). The added, playing, downloadProgress and cover fields are marked Ignore, so they live
 * only at runtime and are never written to the table. Alias properties read and write the same
 * backing fields under other names, and helper methods sort an item by its url and its download
 * progress.
 */
package music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Every constructor parameter has a default value, so Kotlin on the JVM also emits a no-argument
 * constructor.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
@Entity(tableName = "music")
data class MusicItem(
    @SerializedName(value = "musicId")
    @PrimaryKey
    @Must
    var audioId: Long = 0,

    @SerializedName(value = "albumId")
    @ColumnInfo(name = "albumId")
    var albumId: Long = 0,

    @SerializedName(value = "album")
    @ColumnInfo(name = "album")
    var album: String = "",

    @SerializedName(value = "name")
    @ColumnInfo(name = "title")
    @Must
    var title: String = "",

    @SerializedName(value = "singer")
    @ColumnInfo(name = "artist")
    var artist: String = "",

    @SerializedName(value = "duration")
    @ColumnInfo(name = "duration")
    @Must
    var duration: Int = 0,

    /**
     * 本地是否有专辑icon
     */
    @ColumnInfo(name = "hasAlbumIcon")
    var hasAlbumIcon: Boolean = false,

    /**
     * 本地playUrl，缓存过从服务器下载过的音乐文件路径
     */
    @ColumnInfo(name = "path")
    var path: String = "",

    @SerializedName(value = "musicUrl")
    @ColumnInfo(name = "url")
    @Must
    var url: String = "",

    /**
     * 添加到本地playlist的时间
     */
    @SerializedName(value = "time")
    @ColumnInfo(name = "addTime")
    var addTime: Long = 0,

    @Ignore
    var added: Boolean = false,

    /**
     * 播放状态
     */
    @Ignore
    var playing: Boolean = false,

    /**
     * 下载进度
     */
    @Ignore
    var downloadProgress: Float = 0f,
) {

    /**
     * Cover picture of a catalogue song; not stored with the row.
     */
    @Ignore
    var cover: String = ""

    val id: Long get() = audioId

    val name: String get() = title

    /**
     * filePath reads and writes the path field itself, so a change made through either name is
     * seen by both and is the value Room stores.
     */
    var filePath: String
        get() = path
        set(value) {
            path = value
        }

    var isPlaying: Boolean
        get() = playing
        /**
         * The JvmName is needed because the default setter for isPlaying would be
         * setPlaying(boolean), the same JVM signature as the setter of the playing property.
         */
        @JvmName("setIsPlaying")
        set(value) {
            playing = value
        }

    /**
     * isMyMusic is the same flag as added; because that field is Ignore, the flag is not restored
     * when a row is read back from Room.
     */
    var isMyMusic: Boolean
        get() = added
        set(value) {
            added = value
        }

    /**
     * A song found on the device has no catalogue url; a catalogue song has one.
     */
    val isLocal: Boolean get() = url.isEmpty()

    /**
     * isRemote and hasUrl always agree, as do isLocal and isUrlEmpty; an item with the default
     * empty url counts as local.
     */
    val isRemote: Boolean get() = url.isNotEmpty()

    /**
     * Compares the ten stored fields and skips the Ignore ones, so items that differ only in
     * playing, added, progress or cover match here, while data-class equals would still tell them
     * apart on the constructor Ignore fields.
     */
    fun isSameContent(other: MusicItem): Boolean {
        return audioId == other.audioId &&
            albumId == other.albumId &&
            album == other.album &&
            duration == other.duration &&
            title == other.title &&
            artist == other.artist &&
            hasAlbumIcon == other.hasAlbumIcon &&
            path == other.path &&
            url == other.url &&
            addTime == other.addTime
    }

    /**
     * The comparison is exact, so progress must be exactly 1f to count as complete; for example,
     * 0.9999f does not.
     */
    fun isDownloadComplete(): Boolean {
        return downloadProgress == 1f
    }

    /**
     * The bounds are open: 0.5f counts as downloading, while 0f counts as not started and 1f as
     * complete.
     */
    fun isDownloading(): Boolean {
        return downloadProgress > 0 && downloadProgress < 1
    }

    /**
     * url地址是否为空
     */
    fun isUrlEmpty(): Boolean {
        return url.isEmpty()
    }

    fun hasUrl(): Boolean {
        return url.isNotEmpty()
    }

    fun isDownloadNotStarted(): Boolean {
        return downloadProgress == 0f
    }
}
