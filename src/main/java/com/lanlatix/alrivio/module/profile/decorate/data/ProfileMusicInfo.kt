/*
 * Gson model for a profile's music: resource url, name, artist, md5 and an Int duration. It
 * compares field by field as a data class.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * @ModuleName: com.lanlatix.alrivio.module.profile.decorate.data
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProfileMusicInfo(
    @SerializedName("musicResourceUrl")
    val musicResourceUrl: String,
    @SerializedName("musicName")
    val musicName: String,
    @SerializedName("artist")
    val artist: String,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("duration")
    val duration: Int
) {

    /**
     * Checks only url and name, so artist, md5 and duration may be empty or zero and the info
     * still counts as valid. For example, a set url with an empty name gives false.
     */
    fun isValid() = musicResourceUrl.isNotEmpty() && musicName.isNotEmpty()

    override fun toString(): String {
        return "ProfileMusicConfig(musicResourceUrl=$musicResourceUrl, musicName=$musicName, artist=$artist, md5=$md5, duration=$duration)"
    }
}
