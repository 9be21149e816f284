package medal

import com.google.gson.annotations.SerializedName

/** URI_USER_MEDAL_NOTIFY's payload: the medal just earned. */
data class MediaService(@SerializedName("medalId") val medalId: Long)
