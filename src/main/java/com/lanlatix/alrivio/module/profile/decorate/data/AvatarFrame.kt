/*
 * Gson model for an avatar frame, read through ExtReflectiveTypeAdapterFactory. The url and
 * scaleRatio fields are marked @Must, while extraConfig and newDynamicResourceUrl are marked
 * @GsonNullable. The newAnimType field carries neither mark.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AvatarFrame(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    // 扩展配置
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,

    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType")
    val newAnimType: Int,
)
