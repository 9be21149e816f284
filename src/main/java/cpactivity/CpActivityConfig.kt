package cpactivity

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A room's CP activity as the global room config holds it: its id, whether it is on, how it is
 * started ([startRule], an ActivityStartRule's rule) and the page its entrance opens.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpActivityConfig(
    @SerializedName("id") val id: Long,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("startRule") val startRule: Int,
    @GsonNullable @SerializedName("jumpUrl") val jumpUrl: String?
) {
    fun isEnabled(): Boolean = enable
}
