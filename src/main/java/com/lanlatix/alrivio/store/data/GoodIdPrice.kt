/*
 * One price option of a good: discount id, price, duration and discount are read from JSON through
 * a custom reflective adapter factory, and isSelected is mutable state that defaults to false.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GoodIdPrice(
    // 折扣ID
    @Must @SerializedName("discountId") val discountId: Long,
    // 价格
    @Must @SerializedName("price") val price: Int,
    // 时长
    @Must @SerializedName("duration") val duration: Long,
    // 折扣
    @Must @SerializedName("discount") val discount: Int,
    // 是否选中
    var isSelected: Boolean = false
) : Parcelable
