/*
 * Shows the user's saved songs in a RecyclerView, or an empty view with an add-songs button when
 * there are none. An activity-scoped MusicViewModel supplies the data: loadData requests the saved
 * list, and observeViewModel renders it. search swaps in keyword results and sets searchMode, so
 * the saved-list observer ignores updates until finishSearch clears the flag and reloads.
 * Recent-music updates refresh only the rows whose ids match. Row clicks from the item binder go
 * to the view model.
 */
package com.lanlatix.wepary.music.my

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.MusicItemBinder as MusicItemViewBinder
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.wepary.music.MusicSearchable
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentMyMusicBinding
import com.lanlatix.wepary.music.local.LocalMusicFragment
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import listener.MusicItemListener
import music.MusicItem
import toast.ToastUtil
import app.settings.Result2 as Resource
import common.createLazy as lazyMT

class MyMusicFragment : BaseFragment(R.layout.fragment_my_music), MusicSearchable, MusicItemListener {

    companion object {
        fun newInstance(): MyMusicFragment {
            return MyMusicFragment()
        }
    }

    private val binding by viewBinding(FragmentMyMusicBinding::bind)

    /**
     * Scoped to the host activity, so the view model outlives this fragment's view and is shared
     * with anything else that gets it from the same activity.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })
    private val adapter by lazyMT { MultiTypeAdapter() }
    /**
     * While true, saved-list emissions are dropped and only search results reach the adapter.
     */
    var searchMode = false

    private fun clearAdapter() {
        updateList(ArrayList())
    }

    private fun showContent() {
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // The button opens LocalMusicFragment as a dialog in this fragment's child fragment
        // manager.
        binding.emptyView.setupContent(R.drawable.music_empty_ic, R.string.music_empty, buttonString = R.string.music_add_songs, onButtonClick = {
            val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        })
    }

    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        // The whole item list is replaced, so a full refresh is used rather than per-row
        // notifications.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun finishSearch() {
        // Returns early when no search is active, so repeated calls do not trigger extra reloads.
        if (!searchMode) return
        searchMode = false
        // Before the view exists only the flag is reset, because the adapter and binding are not
        // usable yet.
        if (isViewCreated) {
            clearAdapter()
            musicViewModel.getMyMusic()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicItemViewBinder(true, this))
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.getMyMusicLiveData().observe(viewLifecycleOwner) {
            // Keeps a late saved-list emission from overwriting the search results on screen.
            if (searchMode) return@observe
            updateList(it)
        }
        musicViewModel.getRecentMusicLiveData().observe(viewLifecycleOwner) { list ->
            // Refresh every row whose item matches an updated one by id
            val changedPositions = ArrayList<Int>()
            // Matches each adapter row against every updated item by id. For example, rows with
            // ids [5, 7] and an update of [7] refresh only position 1. A duplicate id in the
            // update list notifies the same row twice.
            adapter.items.forEachIndexed { index, any ->
                val item = any as? MusicItem
                if (item != null) {
                    for (changed in list) {
                        if (item.id == changed.id) {
                            changedPositions.add(index)
                        }
                    }
                }
            }
            for (position in changedPositions) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onAddClick(item: MusicItem?) {
        super.onAddClick(item)
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
        musicViewModel.pausePlayback()
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        // Only a broadcaster may start playback; anyone else gets a toast and nothing is played.
        if (!RoomManager.isBroadcaster()) {
            ToastUtil.showToast(R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated) return
        // The list is cleared only when search is first entered, so a new keyword keeps the
        // previous results visible until fresh ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        musicViewModel.searchMyMusic(keyword).observe(viewLifecycleOwner) {
            if (!searchMode) return@observe
            // Results that are not Success leave the current list unchanged.
            if (it is Resource.Success) {
                updateList(it.data)
            }
        }
    }

}
