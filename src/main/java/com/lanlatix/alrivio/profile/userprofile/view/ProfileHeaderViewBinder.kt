/*
 * Renders the profile header as a nested vertical list. The outer adapter hands a
 * ProfileHeaderItem to this binder, and its ViewHolder submits the item's child list to a
 * multi-type adapter that has one binder registered per child class. When constructed, the holder
 * also subscribes to three view models through the attached fragment's view lifecycle. Later user
 * info, photo wall and tag results then patch the matching child items in place and notify only
 * their positions. The holder acts as the listener for item use clicks, tag editing and the
 * self-user check passed into the child binders.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.tags.UserTagsEditFragment
import com.lanlatix.alrivio.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.viewmodel.GoodsViewModel
import app.settings.Result2 as Resource2
import common.LazyFactory
import decoration.SpaceItemDecoration2
import profilebinding.ProfileHeaderBinding
import diff.ProfileItemDiffCallback
import profileitem.AvatarFrameSectionItem
import profileitem.CarGoodsGroup
import profileitem.MedalSectionItem
import profileitem.MomentItem
import profileitem.ProfileGoodsItem
import profileitem.ProfileHeaderItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import profileitem.ProfilePhotoWallItem
import profileitem.ProfileReceiveGoodItem
import profileitem.ProfileRingItem
import profileitem.ProfileSectionItem2
import profileitem.ProfileUserInfoItem
import profilelistener.GoodUseListener
import profilelistener.SelfUserChecker
import profilelistener.TagsEditListener
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * userId selects whose data the view models load and feeds the self check; attachFragment supplies
 * the lifecycle owner and the fragment manager used for dialogs.
 */
