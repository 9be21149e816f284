/*
 * Holds the custom gift setup, read from JSON through ExtReflectiveTypeAdapterFactory and passed
 * between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.gift.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Only myGift and cpGift have defaults and GsonNullable, so direct construction must always supply
 * userLevel, renewalConfig, modifyPrice and configList.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class CustomGiftConfig(
    @SerializedName("userLevel")
    val userLevel: Int,
    @GsonNullable
    @SerializedName("myGift")
    val myGiftInfo: GiftInfo? = null,
    @GsonNullable
    @SerializedName("cpGift")
    val cpGiftInfo: GiftInfo? = null,
    @SerializedName("renewalConfig")
    val renewalConfig: Map<Long, Int>,
    @SerializedName("modifyPrice")
    val modifyPrice: Int,
    @SerializedName("configList")
    val configList: List<GiftInfo>,
) : Parcelable
