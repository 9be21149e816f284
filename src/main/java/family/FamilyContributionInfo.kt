/*
 * Carries one member's contribution entry, read by Gson: id, name, two avatars, ranking and score.
 * It also picks which avatar to show. Equality and hashing cover all six stored fields, while the
 * derived avatar is recomputed on each access and takes no part in them.
 */
package family

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyContributionInfo {

    /**
     * 用戶ID
     */
    @Must
    @SerializedName("uid")
    val userId: Long = 0L

    /**
     * 用戶名稱
     */
    @SerializedName("name")
    val name: String = ""

    /**
     * 頭像
     */
    @SerializedName("avatar")
    val avatar: String = ""

    /**
     * 動態頭像
     */
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null

    /**
     * 排名
     */
    @SerializedName("ranking")
    val ranking: Int = 0

    /**
     * 分數
     */
    @SerializedName("rankScore")
    val rankScore: Int = 0

    /**
     * Falls back to the static avatar when the dynamic URL is null or empty, so avatarDynamicUrl =
     * "" yields avatar. The contract of isNullOrEmpty lets the else branch use the URL as a
     * non-null String.
     */
    val displayAvatar: String
        get() = if (avatarDynamicUrl.isNullOrEmpty()) avatar else avatarDynamicUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyContributionInfo) return false

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (avatarDynamicUrl != other.avatarDynamicUrl) return false
        if (ranking != other.ranking) return false
        if (rankScore != other.rankScore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so a missing dynamic URL
        // hashes without throwing.
        result = 31 * result + avatarDynamicUrl.hashCode()
        result = 31 * result + ranking
        result = 31 * result + rankScore
        return result
    }

    override fun toString(): String {
        // rankScore is printed under the label score, not under its JSON key.
        return "FamilyContributionInfo(uid=$userId, name=$name, avatar=$avatar, avatarDynamicUrl=$avatarDynamicUrl, ranking=$ranking, score=$rankScore)"
    }


}
