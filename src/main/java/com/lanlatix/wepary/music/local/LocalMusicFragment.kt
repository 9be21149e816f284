/*
 * Shows the device's local music tracks in a bottom dialog, backed by a MusicViewModel shared with
 * the hosting activity. The list is loaded without refresh at startup and arrives through the
 * local-music LiveData, which toggles between the list and an empty view. A rescan spins an icon
 * until the refreshed request emits. Search results never replace the list; they only redraw rows
 * whose ids match. Add and remove clicks from each row are forwarded to the view model.
 */
package com.lanlatix.wepary.music.local

import al.FragmentLocalMusicBinding
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cl.MusicItemActionListener
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import music.MusicItem
import dl.MusicItemBinder
import toast.ToastUtil
import common.LazyFactory

class LocalMusicFragment : BottomDialogFragment(R.layout.fragment_local_music), MusicItemActionListener {
    private val binding by viewBinding(FragmentLocalMusicBinding::bind)
    /**
     * Scoped to the activity, so its data is shared with other screens of that activity and
     * outlives this dialog.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })
    private val adapter by LazyFactory.create { MultiTypeAdapter() }
    /**
     * Created on the first rescan and reused for later ones.
     */
    private var scanAnim: ValueAnimator? = null
    
    private fun showContent() {
        binding.listLocal.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.listLocal.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setupContent(
            R.drawable.music_empty_ic,
            R.string.music_empty
        )
    }

    private fun startScanAnim() {
        if (scanAnim == null) {
            // Spins one full turn every 200 ms, restarting forever until stopScanAnim ends it.
            scanAnim = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0F, 360F)
            scanAnim?.duration = 200
            scanAnim?.repeatMode = ValueAnimator.RESTART
            scanAnim?.repeatCount = ValueAnimator.INFINITE
            scanAnim?.interpolator = LinearInterpolator()
        }
        scanAnim?.start()
    }

    private fun stopScanAnim() {
        // end() jumps to the final value of 360 degrees, which looks the same as the starting 0.
        scanAnim?.end()
    }

    override fun initViews() {
        super.initViews()
        binding.llRescan.setOnClickListener {
            startScanAnim()
            // Each click attaches a new observer tied to the view lifecycle, and the spinner stops
            // on that LiveData's first emission.
            musicViewModel.getLocalMusic(
                refresh = true
            ).observe(viewLifecycleOwner) {
                stopScanAnim()
            }
        }
        // Without an item animator, notifyItemChanged from search results redraws rows with no
        // change animation.
        binding.listLocal.itemAnimator = null
        binding.listLocal.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicItemBinder(this))
        binding.listLocal.adapter = adapter
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The returned value is not observed here; the list reaches the UI through the observer in
        // observeViewModel.
        musicViewModel.getLocalMusic(refresh = false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.getLocalMusicLiveData().observe(viewLifecycleOwner) { localMusicList ->
            if (localMusicList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
            // The whole list is replaced and redrawn in both the empty and non-empty cases.
            adapter.items = localMusicList
            adapter.notifyDataSetChanged()
        }
        musicViewModel.getSearchResultLiveData().observe(viewLifecycleOwner) { musicList ->
            val adapter = adapter
            val itemPositions = mutableListOf<Int>() // 需要更新UI的position
            // Compares every row with every result. A position is added once per matching result,
            // so with rows 0 and 2 matching, rows 0 and 2 are redrawn. Duplicate ids in the
            // results notify the same row twice.
            adapter.items.forEachIndexed { pos, item ->
                if (item is MusicItem) {
                    musicList.forEach { musicItem ->
                        if (item.id == musicItem.id) {
                            itemPositions.add(pos)
                        }
                    }
                }
            }
            itemPositions.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
        // The result is shown as a toast once the add request emits.
        musicViewModel.addToMyMusic(item).observe(viewLifecycleOwner) { 
            ToastUtil.showResult(it)
        }
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        // Unlike add, no result is observed here, so nothing is shown when the removal completes.
        musicViewModel.removeFromMyMusic(item)
    }
}
