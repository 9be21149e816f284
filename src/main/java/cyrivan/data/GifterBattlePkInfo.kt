package cyrivan.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One gifter's part in the game PK's gift battle: the user and the coins the user has sent.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GifterBattlePkInfo(
    @SerializedName(value = "uid")
    val uid: Long = 0L,
    @SerializedName(value = "coin")
    val coin: Long = 0L,
)
