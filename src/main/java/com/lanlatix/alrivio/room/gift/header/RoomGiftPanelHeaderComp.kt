/*
 * Shows the right gift header inside the gift panel's content container for the currently selected
 * gift and page type, and switches the panel background between full black and rounded-top.
 * Observers on the gift view model copy the latest gift, page type, custom config and receiver
 * uids into fields, so each show method can read state that arrives on other streams. updateHeader
 * picks one header by gift kind, and every show method hides the other headers, sets the
 * background, then either adds a Router-supplied fragment under a fixed tag or finds that tag and
 * shows or reconfigures the existing instance. Lucky and exclusive gifts share one common-header
 * fragment, which is switched by header type.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.RoomGiftHeaderType
import databinding.HeaderPanelBinding
import databinding.RoomGiftPanelBinding
import com.lanlatix.alrivio.couple.manager.coupleManager

class RoomGiftPanelHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val panelBinding: RoomGiftPanelBinding,
    private val binding: HeaderPanelBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The first access happens in onCreate through observeViewModel, so activity must already be
     * attached by then or the non-null assertion throws.
     */
    private val giftViewModelLazy = lazy {
        GiftModule.getGiftViewModel(activity!!)
    }

    val giftViewModel: GiftViewModel2?
        get() = giftViewModelLazy.value

    private var giftInfo: GiftInfo? = null

    private var receiverUids: Set<Long>? = null

    private var customGiftConfig: CustomGiftConfig? = null

    /**
     * Defaults to NORMAL, so showCustomizeHeader and showExclusiveHeader return early until the
     * page-type stream emits CUSTOMIZE or EXCLUSIVE.
     */
    private var pageType: GiftPageType = GiftPageType.NORMAL

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The gift is stored before updateHeader runs because every show method reads giftInfo. An
        // empty instruction stops the intro and makes it INVISIBLE, which keeps its layout space.
        giftViewModel?.getSelectedGiftLive()?.observeData(lifecycleOwner) { gift ->
            giftInfo = gift
            if (gift.instruction.isEmpty()) {
                binding.giftIntroView.stop()
                binding.giftIntroView.visibility = View.INVISIBLE
            } else {
                binding.giftIntroView.visibility = View.VISIBLE
                binding.giftIntroView.setGiftIntro(gift.instruction)
                binding.giftIntroView.start()
            }
            updateHeader()
        }
        // The backpack page hides only the common and customize headers and rounds the background;
        // limit-time and trick headers are left as they are.
        giftViewModel?.getPageTypeLive()?.observeData(lifecycleOwner) { type ->
            pageType = type
            if (pageType == GiftPageType.BACKPACK) {
                setHeaderBackground(false)
                hideCommonHeader()
                hideCustomizeHeader()
            }
        }
        // Each config emission retries showCustomizeHeader, which does nothing unless a config is
        // present and the page type is CUSTOMIZE.
        giftViewModel?.getCustomGiftConfigLive()?.observe(lifecycleOwner) {
            customGiftConfig = it
            showCustomizeHeader()
        }
        // Receiver changes refresh only the exclusive header, because it is the only header whose
        // content depends on who receives the gift.
        giftViewModel?.getSelectedUidsLive()?.observeData(lifecycleOwner) { receivers ->
            receiverUids = receivers
            giftInfo?.let {
                if (it.isExclusiveGift()) {
                    showExclusiveHeader()
                }
            }
        }
    }

    /**
     * true gives the full black background used by the customize, lucky and exclusive headers;
     * false gives the rounded-top background.
     */
    private fun setHeaderBackground(
        isFullScreen: Boolean
    ) {
        if (isFullScreen) {
            panelBinding.panelContainer.setBackgroundResource(R.drawable.common_black_bg)
        } else {
            panelBinding.panelContainer.setBackgroundResource(R.drawable.common_black_top_radius_20_bg)
        }
    }

    /**
     * The checks run in order, so a gift that matches several kinds gets the first matching
     * header. Nothing changes while no gift has been selected.
     */
    private fun updateHeader() {
        giftInfo?.let {
            when {
                it.isExclusiveGift() -> {
                    showExclusiveHeader()
                }
                it.isCustomGift() -> {
                    showCustomizeHeader()
                }
                it.isLuckyGift() -> {
                    showLuckyHeader()
                }
                it.isLimitTimeGift() -> {
                    showLimitTimeHeader()
                }
                it.isTrickGift() -> {
                    showTrickHeader()
                }
                else -> {
                    // The fallback hides the common, customize, limit-time and trick headers.
                    setHeaderBackground(false)
                    hideCommonHeader()
                    hideCustomizeHeader()
                    hideLimitTimeHeader()
                    hideTrickHeader()
                }
            }
        }
    }

    /**
     * Does nothing when no fragment with this tag has been added yet. commitAllowingStateLoss lets
     * the transaction run even after state is saved, at the cost of losing it if the fragment
     * manager is restored.
     */
    private fun hideCommonHeader() {
        (fragmentManager.findFragmentByTag(COMMON_GIFT_HEADER) as? RoomGiftCommonHeaderFragment)?.let {
            fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }

    private fun hideCustomizeHeader() {
        (fragmentManager.findFragmentByTag(CUSTOMIZE_GIFT_HEADER) as? RoomCustomizeGiftHeaderFragment)?.let {
            fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }

    /**
     * Requires both a stored config and the CUSTOMIZE page type. A new header receives the config
     * as a parcelable argument with configList emptied and returns without calling update. An
     * existing header gets the full config through update and is then shown.
     */
    private fun showCustomizeHeader() {
        val customizeGiftConfig = customGiftConfig ?: return
        if (pageType != GiftPageType.CUSTOMIZE) return
        hideLimitTimeHeader()
        hideTrickHeader()
        hideCommonHeader()
        setHeaderBackground(true)
        val fragment = fragmentManager.findFragmentByTag(CUSTOMIZE_GIFT_HEADER) as?
                RoomCustomizeGiftHeaderFragment
        if (fragment == null) {
            // If Router returns no fragment, nothing is added, and the method still returns.
            val header = Router.getFragment("/room/customize_gift_header") as BaseFragment?
            if (header != null) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "extra_custom_gift_info",
                    customizeGiftConfig.copy(
                        configList = emptyList()
                    )
                )
                header.arguments = bundle
                fragmentManager.beginTransaction()
                    .add(com.lanlatix.alrivio.room.R.id.fcv_content, header, CUSTOMIZE_GIFT_HEADER)
                    .commitAllowingStateLoss()
            }
            return
        }
        fragment.update(customizeGiftConfig)
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    private fun hideTrickHeader() {
        (fragmentManager.findFragmentByTag(TRICK_GIFT_HEADER) as? RoomTrickGiftHeaderFragment)?.let {
            fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }

    private fun showTrickHeader() {
        hideLimitTimeHeader()
        hideCommonHeader()
        hideCustomizeHeader()
        setHeaderBackground(false)
        val fragment = fragmentManager.findFragmentByTag(TRICK_GIFT_HEADER) as?
                RoomTrickGiftHeaderFragment
        if (fragment == null) {
            // The trick header is added without arguments.
            val header = Router.getFragment("/room/trick_gift_header") as BaseFragment?
            header?.let {
                fragmentManager.beginTransaction().add(com.lanlatix.alrivio.room.R.id.fcv_content, it, TRICK_GIFT_HEADER)
                    .commitAllowingStateLoss()
            }
        } else {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    private fun hideLimitTimeHeader() {
        (fragmentManager.findFragmentByTag(LIMIT_TIME_HEADER) as? RoomGiftLimitTimeHeaderFragment)?.let {
            fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }

    /**
     * Unlike the lucky and exclusive headers, this keeps the panel background rounded.
     */
    private fun showLimitTimeHeader() {
        // When the header is first created, its arguments carry the expiry time and experience
        // multiple only if a gift is stored. An existing header is shown and then refreshed
        // through setDesc.
        hideTrickHeader()
        hideCommonHeader()
        hideCustomizeHeader()
        setHeaderBackground(false)
        val fragment = fragmentManager.findFragmentByTag(LIMIT_TIME_HEADER) as?
                RoomGiftLimitTimeHeaderFragment
        if (fragment == null) {
            val header = Router.getFragment("/room/limit_time_gift_header") as BaseFragment?
            header?.let { headerFragment ->
                giftInfo?.let {
                    val bundle = Bundle()
                    bundle.putLong(
                        "extra_limit_time_gift_info_time",
                        it.limitTimeGiftExpireTime
                    )
                    bundle.putLong(
                        "extra_limit_time_gift_info_exp",
                        it.expAddMultiple
                    )
                    headerFragment.arguments = bundle
                }
                fragmentManager.beginTransaction().add(com.lanlatix.alrivio.room.R.id.fcv_content, headerFragment, LIMIT_TIME_HEADER)
                    .commitAllowingStateLoss()
            }
        } else {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
        giftInfo?.let {
            // fragment is null on the creation path, so setDesc runs only for an existing header.
            fragment?.setDesc(it.limitTimeGiftExpireTime, it.expAddMultiple)
        }
    }

    /**
     * Shares the COMMON_GIFT_HEADER tag with the exclusive header. A new fragment gets LuckyGift
     * as its header type argument, and an existing one is switched to LuckyGift through
     * showGiftHeader.
     */
    private fun showLuckyHeader() {
        hideLimitTimeHeader()
        hideTrickHeader()
        hideCustomizeHeader()
        setHeaderBackground(true)
        var fragment = fragmentManager.findFragmentByTag(COMMON_GIFT_HEADER) as? RoomGiftCommonHeaderFragment
        if (fragment == null) {
            val header = Router.getFragment("/room/common_gift_header") as BaseFragment?
            header?.let {
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_header_type",
                    RoomGiftHeaderType.LuckyGift
                )
                it.arguments = bundle
                fragmentManager.beginTransaction().add(com.lanlatix.alrivio.room.R.id.fcv_content, it, COMMON_GIFT_HEADER)
                    .commitAllowingStateLoss()
            }
        } else {
            fragment = fragment.also {
                it.showGiftHeader(RoomGiftHeaderType.LuckyGift)
            }
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Runs only on the EXCLUSIVE page, so calls from updateHeader or the receiver observer on
     * other pages change nothing.
     */
    private fun showExclusiveHeader() {
        if (pageType != GiftPageType.EXCLUSIVE) return
        hideLimitTimeHeader()
        hideTrickHeader()
        hideCustomizeHeader()
        setHeaderBackground(true)
        // With no receiver set yet, the set is empty and the type stays CPGift.
        val receiverList = receiverUids ?: emptySet()
        // The current user is excluded. Example: receivers {1, 2, 3}, my uid 1 and intimacy uids
        // {2} give others {2, 3} and not-in-CP [3], so the type becomes CannotReceiveIntimacyGift
        // with [3].
        val targetUidList = receiverList.filter {
            it != ProfileManager.getMyUid()
        }
        val otherUids = mutableSetOf<Long>().apply {
            addAll(targetUidList)
        }
        var type = RoomGiftHeaderType.CPGift
        val any = coupleManager.getIntimacyUids()
        val otherUidsNotInCP = mutableListOf<Long>()
        otherUids.forEach { uid ->
            if (!any.contains(uid)) {
                otherUidsNotInCP.add(uid)
            }
        }
        // A single receiver outside the intimacy set is enough to switch the header type.
        if (otherUidsNotInCP.isNotEmpty()) {
            // 无法获得亲密度
            type = RoomGiftHeaderType.CannotReceiveIntimacyGift
        }

        var fragment = fragmentManager.findFragmentByTag(COMMON_GIFT_HEADER) as? RoomGiftCommonHeaderFragment
        if (fragment == null) {
            val header = Router.getFragment("/room/common_gift_header") as BaseFragment?
            header?.let {
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_header_type",
                    type
                )
                // The uid list is passed only with the cannot-receive type; CPGift carries no
                // extra data.
                if (type == RoomGiftHeaderType.CannotReceiveIntimacyGift) {
                    bundle.putLongArray(
                        "key_cannot_receive_uid_list",
                        otherUidsNotInCP.toLongArray())
                }
                it.arguments = bundle
                fragmentManager.beginTransaction().add(com.lanlatix.alrivio.room.R.id.fcv_content, it, COMMON_GIFT_HEADER)
                    .commitAllowingStateLoss()
            }
        } else {
            fragment = fragment.also {
                // The existing fragment gets the same type and uid list through showGiftHeader
                // that a new one would get through its arguments.
                if (type == RoomGiftHeaderType.CannotReceiveIntimacyGift) {
                    it.showGiftHeader(type, mapOf(
                        "key_cannot_receive_uid_list" to otherUidsNotInCP.toLongArray()
                    ))
                } else {
                    it.showGiftHeader(RoomGiftHeaderType.CPGift)
                }
            }
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Fragments are found again by these tags, so each tag maps to at most one added header. The
     * lucky and exclusive headers share COMMON_GIFT_HEADER.
     */
    companion object {
        private const val COMMON_GIFT_HEADER = "CommonGiftHeader"
        private const val CUSTOMIZE_GIFT_HEADER = "CustomizeGiftHeader"
        private const val TRICK_GIFT_HEADER = "TrickGiftHeader"
        private const val LIMIT_TIME_HEADER = "LimitTimeGiftHeader"
    }
}
