package roomdata

import com.google.gson.annotations.SerializedName

/**
 * The room's super mic settings: the super mic seat and its deluxe form, which is free to take.
 * A copy of it stands for one switch of the settings list: [model] 1 is the super mic, 2 the
 * deluxe one, and [modelId] the switch's value when the list was opened.
 */
data class SuperMicConfig(
    @SerializedName("superMicEnabled") val superMicEnabled: Boolean = false,
    @SerializedName("deluxeSuperMicEnabled") val deluxeSuperMicEnabled: Boolean = false
) {
    var model: Int = 0

    var modelId: Int = 0

    /**
     * The type sent when this switch changes.
     */
    val settingValue: Int
        get() = model

    fun toSwitchValue(enabled: Boolean): Int = if (enabled) 1 else 0

    fun isVipMicEnabled(): Boolean = superMicEnabled || deluxeSuperMicEnabled

    fun isVipMicFree(): Boolean = deluxeSuperMicEnabled

    /**
     * Turning on the deluxe super mic tells the owner how it shows with a decoration theme.
     */
    fun needDeluxeMicTip(): Boolean = model == 2
}
