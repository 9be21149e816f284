/*
 * Family summary with an id, name, cover, two counts and a list of FriendInfo members. equals and
 * hashCode cover all six properties, but members are compared through FriendInfo.equals, which
 * checks only uid and url. So two families whose members differ only in name or displayed id are
 * equal.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FriendFamilyInfo {

    @SerializedName("id")
    @Must()
    var id: Long = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("coverUrl")
    lateinit var coverUrl: String

    @SerializedName("friendNum")
    var friendNum: Int = 0

    @SerializedName("followNum")
    var followNum: Int = 0

    @SerializedName("userInfoList")
    lateinit var userInfoList: List<FriendInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendFamilyInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (friendNum != other.friendNum) return false
        if (followNum != other.followNum) return false
        if (userInfoList != other.userInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + friendNum
        result = 31 * result + followNum
        result = 31 * result + userInfoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "FriendFamilyInfo(id=$id, name=$name, coverUrl=$coverUrl, friendNum=$friendNum, followNum=$followNum, userInfoList=$userInfoList)"
    }
}
