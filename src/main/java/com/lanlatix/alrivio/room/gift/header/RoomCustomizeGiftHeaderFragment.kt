/*
 * Hosts two header bars, normal and CP, which both render from a single CustomGiftConfig. The
 * config can arrive through Router.inject in onCreate, the update method, or the view model's live
 * data. Each path stores the config and redraws through updateUI. loadData draws right away when a
 * config is already held. Otherwise it asks giftManager for one without drawing anything itself.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.CustomGiftType
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.room.R
import databinding.FragmentCustomizeGiftHeaderBinding
import common.LazyFactory

class RoomCustomizeGiftHeaderFragment : BaseFragment(R.layout.fragment_customize_gift_header) {
    private val binding by ViewBindingDelegates.viewBinding(this, FragmentCustomizeGiftHeaderBinding::bind)
    /**
     * When the view model is null, no live updates are observed.
     */
    private val giftViewModel: GiftViewModel2? by LazyFactory.create { GiftModule.getGiftViewModel(requireActivity()) }
    private var customGiftConfig: CustomGiftConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    fun getCustomGiftConfig(): CustomGiftConfig? = customGiftConfig

    fun setCustomGiftConfig(config: CustomGiftConfig?) {
        customGiftConfig = config
    }

    override fun loadData() {
        super.loadData()
        if (customGiftConfig == null) {
            giftManager.getCustomGiftConfig()
        } else {
            updateUI()
        }
    }

    fun update(config: CustomGiftConfig) {
        customGiftConfig = config
        updateUI()
    }

    /**
     * A null config hides the whole fragment view. Otherwise each bar gets the shared config plus
     * its own gift info, myGiftInfo or cpGiftInfo.
     */
    private fun updateUI() {
        val cfg = customGiftConfig
        if (cfg == null) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            binding.normalGiftHeaderBar.bindGift(CustomGiftType.Normal, cfg.myGiftInfo, cfg)
            binding.cpGiftHeaderBar.bindGift(CustomGiftType.CP, cfg.cpGiftInfo, cfg)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed. Each emission
        // replaces the config, and a null emission hides the header.
        giftViewModel?.getCustomGiftConfigLive()?.observe(viewLifecycleOwner) {
            customGiftConfig = it
            updateUI()
        }
    }
}
