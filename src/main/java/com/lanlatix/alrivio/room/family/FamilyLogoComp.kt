/*
 * Binds the room owner's family info to the given FamilyLogoView. loadData observes the owner info
 * from RoomMemberViewModel and binds only Success results, so other results leave the logo
 * unchanged. loadData runs at onCreate and again at onNewIntent, and each run registers another
 * observer on viewLifecycleOwner.
 */
package com.lanlatix.alrivio.room.family

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.family.view.FamilyLogoView
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource

/**
 * 房间的家族logo组件
 */
class FamilyLogoComp(
    lifecycleOwner: LifecycleOwner,
    val logoView: FamilyLogoView,
) : ViewComponent(lifecycleOwner) {

    val memberViewModel: RoomMemberViewModel by activityViewModels { RoomViewModelFactory() }

    fun loadData() {
        memberViewModel.getRoomOwnerInfo().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                logoView.bindInfo(it.data.familyInfo)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }
}
