package com.lanlatix.alrivio.webview.game

import com.google.gson.annotations.SerializedName

/**
 * What a BS H5 game starts with: the app's id at the game platform, the user, a one-time code the
 * game logs the user in with, and the language to show.
 */
data class BsConfig(
    @SerializedName("appId") val appId: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("code") val code: String,
    @SerializedName("language") val language: String
)

/**
 * A game's call into the bridge: [callback] names the page's function that takes the answer.
 */
data class BsCallParams(@SerializedName("callback") val callback: String? = null)
