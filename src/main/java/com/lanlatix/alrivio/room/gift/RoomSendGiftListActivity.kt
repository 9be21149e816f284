/*
 * Shows the inflated layout when the base class calls initView, and creates the gift view model
 * lazily on first access.
 */
package com.lanlatix.alrivio.room.gift

import binding.RoomSendGiftListBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.gift.GiftModule
import common.createLazy

internal class RoomSendGiftListActivity :
    BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomSendGiftListBinding.inflate(layoutInflater)
    }
    private val giftViewModel by createLazy {
        GiftModule.getGiftViewModel(this@RoomSendGiftListActivity)
    }

    override fun initView() {
        super.initView()
        // Reading binding here inflates the layout the first time.
        setContentView(binding.root)
        initContent()
    }
}
