/*
 * Width and height pair that Gson reads from JSON keys of the same names and that can be passed in
 * an Android Parcel.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CocosViewSize(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
) : Parcelable
