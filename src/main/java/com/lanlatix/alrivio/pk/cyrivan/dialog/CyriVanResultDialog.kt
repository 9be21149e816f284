/*
 * Shows a centered dialog with a ranked result list and, when allowed, a button that starts a new
 * round through the activity-scoped view model. loadData picks one of three sources: detail
 * records fetched for pkGameId, a list passed in through results, or the view model's latest
 * result stream. Each path ends in showDetail or showResult, and both fill the adapter wired in
 * initViews. The public fields must be set, directly or by the injection in onCreate, before
 * loadData reads them.
 */
package com.lanlatix.alrivio.pk.cyrivan.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.CyriVanResult
import com.lanlatix.alrivio.pk.cyrivan.manager.cyriVanManager
import com.lanlatix.alrivio.pk.cyrivan.viewmodel.CyriVanViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory
import app.settings.Result2 as Resource2
import common.createLazy as lazyInit
import databinding.GamePKResultBinding
import itembinder.GamePKResultItemBinder
import pk.getIconResByType
import cyrivan.data.CyriVanDetail
import toast.ToastUtil

class CyriVanResultDialog : BaseDialogFragment(R.layout.dialog_game_pk_result) {
    var results: ArrayList<CyriVanResult>? = null

    var pkGameId: String? = null

    var pkType: Int? = null

    /**
     * Equals 600,000 and is passed unchanged to startCyriVan by both start buttons. Nothing in
     * this class changes it.
     */
    private var duration: Long = 10 * 60 * 1000L

    private val binding by viewBinding(GamePKResultBinding::bind)
    private val adapter by lazyInit { MultiTypeListAdapter<CyriVanResult>() }

    /**
     * Scoped to the hosting activity, so state such as pkInfo is shared with other screens of that
     * activity.
     */
    private val cyriVanViewModel by viewModels<CyriVanViewModel>(ownerProducer = { requireActivity() }) {
        SinglePKViewModelFactory()
    }

    private fun observeCyriVanDetail(pkGameId: String) {
        cyriVanViewModel.getCyriVanDetail(pkGameId).observe(viewLifecycleOwner) {
            // Only Success and Failure are handled. Any other Resource2 state leaves the view
            // unchanged.
            if (it is Resource2.Success) {
                showDetail(it.data)
            } else if (it is Resource2.Failure) {
                ToastUtil.showError(it)
            }
        }
    }

    private fun observeCyriVanInfo() {
        cyriVanViewModel.getCyriVanResult().observe(viewLifecycleOwner) {
            if (it is Resource2.Success) {
                showResult(it.data)
            } else if (it is Resource2.Failure) {
                ToastUtil.showError(it)
            }
        }
    }

    /**
     * Maps detail records to CyriVanResult rows. Unlike showResult, an empty list still shows the
     * empty RecyclerView instead of the empty view, and the start button's visibility is left as
     * the layout sets it.
     */
    private fun showDetail(details: List<CyriVanDetail>) {
        pkType?.let {
            binding.titleImage.setImageResource(getIconResByType(it))
        }
        // Dismisses right after asking to start, without waiting for the outcome. A null pkType
        // makes the click do nothing.
        binding.startButton.setOnClickListener {
            val p = pkType
            if (p != null) {
                cyriVanViewModel.startCyriVan(duration, p)
                dismiss()
            }
        }
        binding.recyclerView.isVisible = true
        binding.emptyView.isGone = true
        adapter.submitList(details.map { detail ->
            CyriVanResult(detail.rank, detail.userInfo, detail.score)
        })
    }

    private fun showResult(list: ArrayList<CyriVanResult>) {
        // The title comes from the manager's current type here, not from the injected pkType.
        binding.titleImage.setImageResource(getIconResByType(cyriVanManager.getCurrentPkType()))

        // The button appears only when the view model allows a round. Its type is read from pkInfo
        // at click time, so a missing pkInfo makes the click do nothing.
        if (cyriVanViewModel.isPkAvailable()) {
            binding.startButton.isVisible = true
            binding.startButton.setOnClickListener {
                val pkType = cyriVanViewModel.pkInfo.value?.pkType
                if (pkType != null) {
                    // The dialog stays open until the start call reports Success. A Failure shows
                    // a toast and keeps the dialog open.
                    cyriVanViewModel.startCyriVan(duration, pkType).observe(viewLifecycleOwner) {
                        if (it is Resource2.Success) {
                            dismiss()
                        } else if (it is Resource2.Failure) {
                            ToastUtil.showError(it)
                        }
                    }
                }
            }
        } else {
            binding.startButton.isGone = true
        }

        if (list.isEmpty()) {
            binding.recyclerView.isGone = true
            binding.emptyView.isVisible = true
            binding.emptyView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic,
                com.lanlatix.alrivio.R.string.commonui_list_empty
            )
        } else {
            binding.recyclerView.isVisible = true
            binding.emptyView.isGone = true
            adapter.submitList(list)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        adapter.register(CyriVanResult::class.java, GamePKResultItemBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // pkGameId wins: if both it and results are set, the passed list is ignored. If neither is
        // set, results come from the view model.
        val r = results
        val g = pkGameId
        if (g != null) {
            observeCyriVanDetail(g)
        } else if (r != null) {
            showResult(r)
        } else {
            observeCyriVanInfo()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the router's injection on this dialog. The matching IBinder class fills the three
        // public fields from the fragment arguments.
        Router.injector.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dp2px(350f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        // The transparent background lets the layout's own shape show, while the screen behind the
        // dialog is dimmed to 70%.
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
        dialog?.apply {
            // A back press or a touch outside closes the dialog.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }
}
