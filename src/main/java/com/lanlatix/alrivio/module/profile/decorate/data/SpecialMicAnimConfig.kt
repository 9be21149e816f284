/*
 * Gson-mapped config for the special mic animation, with its adapter from
 * ExtReflectiveTypeAdapterFactory; only the resource URL is readable from outside, while equality,
 * hash and toString cover both the id and the URL.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class SpecialMicAnimConfig {
    @SerializedName("resourceId")
    private var resourceId: Int = 0

    @SerializedName("resourceUrl")
    private var resourceUrl: String = ""
    fun getResourceUrl(): String {
        return resourceUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialMicAnimConfig) return false
        if (this.resourceId != other.resourceId) {
            return false
        }
        if (this.resourceUrl != other.resourceUrl) {
            return false
        }
        return true
    }

    /**
     * Combines id and URL with the usual factor 31, matching equals so equal configs hash alike;
     * SpecialMicAnimDecor builds its own equality and hash on this.
     */
    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + resourceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialMicAnimConfig(resourceId=$resourceId, resourceUrl=$resourceUrl)"
    }
}
