/*
 * Response carrying a sequence id together with the user's good id info, with the JSON keys seqid
 * and goodIdInfo mapped to Kotlin names by SerializedName.
 */
package app.store

import com.lanlatix.alrivio.module.store.data.UserGoodIdInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfoRes(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("goodIdInfo")
    @GsonNullable
    val goodIdInfo: UserGoodIdInfo,
)
