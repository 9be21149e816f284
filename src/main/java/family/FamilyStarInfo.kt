/*
 * One contributor entry with uid, name, avatar, contribution and type. There are two comparisons:
 * isSameItem checks the visible fields, using the resolved avatar from getAvatarUrl, while
 * isSameContent falls back on equals, which compares the raw avatar and avatarDynamicUrl fields.
 */
package family

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyStarInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("contribute")
    val contribute: Int,
    @SerializedName("type")
    val type: Int,
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null
) {

    /**
     * Example: avatar A with dynamic url D, against avatar B with the same D, resolves to D both
     * times, so this returns true while isSameContent returns false.
     */
    fun isSameItem(newItem: FamilyStarInfo): Boolean {
        return uid == newItem.uid
                && name == newItem.name
                && getAvatarUrl() == newItem.getAvatarUrl()
                && contribute == newItem.contribute
                && type == newItem.type
    }

    fun isSameContent(newItem: FamilyStarInfo): Boolean {
        return this == newItem
    }

    fun getAvatarUrl(): String {
        // isNullOrEmpty lets the compiler smart-cast avatarDynamicUrl to String. An empty dynamic
        // url falls back to avatar, just as null does.
        return if (!avatarDynamicUrl.isNullOrEmpty()) {
            avatarDynamicUrl
        } else avatar
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyStarInfo) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (contribute != other.contribute) return false
        if (type != other.type) return false
        if (avatarDynamicUrl != other.avatarDynamicUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + contribute
        result = 31 * result + type
        result = 31 * result + (avatarDynamicUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FamilyStarInfo(uid=$uid, name=$name, avatar=$avatar, contribute=$contribute, type=$type, avatarDynamicUrl=$avatarDynamicUrl)"
    }
}
