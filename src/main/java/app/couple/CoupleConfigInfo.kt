/*
 * Gson model of per-level intimacy configuration: level, exp gain and daily exp cap, plus image
 * strings for card and level backgrounds, avatar frames and the level medal. Numeric fields
 * default to 0; the color and text extras are nullable and marked GsonNullable.
 */
package app.couple

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleConfigInfo(
    @SerializedName("level")
    val level: Int = 0, // 亲密度等级
    @SerializedName("exp")
    val exp: Int = 0, // 增加亲密度
    @SerializedName("expDailyLimit")
    val expDailyLimit: Int = 0, // 每日亲密度上限
    @SerializedName("coupleCardBg")
    val coupleCardBg: String, // 卡背景图片
    @SerializedName("coupleLvBg")
    val coupleLvBg: String, // lv背景图
    @SerializedName("personalAvatarFrame")
    val couplePersonalAvatarFrame: String, // 个人头像框
    @SerializedName("pairAvatarFrame")
    val couplePairAvatarFrame: String, // 双头像框
    @SerializedName("coupleLevelMedal")
    val coupleLevelMedal: String, // 亲密度等级名称
    @SerializedName("friendCardBgV2")
    @GsonNullable
    val friendCardBgV2: String? = null,
) {
  /**
   * These three properties are declared in the class body, not the constructor, so equals,
   * hashCode, copy and toString of the data class ignore them.
   */
  @GsonNullable
  var levelColor: CoupleColor? = null
  @GsonNullable
  var expColor: CoupleColor? = null
  @GsonNullable
  var coupleText: String? = null
}
