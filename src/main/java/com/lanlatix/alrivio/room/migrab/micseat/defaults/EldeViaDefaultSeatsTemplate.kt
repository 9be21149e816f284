/*
 * Drives the six mic seat views of a grab-the-mic game room. The six binding views are mapped to
 * MIC_1 through MIC_6, and the template listens to all of them. Taking a seat is allowed only for
 * a user not already seated, and only with the record-audio permission. Room seat lists are
 * forwarded to the game module. Two observers on the game view model, one for per-seat info and
 * one for game status, both end in updateEldeViaBy, which sets a seat's status, scale, rank and
 * index label.
 */
package com.lanlatix.alrivio.room.migrab.micseat.defaults

import android.Manifest
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import eldevia.EldeViaGameApi as IEldeViaViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.lanlatix.alrivio.room.databinding.FragmentEldeViaSeatsTemplateDefaultBinding
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.migrab.micseat.EldeViaListener
import com.lanlatix.alrivio.room.migrab.micseat.EldeViaMicSeatFragment
import com.lanlatix.alrivio.room.migrab.micseat.EldeViaSeatView
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaSeatStatus
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import toast.ToastUtil
import common.createLazy

class EldeViaDefaultSeatsTemplate : BaseSeatsTemplate<EldeViaSeatView, RoomSeatViewModel>(R.layout.fragment_mic_grab_seats_template_default), EldeViaListener {
    companion object {
        private const val TAG = "EldeViaDefaultSeatsTemplate"
        /**
         * The six seats the status observer walks when there is no per-user game info yet. It
         * lists the same indices that bindSeatViews maps.
         */
        private val MIC_INDEX_LIST = listOf(MicIndex.MIC_1, MicIndex.MIC_2, MicIndex.MIC_3, MicIndex.MIC_4, MicIndex.MIC_5, MicIndex.MIC_6)
    }

