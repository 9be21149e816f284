/*
 * Adds room-member helpers: a field-by-field comparison of two RoomMembers, and conversions into
 * RoomMember from UserInfo and from MicSeatUser. toRoomMemberOrNull builds on toRoomMember.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.RoomMember

/**
 * Compares only the listed fields. goodIdInfo and familyInfo are compared through safe calls on
 * their subfields, so two null infos count as equal. Role, shortId, medals, tags and the config
 * maps are not compared.
 */
fun RoomMember.isSameMember(other:RoomMember):Boolean{
    return this.uid == other.uid &&
            this.avatarUrl == other.avatarUrl &&
            this.name == other.name &&
            this.sex == other.sex &&
            this.level == other.level &&
            this.vipLevel == other.vipLevel &&
            this.goodIdInfo?.uid == other.goodIdInfo?.uid &&
            this.goodIdInfo?.goodId == other.goodIdInfo?.goodId &&
            this.goodIdInfo?.expire == other.goodIdInfo?.expire &&
            this.showNewTag == other.showNewTag &&
            this.whitelistForNewTag == other.whitelistForNewTag &&
            this.highPotential == other.highPotential &&
            this.country == other.country &&
            this.currencySeller == other.currencySeller &&
            this.familyInfo?.id == other.familyInfo?.id
}

/**
 * Passes UserInfo fields by position, so their order must match RoomMember's constructor. A null
 * country becomes an empty string.
 */
fun UserInfo.toRoomMember():RoomMember{
    return RoomMember(
        uid,
        url,
        name,
        shortId,
        gender,
        role,
        level,
        vipLevel,
        sVipLevel,
        userSvipConfigInfo,
        goodIdInfo,
        showNewTag,
        whitelistForNewTag,
        highPotential,
        country?:"",
        currencySeller,
        familyInfo,
        medalIds,
        tagIds,
        medalItems,
        configType2ConfigInfoMap,
        levelType2LevelInfoMap,
        strGoodIdInfo,
    )
}

/**
 * Returns null when userInfo is null; otherwise returns the member built by toRoomMember.
 */
fun MicSeatUser.toRoomMemberOrNull():RoomMember?{
    return userInfo?.toRoomMember()
}
