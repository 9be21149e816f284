package leveldata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

const val LEVEL_1_CAR_PLATE = "level_1_car_plate"
const val LEVEL_2_CAR_PLATE = "level_2_car_plate"
const val LEVEL_3_CAR_PLATE = "level_3_car_plate"
const val LEVEL_3_CAR_PLATE_BG = "level_3_car_plate_bg"
const val LEVEL_4_CAR_PLATE = "level_4_car_plate"
const val LEVEL_4_CAR_PLATE_BG = "level_4_car_plate_bg"
const val LEVEL_4_MIC_FRAME = "level_4_mic_frame"
const val LEVEL_5_CAR_PLATE = "level_5_car_plate"
const val LEVEL_5_CAR_PLATE_BG = "level_5_car_plate_bg"
const val LEVEL_5_MIC_FRAME = "level_5_mic_frame"
const val LEVEL_6_CAR_PLATE = "level_6_car_plate"
const val LEVEL_6_CAR_PLATE_BG = "level_6_car_plate_bg"
const val LEVEL_6_MIC_FRAME = "level_6_mic_frame"
const val LEVEL_MIDDLE_GIFT_PANEL = "level_middle_gift_panel"
const val LEVEL_HIGH_GIFT_PANEL = "level_high_gift_panel"
const val LEVEL_BIRTHDAY_BAG_VIDEO = "level_birthday_bag.mp4"

/**
 * The style of a level: its car plate and background, gift panel and mic frame; levels that use
 * local resources get their gift panel from the level number.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LevelConfig(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("styleLevel") val styleLevel: Int = 0,
    @SerializedName("carPlateDrawable") val carPlateDrawable: String? = null,
    @SerializedName("carPlateBackground") val carPlateBackground: String? = null,
    @SerializedName("giftPanelProperties") var giftPanelProperties: String? = null,
    @SerializedName("micFrame") val micFrame: String? = null,
    @SerializedName("useLocalResource") val useLocalResource: Boolean = false,
)

/** The config of an SVIP level. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVipLevelConfig(
    @SerializedName("userSvipLevel") val userSvipLevel: Int = 0,
)

/** The level styles the server serves. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LevelConfigList(
    @SerializedName("configs") val configs: List<LevelConfig>? = null,
)

/** The SVIP level configs the server serves, by level. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVipLevelConfigMap(
    @SerializedName("configs") val configs: Map<Int, SVipLevelConfig>? = null,
)

/** A message to the user; a birthday bag's body is its rewards as JSON. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LevelMessage(
    @SerializedName("msgId") val msgId: Long = 0L,
    @SerializedName("messageType") val messageType: Int = 0,
    @SerializedName("messageBody") val messageBody: String? = null,
) {
    fun isBirthdayBagMessage(): Boolean = messageType == TYPE_BIRTHDAY_BAG

    companion object {
        const val TYPE_BIRTHDAY_BAG = 1
    }
}

data class ReceiveBirthdayBagRequest(
    @SerializedName("messageId") val messageId: Long,
)
