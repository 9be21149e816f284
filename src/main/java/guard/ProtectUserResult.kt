package guard

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The guard points one protect gave.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProtectUserResult(
    @SerializedName("protectValue") val protectValue: Int,
)
