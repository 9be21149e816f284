/*
 * Converts a profile user into a room member by copying its fields one to one; RoomMemberConverter
 * calls it for seat data, for profiles and for chat senders.
 */
package roommember

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.RoomMember

/**
 * The room's view of a user: the profile fields a member shows, with a missing country as "".
 */
fun UserInfo.toRoomMember(): RoomMember {
    // Only two fields change name on the way: the profile's gender becomes sex, and its medalIds
    // become medals.
    return RoomMember(
        uid = uid,
        avatarUrl = avatarUrl,
        name = name,
        shortId = shortId,
        sex = gender,
        role = role,
        level = level,
        vipLevel = vipLevel,
        sVipLevel = sVipLevel,
        userSvipConfigInfo = userSvipConfigInfo,
        goodIdInfo = goodIdInfo,
        showNewTag = showNewTag,
        whitelistForNewTag = whitelistForNewTag,
        highPotential = highPotential,
        country = country ?: "",
        currencySeller = currencySeller,
        familyInfo = familyInfo,
        medals = medalIds,
        tagIds = tagIds,
        medalItems = medalItems,
        configType2ConfigInfoMap = configType2ConfigInfoMap,
    )
}
