/*
 * Bottom sheet where a room's team PK is started with a chosen length or ended. It shares a
 * GaldeToViewModel scoped to the host activity, so it shows the same cached PK that other screens
 * of that activity hold. A separate, fragment-scoped GameViewModel decides whether a team PK may
 * open at all. updateWithPKStatus derives every control's visibility from the view model's cached
 * state, redrawing at load and again whenever the info fetch answers. Starting first asks
 * canOpenGame, and only on success asks the view model to set up the PK.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.game.data.GameType
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.galdeto.rules.GaldeToRulesFragment
import com.lanlatix.alrivio.pk.galdeto.viewmodel.GaldeToViewModel
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import toast.ToastUtil
import app.settings.Result2 as Resource2

/**
 * The room's team PK sheet (`/pk/room_pk`): pick how long the PK lasts and start it, or end the
 * one that runs; the rules open inside the sheet.
 */
class GaldeToSetupFragment : BottomDialogFragment(R.layout.fragment_room_pk_setup) {

    /** Set from the "extra_room_id" argument. */
    var roomId: Long? = null

    private val binding by viewBinding(GaldeToSetupFragmentBindingClosure2)
    /**
     * Owned by requireActivity(), so the view model outlives this sheet and its cached state is
     * shared across the activity.
     */
    private val pkViewModel by viewModels<GaldeToViewModel>({ requireActivity() }, factoryProducer = GaldeToSetupFragmentPkViewModelClosure2)
    private val gameViewModel: GameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills roomId. While roomId stays null, loadData skips the fetch, and setupPK and
        // cancelPK return at once.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.rulesBtn.setOnClickListener {
            // Toggles the rules panel, showing it when it is not currently visible and hiding it
            // otherwise.
            showRules(binding.rulesContainer.visibility != View.VISIBLE)
        }
        binding.cancelBtn.setOnClickListener {
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.pk_galdeto_sure_cancel))
                .setOnPositive(GaldeToSetupFragmentInitViewsClosure2x1(this))
                .setShowDefaultCancel(true)
                .show(childFragmentManager)
        }
        binding.startBtn.setOnClickListener {
            setupPK()
        }
        // Preselects ten minutes, the same value selectedDuration falls back to.
        binding.durationGroup.check(binding.duration10.id)
    }

    override fun loadData() {
        super.loadData()
        // Draws from the cached state first, so a PK the shared view model already knows about
        // shows before the fetch answers.
        updateWithPKStatus()
        val id = roomId ?: return
        // Redraws on every answer, success or failure; a failure leaves the cached state
        // unchanged.
        pkViewModel.fetchPkInfo(id).observe(viewLifecycleOwner) {
            updateWithPKStatus()
        }
    }

    private fun showRules(show: Boolean) {
        // The rules fragment is added only the first time it is shown. Hiding leaves it attached
        // and just sets GONE, so later toggles reuse it.
        if (show && childFragmentManager.findFragmentById(binding.rulesContainer.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.rulesContainer.id, GaldeToRulesFragment())
                .commitAllowingStateLoss()
        }
        binding.rulesContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun selectedDuration(): Long {
        // An unchecked group reports -1 and, like duration10, falls through to the ten-minute
        // default.
        val minutes = when (binding.durationGroup.checkedRadioButtonId) {
            binding.duration5.id -> 5L
            binding.duration15.id -> 15L
            binding.duration30.id -> 30L
            else -> 10L
        }
        // Converts minutes to milliseconds. For example, 15 gives 900000, which the view model
        // divides back to 900 seconds.
        return minutes * 60 * 1000
    }

    private fun setupPK() {
        val id = roomId ?: return
        // A team PK cannot start while another room game runs.
        gameViewModel.canOpenGame(GameType.TEAM_PK).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    // The duration is read when the check answers, not when the button was
                    // pressed.
                    pkViewModel.setupPK(id, selectedDuration())
                        .observe(viewLifecycleOwner, GaldeToSetupFragmentSetupPKClosure1x1(this))
                }
                is Resource2.Failure -> {
                    ToastUtil.showError(result)
                }
            }
        }
    }

    internal fun cancelPK() {
        val id = roomId ?: return
        // Reuses the observer type that handles the start result.
        pkViewModel.cancelPK(id).observe(viewLifecycleOwner, GaldeToSetupFragmentSetupPKClosure1x1(this))
    }

    /**
     * Shows the start controls while no team PK runs, and the end button while one does.
     */
    internal fun updateWithPKStatus() {
        val started = pkViewModel.isPkStarted()
        binding.statusText.text = ResourceUtils.getString(
            if (started) R.string.pk_galdeto_in_progress else R.string.pk_galdeto_not_started
        )
        binding.durationGroup.visibility = if (started) View.GONE else View.VISIBLE
        binding.startBtn.visibility = if (started) View.GONE else View.VISIBLE
        binding.cancelBtn.visibility = if (started) View.VISIBLE else View.GONE
    }
}