class ProfileHeaderViewBinder(
    internal val userId: Long,
    internal val attachFragment: BaseFragment
) : BaseItemBinder<ProfileHeaderItem, ProfileHeaderViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileHeaderItem) {
        holder.bindItems(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ProfileHeaderBinding.inflate(inflater, parent, false))
    }

    /**
     * binding.root is configured as a RecyclerView in setupAdapter, so the layout's root must be
     * one.
     */
    inner class ViewHolder(binding: ProfileHeaderBinding) :
        BaseViewHolder<ProfileHeaderBinding>(binding), GoodUseListener, TagsEditListener, SelfUserChecker {
        /**
         * Takes a diff callback for comparing the items of the lists passed to submitList in
         * bindItems.
         */
        internal val listAdapter by LazyFactory.create {
            MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback())
        }

        /**
         * Each view model delegate is built from a closure holding the outer binder; the value is
         * nullable, so every use is a safe call and a null model silently skips that request or
         * subscription.
         */
        private val storeViewModel: GoodsViewModel? by LazyFactory.create(
            ProfileHeaderViewBinderViewHolderStoreViewModelClosure2(this@ProfileHeaderViewBinder)
        )
        private val profileViewModel: ProfileViewModel2? by LazyFactory.create(
            ProfileHeaderViewBinderViewHolderProfileViewModelClosure2(this@ProfileHeaderViewBinder)
        )

        private val userTagsViewModel: ProfileExtraViewModel? by LazyFactory.create(
            ProfileHeaderViewBinderViewHolderUserTagsViewModelClosure2(this@ProfileHeaderViewBinder)
        )

        /**
         * Set by bindItems and compared against fresh server data; while it is null, the matching
         * observer never patches the list.
         */
        internal var userInfoItem: ProfileUserInfoItem? = null

        internal var photoWallItem: ProfilePhotoWallItem? = null

        /**
         * Holds the result of the latest tag request, so its observers can be removed before the
         * next request is observed.
         */
        private var userTagsResult: LiveData<*>? = null

        /**
         * Must stay below the delegate declarations, because Kotlin runs initializers in order and
         * an earlier placement would read delegates not yet assigned. Runs once per holder and
         * reads viewLifecycleOwner, so the fragment's view must already exist.
         */
        init {
            setupAdapter()
            observerViewModel()
        }

        override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
            // Example: a good whose status equals GoodUseStatus.UN_UNS.status is sent as USE and
            // the observer gets true; any other status sends NO_USE with false.
            val useStatus =
                if (userGoodInfo.status == GoodUseStatus.UN_UNS.status) UserGoodOpType.USE else UserGoodOpType.NO_USE
            // Observed against the fragment's view lifecycle, so the callback stops once that view
            // is destroyed.
            storeViewModel?.useGood(userGoodInfo.goodsId, useStatus, userGoodInfo.goodsType)
                ?.observe(
                    attachFragment.viewLifecycleOwner,
                    ProfileHeaderViewBinderViewHolderOnUseBtnClickClosure(
                        userGoodInfo,
                        this,
                        this@ProfileHeaderViewBinder,
                        useStatus == UserGoodOpType.USE
                    )
                )
        }

        override fun isUserSelf(): Boolean {
            return userId == ProfileManager.getMyUid()
        }

        override fun showTagsEditDialog() {
            val childFragmentManager = attachFragment.childFragmentManager
            val bundle = Bundle()
            bundle.putInt("extra_from", 0)
            // Built reflectively through the no-argument constructor and then cast, so the
            // fragment must keep an accessible empty constructor and extend BaseDialogFragment.
            val dialog = UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
            dialog.arguments = bundle
            // Shown on the attached fragment's child manager, so the dialog is tied to that
            // fragment rather than to the activity.
            dialog.show(childFragmentManager)
        }

        private fun setupAdapter() {
            listAdapter.register(ProfileUserInfoItem::class.java, ProfileUserInfoViewBinder()) // 个人信息
            listAdapter.register(
                ProfileGoodsItem::class.java,
                ProfileGoodsViewBinder(this, this)
            ) // 个人标签
            listAdapter.register(ProfilePhotoWallItem::class.java, ProfilePhotoWallViewBinder()) // 相册墙
            listAdapter.register(CarGoodsGroup::class.java, ProfileCarViewBinder(this)) // 座驾列表
            listAdapter.register(AvatarFrameSectionItem::class.java, ProfileAvatarFrameViewBinder(this)) // 头像边框
            listAdapter.register(ProfileRingItem::class.java, ProfileRingViewBinder()) // 戒指
            listAdapter.register(ProfileReceiveGoodItem::class.java, ProfileReceiveGoodViewBinder()) // 收到的礼物
            listAdapter.register(ProfileSectionItem2::class.java, ProfileSectionViewBinder()) // section
            listAdapter.register(MedalSectionItem::class.java, ProfileMedalViewBinder()) // 勋章
            // Moment items get the profile's userId; where a child binder takes this, the holder
            // is passed in as the listener interfaces it implements.
            listAdapter.register(MomentItem::class.java, ProfileMomentViewBinder(userId))
            binding.root.apply {
                // With no item animator, the notifyItemChanged calls made by the observers redraw
                // rows without a change animation.
                itemAnimator = null
                // Nested scrolling is off, so the inner list leaves scrolling to the enclosing
                // scrolling parent.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(SpaceItemDecoration2(ScreenUtil.dpToPx(16f)))
            }
        }

        private fun observerViewModel() {
            profileViewModel?.getUserInfoResult()?.observe(attachFragment.viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    val newUserInfoItem = ProfileUserInfoItem(it.data)
                    // The safe call yields null when nothing is cached, and null == false is
                    // false. Updates therefore happen only when a cached item exists and its
                    // content differs; the list item is then mutated in place and only its
                    // position is redrawn.
                    if (userInfoItem?.isContentSame(newUserInfoItem) == false) {
                        listAdapter.items.forEachIndexed { position, item ->
                            if (item is ProfileUserInfoItem) {
                                item.updateUserInfo(it.data)
                                listAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                    // A malformed photo wall json is logged and treated as an empty list
                    val parsedPhotoList: List<String>? = try {
                        // The TypeToken subclass keeps the generic List<String> type available to
                        // Gson at runtime; a null photoWall string also yields null here and falls
                        // back to the empty list.
                        gson.fromJson<List<String>>(it.data.photoWall, PhotoWallTypeToken().type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    val photoList = parsedPhotoList ?: listOf()
                    val newPhotoWallItem = ProfilePhotoWallItem(photoList, userId)
                    // Same null-cache rule as the user info check: a header bound without a photo
                    // wall item ignores photo results.
                    if (photoWallItem?.isContentSame(newPhotoWallItem) == false) {
                        listAdapter.items.forEachIndexed { position, item ->
                            if (item is ProfilePhotoWallItem) {
                                item.updatePhotoList(photoList)
                                listAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }

            // Each tag update event starts a new getUserTags request and observes it, after the
            // observers of the previous request are removed.
            userTagsViewModel?.getChangeSignal()?.observe(attachFragment.viewLifecycleOwner) {
                // Without this removal, each signal would leave the previous request's observer
                // attached, and an older result could overwrite the list after a newer one.
                userTagsResult?.removeObservers(attachFragment.viewLifecycleOwner)
                val tagsResult = userTagsViewModel?.getUserSelectTags(userId)
                userTagsResult = tagsResult
                tagsResult?.observe(attachFragment.viewLifecycleOwner) {
                    if (it is Resource2.Success) {
                        listAdapter.items.forEachIndexed { position, item ->
                            if (item is ProfileGoodsItem) {
                                // Tag data lands in the ProfileGoodsItem rows, the type that the
                                // adapter registration marks as personal tags.
                                item.updateGoodList(it.data)
                                listAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                }
            }
        }

        fun bindItems(item: ProfileHeaderItem) {
            // Example: if item.items has no ProfilePhotoWallItem, photoWallItem becomes null and
            // later photo results are ignored until a bind supplies one.
            userInfoItem = item.items.firstOrNull { it is ProfileUserInfoItem }?.let { it as ProfileUserInfoItem }
            photoWallItem = item.items.firstOrNull { it is ProfilePhotoWallItem }?.let { it as ProfilePhotoWallItem }
            listAdapter.submitList(item.items)
        }
    }
}
