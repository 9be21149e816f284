/*
 * Wires a view so that tapping it opens a report dialog for one user, and keeps track of whether
 * that user is blocked so the dialog can offer to add them to or remove them from the black list.
 * In onCreate, the component sets the click listener and starts observing the block status. In
 * onResume, it asks the follow view model to reload that status, and the observer stores it in
 * blocked, which the next tap passes to the dialog.
 */
package com.lanlatix.alrivio.profile.report

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.dialog.showReportUserActionDialog
import toast.ToastUtil
import app.settings.Result2 as Resource2
import common.LazyFactory

class ReportUserComp(
    lifecycleOwner: LifecycleOwner,
    private val entranceView: View,
    private val uid: Long,
    private val reportType: ReportType,
    private val reportFrom: ReportFrom
) : ViewComponent(lifecycleOwner) {

    /**
     * Every use goes through ?., so when this is null the block calls and status updates are
     * skipped.
     */
    private val followViewModel by LazyFactory.create {
        FollowModule.getFollowViewModel(viewModelStoreOwner)
    }

    /**
     * Starts false until a matching status arrives, so an early tap shows the user as not blocked.
     */
    private var blocked = false

    private fun addToBlackList() {
        followViewModel?.addToBlackList(uid)?.observe(lifecycleOwner) {
            ToastUtil.showResult(it)
        }
    }

    private fun deleteBlackList() {
        followViewModel?.removeFromBlackList(uid)?.observe(lifecycleOwner) {
            ToastUtil.showResult(it)
        }
    }

    private fun initViews() {
        entranceView.setOnClickListener {
            showReportUserActionDialog(
                fragmentManager, uid, blocked, { addToBlackList() }, { deleteBlackList() }, reportType, reportFrom
            )
        }
    }

    private fun observeViewModels() {
        followViewModel?.blockStatus()?.observe(lifecycleOwner) { result ->
            if (result is Resource2.Success && result.data.first == uid) {
                blocked = result.data.second
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        followViewModel?.loadBlockState(uid)
    }
}
