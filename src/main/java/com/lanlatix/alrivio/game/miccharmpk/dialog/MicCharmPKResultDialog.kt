/*
 * Shows mic charm PK results in a centered dialog, as a list or an empty view. The list comes from
 * the results field when set, otherwise from the activity-scoped view model's request. Router
 * injection in onCreate fills results from the arguments before loadData reads it, and onStart
 * resizes the window each time the dialog becomes visible.
 */
package com.lanlatix.alrivio.game.miccharmpk.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.data.MicCharmPKResult
import com.lanlatix.alrivio.game.databinding.DialogMicCharmPkResultBinding
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import app.settings.Result2 as Resource
import common.fastLazy
import ui.toast.showToast as show
import viewbinder.MicCharmPKResultViewBinder

class MicCharmPKResultDialog : BaseDialogFragment(com.lanlatix.alrivio.game.R.layout.dialog_mic_charm_pk_result) {

    /**
     * When non-null, loadData shows this list directly and makes no view model request; the binder
     * can reset it to null if the argument is missing or of another type.
     */
    var results: ArrayList<MicCharmPKResult>? = null

    private val binding by viewBinding(DialogMicCharmPkResultBinding::bind)
    /**
     * Owned by the activity, so fragments of the same activity get the same instance.
     */
    private val micCharmPKViewModel by viewModels<MicCharmPKViewModel>({ requireActivity() }) { GameViewModelFactory() }
    private val adapter by fastLazy {
        MultiTypeListAdapter<MicCharmPKResult>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // The early returns skip sizing when the dialog or its window is not available.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        // Width is 80% of the screen, e.g. 1080 px gives 864 px; height follows the content.
        window.setLayout((ScreenUtil.screenWidth() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own background set the visible edges.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }
        // The binder is registered before the adapter is attached, so rows can be bound when a
        // list arrives.
        adapter.register(MicCharmPKResult::class.java, MicCharmPKResultViewBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        results?.let {
            showResult(it)
        } ?: kotlin.run {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
            // states other than Success and Failure are ignored.
            micCharmPKViewModel.getMicCharmPKResult().observe(viewLifecycleOwner, Observer {
                if (it is Resource.Success) {
                    showResult(it.data)
                } else if (it is Resource.Failure) {
                    it.show()
                }
            })
        }
    }

    private fun showResult(data: ArrayList<MicCharmPKResult>) {
        // An empty list swaps the list for the empty view, and a non-empty one swaps back.
        if (data.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.setupContent(com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic, com.lanlatix.alrivio.R.string.commonui_list_empty)
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            adapter.submitList(data)
        }
    }
}
