package app.game

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Every field except show is nullable, so consumers must handle a missing loadingUrl, offlineUrl,
 * matchChance or largeRTabs.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameShowConfig(
    @SerializedName(value = "show")
    var show: Boolean,
    @GsonNullable
    @SerializedName(value = "loadingUrl")
    var loadingUrl: String?,
    @GsonNullable
    @SerializedName(value = "offlineUrl")
    var offlineUrl: String?,
    @GsonNullable
    @SerializedName(value = "matchChance")
    var matchChance: Int?,
    @GsonNullable
    @SerializedName(value = "largeRTabs")
    var largeRTabs: String?
) {
    /**
     * Declared outside the constructor, so it is never set through the constructor and starts as
     * null.
     */
    @GsonNullable
    var pageUrl: String? = null

    // The icon and title a play center entrance shows for the game.
    @GsonNullable
    @SerializedName(value = "iconUrl")
    var iconUrl: String? = null

    @GsonNullable
    @SerializedName(value = "title")
    var title: String? = null

    /**
     * Whether the game is shown, so its entrance may open it.
     */
    fun isAvailable(): Boolean = show

    /**
     * The page the game opens with.
     */
    fun url(): String? = loadingUrl

    fun offlineUrl(): String? = offlineUrl
}
