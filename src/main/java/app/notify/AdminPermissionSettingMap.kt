package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Data class to hold the admin permission setting map.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AdminPermissionSettingMap(
    @SerializedName("configMap") val configMap: Map<Int, Boolean>
)
