/*
 * Gson model for fishing settings: a configValue string and a url, both lateinit and marked @Must.
 * The equals, hashCode and toString methods each read both fields.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 钓鱼配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FishingGameConfig {
    @Must
    @SerializedName("configValue")
    lateinit var configValue: String
    @Must
    @SerializedName("url")
    lateinit var url: String

    /**
     * Reading either lateinit field before it is set throws UninitializedPropertyAccessException.
     * This method, hashCode and toString therefore need a fully populated object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishingGameConfig) return false

        if (configValue != other.configValue) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the two hashes with factor 31, so configValue hash h1 and url hash h2 give 31*h1 +
        // h2.
        var result = configValue.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "FishingGameConfig(configValue=$configValue, url=$url)"
    }
}