    private val binding by viewBinding(FragmentEldeViaSeatsTemplateDefaultBinding::bind)
    /**
     * Nullable, and every use goes through a safe call. If the module returns no view model,
     * neither game observer is registered and seats never get a game status.
     */
    private val eldeViaViewModel: IEldeViaViewModel? by createLazy { EldeViaManager.getViewModel(requireActivity()) }
    /**
     * Owned by the activity, so this instance is shared with other fragments of the same activity
     * rather than scoped to this template.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Maps each binding view to its MicIndex with setSeatView, then makes this template the
     * listener of all six views.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)

        binding.mic1.eldeViaListener = this
        binding.mic2.eldeViaListener = this
        binding.mic3.eldeViaListener = this
        binding.mic4.eldeViaListener = this
        binding.mic5.eldeViaListener = this
        binding.mic6.eldeViaListener = this
    }

    /**
     * A user already on any seat is refused with a toast instead of being moved. Otherwise doMicOn
     * runs only once RECORD_AUDIO is held, either already or right after the request is granted.
     */
    override fun checkBeforeMicOn(doMicOn: () -> Unit) {
        if (viewModel.isUidOnMic(ProfileManager.getMyUid())) {
            ToastUtil.show(R.string.room_mic_grab_can_not_switch_seat)
            return
        }
        // A fragment detached from its activity gives no activity, so nothing happens and doMicOn
        // is not called.
        val activity = activity ?: return
        if (PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            doMicOn.invoke()
        } else {
            val requester = PermissionUtils.getPermissionRequester(activity)
            requester.request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    if (granted) {
                        doMicOn.invoke()
                    } else {
                        // On denial doMicOn is never called. The dialog has no cancel button, and
                        // its positive button opens the app settings, so the user has to try again
                        // after granting.
                        CommonDialog.CommonDialogBuilder()
                            .setMessage(ResourceUtils.getString(R.string.room_mic_grab_must_grant_permission_tips))
                            .setOnPositive {
                                PermissionUtils.openAppSettings(activity)
                            }
                            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_open))
                            .setShowDefaultCancel(false)
                            .setCancelable(true)
                            .build()
                            .show(activity.supportFragmentManager, "MIC_GRAB_RECORD_AUDIO_PERMISSION")
                    }
                }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every change to the room's seat list is pushed to the game module while the view
        // lifecycle is active.
        viewModel.allMicSeats.observe(viewLifecycleOwner) { seats ->
            EldeViaManager.updateMicSeats(seats)
        }
        // Unlike the seat observer above, these two observers are tied to the fragment's own
        // lifecycle rather than its view's.
        eldeViaViewModel?.observeMicGameInfoMap()?.observe(this, eldeViaSeatInfoObserver)
        eldeViaViewModel?.observeGameStatus()?.observe(this, eldeViaStatusObserver)
    }

    /**
     * Each map key is used as a seat index, and entries with no seat view are skipped. The status
     * comes from the current game status and config together with that user's info, and the rank
     * is taken from the same info.
     */
    private val eldeViaSeatInfoObserver = Observer<Map<Int, UserMicGameInfo>> {
        it.entries.forEach {
            val seatView = getSeatView(it.key)
            if (seatView != null) {
                updateEldeViaBy(
                    seatView,
                    it.key,
                    EldeViaSeatStatus.getStatusBy(eldeViaViewModel?.gameStatus, eldeViaViewModel?.gameConfig, it.value),
                    it.value.rank
                )
            }
        }
    }

    /**
     * Reacts to a game status change by recomputing every affected seat.
     */
    private val eldeViaStatusObserver = Observer<EldeViaGameStatus> {
        val userMicInfoMap = eldeViaViewModel?.micGameInfoMap
        if (userMicInfoMap.isNullOrEmpty()) {
            // No per-user game info yet: empty seats show no status, occupied seats the game-wide one
            val status = EldeViaSeatStatus.getStatusBy(it, eldeViaViewModel?.gameConfig, null)
            MIC_INDEX_LIST.forEach { mic ->
                val seatInfo = viewModel.getSeatInfo(mic)
                if (seatInfo == null || seatInfo.isSeatEmpty()) {
                    val seatView = getSeatView(mic)
                    if (seatView != null) {
                        updateEldeViaBy(
                            seatView,
                            mic.index,
                            EldeViaSeatStatus.NONE,
                            null
                        )
                    }
                } else {
                    val seatView = getSeatView(mic)
                    if (seatView != null) {
                        updateEldeViaBy(
                            seatView,
                            mic.index,
                            status,
                            null
                        )
                    }
                }
            }
        } else {
            // With per-user info present, only seats in the map are updated. Seats missing from
            // the map keep whatever they showed before.
            userMicInfoMap.entries.forEach { item ->
                val seatView = getSeatView(item.key)
                if (seatView != null) {
                    updateEldeViaBy(
                        seatView,
                        item.key,
                        EldeViaSeatStatus.getStatusBy(it, eldeViaViewModel?.gameConfig, item.value),
                        item.value.rank
                    )
                }
            }
        }
    }

    /**
     * A SINGING seat grows to 1.33 and any other status returns it to 1.0. The pivot at bottom
     * centre makes the seat grow upward and sideways. If both scales already match the target, no
     * new animation is started.
     */
    private fun scaleSeat(view: EldeViaSeatView, status: EldeViaSeatStatus) {
        val scale = if (status == EldeViaSeatStatus.SINGING) 1.33f else 1.0f
        if (view.scaleX != scale || view.scaleY != scale) {
            view.pivotX = view.width / 2.0f
            view.pivotY = view.height.toFloat()
            view.animate().scaleX(scale).scaleY(scale).setDuration(300).start()
        }
    }

    /**
     * The same status drives the seat's state, its scale and the index label, whose flag is true
     * only for OUT. The rank is null whenever no per-user info was available.
     */
    private fun updateEldeViaBy(view: EldeViaSeatView, index: Int, status: EldeViaSeatStatus, rank: Long?) {
        view.changeStatus(status)
        scaleSeat(view, status)
        view.setRank(rank)
        view.showMicIndex(index, status == EldeViaSeatStatus.OUT)
    }

    /**
     * The grab room mode is already handled by this template; any other mode is passed to the
     * parent fragment, and nothing happens if the parent is not a EldeViaMicSeatFragment.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            (parentFragment as? EldeViaMicSeatFragment)?.switchMicMode(mode, layout)
        }
    }

    override fun openSuperMic(open: Boolean, openCPP: Boolean) {
        // do nothing
    }
}
