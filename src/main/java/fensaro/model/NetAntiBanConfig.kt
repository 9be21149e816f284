/*
 * Holds Gson-parsed network settings: dns and replace string maps, plus primary and backup host
 * lists.
 */
package fensaro.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson uses ExtReflectiveTypeAdapterFactory for this class instead of its default adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NetAntiBanConfig(
    @SerializedName("dns") val dns: Map<String, String>,
    @SerializedName("host") val host: List<String>,
    @SerializedName("backup_host") val backupHost: List<String>,
    @SerializedName("replace") val replace: Map<String, String>
)
