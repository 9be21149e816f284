/*
 * Shows ring goods from the store in a four-column grid, lets the user pick one, and hands it back
 * as the activity result under "RingPreviewRingInfo". A ring may already be chosen on entry:
 * Router.inject fills selectedRing from the launching intent, and the loaded rows start checked
 * when their id matches it. Picks come from row taps through onRingSelect and from
 * ringPreviewViewModel.ringSelectLive. Both paths end in selectRing, which moves the check mark
 * and refreshes only the rows that changed. showRingView opens a routed preview dialog over the
 * whole loaded list.
 */
package com.lanlatix.alrivio.couple.ringlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.RingPreviewViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreType
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import app.settings.Result2 as Rlt
import listitem.ListItem
import databinding.ActivityRingListBinding
import binder.RingItemBinder
import ringitem.RingItem
import listener.RingSelectionListener
import diff.RingDiffCallback

class RingListActivity : BaseActivity(), RingSelectionListener {

    /**
     * Public so the argument binder can assign it. While it is null, the confirm button returns
     * nothing.
     */
    var selectedRing: RingInfo? = null

    private val binding: ActivityRingListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRingListBinding.inflate(layoutInflater)
    }

    /**
     * Grows with every successful load and is never cleared. It is passed whole to the preview
     * dialog and used to resolve ids coming from ringSelectLive.
     */
    private var ringList: ArrayList<RingInfo> = arrayListOf()

    private val listAdapter by lazy {
        MultiTypeListAdapter<ListItem>(RingDiffCallback())
    }

    private val ringPreviewViewModel: RingPreviewViewModel by viewModels {
        CoupleViewModelFactory()
    }

    private val storeViewModel by lazy {
        ViewModelProvider(this, StoreViewModelFactory())[StoreViewModel::class.java]
    }

    private val gridLayoutManager by lazy {
        GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
    }

    /**
     * RingItemBinder is registered with this activity as its listener, so row taps arrive here.
     */
    override fun onRingSelect(ringInfo: RingInfo) {
        selectRing(ringInfo)
    }

    /**
     * Sets the result only; the caller is responsible for finishing the activity.
     */
    private fun returnRing(info: RingInfo) {
        val intent = Intent().apply {
            this.putExtra("RingPreviewRingInfo", info)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The lambda answers true for each row whose check state changed. For rows A (checked), B and
     * C, selecting C unchecks A and checks C, so both answer true and only those two rows are
     * redrawn. The matched row answers true even if it was already checked.
     */
    private fun selectRing(ringInfo: RingInfo) {
        binding.confirmButton.setTextColor(ResourceUtils.getColor(R.color.white))
        selectedRing = ringInfo
        listAdapter.updateList {
            return@updateList if (it is RingItem) {
                var selected = false
                if (it.ringInfo.id == ringInfo.id) {
                    it.isChecked = true
                    selected = true
                } else {
                    if (it.isChecked) {
                        it.isChecked = false
                        selected = true
                    }
                }
                selected
            } else {
                false
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(this@RingListActivity)
        }
        listAdapter.register(RingItem::class.java, RingItemBinder(this))
        binding.recyclerView.apply {
            this.layoutManager = gridLayoutManager
            this.adapter = listAdapter
            // With no item animator, notifyItemChanged redraws a row in place without the change
            // animation.
            itemAnimator = null
        }
        binding.topBar.backCallback = {
            finish()
        }
        binding.confirmButton.setOnClickListener {
            // Taps are ignored until a ring has been selected.
            selectedRing ?: return@setOnClickListener
            selectedRing?.let {
                returnRing(it)
            }
            this.finish()
        }
        // Gives the confirm button the same colour selectRing uses, but only if selectedRing is
        // already set when this runs.
        selectedRing?.let {
            binding.confirmButton.setTextColor(ResourceUtils.getColor(R.color.white))
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.getStoreGoodList(StoreGoodType.RING, StoreType.Love, 1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only the third destructured component, the load result, is used; non-success results are
        // ignored.
        storeViewModel.getStoreGoodsData().observe(this) { (_, _, resource) ->
            when (resource) {
                is Rlt.Success -> {
                    val list = arrayListOf<RingItem>()
                    // With no preselection, 0 is compared against each goods id after conversion
                    // to Int.
                    val selectId = selectedRing?.id ?: 0
                    resource.data.forEach {
                        // ringList and the row each get a RingInfo converted separately from the
                        // same goods entry.
                        ringList.add(RingInfo.fromStoreGoodsInfo(it))
                        list.add(RingItem(RingInfo.fromStoreGoodsInfo(it), selectId == it.id.toInt()))
                    }
                    listAdapter.submitItems(list)
                }
                else -> { }
            }
        }
        // A selection is applied only if its id matches a ring already loaded; otherwise it is
        // dropped.
        ringPreviewViewModel.ringSelectLive.observe(this) { chosen ->
            ringList.firstOrNull { it.id == chosen.id }?.let { selectRing(it) }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * Does nothing if the router returns no fragment for "/couple_ring_view". Otherwise the dialog
     * receives the tapped ring, every loaded ring and a bottom title.
     */
    override fun showRingView(ringInfo: RingInfo) {
        (Router.getFragment<BaseDialogFragment>("/couple_ring_view"))?.let { fragment ->
            val bundle = Bundle().apply {
                putParcelable("RingViewRingInfo", ringInfo)
                putParcelableArrayList("RingViewRingList", ringList)
                putString("RingViewBottomTitle", ResourceUtils.getString(R.string.common_equip_medal))
            }
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }
}

/** Refreshes the rows for which [changed] (which may update them in place) answers true. */
private fun <T : Any> MultiTypeListAdapter<T>.updateList(changed: (T) -> Boolean) {
    // Walks the adapter's current items by index, so each index passed to notifyItemChanged is
    // that row's position.
    getItems().forEachIndexed { index, item -> if (changed(item)) notifyItemChanged(index) }
}
