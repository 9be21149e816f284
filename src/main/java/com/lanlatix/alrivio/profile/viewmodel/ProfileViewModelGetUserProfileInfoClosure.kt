/*
 * Builds the profile page's item list in three stages and posts the same loadAllSuccess list to
 * model.photoWall after each stage. First it fetches user info and tags together and wraps the
 * resulting rows in one ProfileHeaderItem. Then it optionally loads moments, and loads goods,
 * received gifts and medals together. Last it loads the gift wall and resolves its gift details.
 * The rows from the later stages go into headerChildren, the same list given to the header item
 * before the first post, and gift rows are appended to loadAllSuccess after the header.
 */
package com.lanlatix.alrivio.profile.viewmodel

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.manager.profileManager
import app.gift.UserGiftInfo as GiftEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import profileitem.AvatarFrameSectionItem
import profileitem.CarGoodsGroup
import profileitem.MedalSectionItem
import profileitem.MomentItem
import profileitem.ProfileGiftItem
import profileitem.ProfileGoodsItem
import profileitem.ProfileHeaderItem
import profileitem.ProfilePhotoWallItem
import profileitem.ProfileReceiveGoodItem
import profileitem.ProfileRingItem
import profileitem.ProfileSectionItem
import profileitem.ProfileSectionItem2
import profileitem.ProfileUserInfoItem
import app.moment.ProfileMoments as MomentDetail
import app.settings.Result2 as Resource2
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * 获取用户资料页的各项数据，并分批推送给 photoWall
 */
