/*
 * Shows a full-window winner dialog with the avatar, name and coin count from winnerNotify, and
 * closes at once when that value is null. After filling the views it posts a runnable that
 * dismisses the dialog five seconds later. onDestroy removes that runnable so it cannot fire after
 * the fragment is gone. An observer on the view lifecycle stops the winner animation when the view
 * is destroyed, and onStart reapplies the window size and dim.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayedOnMain
import com.lanlatix.frame.util.removeCallbacksOnMain
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.game.databinding.DialogRouletteWinnerBinding

class RouletteWinnerDialog : BaseDialogFragment(R.layout.dialog_roulette_winner) {

    var winnerNotify: RouletteWinnerResultNotify? = null

    private val binding by viewBinding(DialogRouletteWinnerBinding::bind)

    /**
     * dismissAllowingStateLoss lets the delayed close run even if the fragment's state has already
     * been saved.
     */
    private val winnerResultDismissRunnable = Runnable {
        dismissAllowingStateLoss()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
            // Fills the whole screen with a transparent background, unlike the rule dialog's 80%
            // width.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.7f
            it.attributes = layoutParams
        }
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        val notify = winnerNotify
        if (notify == null) {
            dismiss()
            return
        }
        binding.avatarWinner.setImageUrl(notify.avatar)
        binding.tvWinnerName.text = notify.name
        binding.tvWinnerCoins.text = notify.coins.toString()
        // The delay is 5000 ms. It is posted only after the views are filled, so a null notify
        // never schedules it.
        postDelayedOnMain(winnerResultDismissRunnable, 5000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacksOnMain(winnerResultDismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle rather than the fragment's, so the
        // animation stops as soon as the view is torn down.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.winnerAnimView.stopAnimation()
            }
        })
    }
}
