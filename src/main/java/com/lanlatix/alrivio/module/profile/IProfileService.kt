package com.lanlatix.alrivio.module.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import app.profile.DecorUpdateListener
import com.lanlatix.alrivio.module.profile.data.UserInfo as ProfileItem
import app.settings.Result2
import app.typed.TypedItem
import profile.DecorService
import profile.ProfileSource
import profile.ProfileTextProvider
import profile.UserInfoService

/**
 * 个人资料相关接口
 */
interface IProfileService : ServiceProvider<IProfileService> {

    /**
     * 获取当前登录用户的资料信息
     */
    fun getCurrentUserInfo(): UserInfo?

    /**
     * 获取当前的用户 uid
     */
    fun getCurrentUid(): Long

    /**
     * 获取当前登陆用户的 SDK Uid
     */
    fun getLoginUid(): Long

    /**
     * 个人资料 ViewModel，用来跟界面交互
     */
    fun getProfileViewModel(owner: ViewModelStoreOwner): DecorService?

    /**
     * 获取用户资料信息
     * @param userId 用户 uid
     * @param fromRemote 是否需要强制从服务器获取
     * @param attrs 用户特殊数据
     * @param scene 获取资料场景
     */
    suspend fun getUserInfo(userId: Long, fromRemote: Boolean = true, attrs: Set<UserAttr>? = null, scene: GetProfileScene = GetProfileScene.UNDEFINED): Result2<UserInfo>

    /**
     * 根据用户 uid 获取对应用户相关信息
     * @param userIds 用户 uid 列表
     * @param fromRemote 是否需要强制从服务器获取
     * @param attrs 用户特殊数据
     */
    suspend fun getUsersInfoByUid(userIds: Set<Long>, fromRemote: Boolean = true, attrs: Set<UserAttr>? = null): Result2<Map<Long, UserInfo>>

    /**
     * 根据用户 sdkUid 获取对应 uid 以及用户相关信息
     * @param sdkUids 用户 sdkUid 列表
     * @param attrs 用户特殊数据
     * @param limit 每批次发起的请求数量限制
     */
    suspend fun getUsersInfoBySids(sdkUids: List<String>, attrs: Set<UserAttr>? = null, limit: Int? = null): Result2<List<UserInfo>>

    /**
     * 设置用户的标签列表
     * @param userId 需要设置的用户
     * @param tagIds 设置的新标签 id 列表
     */
    fun setUserTags(userId: Long, tagIds: Map<Int, String>)

    /**
     * 跟进或取消跟进
     */
    fun setFollow(userId: Long, isFollow: Boolean)

    /**
     * 设置个性签名信息
     */
    fun setSignature(signature: String)

    /**
     * 获取指定 Uid 的绑定关系 id 列表
     */
    suspend fun getRelationIds(uids: Set<Long>): Result2<Map<Long, Long>>

    /**
     * 获取用户的好友信息列表
     */
    suspend fun getUserFriends(userId: Long): Result2<List<ProfileItem>>

    /**
     * 获取国家码
     */
    fun getCountryCode(): String

    /**
     * 获取显示名称
     */
    fun getDisplayName(name: String): String

    /**
     * 弹出举报对话框
     */
    fun showReportUserDialog(userId: Long, from: ReportFrom, reportType: ReportType = ReportType.OTHER)

    /**
     * 获取 Decor ViewModel
     */
    fun getDecorViewModel(owner: ViewModelStoreOwner): ProfileSource?

    /**
     * The view model of users' decors (avatar frames, effects, settings).
     */
    fun getUserDecorViewModel(owner: ViewModelStoreOwner): UserDecorViewModel2?

    /**
     * The view model of users' tags.
     */
    fun getUserTagsViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel?

    /**
     * 获取用户的装扮信息
     * @param userId 用户的 uid
     * @param types 需要获取的装扮类型列表
     */
    suspend fun getDecor(userId: Long, types: Set<DecorType>, fromRemote: Boolean = true): Result2<Map<DecorType, DecorData>>

    /**
     * 获取指定用户某一类型的装扮信息
     */
    suspend fun getDecorItem(userId: Long, type: DecorType): Result2<DecorData>

    /**
     * 批量获取用户的装扮信息
     * @param userIds 需要获取 decorData 的用户 id 列表
     * @param type 需要获取的 decorData 类型
     */
    suspend fun getDecorByUids(userIds: Set<Long>, type: DecorType, fromRemote: Boolean): Result2<Map<Long, DecorData>>

    /**
     * 根据编码获取装扮信息
     */
    suspend fun getDecorByCode(type: DecorType, code: String): Result2<DecorData>

    /**
     * 添加监听器
     */
    fun addProfileListener(listener: DecorUpdateListener)

    /**
     * 移除监听器
     */
    fun removeProfileListener(listener: DecorUpdateListener)

    /**
     * 设置 Tab 下标
     */
    fun setTabIndex(index: Int)

    /**
     * 更新个人资料字段
     */
    fun updateProfileField(key: String, value: String, intValue: String)

    /**
     * 更新地区
     */
    fun updateRegion(region: String)

    /**
     * 更新用户的标记
     */
    fun updateUserFlag(uid: Long, enabled: Boolean)

    /**
     * 获取拉黑用户 ViewModel
     */
    fun getProfileBlackViewModel(owner: ViewModelStoreOwner): ProfileTextProvider?

    /**
     * 获取 Visitor ViewModel，用来跟界面交互
     */
    fun getProfileVisitorViewModel(owner: ViewModelStoreOwner): UserInfoService?

    /**
     * 在本地缓存个人资料数据
     */
    fun cacheUserInfo(userInfo: UserInfo)

    /**
     * 根据用户 id 从缓存中获取用户资料信息
     */
    fun getCachedUserInfo(uid: Long): UserInfo?

    /**
     * 显示举报面板
     * @param owner 生命周期监听
     * @param anchorView 锚点的 View，用来寻找顶级容器 View
     * @param userId 被举报的 uid
     * @param source 来源
     * @param from 从哪个界面举报
     */
    fun showReportPanel(owner: LifecycleOwner, anchorView: View, userId: Long, source: ReportType, from: ReportFrom)

    /**
     * 批量获取用户在线状态
     */
    suspend fun getOnlineStatus(uids: Set<Long>): Map<Long, Boolean>

    /**
     * 展示悬浮视图
     */
    fun showFloatView(item: TypedItem): BaseFloatView?

    /**
     * 获取用户好友列表 ViewModel
     */
    fun getProfileFriendViewModel(owner: ViewModelStoreOwner): UserInfoService?
}
