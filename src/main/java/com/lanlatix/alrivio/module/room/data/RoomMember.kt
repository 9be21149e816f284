/*
 * RoomMember describes one participant of a room. Gson reads it from JSON through the adapter that
 * ExtReflectiveTypeAdapterFactory supplies, and it is passed between Android components through a
 * hand-written Parcelable. writeToParcel and CREATOR.createFromParcel share one implicit wire
 * format. Each nullable object, list or map is preceded by an int presence flag, and each list or
 * map by its size, so both methods must walk the fields in the same order. areContentsTheSame
 * serves list diffing through DiffableItem, and the remaining helpers answer search, role and SVIP
 * feature questions.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo
import com.lanlatix.alrivio.module.profile.data.ConfigInfo
import com.lanlatix.alrivio.module.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GoodIdInfo
import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo
import com.lanlatix.alrivio.module.profile.data.UserFamilyInfo
import com.lanlatix.alrivio.module.profile.data.UserRole
import com.lanlatix.alrivio.module.profile.data.UserSvipConfigInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

/**
 * Several properties are var and can be reassigned after construction. The generated data-class
 * equals and hashCode cover every constructor property, while areContentsTheSame compares only a
 * subset of them.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMember(
    @Must
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("short_id")
    val shortId: Long,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("role")
    val role: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("vipLevel")
    val vipLevel: Int,
    @SerializedName("svipLevel")
    val sVipLevel: Int = 0,
    @GsonNullable
    @SerializedName("userSvipConfigInfo")
    val userSvipConfigInfo: UserSvipConfigInfo? = null,
    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    @SerializedName("whitelistForNewTag")
    var whitelistForNewTag: Boolean = false,
    @SerializedName("highPotential")
    var highPotential: Boolean = false,
    @SerializedName("country")
    val country: String = "",
    @SerializedName("currencySeller")
    val currencySeller: Boolean = false,
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,
    @SerializedName("medals")
    var medals: List<Long>? = null,
    @SerializedName("tagIds")
    var tagIds: List<Long> = listOf(),
    @SerializedName("medalItems")
    var medalItems: List<MedalSimpleInfo>? = null,
    @GsonNullable
    @SerializedName("configType2ConfigInfoMap")
    var configType2ConfigInfoMap: Map<String, ConfigInfo>? = null,
    @GsonNullable
    @SerializedName("levelType2LevelInfoMap")
    var levelType2LevelInfoMap: Map<Int, CommonLevelInfo>? = null,
    @GsonNullable
    @SerializedName("strGoodIdInfo")
    var strGoodIdInfo: StrGoodIdInfo? = null
) : DiffableItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomMember> = object : Parcelable.Creator<RoomMember> {
            override fun createFromParcel(source: Parcel): RoomMember {
                // Every read must mirror writeToParcel in both order and type. A single extra or
                // missing read shifts every later field and yields garbage or an exception.
                val uid = source.readLong()
                val avatarUrl = source.readString()!!
                val name = source.readString()!!
                val shortId = source.readLong()
                val sex = source.readInt()
                val role = source.readInt()
                val level = source.readInt()
                val vipLevel = source.readInt()
                val svipLevel = source.readInt()
                // The int read here is the presence flag written by writeToParcel: 0 means null,
                // and any other value means the object's own fields follow.
                val userSvipConfigInfo = if (source.readInt() == 0) null else UserSvipConfigInfo.CREATOR.createFromParcel(source)
                val goodIdInfo = if (source.readInt() == 0) null else parcelableCreator<GoodIdInfo>().createFromParcel(source)
                // Booleans travel as ints 1 or 0, and any nonzero value is read back as true.
                val showNewTag = source.readInt() != 0
                val whitelistForNewTag = source.readInt() != 0
                val highPotential = source.readInt() != 0
                val country = source.readString()!!
                val currencySeller = source.readInt() != 0
                val familyInfo = if (source.readInt() == 0) null else UserFamilyInfo.CREATOR.createFromParcel(source)
                // A list is stored as a flag, then a size, then the elements. For example, medals
                // [5, 9] is written as 1, 2, 5, 9, while null is a single 0, so null and an empty
                // list stay distinct.
                var medals: MutableList<Long>? = null
                if (source.readInt() != 0) {
                    val medalsSize = source.readInt()
                    medals = mutableListOf()
                    for (i in 0 until medalsSize) {
                        medals.add(source.readLong())
                    }
                }
                // tagIds is non-nullable, so it has no presence flag, only a size followed by the
                // elements; an empty list is a single 0.
                val tagIds = mutableListOf<Long>()
                val tagIdsSize = source.readInt()
                for (i in 0 until tagIdsSize) {
                    tagIds.add(source.readLong())
                }
                var medalItems: MutableList<MedalSimpleInfo>? = null
                if (source.readInt() != 0) {
                    val medalItemsSize = source.readInt()
                    medalItems = mutableListOf()
                    for (i in 0 until medalItemsSize) {
                        medalItems.add(parcelableCreator<MedalSimpleInfo>().createFromParcel(source))
                    }
                }
                var configType2ConfigInfoMap: MutableMap<String, ConfigInfo>? = null
                if (source.readInt() != 0) {
                    val configType2ConfigInfoMapSize = source.readInt()
                    configType2ConfigInfoMap = mutableMapOf()
                    for (i in 0 until configType2ConfigInfoMapSize) {
                        // Each entry is read as its key followed by its value, in the order the
                        // writer iterated the map. mutableMapOf keeps that insertion order.
                        configType2ConfigInfoMap[(source.readString()!!)] = parcelableCreator<ConfigInfo>().createFromParcel(source)
                    }
                }
                var levelType2LevelInfoMap: MutableMap<Int, CommonLevelInfo>? = null
                if (source.readInt() != 0) {
                    val levelType2LevelInfoMapMapSize = source.readInt()
                    levelType2LevelInfoMap = mutableMapOf()
                    for (i in 0 until levelType2LevelInfoMapMapSize) {
                        // Keys here were written with writeInt, so they are read back as Int
                        // rather than String.
                        levelType2LevelInfoMap[source.readInt()] = parcelableCreator<CommonLevelInfo>().createFromParcel(source)
                    }
                }
                val strGoodIdInfo = if (source.readInt() == 0) null else parcelableCreator<StrGoodIdInfo>().createFromParcel(source)
                // The arguments are positional and must follow the constructor order. The instance
                // receives newly built mutable lists and maps, not the sender's collections.
                return RoomMember(
                    uid,
                    avatarUrl,
                    name,
                    shortId,
                    sex,
                    role,
                    level,
                    vipLevel,
                    svipLevel,
                    userSvipConfigInfo,
                    goodIdInfo,
                    showNewTag,
                    whitelistForNewTag,
                    highPotential,
                    country,
                    currencySeller,
                    familyInfo,
                    medals,
                    tagIds,
                    medalItems,
                    configType2ConfigInfoMap,
                    levelType2LevelInfoMap,
                    strGoodIdInfo
                )
            }

            // Required by Parcelable.Creator so the framework can allocate typed arrays; every
            // slot starts as null.
            override fun newArray(size: Int): Array<RoomMember?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a placeholder known only by its uid: empty strings, shortId 0 (so isFull()
         * returns false), the female and normal-role constants, and zero levels. All other
         * properties take their declared defaults.
         */
        fun createEmpty(uid: Long) = RoomMember(uid, "", "", 0, Gender.FEMALE.gender, UserRole.NORMAL.role, 0, 0)
    }

    fun isOfficial(): Boolean {
        return role == UserRole.OFFICIAL.role
    }

    // Returns true only for a positive shortId, so a member from createEmpty, or any member with
    // shortId 0 or below, reports false.
    fun isFull(): Boolean {
        return shortId > 0
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        // The cast requires newItem to be a RoomMember; any other DiffableItem throws
        // ClassCastException.
        val member = newItem as RoomMember
        // Only these fields decide equality of contents. A change limited to shortId, role,
        // sVipLevel, userSvipConfigInfo, medals, tagIds, medalItems, the two maps or strGoodIdInfo
        // reports the contents as unchanged. goodIdInfo and familyInfo are compared through safe
        // calls, so two nulls count as equal.
        return this.uid == member.uid
                && this.avatarUrl == member.avatarUrl
                && this.name == member.name
                && this.sex == member.sex
                && this.level == member.level
                && this.vipLevel == member.vipLevel
                && this.goodIdInfo?.uid == member.goodIdInfo?.uid
                && this.goodIdInfo?.goodId == member.goodIdInfo?.goodId
                && this.goodIdInfo?.expire == member.goodIdInfo?.expire
                && this.showNewTag == member.showNewTag
                && this.whitelistForNewTag == member.whitelistForNewTag
                && this.highPotential == member.highPotential
                && this.country == member.country
                && this.currencySeller == member.currencySeller
                && this.familyInfo?.id == member.familyInfo?.id
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Matches if the keyword occurs anywhere in the name (ignoring case), or as a substring of the
    // decimal shortId, goodId or strGoodId (case-sensitive). For example, shortId 10234 matches
    // "023". A null strGoodIdInfo makes the last test false because of the == true check.
    fun containsKeywordBySearch(keyword: String): Boolean {
        val short_id = this.shortId.toString()
        val good_id = this.goodIdInfo?.goodId?.toString() ?: ""
        return this.name.contains(keyword, true)
                || short_id.contains(keyword)
                || good_id.contains(keyword)
                || strGoodIdInfo?.strGoodId?.contains(keyword) == true
    }

    // Looks up key 2 in the level map. It returns null both when the map itself is absent and when
    // the map has no entry for that key.
    fun getWealthLevelInfo(): CommonLevelInfo? {
        return levelType2LevelInfoMap?.get(2)
    }

    // A feature counts as enabled only when the config value is exactly 1. A null config or any
    // other value gives false. The same rule applies to micDynamicEnable.
    fun chatBubbleEnable(): Boolean {
        return this.userSvipConfigInfo?.chatBubble == 1
    }

    fun micDynamicEnable(): Boolean {
        return this.userSvipConfigInfo?.micDynamic == 1
    }

    // The order of writes here is the parcel format read by CREATOR. A new field has to be written
    // and read at the same position in both methods.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(avatarUrl)
        out.writeString(name)
        out.writeLong(shortId)
        out.writeInt(sex)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        out.writeInt(sVipLevel)
        if (userSvipConfigInfo != null) {
            out.writeInt(1)
            // userSvipConfigInfo is a val, so the null check smart-casts it and no !! is needed.
            userSvipConfigInfo.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (goodIdInfo != null) {
            out.writeInt(1)
            // goodIdInfo is a var, so the compiler will not smart-cast it after the check. The !!
            // restates the null check, and the following var fields use the same pattern.
            goodIdInfo!!.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(if (showNewTag) 1 else 0)
        out.writeInt(if (whitelistForNewTag) 1 else 0)
        out.writeInt(if (highPotential) 1 else 0)
        out.writeString(country)
        out.writeInt(if (currencySeller) 1 else 0)
        if (familyInfo != null) {
            out.writeInt(1)
            familyInfo!!.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (medals != null) {
            out.writeInt(1)
            out.writeInt(medals!!.size)
            for (item in medals!!) {
                out.writeLong(item)
            }
        } else {
            out.writeInt(0)
        }
        // There is no presence flag here, matching the unconditional size read in
        // createFromParcel.
        out.writeInt(tagIds.size)
        for (item in tagIds) {
            out.writeLong(item)
        }
        if (medalItems != null) {
            out.writeInt(1)
            out.writeInt(medalItems!!.size)
            for (item in medalItems!!) {
                item.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        if (configType2ConfigInfoMap != null) {
            out.writeInt(1)
            out.writeInt(configType2ConfigInfoMap!!.size)
            // Entries are written in the map's iteration order, key first and then value, which is
            // the same order the reader expects.
            for ((key, item) in configType2ConfigInfoMap!!) {
                out.writeString(key)
                item.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        if (levelType2LevelInfoMap != null) {
            out.writeInt(1)
            out.writeInt(levelType2LevelInfoMap!!.size)
            for ((key, item) in levelType2LevelInfoMap!!) {
                out.writeInt(key)
                item.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        if (strGoodIdInfo != null) {
            out.writeInt(1)
            strGoodIdInfo!!.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }
}
