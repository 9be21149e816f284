/*
 * Holds custom-gift settings that Gson parses from JSON and that travel between Android components
 * as a Parcelable.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Gson builds this class through ExtReflectiveTypeAdapterFactory; only the two gift fields are
 * marked GsonNullable and default to null, while userLevel, renewalConfig, modifyPrice and
 * configList have no default.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class CustomGiftConfig(
    @SerializedName("userLevel")
    val userLevel: Int,
    @GsonNullable()
    @SerializedName("myGift")
    val myGiftInfo: GiftInfo? = null,
    @GsonNullable()
    @SerializedName("cpGift")
    val cpGiftInfo: GiftInfo? = null,
    @SerializedName("renewalConfig")
    val renewalConfig: Map<Long, Int>,
    @SerializedName("modifyPrice")
    val modifyPrice: Int,
    @SerializedName("configList")
    val configList: List<GiftInfo>
) : Parcelable
