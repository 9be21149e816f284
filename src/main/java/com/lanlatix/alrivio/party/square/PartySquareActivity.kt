/*
 * Shows the party square screen: a rotating top banner, a two-page pager with tabs, a create
 * button and a reward button. Router injection fills tabId from the intent, and selectTab moves
 * the pager to that page both while the views are built and whenever a new intent arrives.
 * loadData asks the banner view model for the square's top banner and fetches the official party
 * config. Its result is cached in rewardInfo for the reward dialog. observeViewModel shows or
 * hides the banner from that banner type's list. The create button fetches the same config again
 * to decide whether creating is allowed.
 */
package com.lanlatix.alrivio.party.square

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter as BaseFragmentAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyEditType
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import app.banner2.BannerAdapter
import app.banner3.BannerInfo
import toast.ToastUtil
import app.settings.Result2 as Resource
import common.LazyFactory
import inject.StatusBarHelper
import partyactivity.ActivityTypeItem
import partyactivity.PartySquareImageConfig
import databinding.PartySquareBinding
import viewutil.RecyclerViewUtil
import viewutil.ViewVisibilityUtils
import router.UrlRouter

class PartySquareActivity : BaseActivity() {
    /**
     * Defaults to 0, the first page; the argument binder falls back to this value when the intent
     * carries no tab id, and a null value makes selectTab leave the pager where it is.
     */
    var tabId: Int? = 0
    /**
     * Built on first access with no locking, so it must only be touched from the main thread, as
     * every use here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartySquareBinding.inflate(layoutInflater)
    }
    private val bannerAdapter by LazyFactory.create {
        BannerAdapter(listOf())
    }
    private val partyViewModel by viewModels<PartyViewModel> {
        PartyViewModelFactory()
    }
    private val bannerViewModel by LazyFactory.create {
        OperationModule.getBannerViewModel(this)
    }
    /**
     * Stays null until the config request in loadData succeeds; until then the reward button does
     * nothing.
     */
    private var rewardInfo: ActivityTypeItem? = null

    lateinit var partyPageAdapter: PartyPageAdapter

    override fun initParams() {
        Router.inject(this)
    }

    /**
     * The id is used directly as the pager index, so 0 selects the square page and 1 the
     * subscription page.
     */
    private fun selectTab(tabId: Int?) {
        tabId ?: return
        binding.viewPager.currentItem = tabId
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.banner.apply {
            // The banner advances every 3000 ms.
            setLoopTime(3_000)
            addBannerLifecycleObserver(this@PartySquareActivity)
            setBannerRound(ScreenUtil.dp2px(12f))
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.setNormalWidth(ScreenUtil.dp2px(5f))
            indicator.indicatorConfig.setNormalColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
            indicator.indicatorConfig.setSelectedWidth(ScreenUtil.dp2px(5f))
            indicator.indicatorConfig.setSelectedColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            indicator.indicatorConfig.setIndicatorSpace(ScreenUtil.dp2px(6f))
            setOnBannerListener { data, _ ->
                if (data is BannerInfo) {
                    // Banners with an empty link ignore taps.
                    if (data.link.isEmpty()) return@setOnBannerListener
                    // The router needs an activity, so it is looked up from the banner view; if
                    // none is found, the tap does nothing.
                    ViewVisibilityUtils.findActivity(this@apply)?.let { activity ->
                        UrlRouter.open(activity, data.link)
                    }
                }
            }
        }

        partyPageAdapter = PartyPageAdapter()
        binding.viewPager.adapter = partyPageAdapter
        // With state saving off, the pager does not restore its own page after recreation; the
        // page comes only from selectTab.
        binding.viewPager.isSaveEnabled = false
        // The pager's first child, when it is a RecyclerView, gets the shared RecyclerView setup.
        binding.viewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                RecyclerViewUtil.setup(it)
            }
        }
        binding.tabLayout.setupViewPager(
            binding.viewPager,
            partyPageAdapter,
            0
        )
        // Runs after the adapter and tabs are attached, so the index refers to an existing page.
        selectTab(tabId)

        binding.createButton.setOnClickListener {
            showLoading()
            // Loading stays visible until the request emits; a result that is not a success only
            // hides loading, with no message.
            partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
                hideLoading()
                if (it is Resource.Success) {
                    // When creation is not allowed, a toast shows the creation-limit text instead
                    // of opening the editor.
                    if (it.data.canCreate) {
                        Router.build(this, "/party/edit_party")
                            .withInt("extra_edit_type", PartyEditType.Create.type)
                            .start()
                    } else {
                        ToastUtil.show(ResourceUtils.getString(R.string.party_create_activity_limit))
                    }
                }
            }
        }

        binding.rewardButton.setOnClickListener {
            val reward = rewardInfo
            if (reward != null) {
                val builder = StringBuilder(ResourceUtils.getString(R.string.party_activity_reward_title))
                // Each reward goes on its own numbered line; for rewards "A" and "B" the message
                // is the title, then "1.A", then "2.B".
                for ((index, detail) in reward.rewards.withIndex()) {
                    builder.append('\n')
                    builder.append("${index + 1}.").append(detail)
                }
                val message = builder.toString()
                val dialog = CommonDialog.CommonDialogBuilder()
                    .setHeaderIconUrl(PartySquareImageConfig.headerIconUrl())
                    .setTitle(reward.title)
                    .setTitleColor(com.lanlatix.alrivio.R.color.color_FFFF8811)
                    .setMessageGravity(Gravity.START)
                    .setMessage(message)
                    .setShowDefaultCancel(false)
                    .build()
                dialog.show(supportFragmentManager)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // If the banner view model is null, no banner is requested or observed, and the banner
        // keeps its layout visibility.
        bannerViewModel?.setVisibleBanners(
            listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER)
        )
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
            if (it is Resource.Success) {
                // Only a success replaces the cached reward info; failures keep the previous
                // value.
                rewardInfo = it.data.activityTypeItem
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        bannerViewModel?.getBannerData()
            ?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)
            ?.observe(this) { list ->
                if (list.isEmpty()) {
                    // An empty list hides the banner completely instead of showing an empty
                    // carousel.
                    binding.banner.visibility = View.GONE
                } else {
                    binding.banner.visibility = View.VISIBLE
                    bannerAdapter.setItems(list)
                }
            }
    }

    /**
     * The new intent's tab id is bound again and selects the page; the activity list is refreshed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must come before injection, because the binder reads the tab id from the activity's
        // current intent.
        setIntent(intent)
        Router.inject(this)
        selectTab(tabId)
        partyViewModel.getPartyActivityList()
    }

    inner class PartyPageAdapter : BaseFragmentAdapter(this@PartySquareActivity) {
        override fun getItemCount(): Int {
            // There are exactly two pages; positions map to titles and fragments the same way,
            // with 0 for the square and anything else for subscriptions.
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.party_square) else ResourceUtils.getString(R.string.party_subscription)
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) PartySquareFragment() else SubscriptionPartyFragment()
        }
    }
}
