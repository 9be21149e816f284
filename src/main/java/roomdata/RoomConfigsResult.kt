package roomdata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * A room's settings: each config type asked for, with its values as text.
 */
data class RoomConfigsResult(
    @GsonNullable @SerializedName("configs") val configs: Map<Int, List<String>>? = null
)