class ProfileViewModelGetUserProfileInfoClosure(
    private val uid: Long,
    private val model: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each fetch is a closure started with scope.async and then awaited. A result that is not
     * Resource2.Success only leaves its rows out and does not stop the later stages.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The header item is always at index 0 of this list, and any gift rows follow it.
        val loadAllSuccess = ArrayList<ProfileItem>()
        val headerChildren = ArrayList<ProfileItem>()
        // Both requests start before either is awaited, so they run at the same time.
        val userInfoAsync = scope.async(block = ProfileViewModelGetUserProfileInfoUserInfoDefClosure1x1(uid))
        val userTagAsync = scope.async(block = ProfileViewModelGetUserProfileInfoUserTagsDefClosure1x1(uid))
        val userInfoResult = userInfoAsync.await()
        val userTagResult = userTagAsync.await()
        if (userInfoResult is Resource2.Success) {
            val userInfo = userInfoResult.data
            val hasProfile = !userInfo.profile.isNullOrEmpty()
            // The info row needs either profile text or both country and flag. For example, a
            // country with an empty flag and no profile adds no row.
            val hasLocation = !userInfo.country.isNullOrEmpty() && !userInfo.flag.isNullOrEmpty()
            if (hasProfile || hasLocation) {
                headerChildren.add(ProfileUserInfoItem(userInfo))
            }
            if (userTagResult is Resource2.Success) {
                // On your own profile the tags row is shown even when the tag list is empty.
                if (userTagResult.data.isNotEmpty() || uid == profileManager().getSelfUid()) {
                    headerChildren.add(ProfileGoodsItem(userTagResult.data))
                }
            }
            // photoWall holds a JSON string array. A parse error or a null result becomes an empty
            // list, so the photo wall row is still added.
            val photoWallList = try {
                getGson().fromJson<List<String>>(userInfo.photoWall, StringListTypeTokenA().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: emptyList()
            // The wall is capped at nine entries, so 12 photos keep the first 9.
            val photoWall = if (photoWallList.size > 9) photoWallList.subList(0, 9) else photoWallList
            headerChildren.add(ProfilePhotoWallItem(photoWall, uid))
        }
        // If user info failed, the header is posted with at most no children.
        loadAllSuccess.add(ProfileHeaderItem(headerChildren))
        model.postLiveValue(model.photoWall, loadAllSuccess)

        // the first config entry is a JSON list of regions where moments are shown
        val inRegion = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_HOME_TAB_MOMENT)?.firstOrNull()?.let { regionGson ->
            val list = try {
                getGson().fromJson<List<String>>(regionGson, StringListTypeTokenB().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: emptyList()
            // The check uses the region of the current user from ProfileManager, not the region of
            // the viewed uid. A missing config entry or bad JSON gives false.
            list.contains(ProfileManager.currentUserInfo()?.region)
        } ?: false
        if (inRegion) {
            // Awaited at once, so the moments request finishes before the goods requests start.
            val userMoment = scope.async(block = ProfileViewModelGetUserProfileInfoMomentDefClosure1x1x1(uid)).await()
            if (userMoment is Resource2.Success) {
                // If data is null, a moment with 0, an empty string and an empty list is shown.
                headerChildren.add(MomentItem(userMoment.data.data ?: MomentDetail(0, "", emptyList())))
            }
        }

        val goodListAsync = scope.async(block = ProfileViewModelGetUserProfileInfoUserGoodListRltDefClosure1x1(uid))
        val giftGoodListAsync = scope.async(block = ProfileViewModelGetUserProfileInfoGiftGoodListRltDefClosure1x1(uid))
        val medalListAsync = scope.async(block = ProfileViewModelGetUserProfileInfoMedalListRltDefClosure1x1(uid))
        val goodListRlt = goodListAsync.await()
        val giftGoodListRlt = giftGoodListAsync.await()
        val medalGoodListRlt = medalListAsync.await()

        // If the request fails, the car and avatar frame sections are still added with null. The
        // ring row appears only on success with at least one ring.
        if (goodListRlt is Resource2.Success) {
            goodListRlt.data.let {
                headerChildren.add(CarGoodsGroup(it.carList))
                headerChildren.add(AvatarFrameSectionItem(it.photoFrameList))
                if (it.ringList.isNotEmpty()) headerChildren.add(ProfileRingItem(it.ringList))
            }
        } else {
            headerChildren.add(CarGoodsGroup(null))
            headerChildren.add(AvatarFrameSectionItem(null))
        }

        if (giftGoodListRlt is Resource2.Success) {
            if (giftGoodListRlt.data.isNotEmpty()) headerChildren.add(ProfileReceiveGoodItem(giftGoodListRlt.data))
        }

        if (medalGoodListRlt is Resource2.Success) {
            // The medal section is always added, and it is empty on failure or null data.
            headerChildren.add(MedalSectionItem(medalGoodListRlt.data.data ?: emptyList()))
        } else {
            headerChildren.add(MedalSectionItem(emptyList()))
        }
        model.postLiveValue(model.photoWall, loadAllSuccess)

        val giftWallRlt = scope.async(block = ProfileViewModelGetUserProfileInfoGiftWallDataListDefClosure1x1(uid)).await()
        if (giftWallRlt is Resource2.Success) {
            val gifts = giftWallRlt.data.data?.userGiftWall ?: emptyList()
            val giftIds = ArrayList<Long>()
            val giftCountMap = hashMapOf<Long, GiftEntry>()
            for (giftEntry in gifts) {
                giftIds.add(giftEntry.giftId)
                // If a giftId repeats, the later entry's count wins. toSet below removes duplicate
                // ids from the lookup.
                giftCountMap[giftEntry.giftId] = giftEntry
            }
            val validGifts = ArrayList<ProfileGiftItem>()
            if (giftIds.isNotEmpty()) {
                val giftInfoRlt = GiftModule.fetchGiftInfosByIds(giftIds.toSet())
                if (giftInfoRlt is Resource2.Success && giftInfoRlt.data.isNotEmpty()) {
                    val giftInfoList = giftInfoRlt.data
                    // The count comes from the wall entry with the same id, or 0 if none matches.
                    validGifts.addAll(giftInfoList.map { ProfileGiftItem(it, giftCountMap[it.id]?.count ?: 0) })
                }
            }
            // ProfileSectionItem2(true) marks an empty wall, and that includes a failed or empty
            // lookup. If the gift wall request itself fails, neither marker is added.
            if (validGifts.isEmpty()) {
                headerChildren.add(ProfileSectionItem2(true))
            } else {
                headerChildren.add(ProfileSectionItem2(false))
                loadAllSuccess.addAll(validGifts.map(::ProfileSectionItem))
            }
        }
        // This post happens even when the gift wall request failed.
        model.postLiveValue(model.photoWall, loadAllSuccess)
    }
}
