/*
 * Builds the room list screen: a two-page pager of followed and popular rooms, a header with party
 * square, search and message entries, a lady privilege banner, and a sign-in entry and dialog.
 * initViews wires the pager and the click routes and applies any cached home-tab config. loadData
 * fires the requests, and observeViewModel turns their results into view changes. onConfigChanged
 * reapplies the message icon rule when that config arrives later. All of these share the view
 * binding and several lazily created view models, which only work while the fragment is attached
 * to an activity.
 */
package com.lanlatix.alrivio.room.roomlist

import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.message.dot.getMessageDot
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomListBinding
import com.lanlatix.alrivio.room.roomlist.follow.FollowRoomListFragment
import com.lanlatix.alrivio.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListPageViewModel
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import app.settings.Result2 as Resource
import common.createLazy
import h5.H5UrlConfig
import com.lanlatix.alrivio.module.skin.SkinModule
import viewutil.RecyclerViewUtil
import viewutil.hide
import viewutil.show
import java.util.EnumMap

class RoomListFragment : BaseFragment(R.layout.fragment_room_list), ConfigChangeListener {
  
  /**
   * The follow and popular positions used by the adapter. The popular page at index 1 is the one
   * shown first.
   */
  companion object {
    const val TAB_INDEX_FOLLOW = 0
    const val TAB_INDEX_POPULAR = 1
  }
  
  private val binding: FragmentRoomListBinding by fragmentViewBinding(RoomListFragmentBindingClosure2)
  
  inner class RoomListPageAdapter :
    TabTitleAdapter(this@RoomListFragment) {
    // Fixed at two pages; any position other than TAB_INDEX_FOLLOW maps to the popular list, so
    // adding a tab needs a new branch here and in getPageTitle.
    override fun getItemCount(): Int = 2
    
    override fun createFragment(position: Int): Fragment =
      if (position == TAB_INDEX_FOLLOW) {
        FollowRoomListFragment()
      } else {
        PopularRoomListFragment()
      }
    
    override fun getPageTitle(position: Int): String = if (position == TAB_INDEX_FOLLOW) {
      ResourceUtils.getString(R.string.room_list_tab_following)
    } else {
      ResourceUtils.getString(R.string.room_list_tab_popular)
    }
  }
  
  /**
   * Assigned in initViews before it is handed to both the pager and the tab layout.
   */
  private lateinit var roomListPageAdapter: RoomListPageAdapter
  
  /**
   * Each of these lazies may yield null, so every use goes through a safe call. The ones built
   * with requireActivity throw if first read while the fragment is detached.
   */
  private val profileViewModel by createLazy { ProfileManager.obtainProfileViewModel(this) }
  
  private val messageViewModel by createLazy { MessageModule.getMessageViewModel(requireActivity()) }
  
  private val signInViewModel by createLazy { OperationModule.getSignInRewardViewModel(requireActivity()) }
  
  private val skinViewModel by createLazy { SkinModule.getSkinViewModel(this.requireActivity()) }
  
  /**
   * Activity-scoped, so this instance is shared with anything else in the same activity that asks
   * for this view model type.
   */
  private val roomListPageViewModel by activityViewModels<RoomListPageViewModel>(
    factoryProducer = RoomListFragmentRoomListPageViewModelClosure2
  )
  
