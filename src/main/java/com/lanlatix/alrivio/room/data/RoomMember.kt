/*
 * RoomMember holds one room user's profile and is decoded from JSON by the Gson annotations on its
 * fields. It is used as a list item whose content check, areContentsTheSame, compares only part of
 * the fields. It crosses process or component boundaries as a Parcelable: writeToParcel and
 * MemberCreator.createFromParcel walk the fields in one fixed order, so any field added, removed
 * or reordered must change both in step. createDefault gives a placeholder holding only a uid,
 * which isFull reports as incomplete because its shortId is 0.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.ConfigInfo
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.profile.data.MedalSimpleInfo
import com.lanlatix.alrivio.profile.data.UserFamilyInfo
import com.lanlatix.alrivio.profile.data.UserRole
import com.lanlatix.alrivio.profile.data.UserSvipConfigInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

/**
 * @param uid 用户id
 * @param avatarUrl 用户头像
 * @param name  用户昵称
 * @param shortId  短ID
 * @param sex    性别
 * @param role  用户角色
 * @param level  等级
 * @param vipLevel  vip等级
 * @param highPotential  高潜
 * @param medalItems  勋章信息
 * @param configType2ConfigInfoMap 配置类型到配置信息的映射
 * */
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
    @SerializedName("userSvipConfigInfo")
    @GsonNullable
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
    var tagIds: List<Long> = emptyList(),
    @SerializedName("medalItems")
    var medalItems: List<MedalSimpleInfo>? = null,
    @GsonNullable
    @SerializedName("configType2ConfigInfoMap")
    var configType2ConfigInfoMap: Map<String, ConfigInfo>? = null,
) :
    PlayCenterItem, Parcelable {

    override fun areContentsTheSame(newItem: PlayCenterItem): Boolean {
        // The unchecked cast throws ClassCastException if the list hands over a different
        // DiffableItem type, so this must only be compared against other RoomMember items.
        val other = newItem as RoomMember
        // Only these fields count: shortId, role, sVipLevel, userSvipConfigInfo, medals, tagIds,
        // medalItems and configType2ConfigInfoMap are never compared, so a change limited to them
        // reports the same contents.
        if (uid != other.uid) {
            return false
        }
        if (avatarUrl != other.avatarUrl) {
            return false
        }
        if (name != other.name) {
            return false
        }

        if (sex != other.sex) {
            return false
        }

        if (level != other.level) {
            return false
        }

        if (vipLevel != other.vipLevel) {
            return false
        }
        // Both null gives equal here, since each safe call yields null; null on one side and an
        // object on the other differs wherever the object's field is non-null.
        if (this.goodIdInfo?.uid != other.goodIdInfo?.uid ||
            this.goodIdInfo?.goodId != other.goodIdInfo?.goodId ||
            this.goodIdInfo?.expire != other.goodIdInfo?.expire
        ) {
            return false
        }
        if (showNewTag != other.showNewTag || whitelistForNewTag != other.whitelistForNewTag || highPotential != other.highPotential) {
            return false
        }
        if (country != other.country) {
            return false
        }
        if (currencySeller != other.currencySeller) {
            return false
        }
        // Only the family id is compared, so other changes inside familyInfo do not count as a
        // content change.
        if (familyInfo?.id != other.familyInfo?.id) {
            return false
        }
        return true
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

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
        out.writeParcelable(userSvipConfigInfo, flags)
        out.writeParcelable(goodIdInfo, flags)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
        // as true.
        out.writeInt(if (showNewTag) 1 else 0)
        out.writeInt(if (whitelistForNewTag) 1 else 0)
        out.writeInt(if (highPotential) 1 else 0)
        out.writeString(country)
        out.writeInt(if (currencySeller) 1 else 0)
        out.writeParcelable(familyInfo, flags)
        // Nullable lists get a presence int first, then size and elements only when present:
        // medals = [5, 7] writes 1, 2, 5, 7, while null writes just 0.
        out.writeInt(if (medals == null) 0 else 1)
        if (medals != null) {
            out.writeInt(medals!!.size)
            medals!!.forEach { out.writeLong(it) }
        }
        // tagIds is non-null, so it has no presence flag, only the size and the elements.
        out.writeInt(tagIds.size)
        tagIds.forEach { out.writeLong(it) }
        out.writeInt(if (medalItems == null) 0 else 1)
        if (medalItems != null) {
            out.writeInt(medalItems!!.size)
            medalItems!!.forEach { out.writeParcelable(it, flags) }
        }
        // Each map entry is written as key then value, in the map's own iteration order.
        out.writeInt(if (configType2ConfigInfoMap == null) 0 else 1)
        if (configType2ConfigInfoMap != null) {
            out.writeInt(configType2ConfigInfoMap!!.size)
            configType2ConfigInfoMap!!.forEach { out.writeString(it.key); out.writeParcelable(it.value, flags) }
        }
    }

    // Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
    // read and corrupts the object.
    class MemberCreator : Parcelable.Creator<RoomMember> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RoomMember {
            val uid = parcel.readLong()
            // The non-null assertion throws if the slot holds a null string; writeToParcel stores
            // the non-null avatarUrl, name and country here.
            val avatarUrl = parcel.readString()!!
            val name = parcel.readString()!!
            val shortId = parcel.readLong()
            val sex = parcel.readInt()
            val role = parcel.readInt()
            val level = parcel.readInt()
            val vipLevel = parcel.readInt()
            val sVipLevel = parcel.readInt()
            // The RoomMember class loader is passed so the nested Parcelable classes can be found
            // when the parcel is read.
            val userSvipConfigInfo =
                parcel.readParcelable<UserSvipConfigInfo>(RoomMember::class.java.classLoader)
            val goodIdInfo =
                parcel.readParcelable<GoodIdInfo>(RoomMember::class.java.classLoader)
            val showNewTag = parcel.readInt() != 0
            val whitelistForNewTag = parcel.readInt() != 0
            val highPotential = parcel.readInt() != 0
            val country = parcel.readString()!!
            val currencySeller = parcel.readInt() != 0
            val familyInfo =
                parcel.readParcelable<UserFamilyInfo>(RoomMember::class.java.classLoader)
            // Mirrors the presence flag: 0 gives null, not an empty list, so null and empty
            // survive the round trip as different values.
            val hasMedals = parcel.readInt() != 0
            val medals = if (hasMedals) {
                val size = parcel.readInt()
                val ans = ArrayList<Long>(size)
                repeat(size) {
                    ans.add(parcel.readLong())
                }
                ans
            } else {
                null
            }
            // The tagIds block has no flag before it, matching the writer, so its size is read
            // directly.
            val size = parcel.readInt()
            val tagIds = ArrayList<Long>(size)
            repeat(size) {
                tagIds.add(parcel.readLong())
            }

            val hasMedalItems = parcel.readInt() != 0
            val medalItems = if (hasMedalItems) {
                val size = parcel.readInt()
                val ans = ArrayList<MedalSimpleInfo?>(size)
                repeat(size) {
                    ans.add(parcel.readParcelable<MedalSimpleInfo>(RoomMember::class.java.classLoader))
                }
                ans as List<MedalSimpleInfo>
            } else {
                null
            }

            val hasConfigInfos = parcel.readInt() != 0
            val configInfos = if (hasConfigInfos) {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written.
                val ans = LinkedHashMap<String?, ConfigInfo?>(size)
                repeat(size) { //configType2ConfigInfoMap
                    ans[parcel.readString()] =
                        parcel.readParcelable<ConfigInfo>(RoomMember::class.java.classLoader)
                }
                ans as Map<String, ConfigInfo>
            } else {
                null
            }


            // Positions must follow the constructor's parameter order; the last two are passed by
            // name.
            return RoomMember(
                uid,
                avatarUrl,
                name,
                shortId,
                sex,
                role,
                level,
                vipLevel,
                sVipLevel,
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
                medalItems = medalItems,
                configType2ConfigInfoMap = configInfos,
            )
        }

        /**
         * Fills a typed array with nulls, as Parcelable.Creator expects for array creation.
         */
        override fun newArray(size: Int): Array<RoomMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RoomMember> = MemberCreator()

        fun createDefault(uid: Long): RoomMember {
            // shortId 0 makes isFull() return false for this member; all fields not listed keep
            // their declared defaults.
            return RoomMember(
                uid = uid,
                avatarUrl = "",
                name = "",
                shortId = 0L,
                sex = Gender.FEMALE.gender,
                role = UserRole.NORMAL.role,
                level = 0,
                vipLevel = 0,
            )
        }
    }

    /**
     * 是否为完整的用户信息（shortId 大于 0）
     */
    fun isFull() = shortId > 0

    /**
     * 是否官方账号
     */
    fun isOfficial(): Boolean {
        // Compares the raw role int with the OFFICIAL entry's value, so any other role, including
        // unknown ints from JSON, gives false.
        return role == UserRole.OFFICIAL.role
    }

    // 配置值为 1 时开启
    fun micDynamicEnable(): Boolean {
        // With no userSvipConfigInfo the safe call yields null, which is not 1, so the result is
        // false.
        return userSvipConfigInfo?.micDynamic == 1
    }

    // Same rule as micDynamicEnable: true only when chatBubble is exactly 1, false when the SVIP
    // config is missing.
    fun chatBubbleEnable(): Boolean {
        return userSvipConfigInfo?.chatBubble == 1
    }
}
