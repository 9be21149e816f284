package pknotify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.pk.data.SinglePKInfo

/**
 * Push telling that a single PK reached a new [level]; [roomId] is the room the headline's button
 * opens.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SinglePKLevelNotify(
    @SerializedName("roomId")
    val roomId: Long = 0L,
    @Must
    @SerializedName("pkInfo")
    val pkInfo: SinglePKInfo,
    @SerializedName("level")
    val level: Int = 0,
)
