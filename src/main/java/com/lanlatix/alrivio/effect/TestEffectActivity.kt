/*
 * Test screen that plays the bundled rose.svga effect on its effect view each time that view is
 * clicked.
 */
package com.lanlatix.alrivio.effect

import android.view.View
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.commonui.BaseActivity
import config.SvgaEffectConfig
import app.ui.binding.ActivityTestEffectBinding

class TestEffectActivity : BaseActivity() {

    companion object

    /**
     * Lazy without locking, because the binding is used here only from initView and the click
     * handler.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTestEffectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        setContentView(binding.root)
        // The effect view is its own click target, so tapping it replays the effect.
        binding.effect.setOnClickListener(::onEffectClick)
    }

    private fun onEffectClick(view: View) {
        // A new config is built on every click, and it names the file with PathType.ASSERT.
        val config = SvgaEffectConfig("rose.svga", PathType.ASSERT)
        binding.effect.play(config)
    }
}
