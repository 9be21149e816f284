/*
 * Compares two EmotionInfo values field by field over seven fields, iconUrl through packageUrl.
 */
package app.emotion

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo

fun EmotionInfo.isSameEmotion(other: EmotionInfo): Boolean {
    return iconUrl == other.iconUrl && id == other.id && name == other.name && sort == other.sort &&
            status == other.status && type == other.type && packageUrl == other.packageUrl
}
