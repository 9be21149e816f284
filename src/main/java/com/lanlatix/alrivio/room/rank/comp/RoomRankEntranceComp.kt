/*
 * Shows the current room's weekly contribution total as a tappable entrance and opens the room
 * rank dialog when tapped. The total comes from RoomRankViewModel's contributeLiveData. The
 * observer is registered in onCreate before the first fetch. A new intent re-requests the total.
 */
package com.lanlatix.alrivio.room.rank.comp

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.StringFormatUtil
import com.lanlatix.alrivio.room.rank.RoomRankDialogFragment
import com.lanlatix.alrivio.room.rank.viewmodel.RoomRankViewModel
import databinding.RoomRankEntranceBinding

class RoomRankEntranceComp(lifecycleOwner: LifecycleOwner, val binding: RoomRankEntranceBinding) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is taken from the hosting activity's store, not this component's, so it
     * outlives the component.
     */
    private val roomRankViewModel by viewModels<RoomRankViewModel>(ownerProducer = { activity!! })

    private fun bindRootClick() {
        binding.root.setOnClickListener {
            val manager = fragmentManager
            // The dialog is created reflectively with no arguments and shown on this component's
            // fragment manager.
            val fragment = RoomRankDialogFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(manager)
        }
    }

    fun refreshContribute() {
        roomRankViewModel.fetchRoomContribute()
    }

    private fun observeContribute() {
        roomRankViewModel.contributeLiveData.observe(viewLifecycleOwner) {
            // Zero or a negative total hides the whole entrance, which also removes its click
            // target; a positive total shows it with the count formatted by formatCompactCount.
            if (it > 0L) {
                binding.root.visibility = View.VISIBLE
                binding.tvContribute.text = StringFormatUtil.formatCompactCount(it)
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindRootClick()
        observeContribute()
        refreshContribute()
    }

    /**
     * Re-fetching here makes the total follow whatever room fetchRoomId reports after the new
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshContribute()
    }
}
