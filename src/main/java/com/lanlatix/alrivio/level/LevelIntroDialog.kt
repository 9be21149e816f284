/*
 * Shows the intro entries for the user's current level in a full-screen dialog that can be closed
 * only with its close button. initViews connects the list to a MultiTypeAdapter and wires the
 * button. loadData watches the user's region config and passes its level to LevelIntroViewModel.
 * observeViewModel puts each list the view model publishes into the adapter.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.level.viewmodel.LevelIntroItem
import com.lanlatix.alrivio.level.viewmodel.LevelIntroViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel2
import profiledata.RegionConfigInfo
import databinding.DialogLevelIntroBinding
import common.createLazy
import viewbinder.LevelIntroItemViewBinder

class LevelIntroDialog : BaseDialogFragment(R.layout.dialog_level_intro) {

    companion object {
        const val TAG = "LevelIntroFragment"
    }

    private val binding: DialogLevelIntroBinding by viewBinding(DialogLevelIntroBinding::bind)

    private val viewModel: LevelIntroViewModel by viewModels()
    private val introsAdapter = MultiTypeAdapter()

    override fun getCanceledOnTouchOutside(): Boolean = false

    /**
     * May be null; loadData then observes nothing and the list stays empty.
     */
    private val userRegionConfigViewModel: UserRegionConfigViewModel2? by createLazy {
        ProfileManager.getUserRegionConfigViewModel(this)
    }

    override fun initViews() {
        introsAdapter.register(LevelIntroItem::class.java, LevelIntroItemViewBinder())
        binding.rvIntros.apply {
            layoutManager = LinearLayoutManager(this@LevelIntroDialog.context)
            adapter = introsAdapter
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Null configs are skipped, so the list keeps whatever it last showed.
        userRegionConfigViewModel?.getUserRegionConfig()?.observe(viewLifecycleOwner) { config: RegionConfigInfo? ->
            if (config != null) {
                val level = config.level
                // The level is set before loadIntros so that loading uses the new level.
                viewModel.level = level
                viewModel.loadIntros()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.intros.observe(this) {
            // Each emission replaces and redraws the whole list.
            introsAdapter.items = it
            introsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size and attributes can be changed here.
        resetDialogAttributes()
    }

    override val fgTag: String = TAG

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params: WindowManager.LayoutParams = it.attributes
            params.gravity = Gravity.TOP
            // Darkens whatever lies behind the window by 80 percent.
            params.dimAmount = 0.8f
            it.attributes = params
        }
    }
}
