/*
 * Gson-filled lyric block: lyric lines plus a duration, both read-only from outside the class.
 */
package karaoke

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class LyricInfo {
    /**
     * lyrics is lateinit, so reading it before the adapter has set it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("lyric")
    lateinit var lyrics: List<String>
        private set

    @SerializedName("duration")
    var duration: Long = 0
        private set
}
