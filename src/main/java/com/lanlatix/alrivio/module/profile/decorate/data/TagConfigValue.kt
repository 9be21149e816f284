/*
 * Gson-mapped tag config with its adapter from ExtReflectiveTypeAdapterFactory; tagId and url
 * carry @Must, and only url is readable from outside, yet equality and hash cover all four fields.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class TagConfigValue {
    @Must
    @SerializedName("tagId")
    private var tagId: Long = 0L

    @Must
    @SerializedName("url")
    private var url: String = ""

    @SerializedName("uid")
    private var uid: Long = 0L

    @SerializedName("expireTime")
    private var expireTime: Long = 0L

    fun getUrl(): String {
        return url
    }

    /**
     * Two values are equal only when tag id, URL, uid and expire time all match, so the same tag
     * with a new expiry counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagConfigValue) return false
        if (this.tagId != other.tagId) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.uid != other.uid) {
            return false
        }
        if (this.expireTime != other.expireTime) {
            return false
        }
        return true
    }

    /**
     * Folds the four fields in the same order as equals with factor 31, keeping hash in step with
     * equals.
     */
    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + expireTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagConfigValue(tagId=$tagId, url=$url, uid=$uid, expireTime=$expireTime)"
    }

}
