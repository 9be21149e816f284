/*
 * Shows a two-column grid of quick texts from the activity-scoped ZalvoVoChatMessageViewModel,
 * above an emotion panel that the router creates and that is hosted in a child container. The
 * fragment registers itself as the listener for every quick-text cell, so a tap comes back to
 * onQuickTextClick. That method asks the view model to send the text, then refreshes on success or
 * toasts on failure.
 */
package com.lanlatix.alrivio.zalvovo.chat.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalvovo.dto.QuickText
import app.decor.GridSpacingItemDecoration
import app.message.MessageActionListener
import app.settings.Result2
import common.fastLazy
import databinding.FragmentCocosgameLandscapeEmotionPanelBinding
import dimension.DimensionUtils
import ui.toast.showToast
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.adapter.LandScapeQuickTextViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickTextDiffCallback
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene

class LandScapeEmotionFragment : BaseFragment(R.layout.fragment_zalvovo_landscape_emotion_panel), MessageActionListener {
    private val quickTextAdapter by fastLazy {
        MultiTypeListAdapter(QuickTextDiffCallback())
    }
    private val binding by viewBinding(FragmentCocosgameLandscapeEmotionPanelBinding::bind)
    private val chatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    override fun initViews() {
        super.initViews()
        // Passing this fragment to the binder is what routes cell taps into onQuickTextClick.
        quickTextAdapter.register(QuickText::class.java, LandScapeQuickTextViewBinder(this))
        // The span count of 2 here must match the 2 given to the spacing decoration on the next
        // line.
        binding.recyclerView.layoutManager = GridLayoutManager(context,2, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, DimensionUtils.dp(6), DimensionUtils.dp(6), false))
        binding.recyclerView.adapter = quickTextAdapter

        // The tag lookup keeps a second panel from being added when the child fragment manager
        // already holds one, for example after the fragment is recreated.
        if (childFragmentManager.findFragmentByTag("LandscapeEmotionPanel") == null) {
            // The cast is nullable, and a null result skips adding the panel, which leaves
            // fcv_emotion empty.
            val emotionPanel = RouterManager.createRouteInstance("/landscape_emotion") as BaseDialogFragment?
            if (emotionPanel != null) {
                emotionPanel.arguments = Bundle().apply {
                    putSerializable("extra_scene", SendEmotionScene.COCOS_GAME)
                }
                childFragmentManager.beginTransaction()
                    .replace(com.lanlatix.alrivio.R.id.fcv_emotion, emotionPanel, "LandscapeEmotionPanel")
                    .commit()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Each emission replaces the whole list, and QuickTextDiffCallback drives the diff.
        // Observing with the view lifecycle stops updates once the view is destroyed.
        chatMessageViewModel.loadQuickTexts().observe(viewLifecycleOwner) {
            quickTextAdapter.submitList(it)
        }
    }

    override fun onQuickTextClick(quickText: QuickText) {
        chatMessageViewModel.sendQuickText(quickText).observe(viewLifecycleOwner) {
            // Only Success and Failure are handled, so any other Result2 state is ignored.
            if (it is Result2.Success) {
                chatMessageViewModel.refresh()
            } else if (it is Result2.Failure) {
                // The failure itself is turned into the toast, and the list is not refreshed.
                it.showToast()
            }
        }
    }
}
