/*
 * Holds one reward entry read from JSON. The long wire names are mapped onto short properties, and
 * description uses its own name as the key. Parcelize generates the Parcelable code so the entry
 * can be passed between Android components.
 */
package com.lanlatix.alrivio.module.game.rocket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
@Parcelize
data class RewardInfo(
    @SerializedName("rewardResourceType") val type: Int,
    @SerializedName("rewardResourceName") val name: String,
    @SerializedName("rewardResourceUrl") val url: String,
    @SerializedName("rewardNum") val num: Int,
    @SerializedName("rewardDuration") val duration: Int,
    @SerializedName("id") val id: Int,
    val description: String
) : Parcelable {
    /**
     * Returns 0 because no file descriptors or other special objects are written to the parcel.
     */
    override fun describeContents() = 0
}
