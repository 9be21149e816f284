/*
 * Keeps the current user's family state in memory and wraps the family HTTP calls around it. Each
 * suspend API call goes to FamilyHttpService, unwraps the nested data field, turns a missing
 * payload or a converted error into a Failure, and on certain outcomes rewrites the cached
 * familyInfo through updateMyFamilyInfo. Cache writes and the pending-application count are set on
 * the manager's own dataOp context, and a step then runs on the UI dispatcher. Pushed top-room
 * notices arrive through a protocol listener registered at construction and are passed to the
 * registered FamilyChangeListener objects on the main thread.
 */
package com.lanlatix.alrivio.family.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.alrivio.family.constant.NotFamilyOwnerError
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.data.FamilyJoinOrLeaveType
import com.lanlatix.alrivio.family.data.FamilyReviewOp
import com.lanlatix.alrivio.message.dot.getFamilyRequestDot
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import familyapi.FamilyHttpService
import familyerror.convert
import family.FamilyInfo
import familymodel.FamilyRequest
import family.FamilyReviewReq
import familymodel.LaunchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ThreadSafeList as ListenerList
import app.log2.Logger2 as Logger
import app.notify.TopFamilyRoomNotify as FamilyNotify
import app.settings.Result2 as Rlt
import app.settings.Result2.Failure
import app.settings.Result2.Success

