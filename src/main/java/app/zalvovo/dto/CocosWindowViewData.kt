/*
 * Settings handed to a game window: sound and vibration switches, language code, view size, safe
 * area, and connection details such as token, base URL, room id, scheme host and WebSocket URL.
 * Only the first five must be given; the rest take defaults. Equality, hashCode and toString cover
 * all ten fields.
 */
package app.zalvovo.dto

import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.google.gson.annotations.SerializedName

class CocosWindowViewData (
    @SerializedName("sound_open")
    private val soundOpen: Boolean,
    @SerializedName("vibrate_open")
    private val vibrateOpen: Boolean,
    @SerializedName("lang_code")
    private val langCode: String,
    @SerializedName("view_size")
    private val viewSize: CocosViewSize,
    @SerializedName("safe_area")
    private val safeArea: CocosWindowSafeArea,
    @SerializedName("token")
    private val token: String = "",
    @SerializedName("baseUrl")
    private val baseUrl: String = "",
    @SerializedName("room_id")
    private val roomId: Long = 0,
    @SerializedName("scheme_host")
    private val schemeHost: String = RouterManager.buildFullPath(""),
    @SerializedName("ws_url")
    private val wsUrl: String = "wss://203.0.113.10/api/gamewebsocket",

){
    /**
     * Compares all ten fields in declaration order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CocosWindowViewData) return false

        if (soundOpen != other.soundOpen) return false
        if (vibrateOpen != other.vibrateOpen) return false
        if (langCode != other.langCode) return false
        if (viewSize != other.viewSize) return false
        if (safeArea != other.safeArea) return false
        if (token != other.token) return false
        if (baseUrl != other.baseUrl) return false
        if (roomId != other.roomId) return false
        if (schemeHost != other.schemeHost) return false
        if (wsUrl != other.wsUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans contribute 1 or 0; for example, sound on and vibrate off give 1, then 31 * 1 +
        // 0 = 31 before the language code is mixed in.
        var result = if (soundOpen) 1 else 0
        result = 31 * result + if (vibrateOpen) 1 else 0
        result = 31 * result + langCode.hashCode()
        result = 31 * result + viewSize.hashCode()
        result = 31 * result + safeArea.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + schemeHost.hashCode()
        result = 31 * result + wsUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CocosWindowViewData(soundOpen=$soundOpen, vibrateOpen=$vibrateOpen, langCode=$langCode, viewSize=$viewSize, safeArea=$safeArea, token=$token, baseUrl=$baseUrl, roomId=$roomId, schemeHost=$schemeHost, wsUrl=$wsUrl)"
    }



}
