/*
 * Gson model of an intimacy record, read through ExtReflectiveTypeAdapterFactory by its
 * SerializedName keys, with a shared EMPTY instance and a helper that picks the partner's id out
 * of the member list.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleBaseUserInfo(
  @SerializedName("intimacyId")
  val intimacyId: String, // 亲密度Id
  @SerializedName("intimacyCouples")
  val intimacyCouples: List<Long>, // 亲密好友
  @SerializedName("exp")
  val exp: Long, // 经验值
  @SerializedName("level")
  val level: Int, // 等级
  @SerializedName("createTime")
  val createTime: Long, // 创建时间
  @SerializedName("type")
  val type: Int, // 亲密度类型。
  @SerializedName("status")
  val status: Int, // 状态
  @SerializedName("marriedStatus")
  val marriedStatus: Int, // 婚姻状态
  @SerializedName("partyStatus")
  val partyStatus: Int, // 派对权限
  @SerializedName("partyTime")
  val partyTime: Long,
  @SerializedName("weddingTime")
  val weddingTime: Long,
  @SerializedName("weddingNum")
  val weddingNum: Int, // 结婚人数
) {

  companion object {
    /**
     * Placeholder with no members and every numeric field zero, so getPartnerId on it always
     * returns 0.
     */
    val EMPTY = CoupleBaseUserInfo("", emptyList(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
  }

  /**
   * Returns the first member id not equal to currentUserId, or 0 when none is; e.g. members [5, 9]
   * with user 5 give 9, while [5] gives 0.
   */
  fun getPartnerId(currentUserId: Long): Long {
    return intimacyCouples.firstOrNull { it != currentUserId } ?: 0L
  }

}
