/*
 * Holds a user's profile as read from JSON through Gson and passed between Android components as a
 * hand-written Parcelable. The private Parcel constructor reads values in exactly the order
 * writeToParcel writes them, and each nullable object or collection is preceded by an int flag (0
 * for null, 1 for present). attrSet records which attribute groups a cached copy has been filled
 * with. isCacheValid tests a request against that record, and updateWithUserAttr copies the
 * requested groups from a fresher copy into this one. A few derived getters choose the avatar to
 * show, the id to display and whether the user is official.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator
import java.util.LinkedHashMap

/**
 * Gson handles this class through the adapter factory named here instead of its default reflective
 * adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("sid") val shortId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("url") var avatarUrl: String,
    @GsonNullable @SerializedName("avatarDynamicUrl") var avatarDynamicUrl: String? = null,
    @SerializedName("birthday") var birthday: Long,
    @SerializedName("gender") var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("extraInfo") val extraInfo: Map<String, String>? = null,
    @SerializedName("profile") var profile: String? = "",
    @SerializedName("country") var country: String? = "",
    @SerializedName("flag") var flag: String? = "",
    @SerializedName("photoWall") var photoWall: String? = "",
    @SerializedName("isNew") var isNew: Boolean = false,
    @SerializedName("role") var role: Int = UserRole.NORMAL.role,
    @SerializedName("level") var level: Int = 0,
    @SerializedName("vipLevel") var vipLevel: Int = 0,
    @SerializedName("svipLevel") var sVipLevel: Int = 0,
    @GsonNullable @SerializedName("userSvipConfigInfo") val userSvipConfigInfo: UserSvipConfigInfo? = null,
    @GsonNullable @SerializedName("goodIdInfo") var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag") var showNewTag: Boolean = false,
    // 白名单，不受上面控制
    @SerializedName("whitelistForNewTag") var whitelistForNewTag: Boolean = false,
    //高潜标签
    @SerializedName("highPotential") var highPotential: Boolean = false,
    //商人标识
    @SerializedName("currencySeller") var currencySeller: Boolean = false,
    //注册时间
    @GsonNullable @SerializedName("registerTs") var registerTs: Long? = null,
    //用户家族信息
    @GsonNullable @SerializedName("familyInfo") var familyInfo: UserFamilyInfo? = null,
    //当前用户星座
    @GsonNullable @SerializedName("constellation") var constellation: Int? = null,
    //用户佩戴的勋章
    @SerializedName("medals") var medalIds: List<Long>? = null,
    //用户所拥有的勋章
    @SerializedName("medalItems") var medalItems: List<MedalSimpleInfo>? = null,
    //用户资料显示的标签ID
    @SerializedName("tagIds") var tagIds : List<Long> = emptyList(),
    //用户个人主页封面信息
    @SerializedName("personalCover") var personalCover: String? = null,
    @SerializedName("region") var region: String? = null,
    @GsonNullable @SerializedName("configType2ConfigInfoMap") var configType2ConfigInfoMap: Map<String, ConfigInfo>? = null,
    var attrSet: Set<UserAttr>? = null,
) : Parcelable {

    // Prefers the dynamic avatar when it is non-null and non-empty; for example, avatarDynamicUrl
    // "" falls back to avatarUrl. The setter only changes avatarUrl, so while a dynamic URL is
    // set, reading url after assigning it still returns the dynamic one.
    var url: String
        get() = avatarDynamicUrl.takeIf { !it.isNullOrEmpty() } ?: avatarUrl
        set(value) {
            avatarUrl = value
        }

    // Falls back to shortId when goodIdInfo or its goodId is null; otherwise the goodId is
    // converted with toLong.
    val goodIdOrSid: Long
        get() = goodIdInfo?.goodId?.toLong() ?: shortId

    val isOfficial: Boolean get() = role == UserRole.OFFICIAL.role

    // Decides whether the cached attributes cover a request. Both sets null counts as valid, and a
    // cached set holding every UserAttr value satisfies any request, including null. Otherwise the
    // cached set must contain every requested attribute: cached {Basic, Vip} accepts {Vip} but
    // rejects {Vip, Country}. A null cached set with a non-null request returns false.
    fun isCacheValid(attrSet: Set<UserAttr>?): Boolean {
        val set = this.attrSet
        return when {
            set == null && attrSet == null -> true
            set != null && set.containsAll(UserAttr.values().toSet()) -> true
            set != null && attrSet != null && set.containsAll(attrSet) -> true
            else -> false
        }
    }

    // Merges a freshly fetched copy into this cached one, but only for the attribute groups in
    // attrSet. Fields outside those groups keep their current values, including uid, shortId,
    // avatarDynamicUrl and sVipLevel.
    fun updateWithUserAttr(userInfo: UserInfo, attrSet: Set<UserAttr>) {
        val newAttrSet = mutableSetOf<UserAttr>()
        // The union of the previously recorded attributes and the requested ones is built only
        // when a set was recorded before.
        this.attrSet?.let { attrs ->
            newAttrSet.addAll(attrs)
            newAttrSet.addAll(attrSet)
        }
        this.attrSet = newAttrSet
        // Each requested group copies its own fields. Values that have no branch below reach the
        // empty else branch and copy nothing.
        attrSet.forEach { attr ->
            when (attr) {
                // Besides the core profile fields, registerTs, photoWall and profile are also
                // fetched under the Basic group, so they are refreshed together with it.
                UserAttr.Basic -> {
                    name = userInfo.name
                    avatarUrl = userInfo.avatarUrl
                    birthday = userInfo.birthday
                    gender = userInfo.gender
                    role = userInfo.role
                    level = userInfo.level
                    //以下是使用UserAttr.Basic查询的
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
                    configType2ConfigInfoMap = userInfo.configType2ConfigInfoMap
                }

                else -> {
                }
            }
        }
    }

    // Must read fields in the same order and with the same null flags as writeToParcel. Any
    // mismatch shifts every later read. name and avatarUrl use !! because their properties are
    // non-null.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else LinkedHashMap<String, String>()
            .apply {
                // The entry count follows the presence flag. A null key or value read back from
                // the parcel becomes an empty string through orEmpty.
                repeat(parcel.readInt()) {
                    this[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                }
            },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else UserSvipConfigInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GoodIdInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcelableCreator<UserFamilyInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<Long>().apply {
            // The medal id count follows the presence flag, and then one long is read per id.
            repeat(parcel.readInt()) {
                add(parcel.readLong())
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<MedalSimpleInfo>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<MedalSimpleInfo>().createFromParcel(parcel))
            }
        },
        ArrayList<Long>().apply {
            // tagIds is non-nullable, so no presence flag is written for it: the count comes
            // first, and an empty list reads back as a count of 0.
            repeat(parcel.readInt()) {
                add(parcel.readLong())
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LinkedHashMap<String, ConfigInfo>()
            .apply {
                repeat(parcel.readInt()) {
                    this[parcel.readString().orEmpty()] = ConfigInfo.CREATOR.createFromParcel(parcel)
                }
            },
        if (parcel.readInt() == 0) null else mutableSetOf<UserAttr>().apply {
            repeat(parcel.readInt()) {
                // Attributes travel as enum names. valueOf throws IllegalArgumentException for a
                // name that UserAttr does not define, including the empty string produced by
                // orEmpty.
                add(UserAttr.valueOf(parcel.readString().orEmpty()))
            }
        }
    )

    // Write order defines the wire format that the private constructor reads back. Adding or
    // reordering a field requires changing both in the same way.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeLong(shortId)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeString(avatarDynamicUrl)
        parcel.writeLong(birthday)
        parcel.writeInt(gender)
        // Nullable values are marked with an int flag, 1 when present and 0 when null, before any
        // content. The constructor checks the flag for 0 to decide whether to read the value.
        if (extraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraInfo.size)
            extraInfo.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(profile)
        parcel.writeString(country)
        parcel.writeString(flag)
        parcel.writeString(photoWall)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(role)
        parcel.writeInt(level)
        parcel.writeInt(vipLevel)
        parcel.writeInt(sVipLevel)
        if (userSvipConfigInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userSvipConfigInfo.writeToParcel(parcel, flags)
        }
        if (goodIdInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // goodIdInfo is a var, so Kotlin cannot smart-cast it after the null check and the
            // non-null assertion is needed. The same applies to the other var fields below.
            goodIdInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showNewTag) 1 else 0)
        parcel.writeInt(if (whitelistForNewTag) 1 else 0)
        parcel.writeInt(if (highPotential) 1 else 0)
        parcel.writeInt(if (currencySeller) 1 else 0)
        if (registerTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(registerTs!!)
        }
        if (familyInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            familyInfo!!.writeToParcel(parcel, flags)
        }
        if (constellation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(constellation!!)
        }
        if (medalIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medalIds!!.size)
            medalIds!!.forEach {
                parcel.writeLong(it)
            }
        }
        if (medalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medalItems!!.size)
            medalItems!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The count is written without a presence flag, to match the constructor, which reads the
        // count directly.
        parcel.writeInt(tagIds.size)
        tagIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeString(personalCover)
        parcel.writeString(region)
        if (configType2ConfigInfoMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(configType2ConfigInfoMap!!.size)
            configType2ConfigInfoMap!!.forEach { (key, value) ->
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // Each attribute is written by its enum name so that valueOf can rebuild it on read.
        if (attrSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attrSet!!.size)
            attrSet!!.forEach { elem ->
                parcel.writeString(elem.name)
            }
        }
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Builds a placeholder user with only uid and an avatar URL. Gender is set to FEMALE
         * instead of the constructor's NO_INIT default, and every other field takes its declared
         * default.
         */
        fun createDefault(uid: Long, url: String) = UserInfo(
            uid = uid,
            shortId = 0,
            name = "",
            avatarUrl = url,
            birthday = 0,
            gender = Gender.FEMALE.gender,
        )

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = UserInfoCreator()
    }

    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which the framework fills
         * in when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
