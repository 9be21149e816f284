/*
 * One price option for a good, made of a discount id, price, duration and discount. All four
 * fields are marked Must for the extended reflective Gson adapter, and the class is Parcelable.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GoodIdPrice(
    @Must @SerializedName("discountId") val discountId: Long,
    @Must @SerializedName("price") val price: Int,
    @Must @SerializedName("duration") val duration: Long,
    @Must @SerializedName("discount") val discount: Int
) : Parcelable {
    /**
     * Declared outside the constructor, so equals, hashCode and the Parcel leave it out, and a
     * restored copy starts unselected.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
