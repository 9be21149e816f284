/*
 * Gives the UI room member data and admin actions. Member reads, role checks and the kick go to a
 * lazily built member controller. Lists and the CP state are posted into long-lived LiveData
 * fields. Per-member lookups, the kick and admin changes each return a new LiveData filled once by
 * a coroutine on the view model scope. Admin changes call the room HTTP API after resolving the
 * room id. As the member listener, the view model posts count and self-role changes into LiveData.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.viewmodel.RoomMemberViewModel2
import kotlinx.coroutines.launch
import roomapi.RoomHttpApi
import roomproto.CpStatusInfo
import app.settings.Result2 as Resource
import controller.MemberController
import listener.RoomMemberListener as MediaService

class RoomMemberViewModel : BaseViewModel(), RoomMemberViewModel2, MediaService {

    /**
     * Built on first call to getMemberController, which the member reads, role checks and the
     * listener removal in onCleared all go through.
     */
    private val memberController = lazy(RoomMemberViewModelMemberControllerClosure2)

    /**
     * Created on first admin change; only addAdmin and removeRoomAdmin use it.
     */
    private val roomHttpService: RoomHttpApi by lazy { App.instance.networkService.createService(RoomHttpApi::class.java) }

    /**
     * Filled by getRankBoardRoomMembers; the plain member list from getRoomMembers goes to
     * memberList instead.
     */
    private val roomMembers = MutableLiveData<Resource<List<RoomMember>>>()

    /**
     * Holds the latest (before, after) pair posted by onSelfRoleChanged.
     */
    private val roleChange = MutableLiveData<Pair<MemberRoomRole, MemberRoomRole>>()
    private val memberList = MutableLiveData<Resource<List<RoomMember>>>()
    private val kickUid = MutableLiveData<Long>()
    private val adminUid = MutableLiveData<Long>()
    private val cpBtnState = MutableLiveData<Resource<CpStatusInfo>>()

    /**
     * The room's online member count, each time the member controller reports a change.
     */
    val memberCountLiveData = MutableLiveData<Long>()

    init {
        getMemberController().unregisterListener(this)
    }

    override fun getRankBoardRoomMembers() {
        scope().launch {
            postLiveValue(getRoomMembersLiveData(), getMemberController().getRankBoardMembers())
        }
    }

    override fun getRoomMembersLiveData(): LiveData<Resource<List<RoomMember>>> {
        return roomMembers
    }

    override fun postAdminUid(uid: Long) {
        postLiveValue(getAdminUid(), uid)
    }

    /**
     * A new LiveData is created on each call, so each caller observes only its own batch; the
     * launched closure is given the uid list, the success list, this view model and that LiveData.
     */
    fun addRoomAdmins(uidList: List<Long>): LiveData<List<Long>> {
        val updateEvent = MutableLiveData2<List<Long>>()
        val successList = arrayListOf<Long>()
        scope().launch(
            block = RoomMemberViewModelAddRoomAdminsClosure(uidList, successList, this, updateEvent)
        )
        return updateEvent
    }

    fun delRoomAdmin(uid: Long): LiveData<Resource<Any>> {
        val updateEvent = MutableLiveData2<Resource<Any>>()
        scope().launch {
            updateEvent.postValue(removeRoomAdmin(uid))
        }
        return updateEvent
    }

    /**
     * Makes [uid] an admin of the current room.
     */
    internal suspend fun addAdmin(uid: Long): Resource<Any> {
        // If fetchRoomId returns a Failure, that Failure is returned unchanged as the whole
        // result.
        val roomId = getRoomService().getJoinController().fetchRoomId()
        if (roomId is Resource.Failure) return roomId
        // Past the Failure check the result is cast to Success, and its data is sent as the room
        // id together with a one-element uid list.
        return roomHttpService.addAdmins(RoomHttpApi.AdminsRequest((roomId as Resource.Success).data, listOf(uid)))
    }

    private suspend fun removeRoomAdmin(uid: Long): Resource<Any> {
        val roomId = getRoomService().getJoinController().fetchRoomId()
        if (roomId is Resource.Failure) return roomId
        // Same room id handling as addAdmin, but the request takes a single uid rather than a
        // list.
        return roomHttpService.delAdmin(RoomHttpApi.AdminRequest((roomId as Resource.Success).data, uid))
    }

    fun getCpBtnState(): LiveData<Resource<CpStatusInfo>> {
        return cpBtnState
    }

    fun getCurrentUserId(): Long? {
        return getMemberController().ownerUid
    }

    fun getKickUid(): LiveData<Long> {
        return kickUid
    }

    fun getMemberController(): MemberController<MediaService> {
        return memberController.value
    }

    fun getRoomId(): Long {
        return getMemberController().seatCount
    }

    fun getAdminUid(): LiveData<Long> {
        return adminUid
    }

    /**
     * Looks up the role of ProfileManager's uid through getRoomRole and checks it against OWNER.
     */
    override fun isCurrentUserOwner(): Boolean {
        return isOwner(ProfileManager.getMyUid())
    }

    fun getRoleChange(): LiveData<Pair<MemberRoomRole, MemberRoomRole>> {
        return roleChange
    }

    override fun getRoomMemberInfo(uid: Long, scene: GetProfileScene): LiveData<Resource<RoomMember>> {
        val event = MutableLiveData2<Resource<RoomMember>>()
        scope().launch {
            event.postValue(getMemberController().getMemberInfo(uid, scene))
        }
        return event
    }

    fun getRoomMembers() {
        scope().launch {
            postLiveValue(getMemberList(), getMemberController().getMembers())
        }
    }

    /**
     * A uid in the set may map to null in the resulting map.
     */
    fun getRoomMembersInfo(uidSet: Set<Long>): LiveData<Resource<Map<Long, RoomMember?>>> {
        val event = MutableLiveData2<Resource<Map<Long, RoomMember?>>>()
        scope().launch {
            event.postValue(getMemberController().getMembersInfo(uidSet))
        }
        return event
    }

    fun getMemberList(): LiveData<Resource<List<RoomMember>>> {
        return memberList
    }

    /**
     * postValue lets this callback be called from any thread.
     */
    override fun onMemberCountChanged(count: Long) {
        memberCountLiveData.postValue(count)
    }

    override fun onCleared() {
        super.onCleared()
        getMemberController().removeListener(this)
    }

    fun getRoomOwnerInfo(): LiveData<Resource<RoomMember>> {
        val event = MutableLiveData2<Resource<RoomMember>>()
        scope().launch {
            val uid = getMemberController().ownerUid
            // With no owner uid, a Failure carrying CommonDataNullError is posted, and the member
            // info lookup is skipped.
            if (uid == null) {
                event.postValue(Resource.Failure(CommonDataNullError()))
                return@launch
            }
            // Uses the ROOM_OWNER scene rather than the caller-chosen scene that getRoomMemberInfo
            // takes.
            event.postValue(getMemberController().getMemberInfo(uid, GetProfileScene.ROOM_OWNER))
        }
        return event
    }

    fun getRoomRole(uid: Long): MemberRoomRole {
        return getMemberController().getMemberRole(uid)
    }

    override fun isCurrentUserAdmin(): Boolean {
        return isAdmin(ProfileManager.getMyUid())
    }

    fun isCurrentUserAudience(): Boolean {
        return isAudience(ProfileManager.getMyUid())
    }

    fun isCurrentUserOwnerOrAdmin(): Boolean {
        // Short-circuits, so the admin role is looked up only when the user is not the owner.
        return isCurrentUserOwner() || isCurrentUserAdmin()
    }

    fun isAdmin(uid: Long): Boolean {
        return getRoomRole(uid) == MemberRoomRole.ADMIN
    }

    fun isAudience(uid: Long): Boolean {
        return getRoomRole(uid) == MemberRoomRole.AUDIENCE
    }

    override fun onSelfRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        // Runs the listener interface's own handling first, then posts the transition so
        // getRoleChange observers see both roles.
        super<MediaService>.onSelfRoleChanged(before, after)
        postLiveValue(getRoleChange(), before to after)
    }

    fun isOwner(uid: Long): Boolean {
        return getRoomRole(uid) == MemberRoomRole.OWNER
    }

    fun kickOutRoom(uid: Long): LiveData<Resource<Any>> {
        // Unlike the other one-shot results, this one uses plain MutableLiveData.
        val event = MutableLiveData<Resource<Any>>()
        scope().launch {
            event.postValue(getMemberController().kickOutRoom(uid))
        }
        return event
    }

    override fun postKickUid(uid: Long) {
        postLiveValue(getKickUid(), uid)
    }

    fun showCpBtn(uid: Long) {
        scope().launch {
            // Each call posts into the shared cpBtnState, so when calls overlap the one that
            // finishes last sets the value.
            postLiveValue(getCpBtnState(), getMemberController().getCanInviteCp(uid))
        }
    }

    fun updateRoomMember(roomMember: RoomMember) {
        // Runs at once on the caller's thread, with no coroutine.
        getMemberController().updateMember(roomMember)
    }
}