class FamilyManager : IFamilyManager, CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched from this
     * manager, and Dispatcher.dataOp is the default thread for them.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.dataOp)

    override val coroutineContext get() = coroutineScope.coroutineContext

    // 我的公会
    internal var familyInfo: FamilyInfo? = null

    // 待处理申请公会数
    internal var applyJoinUnHandleNum: Int? = null

    /**
     * Created on first use, so the service is only built once a network call is actually made.
     */
    private val familyHttpService: FamilyHttpService by lazy(FamilyManagerFamilyHttpServiceClosure2)

    internal val listeners = ListenerList<FamilyChangeListener>()

    /**
     * Receives server pushes for the FAMILY_TOP_ROOM uri and forwards each one to
     * handleTopFamilyRoomNotify.
     */
    private val topFamilyRoomListener = object : ProtocolNotify<FamilyNotify> {
        override val uri: String = "FAMILY_TOP_ROOM"

        override fun shouldHandle(data: FamilyNotify): Boolean {
            return data != null
        }

        override fun handle(data: FamilyNotify) {
            handleTopFamilyRoomNotify(data)
        }
    }

    init {
        // Registration happens in the constructor, so notices can arrive as soon as the manager
        // exists, even before any listener is added.
        App.instance.networkService.registerNotify(topFamilyRoomListener)
    }

    internal fun handleTopFamilyRoomNotify(notify: FamilyNotify) {
        // Notices come in off the main thread; each listener is invoked from the main thread
        // through a per-listener closure that holds the notice.
        runOnMainThread {
            listeners.forEachItem(FamilyManagerHandleTopFamilyRoomNotifyClosure1x1(notify))
        }
    }

    override fun addFamilyChangeListener(listener: FamilyChangeListener) {
        listeners.add(listener)
    }

    override fun removeFamilyChangeListener(listener: FamilyChangeListener) {
        listeners.remove(listener)
    }

    override fun clear() {
        // Runs on the manager's scope rather than the caller's thread; the pending count is reset
        // to 0, not null.
        launch {
            familyInfo = null
            applyJoinUnHandleNum = 0
        }
    }

    override suspend fun getUserFamilyInfo(userId: Long): Rlt<FamilyInfo> {
        val result = familyHttpService.getUserFamilyInfo(userId)
        return when (result) {
            is Success -> {
                val info = result.data.data
                if (info != null) {
                    // The cache holds only the signed-in user's family, so results for other users
                    // are returned without touching it.
                    if (userId == ProfileManager.getMyUid()) {
                        updateMyFamilyInfo(info)
                    }
                    Success(info)
                } else {
                    Failure(CommonDataNullError())
                }
            }

            is Failure -> {
                val err = result.error.convert()
                // A not-exist error for the signed-in user means they have no family, so the cache
                // is cleared; other errors leave it as it is.
                if (err is NotExistFamilyError) {
                    if (userId == ProfileManager.getMyUid()) {
                        updateMyFamilyInfo(null)
                    }
                }
                Failure(err)
            }
        }
    }

    override suspend fun createFamily(
        icon: String,
        name: String,
        tag: String,
        announcement: String,
        joinMode: FamilyJoinMode,
        joinLevel: Int
    ): Rlt<FamilyInfo> {
        // 创建公会
        val result = familyHttpService.createFamily(
            FamilyRequest(
                name,
                icon,
                announcement,
                tag,
                joinMode.mode,
                joinLevel
            )
        )
        Logger.logRlt(
            "tag_family_create",
            "createFamily, coverUrl:$icon, name:$name, tag:$tag, announcement:$announcement, joinMode:$joinMode, requirementLevel:$joinLevel",
            result
        )
        return when (result) {
            is Success -> {
                val info = result.data.data
                if (info != null) {
                    updateMyFamilyInfo(info)
                    Success(info)
                } else {
                    Failure(CommonDataNullError())
                }
            }

            is Failure -> {
                Failure(result.error.convert())
            }
        }
    }

    override suspend fun getFamilyInfo(
        familyId: Long,
        uids: List<Int>?
    ): Rlt<FamilyInfo> {
        val result = familyHttpService.getFamilyInfo(familyId, uids)
        return when (result) {
            is Success -> {
                val info = result.data.data
                if (info != null) {
                    // Cached when the user belongs to the fetched family, or when it is the family
                    // already cached, so an existing cache entry is refreshed with newer data.
                    if (info.isJoined || familyInfo?.familyId == familyId) {
                        updateMyFamilyInfo(info)
                    }
                    Success(info)
                } else {
                    Failure(CommonDataNullError())
                }
            }

            is Failure -> {
                val err = result.error.convert()
                // The cache is cleared only when the missing family is the cached one and the
                // cached entry marks the user as owner.
                if (err is NotExistFamilyError && familyInfo?.familyId == familyId && familyInfo?.isOwner == true) {
                    updateMyFamilyInfo(null)
                }
                Failure(err)
            }
        }
    }

    override suspend fun joinFamily(familyId: Long): Rlt<FamilyInfo> {
        val result = familyHttpService.joinOrLeaveFamily(
            LaunchParams(
                familyId = familyId,
                launchType = FamilyJoinOrLeaveType.JOIN.type
            )
        )
        return when (result) {
            is Success -> {
                val data = result.data.data
                // The cache is written before the null check, so a null payload also clears it.
                // Example: the server answers success with data null, familyInfo becomes null and
                // the caller gets FamilyJoinNeedReviewError.
                updateMyFamilyInfo(data)
                if (data != null) {
                    Success(data)
                } else {
                    Failure(FamilyJoinNeedReviewError())
                }
            }

            is Failure -> {
                Failure(result.error.convert())
            }
        }
    }

    override suspend fun updateFamily(
        icon: String?,
        name: String?,
        desc: String?,
        joinMode: FamilyJoinMode?,
        joinLevel: Int?,
    ): Rlt<FamilyInfo> {
        // The tag argument is null here; only createFamily supplies a tag.
        val result = familyHttpService.updateFamily(
            FamilyRequest(
                name,
                icon,
                desc,
                null,
                joinMode?.mode,
                joinLevel
            )
        )
        Logger.logRlt(
            "tag_family_create",
            "updateFamily, coverUrl:$icon, name:$name, announcement:$desc, joinMode:$joinMode, requirementLevel:$joinLevel",
            result
        )
        return when (result) {
            is Success -> {
                val info = result.data.data
                if (info != null) {
                    updateMyFamilyInfo(info)
                    Success(info)
                } else {
                    Failure(CommonDataNullError())
                }
            }

            is Failure -> {
                Failure(result.error.convert())
            }
        }
    }

    override suspend fun leaveFamily(familyId: Long): Rlt<*> {
        val result = familyHttpService.joinOrLeaveFamily(
            LaunchParams(
                familyId = familyId,
                launchType = FamilyJoinOrLeaveType.LEAVE.type
            )
        )
        return when (result) {
            is Success -> {
                // Any success clears the cache; the returned value carries no payload.
                updateMyFamilyInfo(null)
                Success(Any())
            }

            is Failure -> {
                // The failure is returned as received, without convert().
                result
            }
        }
    }

    override fun isFamilyAdmin(familyId: Long): Boolean {
        // True only when the cached family has this id and its isOwner flag is set.
        return familyInfo?.familyId == familyId && familyInfo?.isOwner == true
    }

    override fun isFamilyOwner(familyId: Long): Boolean {
        // True only when the cached family has this id and its isJoined flag is set.
        return familyInfo?.familyId == familyId && familyInfo?.isJoined == true
    }

    private suspend fun updateMyFamilyInfo(info: FamilyInfo?) {
        // Switches to the manager's own context (its dataOp dispatcher and supervisor job) to
        // write the cache, then runs a UI-dispatcher step built from this manager and the new
        // value.
        withContext(coroutineContext) {
            familyInfo = info
            withContext(Dispatcher.ui, FamilyManagerUpdateMyFamilyInfoClosure2x1(this@FamilyManager, info))
        }
    }

    internal suspend fun updateApplyJoinFamilyUnHandleNumChanged(num: Int?) {
        withContext(Dispatcher.dataOp) {
            applyJoinUnHandleNum = num
            // A null count skips the dot update. Example: num 3 shows NumDot(3) on the family
            // request dot, while null only stores null.
            num?.let {
                getFamilyRequestDot().show(NumDot(it))
            }
            withContext(
                Dispatcher.ui,
                FamilyManagerUpdateApplyJoinFamilyUnHandleNumChangedClosure2x1(this@FamilyManager, num)
            )
        }
    }

    override suspend fun getApplyJoinFamilyUnHandleNum(): Rlt<Int> {

        // check is family owner by local.
        val familyInfo = familyInfo
        // A cached family without ownership fails at once with no network call; a null cache goes
        // on to the server check.
        if (familyInfo != null && !familyInfo.isOwner) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return Failure(NotFamilyOwnerError())
        }

        // check is family owner by network.
        val getUserFamilyInfoResult =
            getUserFamilyInfo(ProfileManager.getMyUid())
        if (getUserFamilyInfoResult is Failure) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return getUserFamilyInfoResult
        } else if (getUserFamilyInfoResult is Success && !getUserFamilyInfoResult.data.isOwner) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return Failure(NotFamilyOwnerError())
        }

        // get unhandle request family count.
        val result = familyHttpService.getApplyJoinUnHandleNum()
        when (result) {
            is Success -> {
                // A missing count is taken as 0, so the caller and the dot both see zero.
                val data = result.data.data ?: 0
                updateApplyJoinFamilyUnHandleNumChanged(data)
                // notify the unhandle request family count
                return Success(data)
            }

            is Failure -> {
                // Any failure resets the stored count to null before the error is returned.
                updateApplyJoinFamilyUnHandleNumChanged(null)
                return result
            }
        }
    }

    override suspend fun review(
        userId: Int,
        op: FamilyReviewOp
    ): Rlt<*> {
        val result = familyHttpService.review(
            FamilyReviewReq(
                reviewId = userId,
                status = op.op
            )
        )
        when (result) {
            is Success -> {
                // Only after a successful review does a follow-up closure run on the dataOp
                // dispatcher; the server result is returned unchanged either way.
                withContext(Dispatcher.dataOp, FamilyManagerReviewClosure2(this))
            }

            is Failure -> {
                // nothing
            }
        }
        return result
    }
}
