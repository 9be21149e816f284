/*
 * Shows a horizontally paged panel of single PK sessions, one page per id in singlePKIds, and
 * keeps it in step with a PK view model. onCreate builds the adapter, subscribes to the view
 * model's streams, then loads the list after 2000 ms, and onNewIntent reloads it at once. Stream
 * events insert pages at index 0 or remove them by id. Every list change ends in refreshPageState,
 * which decides whether the panel and its progress bar are visible. Ended PKs open one of two
 * result dialogs, chosen by whether the user joined.
 */
package com.lanlatix.alrivio.room.pk

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.settings.Result2 as Resource
import common.fastLazy
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.room.RoomManager
import databinding.RoomPkViewBinding
import event.EventTracker
import guide.GuideStore as GuideRecorder
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import viewutil.RecyclerViewUtil
import viewutil.gone
import viewutil.show

class RoomSinglePKComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoomPkViewBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * May resolve to null; every use is null-safe, so with no view model nothing loads and no
     * streams are observed.
     */
    private val singlePKViewModel by fastLazy {
        PKServiceManager.getSinglePKViewModel(getHostViewModelOwner())
    }
    /**
     * Assigned in setupPager, which onCreate runs before the observers and loadData that call
     * addPage, removePage and notifyDataSetChanged.
     */
    internal lateinit var pageAdapter: FragmentStateAdapter
    /**
     * Detail for the first page only: it is handed to the fragment created at position 0 and then
     * cleared, so a later fragment at position 0 does not get stale data.
     */
    internal var singlePKInfo: SinglePKInfo? = null

    // singlePKIds是vp2的数据源，一旦变化集合变化或者数据变化会刷新vp2
    internal var singlePKIds = arrayListOf<String>()

    /**
     * Returns early once the guide key is recorded; otherwise the tracking event is sent only for
     * a successful result that reports isGuided.
     */
    private fun checkAndShowPKOpenGuide() {
        if (GuideRecorder.isShown("label_room_guide_single_pk_open")) {
            return
        }
        singlePKViewModel?.checkPKOpenGuide()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success && it.data.isGuided) {
                EventTracker.send("room_guide_type_single_pk_open")
            }
        }

    }

    private fun setupPager() {
        pageAdapter = object : FragmentStateAdapter(fragmentManager, lifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return singlePKIds.size
            }

            override fun createFragment(position: Int): Fragment {
                val pkId = singlePKIds[position]
                // When the router yields no fragment, an EmptyFragment fills the page so the
                // adapter still has an item.
                return Router.getFragment<BaseFragment>("/pk/single_pk_panel")?.apply {
                    val bundle = Bundle().apply {
                        putString("extra_single_pk_id", pkId)
                    }
                    if (position == 0) {
                        bundle.putParcelable("extra_single_pk_info", singlePKInfo)
                        singlePKInfo = null
                    }
                    arguments = bundle
                } ?: EmptyFragment()
            }

            // Ids come from the pk id's string hash, so a page keeps its fragment when other ids
            // are inserted or removed; containsItem searches the same hash to tell the adapter
            // whether an id still exists.
            override fun getItemId(position: Int): Long {
                if (position < 0) return position.toLong()
                val pkId = singlePKIds[position]
                return pkId.hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                val index = singlePKIds.indexOfFirst { it.hashCode().toLong() == itemId }
                return index >= 0
            }
        }

        binding.pager.apply {
            // The pager does not save or restore its own state, so its pages are rebuilt only from
            // singlePKIds.
            setSaveEnabled(false)
            adapter = pageAdapter
            (getChildAt(0) as? RecyclerView)?.let { RecyclerViewUtil.setup(it) }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Progress is the one-based page over the page count, e.g. position 1 of 4
                    // gives 2 * 100 / 4 = 50.
                    binding.pageProgressBar.progress = ((position + 1) * 100f / singlePKIds.size).toInt()
                }
            })
        }

        binding.root.setOnClickListener {
            // 仅拦截点击
        }
    }

    /**
     * Accepts 0 through size inclusive, so appending at the end is allowed; anything else is
     * ignored without a state refresh.
     */
    internal fun addPage(position: Int, pkId: String) {
        if (position > singlePKIds.size || position < 0) return
        singlePKIds.add(position, pkId)
        pageAdapter.notifyItemInserted(position)
        scrollToPage(position)
        refreshPageState()
    }

    /**
     * An unknown id leaves the list unchanged, but the state is still refreshed.
     */
    internal fun removePage(pkId: String) {
        val index = singlePKIds.indexOfFirst { it == pkId }
        if (index != -1) {
            singlePKIds.removeAt(index)
            pageAdapter.notifyItemRemoved(index)
        }
        refreshPageState()
    }

    /**
     * Viewers who did not join get the looker dialog at once; joined users get their dialog only
     * after the background URL loads, and nothing is shown on failure.
     */
    internal fun showPKResultDialog(singlePKInfo: SinglePKInfo) {
        if (!singlePKInfo.joinedPK) {
            Router.getFragment<BaseDialogFragment>("/pk/looker_single_pk_result")?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_single_pk_info", singlePKInfo)
                }
            }?.show(fragmentManager)
        } else {
            singlePKViewModel?.getPKResultBgUrl(singlePKInfo.mySinglePKResult)?.observe(viewLifecycleOwner) {
                if (it is Resource.Success) {
                    Router.getFragment<BaseDialogFragment>("/pk/joined_single_pk_result")?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_single_pk_info", singlePKInfo)
                            putString("extra_single_pk_result_bg_url", it.data)
                        }
                    }?.show(fragmentManager)
                } else if (it is Resource.Failure) {
                }
            }
        }
    }

    private fun observeViewModel() {
        singlePKViewModel?.let {
            it.pkCreated().observe(viewLifecycleOwner) { pkInfo ->
                addPage(0, pkInfo.pkId)
            }
            it.pkInfoUpdated().observe(viewLifecycleOwner) { pkInfo ->
                if (singlePKIds.isEmpty() || (pkInfo.joinedPK && !singlePKIds.contains(pkInfo.pkId))) {
                    addPage(0, pkInfo.pkId)
                }
            }
            it.pkRemoved().observe(viewLifecycleOwner) { pkId ->
                removePage(pkId)
            }
            it.pkClosed().observe(viewLifecycleOwner) { pkId ->
                removePage(pkId)
            }
            it.pkEnded().observe(viewLifecycleOwner) { singlePKInfo ->
                if (!singlePKInfo.joinedPK && it.currentPKInfo().value?.pkId != singlePKInfo.pkId) return@observe
                PKServiceManager.markPKEnded(singlePKInfo.pkId)
                showPKResultDialog(singlePKInfo)
            }
            it.pkListRefresh().observe(viewLifecycleOwner, RoomSinglePKCompObserveViewModelClosure1x6(it, this))

            it.hidePanel().observe(viewLifecycleOwner) {
                binding.root.gone()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupPager()
        observeViewModel()
        loadData(2000L)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(0)
    }

    /**
     * The delay is passed through to the view model's list request.
     */
    fun loadData(delay: Long) {
        checkAndShowPKOpenGuide()
        singlePKViewModel?.loadSinglePKList(delay)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                singlePKIds = it.data.pkIds as ArrayList<String>
                singlePKInfo = it.data.pkInfo
                // Hides the panel only when info exists and says it is not in the current room
                // (room id 0 if none); null info keeps it visible.
                refreshPageState(singlePKInfo?.isInRoom(RoomManager.getRoomId() ?: 0L) == false)
                pageAdapter.notifyDataSetChanged()
            } else if (it is Resource.Failure) {
            }
        }
    }

    /**
     * With three ids and current item 0, the bar is shown and set to 1 * 100 / 3 = 33.
     */
    internal fun refreshPageState(hideRoot:Boolean = false) {
        if (singlePKIds.isEmpty()) {
            binding.root.gone()
            return
        }
        if (singlePKIds.size <= 1) {
            binding.pageProgressBar.gone()
        } else {
            binding.pageProgressBar.show()
        }
        binding.pageProgressBar.progress = ((binding.pager.currentItem + 1) * 100f / singlePKIds.size).toInt()
        // 刷新状态，若不在房间内 直接隐藏
        if(hideRoot){
            binding.root.gone()
            return
        }
        // Reports the first id only on the change from hidden to shown, not on every refresh.
        if(binding.root.isVisible.not()){
            PKServiceManager.onPKPanelShown(singlePKIds[0])
        }
        binding.root.show()
    }

    internal fun scrollToPage(i: Int) {
        // Posted so setCurrentItem runs after the adapter has handled the pending change; skipped
        // if the component is no longer active.
        binding.pager.post {
            if (!isActive()) return@post
            binding.pager.setCurrentItem(i)
        }
    }


}
