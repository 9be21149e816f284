/*
 * Request body for the device id update. Each SerializedName matches its property name, so
 * renaming a property keeps the JSON key unchanged. All fields are non-null strings.
 */
package com.lanlatix.alrivio.deviceidservice

import com.google.gson.annotations.SerializedName

data class UpdateDeviceIdRequest(

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("oldDeviceId")
    val oldDeviceId: String,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("gaid")
    val gaid: String,

    @SerializedName("androidId")
    val androidId: String,

    @SerializedName("mac")
    val mac: String,

    @SerializedName("normalDeviceInfo")
    val normalDeviceInfo: String,

    @SerializedName("advanceDeviceInfo")
    val advanceDeviceInfo: String
)
