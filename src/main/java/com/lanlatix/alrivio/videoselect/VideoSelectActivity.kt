/*
 * Lets the user pick one video from a three-column grid and returns it to the caller as an
 * activity result. BaseActivity hooks read the source extra, build the grid, request the media
 * read permission and observe the view model. A granted permission loads videos, and a Success
 * result fills the adapter. Tapping an item reaches onVideoPicked through the binder, which sets
 * RESULT_OK with source, path and uri and finishes. A denied permission shows a dialog that either
 * opens app settings or closes the screen.
 */
package com.lanlatix.alrivio.videoselect

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.VideoItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.videoselect.viewmodel.VideoSelectViewModel
import app.settings.Result2 as Result
import common.LazyFactory
import app.ui.binding.VideoSelectBinding
import app.decor.GridSpacingItemDecoration
import listener.VideoPickListener
import model.VideoItem
import toast.ToastUtil
import app.theme.ImmersiveUtil
import kotlin.LazyThreadSafetyMode

class VideoSelectActivity : BaseActivity(), VideoPickListener {
    companion object {
        private const val KEY_SOURCE = "key_source"
        private const val KEY_VIDEO_PATH = "key_video_path"
        private const val KEY_VIDEO_URI = "key_video_uri"
    }

    /**
     * Copied from the launching intent and sent back unchanged in the result; empty when the extra
     * is missing.
     */
    private var source: String = ""

    /**
     * NONE skips synchronization, so binding must only be touched from the main thread.
     */
    private val binding: VideoSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoSelectBinding.inflate(layoutInflater)
    }

    private val viewModel: VideoSelectViewModel by viewModels()

    private val videosAdapter: MultiTypeListAdapter<VideoItem> by LazyFactory {
        MultiTypeListAdapter()
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        source = intent.getStringExtra(KEY_SOURCE) ?: ""
    }

    override fun onVideoPicked(video: VideoItem) {
        // The source goes back under the same KEY_SOURCE key it was read from.
        setResult(RESULT_OK, Intent().apply {
            putExtra(KEY_SOURCE, source)
            putExtra(KEY_VIDEO_PATH, video.path)
            putExtra(KEY_VIDEO_URI, video.uri)
        })
        finish()
    }

    override fun setupView() {
        super.setupView()
        ImmersiveUtil.setImmersive(this)
        // First access to binding inflates the layout here, before the list is configured.
        setContentView(binding.root)
        binding.videoList.run {
            layoutManager = GridLayoutManager(this@VideoSelectActivity, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(3, DisplayUtils.dp2px(4f), DisplayUtils.dp2px(4f), true))
            adapter = videosAdapter
        }
        videosAdapter.run {
            // The binder receives this activity, which as a VideoPickListener gets onVideoPicked
            // for the chosen item.
            register(VideoItem::class.java, VideoItemBinder(this@VideoSelectActivity))
        }
    }

    override fun requestMediaPermission() {
        super.requestMediaPermission()
        PermissionUtils.createPermissionRequest(this)
            .permission(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_VIDEO
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            )
            .request { granted ->
                if (granted) {
                    // Videos load only after the grant; until then the grid stays empty.
                    viewModel.loadVideos()
                } else {
                    showPermissionNoGrantedDialog()
                }
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Result states other than Success and Failure fall to the empty branch and leave the
        // current items on screen.
        viewModel.getVideoList().observe(this) {result ->
            when (result) {
                is Result.Success -> videosAdapter.setItems(result.data)
                is Result.Failure -> ToastUtil.showError(result)
                else -> {}
            }
        }
    }

    private fun showPermissionNoGrantedDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.video_select_permission_no_granted))
            .setOnPositive2 { PermissionUtils.openAppSettings(this) }
            .setOnNegative2 { finish() }
            .setShowDefaultCancel(true)
            .build()
            .show(supportFragmentManager)
    }
}
