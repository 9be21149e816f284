/*
 * Gson model for a profile background: a private resourceId that defaults to 0, plus two lateinit
 * urls, frameResourceUrl and screenResourceUrl. Equality and hashing use all three fields, and
 * ProfileBgDecor.isSameAs compares by that equality.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * @ModuleName: com.lanlatix.alrivio.module.profile.decorate.data
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ProfileBgConfig {
    /**
     * Private, so outside code observes it only through equals, hashCode and toString.
     */
    @SerializedName("resourceId")
    private var resourceId: Int = 0
    @SerializedName("frameResourceUrl")
    lateinit var frameResourceUrl: String
    @SerializedName("screenResourceUrl")
    lateinit var screenResourceUrl: String

    /**
     * Both lateinit urls must be set before this method, hashCode or toString runs, or reading
     * them throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileBgConfig) return false

        if (resourceId != other.resourceId) return false
        if (frameResourceUrl != other.frameResourceUrl) return false
        if (screenResourceUrl != other.screenResourceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from resourceId and folds in each url hash with factor 31. For example,
        // resourceId 2 gives 31*2 + frame hash, then that sum times 31 plus the screen hash.
        var result = resourceId
        result = 31 * result + frameResourceUrl.hashCode()
        result = 31 * result + screenResourceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileBgConfig(resourceId=$resourceId, frameResourceUrl=$frameResourceUrl, screenResourceUrl=$screenResourceUrl)"
    }
}
