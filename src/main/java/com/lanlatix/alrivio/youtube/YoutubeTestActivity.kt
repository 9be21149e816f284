/*
 * Inflates the test layout once through a lazy, unsynchronized binding; initViews sets it as the
 * content view and attaches a checked-change listener to playerSwitch.
 */
package com.lanlatix.alrivio.youtube

import com.lanlatix.frame.commonui.BaseActivity
import kotlin.LazyThreadSafetyMode
import rk.ActivityYoutubeTestBinding

class YoutubeTestActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityYoutubeTestBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.playerSwitch.setOnCheckedChangeListener { _, _ ->
            supportFragmentManager.findFragmentById(R.id.fc_video_player)
        }
    }
}
