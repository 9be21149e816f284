/*
 * Gson-filled song record holding an id, an avatar URL, names and the song's lyric blocks.
 */
package karaoke

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class SongInfo {
    @SerializedName("id")
    var id: Long = 0

    /**
     * uid and author are private with no accessor, so only the reflective adapter reads or writes
     * them.
     */
    @SerializedName("uid")
    private var uid: Long = 0

    @SerializedName("avatarUrl")
    lateinit var avatarUrl: String
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("songName")
    lateinit var songName: String
        private set

    @SerializedName("author")
    private lateinit var author: String

    /**
     * Each LyricInfo carries its own lines and duration; the list is read-only outside the class.
     */
    @SerializedName("lyricInfos")
    lateinit var lyricInfos: List<LyricInfo>
        private set
}
