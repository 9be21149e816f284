/*
 * Holds a user's profile as decoded from JSON by Gson field names, and carries it between Android
 * components as a Parcelable. Display helpers choose which avatar URL and which id string to show,
 * and a keyword match covers the name and ids. A separate attrSet records which attribute groups
 * have been filled in. updateWithUserAttr copies those groups from a fresher UserInfo, and
 * isCacheValid compares requested groups against that set. writeToParcel and
 * ParcelCreator.createFromParcel share one fixed field order, with 0/1 presence ints before
 * nullable values, so the two must always change together.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

/**
 * Constructor properties take part in the generated equals, hashCode, copy and toString. attrSet
 * is declared in the body, so it does not, and two users that differ only in attrSet compare
 * equal.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val shortId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var avatarUrl: String,
    @SerializedName("avatarDynamicUrl")
    @GsonNullable
    var avatarDynamicUrl: String? = null,
    @SerializedName("birthday")
    @GsonNullable
    var birthday: Long = 0L,
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,
    @SerializedName("profile")
    var profile: String? = "",
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("flag")
    var flag: String? = "",
    @SerializedName("photoWall")
    var photoWall: String? = "",
    @SerializedName("isNew")
    var isNew: Boolean = false,
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    @SerializedName("userSvipConfigInfo")
    @GsonNullable
    val userSvipConfigInfo: UserSvipConfigInfo? = null,
    @SerializedName("goodIdInfo")
    @GsonNullable
    var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("strGoodIdInfo")
    @GsonNullable
    var strGoodIdInfo: StrGoodIdInfo? = null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    // 是否命中新用户身份标签白名单 true 命中
    @SerializedName("whitelistForNewTag")
    var whitelistForNewTag: Boolean = false,
    @SerializedName("highPotential")
    var highPotential:Boolean = false,
    @SerializedName("currencySeller")
    var currencySeller: Boolean = false,
    @SerializedName("registerTs")
    @GsonNullable
    var registerTs: Long? = null,
    @SerializedName("familyInfo")
    @GsonNullable
    var familyInfo: UserFamilyInfo? = null,
    @SerializedName("constellation")
    @GsonNullable
    var constellation: Int? = null,
    @SerializedName("medals")
    var medalIds: List<Long>? = null,
    @SerializedName("medalItems")
    var medalItems: List<MedalSimpleInfo>? = null,
    @SerializedName("tagIds")
    var tagIds: List<Long> = emptyList(),
    @SerializedName("personalCover")
    var personalCover: String? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("configType2ConfigInfoMap")
    @GsonNullable
    var configType2ConfigInfoMap: Map<String, ConfigInfo>? = null,
    @SerializedName("homeTab")
    @GsonNullable
    var homeTab: Int? = null,
    @SerializedName("levelType2LevelInfoMap")
    @GsonNullable
    var levelType2LevelInfoMap: Map<Int, CommonLevelInfo>? = null
) : Parcelable {

    // Set of attribute groups that this instance has had filled through updateWithUserAttr. It is
    // not written to the parcel, so an instance read back through CREATOR has attrSet null.
    @GsonNullable
    var attrSet: Set<UserAttr>? = null

    // Reading prefers the dynamic avatar: with avatarDynamicUrl "a.webp" and avatarUrl "b.png" it
    // returns "a.webp", and with avatarDynamicUrl null or empty it returns "b.png". Writing
    // replaces only avatarUrl, so while a non-empty dynamic URL is set, a written value is not
    // seen through this getter.
    var url: String
        get() = avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: avatarUrl
        set(value) { avatarUrl = value }

    // Picks the id text in priority order: a non-empty strGoodId, then a goodId other than 0, then
    // shortId. Example: strGoodId "", goodId 0 and shortId 1024 give "1024", while goodId 88 with
    // no strGoodIdInfo gives "88".
    fun getGoodIdOrSid(): String {
        return when {
            strGoodIdInfo?.let { it.strGoodId.isNotEmpty() } == true -> strGoodIdInfo?.strGoodId ?: ""
            goodIdInfo?.let { it.goodId != 0 } == true -> goodIdInfo?.goodId?.toString() ?: ""
            else -> shortId.toString()
        }
    }

    // Null when the map is absent or has no wealth entry.
    val wealthLevelInfo: CommonLevelInfo?
        get() = levelType2LevelInfoMap?.get(CommonLevelType.WEALTH_LEVEL.type)

    // The name matches ignoring case, while shortId and the good ids match as plain substrings of
    // their text, case-sensitive for strGoodId. A missing good-id object counts as no match. An
    // empty keyword matches every user, because any name contains the empty string.
    fun containsKeywordBySearch(keyword: String): Boolean {
        return this.name.contains(keyword, ignoreCase = true) ||
            this.shortId.toString().contains(keyword) ||
            this.goodIdInfo?.goodId?.toString()?.contains(keyword) == true ||
            this.strGoodIdInfo?.strGoodId?.contains(keyword) == true
    }

    // Returns true when attrSet is null, empty, or has exactly as many entries as UserAttr has
    // values. In any other case the result needs a non-empty set and an attrSet holding every
    // value in that set.
    fun isCacheValid(set: Set<UserAttr>?): Boolean {
        val attrs = attrSet
        if (attrs != null && attrs.isNotEmpty() && attrs.size != UserAttr.values().size) {
            // Example: with attrSet {Basic, Vip} and more UserAttr values than that, a request for
            // {Basic} gives true. A request for {Basic, Country} gives false, and a null or empty
            // request also gives false.
            return !set.isNullOrEmpty() && attrs.containsAll(set)
        }
        return true
    }

    fun isOfficial(): Boolean {
        // Compares role with the OFFICIAL code. role can change later through updateWithUserAttr
        // with Basic.
        return this.role == UserRole.OFFICIAL.role
    }

    fun isValid(): Boolean {
        // Zero and negative uids are rejected, so a placeholder built with uid 0 reports invalid.
        return this.uid > 0
    }

    // Copies from userInfo only the field groups named in attrSet. The parameter shadows the
    // property, which is why the stored set is reached as this.attrSet. Fields outside the
    // branches below keep their current values, such as uid, shortId, sVipLevel, avatarDynamicUrl,
    // medals and tagIds.
    fun updateWithUserAttr(userInfo: UserInfo, attrSet: Set<UserAttr>) {
        val set = mutableSetOf<UserAttr>()
        this.attrSet?.let {
            set.addAll(it)
            set.addAll(attrSet)
        }
        this.attrSet = set

        // Each requested group is applied on its own, so the order of the set does not matter. An
        // attribute without a branch falls into else and changes nothing.
        attrSet.forEach {
            when (it) {
                // Basic replaces nine fields at once, nullable ones included, so a null registerTs
                // or profile in userInfo overwrites a present value here.
                UserAttr.Basic -> {
                    name = userInfo.name
                    avatarUrl = userInfo.avatarUrl
                    birthday = userInfo.birthday
                    gender = userInfo.gender
                    role = userInfo.role
                    level = userInfo.level
                    registerTs = userInfo.registerTs
                    photoWall = userInfo.photoWall
                    profile = userInfo.profile
                }
                UserAttr.Country -> {
                    flag = userInfo.flag
                    country = userInfo.country
                }
                UserAttr.Vip -> {
                    vipLevel = userInfo.vipLevel
                }
                // Only goodIdInfo is taken. strGoodIdInfo, which getGoodIdOrSid checks first,
                // stays as it was.
                UserAttr.GoodId -> {
                    goodIdInfo = userInfo.goodIdInfo
                }
                UserAttr.New -> {
                    isNew = userInfo.isNew
                }
                UserAttr.HighPotential -> {
                    highPotential = userInfo.highPotential
                }
                UserAttr.CurrencySeller -> {
                    currencySeller = userInfo.currencySeller
                }
                UserAttr.ActivityTag -> {
                    // The map reference from userInfo is stored directly, so afterwards both
                    // objects hold the same map instance.
                    configType2ConfigInfoMap = userInfo.configType2ConfigInfoMap
                }
                else -> {}
            }
        }
    }

    // 0 means that no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel holds no field names: createFromParcel reads back in exactly this order, so adding,
    // removing or reordering a write without the matching read shifts every later value. Each
    // nullable value is preceded by an int, 0 for absent and 1 for present. Booleans are written
    // as 1 or 0 ints.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(shortId)
        // name and avatarUrl are non-null here, and the reader asserts them with !!.
        out.writeString(name)
        out.writeString(avatarUrl)
        out.writeString(avatarDynamicUrl)
        out.writeLong(birthday)
        out.writeInt(gender)

        // Map layout is flag 1, the entry count, then key and value strings in turn. For example,
        // {"a":"x"} becomes 1, 1, "a", "x".
        if (extraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extraInfo.size)
            extraInfo.forEach { (key, value) ->
                out.writeString(key)
                out.writeString(value)
            }
        }

        out.writeString(profile)
        out.writeString(country)
        out.writeString(flag)
        out.writeString(photoWall)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        out.writeInt(sVipLevel)

        if (userSvipConfigInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userSvipConfigInfo.writeToParcel(out, flags)
        }

        if (goodIdInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ?. is needed because goodIdInfo is a var property, which Kotlin cannot smart-cast
            // after the null check. The same holds for the !! and ?. on the later var fields.
            goodIdInfo?.writeToParcel(out, flags)
        }

        if (strGoodIdInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            strGoodIdInfo?.writeToParcel(out, flags)
        }

        out.writeInt(if (showNewTag) 1 else 0)
        out.writeInt(if (whitelistForNewTag) 1 else 0)
        out.writeInt(if (highPotential) 1 else 0)
        out.writeInt(if(currencySeller) 1 else 0)

        if (registerTs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(registerTs!!)
        }

        if (familyInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            familyInfo?.writeToParcel(out, flags)
        }

        if (constellation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            constellation?.let { out.writeInt(it) }
        }

        // List layout is flag, count, then each element. For example, medalIds [5, 9] becomes 1,
        // 2, 5L, 9L.
        if (medalIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val temp = medalIds!!.toTypedArray()
            out.writeInt(temp.size)
            temp.iterator().forEach {
                out.writeLong(it)
            }
        }

        if (medalItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val temp = medalItems!!.toTypedArray()
            out.writeInt(temp.size)
            temp.iterator().forEach {
                it.writeToParcel(out, flags)
            }
        }

        // tagIds is non-null, so it has no presence flag, only the count and the ids. An empty
        // list writes a single 0.
        out.writeInt(tagIds.size)
        tagIds.onEach {
            out.writeLong(it)
        }

        out.writeString(personalCover)
        out.writeString(region)

        if (configType2ConfigInfoMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Keys go as strings, and each value goes through ConfigInfo's own writeToParcel,
            // which must write exactly what its creator reads.
            out.writeInt(configType2ConfigInfoMap!!.size)
            configType2ConfigInfoMap!!.forEach { (key, value) ->
                out.writeString(key)
                value.writeToParcel(out, flags)
            }
        }

        if (homeTab == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            homeTab?.let { out.writeInt(it) }
        }

        if (levelType2LevelInfoMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(levelType2LevelInfoMap!!.size)
            levelType2LevelInfoMap!!.forEach { (key, value) ->
                out.writeInt(key)
                value.writeToParcel(out, flags)
            }
        }
    }

    // Mirrors writeToParcel step by step. Each presence int is tested with != 0, so any non-zero
    // value counts as present.
    internal class ParcelCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            val uid = parcel.readLong()
            val shortId = parcel.readLong()
            // !! throws NullPointerException if the parcel holds a null string at this position,
            // as happens when reading from the wrong offset.
            val name = parcel.readString()!!
            val avatarUrl = parcel.readString()!!
            val avatarDynamicUrl = parcel.readString()
            val birthday = parcel.readLong()
            val gender = parcel.readInt()

            val hasExtraInfo = parcel.readInt() != 0
            var extraInfo: MutableMap<String, String>? = null
            if (hasExtraInfo) {
                extraInfo = mutableMapOf()
                val size = parcel.readInt()
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    extraInfo[key] = value
                }
            }
            val profile = parcel.readString()
            val country = parcel.readString()
            val flag = parcel.readString()
            val photoWall = parcel.readString()
            val isNew = parcel.readInt() != 0
            val role = parcel.readInt()
            val level = parcel.readInt()
            val vipLevel = parcel.readInt()
            val sVipLevel = parcel.readInt()

            val hasSvip = parcel.readInt() != 0
            var userSvipConfigInfo: UserSvipConfigInfo? = null
            if (hasSvip) {
                // Nested objects are rebuilt by their own creators, which advance the same parcel
                // position. UserSvipConfigInfo and UserFamilyInfo use their CREATOR fields, and
                // the other nested types use parcelableCreator from kotlinx.parcelize.
                userSvipConfigInfo = UserSvipConfigInfo.CREATOR.createFromParcel(parcel)
            }

            val hasGoodId = parcel.readInt() != 0
            var goodIdInfo: GoodIdInfo? = null
            if (hasGoodId) {
                goodIdInfo = parcelableCreator<GoodIdInfo>().createFromParcel(parcel)
            }

            val hasStrGoodId = parcel.readInt() != 0
            var strGoodIdInfo: StrGoodIdInfo? = null
            if (hasStrGoodId) {
                strGoodIdInfo = parcelableCreator<StrGoodIdInfo>().createFromParcel(parcel)
            }

            val showNewTag = parcel.readInt() != 0
            val whitelistForNewTag = parcel.readInt() != 0
            val highPotential = parcel.readInt() != 0
            val currencySeller = parcel.readInt() != 0

            val hasRegisterTs = parcel.readInt() != 0
            var registerTs: Long? = null
            if (hasRegisterTs) {
                registerTs = parcel.readLong()
            }

            val hasFamilyInfo = parcel.readInt() != 0
            var familyInfo: UserFamilyInfo? = null
            if (hasFamilyInfo) {
                familyInfo = UserFamilyInfo.CREATOR.createFromParcel(parcel)
            }

            val hasConstellation = parcel.readInt() != 0
            var constellation: Int? = null
            if (hasConstellation) {
                constellation = parcel.readInt()
            }

            val hasMedals = parcel.readInt() != 0
            var medalIds: MutableList<Long>? = null
            if (hasMedals) {
                val size = parcel.readInt()
                // Reads size longs in order. A size of 0 yields an empty list rather than null,
                // because the flag has already said the list is present.
                medalIds = (0 until size).map {
                    parcel.readLong()
                } as MutableList<Long>?
            }

            val hasMedalItems = parcel.readInt() != 0
            var medalItems: MutableList<MedalSimpleInfo>? = null
            if (hasMedalItems) {
                val size = parcel.readInt()
                medalItems = (0 until size).map {
                    parcelableCreator<MedalSimpleInfo>().createFromParcel(parcel)
                } as MutableList<MedalSimpleInfo>?
            }

            // No flag precedes tagIds, matching the count that writeToParcel writes
            // unconditionally.
            val tagIds = mutableListOf<Long>()
            repeat(parcel.readInt()) {
                tagIds.add(parcel.readLong())
            }
            val personalCover = parcel.readString()
            val region = parcel.readString()

            val hasConfigInfo = parcel.readInt() != 0
            var configInfoMap: MutableMap<String, ConfigInfo>? = null
            if (hasConfigInfo) {
                configInfoMap = mutableMapOf()
                val size = parcel.readInt()
                repeat(size) {
                    val key = parcel.readString()!!
                    configInfoMap[key] = parcelableCreator<ConfigInfo>().createFromParcel(parcel)
                }
            }

            val hasHomeTab = parcel.readInt() != 0
            var homeTab: Int? = null
            if (hasHomeTab) {
                homeTab = parcel.readInt()
            }

            val hasLevelInfo = parcel.readInt() != 0
            var levelInfoMap: MutableMap<Int, CommonLevelInfo>? = null
            if (hasLevelInfo) {
                levelInfoMap = mutableMapOf()
                val size = parcel.readInt()
                repeat(size) {
                    val key = parcel.readInt()
                    levelInfoMap[key] = parcelableCreator<CommonLevelInfo>().createFromParcel(parcel)
                }
            }

            // attrSet is neither passed nor set, so the result starts with attrSet null.
            return UserInfo(
                uid, shortId, name, avatarUrl, avatarDynamicUrl, birthday, gender, extraInfo, profile, country, flag,
                photoWall, isNew, role, level, vipLevel, sVipLevel, userSvipConfigInfo, goodIdInfo, strGoodIdInfo,
                showNewTag, whitelistForNewTag, highPotential, currencySeller, registerTs, familyInfo, constellation, medalIds, medalItems,
                tagIds, personalCover, region, configInfoMap, homeTab, levelInfoMap
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Builds a minimal user: shortId 0, an empty name, the given URL as avatarUrl, gender
         * FEMALE and every other field at its default. With uid 0 it fails isValid, and
         * getGoodIdOrSid returns "0".
         */
        fun createPlaceholder(uid: Long, url: String): UserInfo {
            return UserInfo(uid, 0, "", avatarUrl = url, gender = Gender.FEMALE.gender)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = ParcelCreator()
    }
}
