/*
 * Runs the game screen. When its views are set up it binds six components, each to its own region
 * of the layout. It asks the view model to sync game info on resume and on a new intent, then
 * reacts to two view-model streams. Once the game status reaches START_GAME, any result dialog
 * showing under the shared tag is closed. Each game result opens a dialog fragment found through
 * the router. The view model is scoped to the hosting activity, so every view-model request with
 * the same owner and factory gets this instance.
 */
package com.lanlatix.alrivio.eldevia

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.eldevia.comp.HealthComp
import com.lanlatix.alrivio.eldevia.comp.PlayerComp
import com.lanlatix.alrivio.eldevia.comp.ResultComp
import com.lanlatix.alrivio.eldevia.comp.SingerComp
import com.lanlatix.alrivio.eldevia.comp.SongComp
import com.lanlatix.alrivio.eldevia.comp.StageComp
import com.lanlatix.alrivio.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.eldevia.databinding.FragmentEldeViaBinding
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.profile.ProfileManager

class EldeViaFragment : IEldeViaFragment(R.layout.fragment_mic_grab) {

    companion object {
        private const val MIC_GRAB_RESULT_TAG = "mic_grab_result"
    }

    /**
     * Owned by the activity when attached, else by the fragment itself, so the instance outlives a
     * recreated fragment within one activity.
     */
    private val eldeViaViewModel by viewModels<EldeViaViewModel>(ownerProducer = {
        activity ?: this
    }, factoryProducer = { EldeViaViewModelFactory() })
    private val binding by ViewBindingDelegates.viewBinding(this, FragmentEldeViaBinding::bind)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Both a new intent and a resume trigger a sync, so the screen refreshes whenever it comes
        // back or is re-targeted.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Each component gets this fragment as host plus the views it drives, and is bound at once;
     * called from initViews, so the binding's views already exist.
     */
    private fun initComponent() {
        SingerComp(this, binding.clSinger).bind()
        HealthComp(this, binding.clMyHealth).bind()
        SongComp(this, binding.clAlbum, binding.clLeaderSing, binding.rvLyric).bind()
        StageComp(this, binding.ivStage, binding.svgaStageSinging).bind()
        PlayerComp(this, binding.clPlayer).bind()
        ResultComp(this, binding.clResult, binding.clGrabResultHeadline).bind()
    }

    override fun initViews() {
        super.initViews()
        initComponent()
    }

    override fun loadData() {
        super.loadData()
        // Results of the sync come back through the observers registered in observeViewModel, not
        // through a return value.
        eldeViaViewModel.syncGameInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // isAtLeast also matches statuses after START_GAME; for example, a new round starting
        // while last round's result dialog is open closes that dialog.
        eldeViaViewModel.observeGameStatus().observe(this) {
            if (it.isAtLeast(EldeViaGameStatus.START_GAME)) {
                //开始游戏 隐藏结果弹窗
                hideGameOverResult()
            }
        }
        // Every emitted result opens a new dialog; this observer does not close a dialog already
        // showing.
        eldeViaViewModel.gameResultLiveData.observe(this) {
            showGameOverResult(it.resultList)
        }
    }

    private fun showGameOverResult(list: List<EldeViaResultData>) {
        // Detached from an activity, the result is dropped without showing anything.
        val activity = activity ?: return
        // Only the current user's presence in the result list picks the route: players get
        // "/eldevia_result", onlookers get "/eldevia_result_dialog". An empty list always takes
        // the onlooker route.
        if (list.firstOrNull { it.playerId == ProfileManager.getMyUid() } != null) {
            // 参与了游戏显示
            val dialogFragment = Router.injector.getFragment<BaseDialogFragment>("/eldevia_result")
            // If the router finds no fragment for the route, nothing is shown.
            dialogFragment?.apply {
                val args = Bundle().apply {
                    // The list is copied into a new ArrayList under "extra_result_list", which
                    // requires its elements to be Parcelable.
                    putParcelableArrayList("extra_result_list", arrayListOf(*list.toTypedArray()))
                }
                arguments = args
                // Both routes use MIC_GRAB_RESULT_TAG, which lets hideGameOverResult find
                // whichever dialog is showing.
                show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
            }
        } else {
            val dialogFragment = Router.injector.getFragment<BaseDialogFragment>("/eldevia_result_dialog")
            dialogFragment?.apply {
                val args = Bundle().apply {
                    putParcelableArrayList("extra_result_list", arrayListOf(*list.toTypedArray()))
                }
                arguments = args
                show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
            }
        }
    }

    private fun hideGameOverResult() {
        val activity = activity ?: return
        activity.supportFragmentManager.findFragmentByTag(MIC_GRAB_RESULT_TAG)?.let {
            // Only a BaseDialogFragment is dismissed; any other fragment under the same tag is
            // left alone.
            if (it is BaseDialogFragment) {
                it.dismiss()
            }
        }
    }
}