  override fun initViews() {
    
    // 调整头部高度
    activity?.let {
      // The layout params are assigned back rather than only mutated, so the spacer is laid out
      // again with the status bar height.
      binding.statusBarSpace.layoutParams = binding.statusBarSpace.layoutParams.apply {
        height = ScreenUtil.getStatusBarHeight(it)
      }
    }
    
    roomListPageAdapter = RoomListPageAdapter()
    binding.viewPager.adapter = roomListPageAdapter
    // The pager does not save or restore its own state. After recreation it opens on the page
    // chosen below, not the last page viewed.
    binding.viewPager.isSaveEnabled = false
    
    (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
      RecyclerViewUtil.setup(recyclerView)
    }
    
    // Binds the tabs to the pager so their titles come from getPageTitle.
    binding.commonTabLayout.setupViewPager(binding.viewPager, roomListPageAdapter, 1)
    
    // 设置默认选中Tab
    binding.viewPager.setCurrentItem(1, false)
    
    // 派对广场入口
    binding.ivPartySquare.setOnClickListener {
      // A click that lands after the fragment has left its activity does nothing, instead of
      // routing with a null context.
      val activity = getActivity() ?: return@setOnClickListener
      Router.build(activity, "/party/party_square").start()
    }
    
    // 搜索入口
    binding.ivSearch.setOnClickListener {
      val activity = getActivity() ?: return@setOnClickListener
      Router.build(activity, "/search").start()
    }
    
    // 消息入口
    binding.ivMessage.setOnClickListener {
      val activity = getActivity() ?: return@setOnClickListener
      Router.build(activity, "/message").start()
    }
    
    binding.ladyPrivilegeBanner.setOnClickListener {
      val activity = getActivity() ?: return@setOnClickListener
      // The flag is persisted, so later loadData calls skip the privilege check. The banner is
      // hidden at once rather than waiting for a new result.
      AppPref.instance.hasClickRoomListLadyPrivilege = true
      binding.ladyPrivilegeBanner.isVisible = false
      Router.build(activity, "/web/full_screen")
        .withString("extra_url", H5UrlConfig.getWebUrl()).start()
    }
    
    // A config already cached is applied at once; later arrivals go through onConfigChanged, which
    // calls the same method.
    getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_HOME_TAB_MOMENT)
      ?.let(::initIvMessageView)
  }
  
  /**
   * The privilege check runs only until the banner has been clicked once. Its result reaches the
   * banner observer in observeViewModel. The current theme is applied once here, and
   * observeViewModel handles later changes.
   */
  override fun loadData() {
    super.loadData()
    if (!AppPref.instance.hasClickRoomListLadyPrivilege) {
      // 刷新个人信息
      profileViewModel?.checkLadyPrivilege()
    }
    // 初始首页Tab设置和全局一致
    skinViewModel?.getCurrentTheme()?.let {
      updateHomeTabTheme(it)
    }
    // 初始设置顶部背景图
    skinViewModel?.observeResourcesForTypes(setOf(SkinResourceType.AppHomeTopBg))
      ?.observe(viewLifecycleOwner) { skinMap ->
        updateHomeTabSkin(skinMap)
      }
    // Sign-in state; the result reaches the sign-in observer set in observeViewModel.
    signInViewModel?.getDailySignInRewards()
  }
  
  override fun observeViewModel() {
    super.observeViewModel()
    // A Success carries a Boolean that drives the banner directly. Any other state hides it.
    profileViewModel?.getLadyPrivilegeLiveData()?.observe(viewLifecycleOwner) { response ->
      when (response) {
        is Resource.Success -> binding.ladyPrivilegeBanner.isVisible = response.data
        else -> binding.ladyPrivilegeBanner.isVisible = false // 默认隐藏
      }
    }
    
    // 着装变化
    skinViewModel?.observeResourcePaths()?.observe(viewLifecycleOwner) { skinMap ->
      updateHomeTabSkin(skinMap)
    }
    
    // 主题变化
    skinViewModel?.observeTheme()?.observe(viewLifecycleOwner) { theme ->
      updateHomeTabTheme(theme)
    }
    
    // 派对广场显隐监听
    roomListPageViewModel.partySquareHiddenLiveData().observe(viewLifecycleOwner) { hidden ->
      if (hidden) binding.ivPartySquare.hide() else binding.ivPartySquare.show()
    }
    
    // 签到浮窗的显隐监听
    signInViewModel?.rewardsResultLiveData?.observe(viewLifecycleOwner) { resource ->
      if (resource is Resource.Success) {
        // With the entry visible, the entry fragment is put in the container with replace, so
        // repeated emissions swap it rather than stacking copies. The dialog is then offered only
        // when none is already tagged, today is unsigned, and the clock has passed the locally
        // stored sign-in time. For example, with a stored time of 1000 a reading of 1000 skips the
        // dialog, while 1001 offers it.
        val signInRewardInfo = resource.data
        if (signInRewardInfo.isEntryVisible) {
          Router.getFragment<BaseFragment>("/operation/sign_in_reward_entry")?.also {
            childFragmentManager.beginTransaction()
              .replace(R.id.sign_in_fragment, it, "SignInRewardEntry")
              .commitAllowingStateLoss()
          }
          // 签到弹窗
          if (childFragmentManager.findFragmentByTag("SignInRewardDialog") != null) return@observe
          if (signInRewardInfo.todaySigned) return@observe
          // The non-null assertion holds because this observer was registered through the same
          // view model.
          if (System.currentTimeMillis() <= signInViewModel!!.getLocalSignInTime()) return@observe
          // The routed dialog may be null when the route lookup finds nothing. The arguments are
          // set before the fragment is offered.
          dialogOffer(
            "SignInRewardDialog",
            Priority.NORMAL,
            childFragmentManager,
            Router.getFragment<BaseDialogFragment>("/operation/sign_in_reward_dialog")
              ?.also {
                it.arguments = Bundle().apply {
                  putParcelableArrayList("extra_reward_info", signInRewardInfo.rewards)
                  putBoolean("extra_today_is_sign_in", signInRewardInfo.todaySigned)
                }
              }
          )
        } else {
          // When the entry should be hidden, an entry added earlier is removed by its tag. If none
          // exists, nothing happens.
          childFragmentManager.findFragmentByTag("SignInRewardEntry")?.also {
            childFragmentManager.beginTransaction()
              .remove(it)
              .commitAllowingStateLoss()
          }
        }
      }
    }
  }
  
  /**
   * Only the home-tab moment config is handled. Every other config type is ignored.
   */
  override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
    when (configType) {
      GlobalConfigType.GLOBAL_HOME_TAB_MOMENT -> initIvMessageView(config)
      else -> {}
    }
  }
  
  override fun onResume() {
    super.onResume()
    // A show event is reported on every resume, not just the first. The message state is then
    // marked shown and refreshed.
    RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
      getPageKey().setValue(RoomTabStatEvent.Page.ROOM_TAB)
    }.report()
    messageViewModel?.markShown()
    messageViewModel?.refresh()
  }
  
  private fun initIvMessageView(config: List<String>) {
    // The first config string is parsed as a JSON array of region codes. An empty list returns
    // before any view changes, so the icon keeps its current state.
    val region = config.firstOrNull() ?: return
    val regionList: List<String>? = try {
      gson.fromJson(region, StringListTypeToken().type)
    } catch (e: Exception) {
      Log.e("tag_gson", "froJsonErrorNull, e:$e")
      null
    }
    // With regions ["A","B"], user region "B" shows the icon. A null user region or a parse
    // failure gives false and hides it.
    val isInWhiteList = regionList?.contains(ProfileManager.currentUserInfo()?.region) ?: false
    // 切到主线程更新视图
    runOnMainThread {
      if (isInWhiteList) {
        binding.messageDotView.show()
        binding.ivMessage.show()
        // The dot is bound to the message dot source only in this branch; in the other branch the
        // dot view is hidden with the icon.
        binding.messageDotView.observeDot(viewLifecycleOwner, getMessageDot())
      } else {
        binding.ivMessage.hide()
        binding.messageDotView.hide()
      }
    }
  }
  
  // 皮肤更新
  private fun updateHomeTabSkin(map: EnumMap<SkinResourceType, String?>?) {
    // A null map is ignored. A missing or null top-background entry leaves the current image
    // unchanged.
    map ?: return
    map[SkinResourceType.AppHomeTopBg]?.let {
      binding.ivTopBg.setSkinFilePath(it)
    }
  }
  
  // 主题变化
  private fun updateHomeTabTheme(theme: SkinTheme) {
    // Light uses a dark selected color, with the normal tabs and the indicator sharing the normal
    // color. DARK makes all three white. Any other theme leaves the colors and icons as they were.
    when (theme) {
      SkinTheme.Light -> {
        val defaultColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_tab_normal)
        val selectedColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_313131)
        binding.commonTabLayout.setTabColors(
          selectedTab = selectedColor,
          normalTab = defaultColor,
          indicator = defaultColor
        )
        binding.ivSearch.setImageResource(com.lanlatix.alrivio.R.drawable.common_search_black_48_ic)
        binding.ivMessage.setImageResource(R.drawable.room_list_message_ic)
      }
      SkinTheme.DARK -> {
        val defaultColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
        binding.commonTabLayout.setTabColors(
          selectedTab = defaultColor,
          normalTab = defaultColor,
          indicator = defaultColor
        )
        binding.ivSearch.setImageResource(com.lanlatix.alrivio.R.drawable.common_search_white_48_ic)
        binding.ivMessage.setImageResource(R.drawable.room_list_message_white_ic)
      }
      else -> {}
    }
  }
}
