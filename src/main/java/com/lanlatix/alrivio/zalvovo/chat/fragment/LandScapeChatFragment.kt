/*
 * Hosts a landscape chat panel with two tabs, emotions and messages, and swaps the matching child
 * fragment into one shared content container. initViews wires both tab views to switchTo and then
 * opens the tab given by the EXTRA_TAB argument.
 */
package com.lanlatix.alrivio.zalvovo.chat.fragment

import click.bindClick
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseFragment
import databinding.FragmentCocosgameLandscapeChatBinding
import common.fastLazy

class LandScapeChatFragment : BaseFragment(R.layout.fragment_zalvovo_landscape_chat) {

    companion object {
        const val EXTRA_TAB = "extra_tab"
    }

    private val binding by viewBinding(FragmentCocosgameLandscapeChatBinding::bind)
    private val emotionPanel by fastLazy {
        LandScapeEmotionFragment()
    }
    private val messagePanel by fastLazy {
        LandScapeMessageFragment()
    }

    // Tab 0 shows the emotion panel, tab 1 the message panel.
    private fun switchTo(index: Int) {
        // Checked before any binding field is read, so a switch after the binding is no longer
        // valid does nothing.
        if (!isViewBindingValid()) return
        when (index) {
            0 -> {
                binding.vEmotion.isSelected = true
                binding.vMessage.isSelected = false
                // Allowing state loss stops this from throwing after state is saved, but the
                // change may be lost on restore.
                childFragmentManager.beginTransaction()
                    .replace(binding.contentContainer.id, emotionPanel)
                    .commitAllowingStateLoss()
            }
            1 -> {
                binding.vEmotion.isSelected = false
                binding.vMessage.isSelected = true
                childFragmentManager.beginTransaction()
                    .replace(binding.contentContainer.id, messagePanel)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.vEmotion.bindClick { switchTo(0) }
        binding.vMessage.bindClick { switchTo(1) }
        // Missing arguments or a missing key both give 0. Any index other than 0 or 1 matches no
        // branch, so no tab is selected and the container stays empty.
        val openTab = arguments?.getInt(EXTRA_TAB) ?: 0
        switchTo(openTab)
    }
}
