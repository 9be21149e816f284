/*
 * Observes the seat view model's load result. On the first success it gathers the keys of empty,
 * unlocked seats, picks one at random and sends a mic-on for the current user. The view model is
 * created lazily from the component owner's store and a RoomViewModelFactory.
 */
package com.lanlatix.alrivio.room.micseat.autoonmic

import androidx.lifecycle.ViewModelLazy
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import kotlin.random.Random
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger

/**
 * 自动上麦逻辑：随机选择一个空闲且未锁定的麦位上麦
 */
class AutoOnMicComp protected constructor() : ViewComponent(null) {

    internal val seatViewModel: RoomSeatViewModel by ViewModelLazy(
        RoomSeatViewModel::class,
        AutoOnMicCompSpecialInlinedViewModelsDefaultClosure2(AutoOnMicCompSpecialInlinedViewModelsDefaultClosure(this)),
        AutoOnMicCompSeatViewModelClosure2
    )

    // 只自动上麦一次
    internal var autoOnMicDone = false

    companion object

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

    private fun loadData() {
        seatViewModel.load().observe(getLifecycleOwner()) {
            // Non-Success results fall into the empty else branch without setting the flag, so a
            // failed load leaves the single attempt for a later result.
            when (it) {
               is Resource.Success -> {
                   if (autoOnMicDone) return@observe
                    // The flag is set before scanning, so a load with no free seat still uses up
                    // the attempt.
                    autoOnMicDone = true
                   val emptyIndex = mutableListOf<Int>()
                   it.data.forEach { entry ->
                       val target = entry.value
                       if(target.isSeatEmpty() && !target.isLock) {
                           emptyIndex.add(entry.key)
                       }
                   }
                   if (emptyIndex.size > 0) {
                       // The pick is uniform: keys [2, 5, 7] give a position in 0..2, and position
                       // 1 selects seat 5.
                       val autoOnMicIndex = emptyIndex[(0 until emptyIndex.size).random(Random.Default)]
                       Logger.log("AutoOnMicComp", "autoOnMicIndex:$autoOnMicIndex")
                       seatViewModel.seatOperate(MicOperate.MIC_ON, MicIndex.fromIndex(autoOnMicIndex), ProfileManager.getMyUid())
                   }
               }

               else -> {}
           }
        }
    }

}
