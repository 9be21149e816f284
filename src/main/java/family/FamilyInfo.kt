/*
 * Models a family's profile as read by Gson. From it, the class derives trimmed medal and tag
 * lists, the joined state, and whether the logged-in user is the owner. Equality and hashing cover
 * all thirteen constructor fields, including the three lists compared in order. The derived
 * getters are recomputed on each access and take no part in them. createEmpty supplies a zeroed
 * instance.
 */
package family

import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.lanlatix.alrivio.family.data.FamilyTag
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族簡介
 * [familyId] 家族ID
 * [ownerUid] 家族擁有者ID
 * [name] 家族名稱
 * [coverUrl] 家族封面網址
 * [announcement] 家族公告
 * [joinMode] 家族加入條件
 * [levelLimit] 家族加入等級限制
 * [memberNum] 家族成員數量
 * [memberNumLimit] 家族成員數量限制
 * [joined] 是否已加入家族(1:是)
 * [medals] 家族獎章列表
 * [friends] 家族好友列表
 * [tags] 家族標籤列表
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyInfo(
        @Must
        @SerializedName("id")
        val familyId: Long,

        @Must
        @SerializedName("uid")
        val ownerUid: Long,

        @SerializedName("name")
        val name: String,

        @SerializedName("coverUrl")
        val coverUrl: String,

        @SerializedName("declaration")
        val announcement: String,

        @SerializedName("joinMode")
        val joinMode: Int,

        @SerializedName("levelLimit")
        val levelLimit: Int,

        @SerializedName("memberNum")
        val memberNum: Int,

        @SerializedName("memberNumLimit")
        val memberNumLimit: Int,

        @SerializedName("joined")
        val joined: Int,

        @SerializedName("medals")
        val medals: List<FamilyMedal>,

        @SerializedName("friends")
        val friends: List<FriendInfo>,

        @SerializedName("tags")
        val tags: List<FamilyTag>
) {

    /**
     * Asks safeSubList for the range from size - 6 to size, which is the last six medals. With
     * fewer than six the start goes negative; for example, 4 medals gives (-2, 4), and that case
     * is left to safeSubList.
     */
    val displayMedals: List<FamilyMedal>
        get() = CollectionExt.safeSubList(medals, medals.size - 6, medals.size)

    /**
     * Uses the same scheme as displayMedals with a window of eight, so 10 tags asks for indices 2
     * to 10.
     */
    val displayTags: List<FamilyTag>
        get() = CollectionExt.safeSubList(tags, tags.size - 8, tags.size)

    /**
     * 是否已加入
     */
    val isJoined: Boolean
        get() = joined == 1

    /**
     * 是否是擁有者
     */
    val isOwner: Boolean
        get() = ownerUid == ProfileModule.getLoginUid()

    /**
     * Compares every stored field one by one, with lists compared element by element. Two
     * instances that differ only in member count or the joined flag are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyInfo) return false

        if (familyId != other.familyId) return false
        if (ownerUid != other.ownerUid) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (announcement != other.announcement) return false
        if (joinMode != other.joinMode) return false
        if (levelLimit != other.levelLimit) return false
        if (memberNum != other.memberNum) return false
        if (memberNumLimit != other.memberNumLimit) return false
        if (joined != other.joined) return false
        if (medals != other.medals) return false
        if (friends != other.friends) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = familyId.hashCode()
        result = 31 * result + ownerUid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + announcement.hashCode()
        result = 31 * result + joinMode
        result = 31 * result + levelLimit
        result = 31 * result + memberNum
        result = 31 * result + memberNumLimit
        result = 31 * result + joined
        result = 31 * result + medals.hashCode()
        result = 31 * result + friends.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    /**
     * Labels familyId and ownerUid by their JSON keys, id and uid. announcement, however, is
     * labelled by its property name rather than its key, declaration.
     */
    override fun toString(): String {
        return "FamilyInfo(id=$familyId, uid=$ownerUid, name=$name, coverUrl=$coverUrl," +
                " announcement=$announcement, joinMode=$joinMode, levelLimit=$levelLimit," +
                " memberNum=$memberNum, memberNumLimit=$memberNumLimit, joined=$joined," +
                " medals=$medals, friends=$friends, tags=$tags)"
    }

    companion object {
        /**
         * Builds an instance with zero ids and counts, empty text and lists, and the FREE_JOIN
         * mode value. Since joined is 0, isJoined is false. With ownerUid 0, isOwner holds only if
         * getLoginUid returns 0.
         */
        fun createEmpty(): FamilyInfo {
            return FamilyInfo(
                    familyId = 0,
                    ownerUid = 0,
                    name = "",
                    coverUrl = "",
                    announcement = "",
                    joinMode = FamilyJoinMode.FREE_JOIN.mode,
                    levelLimit = 0,
                    memberNum = 0,
                    memberNumLimit = 0,
                    joined = 0,
                    medals = listOf(),
                    friends = listOf(),
                    tags = listOf(),
            )
        }
    }


}
