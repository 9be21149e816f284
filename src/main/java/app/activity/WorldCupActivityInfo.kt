/*
 * Describes one team a user can support, with names in three languages and a flag; status has no
 * SerializedName and starts as SUPPORTED_TEAM.
 */
package app.activity

import com.lanlatix.alrivio.module.operation.roomactivity.data.WorldCupSupportStatus
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WorldCupActivityInfo(
    @Must
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nameCn")
    val nameCn: String = "",
    @SerializedName("nameEn")
    val nameEn: String = "",
    @SerializedName("nameAr")
    val nameAr: String = "",
    @SerializedName("flag")
    val flag: String = "",
    var status: WorldCupSupportStatus = WorldCupSupportStatus.SUPPORTED_TEAM
): ActivityInfo
