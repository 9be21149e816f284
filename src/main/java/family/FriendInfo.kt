/*
 * Friend entry decoded from JSON. equals and hashCode rest on uid and url alone; name, displayId
 * and goodIdInfo take no part, and toString prints only uid and url.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.profile.data.GoodIdInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FriendInfo {
    @SerializedName("uid")
    var uid: Long = 0

    @SerializedName("url")
    lateinit var url: String

    @SerializedName("name")
    var name: String = ""

    /** The short id shown to users. */
    @SerializedName("sid")
    var displayId: Long = 0

    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendInfo) return false

        if (uid != other.uid) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "FriendInfo(uid=$uid, url=$url)"
    }
}
