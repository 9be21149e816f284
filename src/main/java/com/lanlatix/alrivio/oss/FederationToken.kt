/*
 * Gson model for temporary storage credentials, parsed through ExtReflectiveTypeAdapterFactory.
 * The four @Must fields are marked required, while expiredTs has no marker and a Kotlin default of
 * 0.
 */
package com.lanlatix.alrivio.oss

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FederationToken(
    @Must @SerializedName("accessKeyId") val accessKeyId: String,
    @Must @SerializedName("accessKeySecret") val accessKeySecret: String,
    @Must @SerializedName("securityToken") val securityToken: String,
    @Must @SerializedName("expiration") val expiration: String,
    @SerializedName("expiredTs") val expiredTs: Long = 0,
)
