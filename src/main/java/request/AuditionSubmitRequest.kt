package request

import com.google.gson.annotations.SerializedName

/**
 * An audition for a song: its two recordings (the first and last two lyric lines), each as the
 * object store's file and its length in seconds.
 */
data class AuditionSubmitRequest(
    @SerializedName("author") val author: String,
    @SerializedName("songId") val songId: Long,
    @SerializedName("lyric") val lyric: List<String>,
    @SerializedName("duration1") val duration1: Int,
    @SerializedName("url1") val url1: String,
    @SerializedName("duration2") val duration2: Int,
    @SerializedName("url2") val url2: String,
    @SerializedName("songName") val songName: String
)
