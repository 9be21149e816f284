/*
 * Bottom dialog that lists every Constellation on a wheel and reports the confirmed one through a
 * callback. newInstance puts the starting id into the arguments and keeps the callback in a field.
 * onCreate reads that id back. initViews then fills the wheel, preselects the matching entry and
 * wires the confirm and cancel buttons. The wheel listener records each new index, and confirm
 * turns that index back into a Constellation from constellationList.
 */
package com.lanlatix.alrivio.profile.userprofile.dialog

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.Constellation
import databinding.DialogSelectConstellationBinding

class SelectConstellationDialog : BottomDialogFragment(R.layout.dialog_select_constellation) {

    private val binding by viewBinding { DialogSelectConstellationBinding.bind(it) }
    /**
     * Holds the enum values in declaration order, and constellationNameList mirrors it index for
     * index, so a wheel index maps straight back to a Constellation.
     */
    private val constellationList = mutableListOf<Constellation>()
    private val constellationNameList = mutableListOf<String>()
    private var selectConstellationId = Constellation.Aquarius.id
    /**
     * Starts at 0, is then set to the index matching the argument id, and after that follows every
     * wheel change.
     */
    private var selectConstellationIndex = 0
    private var selectConstellationCallback: ConstellationSelectCallback? = null

    override fun initViews() {
        super.initViews()
        constellationList.run {
            addAll(Constellation.values())
            constellationNameList.addAll(this.map { it.getDisplayName() })
        }
        binding.wheelView.run {
            setEntries(constellationNameList)
            setOnWheelChangedListener { _, _, index ->
                selectConstellationIndex = index
            }
        }
        // Preselect the wheel entry matching the id passed in the arguments
        val index = constellationList.indexOfFirst { it.id == selectConstellationId }
        // An id with no match leaves the index unchanged, which is 0 on first setup, so the wheel
        // starts at the first enum value.
        if (index != -1) {
            selectConstellationIndex = index
        }
        binding.wheelView.setCurrentIndex(selectConstellationIndex)
        binding.btnConfirm.setOnClickListener {
            // Reports the entry the wheel last settled on, or the preselected one if the wheel
            // never moved.
            selectConstellationCallback?.onConstellationSelected(constellationList[selectConstellationIndex])
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Aquarius fallback applies only when arguments is null, because a bundle without the
        // key returns 0 from getInt.
        selectConstellationId =
            arguments?.getInt(KEY_SELECTED_CONSTELLATION_ID) ?: Constellation.Aquarius.id
    }

    companion object {
        private const val KEY_SELECTED_CONSTELLATION_ID = "key_selected_constellation_id"

        fun newInstance(
            selectedConstellationId: Int,
            callback: ConstellationSelectCallback
        ): SelectConstellationDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_SELECTED_CONSTELLATION_ID, selectedConstellationId)
            return SelectConstellationDialog().apply {
                arguments = bundle
                selectConstellationCallback = callback
            }
        }
    }
}
