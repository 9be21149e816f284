/*
 * Keeps the stage image and the sing view in step with the game status from a shared view model.
 * onCreate starts observing, and each status decides which of the two views is visible. For the
 * grab-result and evaluate-result phases, it also decides which stage picture to show. That
 * picture is chosen from the view model's gameConfig as it stands when the status arrives, so a
 * config that is not yet set reads as null and gives the fail picture.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import viewutil.ViewVisibilityUtils

// 舞台组件
class StageComp(
    lifecycleOwner: LifecycleOwner,
    private val ivStage: AppCompatImageView, // 舞台
    private val vStageSing: View
) : ViewComponent(lifecycleOwner) {

    /**
     * Shared source of both the status stream observed below and the gameConfig read by the two
     * image helpers; it is built by the framework's viewModels delegate with this factory.
     */
    private val eldeViaViewModel: EldeViaViewModel by viewModels(factoryProducer = { EldeViaViewModelFactory() })

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner limits view updates to that owner's lifecycle.
        eldeViaViewModel.observeGameStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                // NONE resets the picture to the normal stage while it is hidden, so a later
                // reveal does not show a leftover fail picture.
                EldeViaGameStatus.NONE -> {
                    ViewVisibilityUtils.hide(ivStage)
                    ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
                    ViewVisibilityUtils.show(vStageSing)
                }
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    ViewVisibilityUtils.hide(ivStage)
                    ViewVisibilityUtils.show(vStageSing)
                    // Example: a null currentSingerId sets the fail picture here, and the next
                    // SINGER_SING reveals that same picture, since that branch sets no image.
                    updateGrabResultImage()
                }
                EldeViaGameStatus.SINGER_SING -> {
                    // Only the singing phase uses reveal on the stage image; the evaluate-result
                    // phase shows it, and every other branch hides the stage and shows vStageSing.
                    ViewVisibilityUtils.reveal(ivStage)
                    ViewVisibilityUtils.hide(vStageSing)
                }
                EldeViaGameStatus.EVALUATE -> {
                    ViewVisibilityUtils.hide(ivStage)
                    ViewVisibilityUtils.show(vStageSing)
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    ViewVisibilityUtils.show(ivStage)
                    ViewVisibilityUtils.hide(vStageSing)
                    updateEvaluateResultImage()
                }
                else -> {
                    // Every status without its own branch, such as PREPARE or GRAB_MIC, gets the
                    // same reset as NONE.
                    ViewVisibilityUtils.hide(ivStage)
                    ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
                    ViewVisibilityUtils.show(vStageSing)
                }
            }
        }
    }

    private fun updateEvaluateResultImage() {
        // A missing game info gives null, which is not SUCCESS, so the fail image is shown.
        val result = eldeViaViewModel.gameConfig?.getEvaluateResult()
        if (result == EldeViaEvaluateResult.SUCCESS) {
            ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
        } else {
            ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
        }
    }

    private fun updateGrabResultImage() {
        // Only a null singer counts as a failed grab; any non-null value, including zero, shows
        // the normal stage.
        val result = eldeViaViewModel.gameConfig?.currentSingerId
        if (result == null) {
            ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
        } else {
            ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
        }
    }

    private fun initViews() {

    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        // Observation starts only here, so no status is applied to the views before onCreate.
        observeViewModel()
    }
}
