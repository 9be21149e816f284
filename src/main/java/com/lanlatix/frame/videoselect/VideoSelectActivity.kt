/*
 * Shows the videos loaded by VideoSelectViewModel in a three-column grid and hands the tapped one
 * back to the activity that started it. readSourceFromIntent keeps the caller's key_source, and
 * loadData requests the media read permission, asking the view model to load only when access is
 * granted. observeViewModel pushes each successful list into the adapter. A tap returns RESULT_OK
 * with the source, path and uri, while a refused permission leads to a dialog that opens app
 * settings or closes the screen.
 */
package com.lanlatix.frame.videoselect

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import binder.VideoItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.videoselect.viewmodel.VideoSelectViewModel
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.VideoSelectBinding
import app.decor.GridSpacingItemDecoration
import inject.StatusBarHelper
import listener.VideoClickListener
import model.VideoItem
import ui.toast.showToast as toast

class VideoSelectActivity : BaseActivity(), VideoClickListener {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is inflated on its first use in
     * initView.
     */
    private val binding: VideoSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoSelectBinding.inflate(layoutInflater)
    }
    private val viewModel: VideoSelectViewModel by viewModels()

    /**
     * Stays empty when the intent has no key_source and is echoed back unchanged in the result
     * intent.
     */
    private var source: String = ""

    private val videosAdapter: MultiTypeListAdapter<VideoItem> by LazyFactory.create {
        MultiTypeListAdapter()
    }

    override fun readSourceFromIntent() {
        super.readSourceFromIntent()
        source = intent.getStringExtra("key_source") ?: ""
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(this@VideoSelectActivity, 3)
            // Span count 3 here matches the GridLayoutManager above.
            addItemDecoration(GridSpacingItemDecoration(3, ScreenUtil.dp(4f), ScreenUtil.dp(4f), true))
            adapter = videosAdapter
        }
        // The binder receives this activity as its VideoClickListener, so taps arrive in
        // onVideoClick.
        videosAdapter.register(VideoItem::class.java, VideoItemBinder(this))
    }

    override fun loadData() {
        super.loadData()
        // Android 13 (TIRAMISU) and later use the granular READ_MEDIA_VIDEO permission; older
        // versions need READ_EXTERNAL_STORAGE.
        val readExternalStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        PermissionUtils.getPermissionRequester(this)
            .o(readExternalStoragePermission)
            .q { granted ->
                if (granted) {
                    viewModel.loadVideos()
                } else {
                    showPermissionNoGrantedDialog()
                }
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result other than Success or Failure is ignored, so the grid keeps showing its last
        // list.
        viewModel.videos.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    videosAdapter.updateList(result.data)
                }
                is Resource.Failure -> {
                    result.toast()
                }
                else -> {
                }
            }
        }
    }

    override fun onVideoClick(video: VideoItem) {
        // The caller reads key_source, key_video_path and key_video_uri from this intent when it
        // receives the activity result.
        val intent = Intent()
        intent.putExtra("key_source", source)
        intent.putExtra("key_video_path", video.path)
        intent.putExtra("key_video_uri", video.uri)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Positive opens system settings so the user can grant access but leaves this screen open;
     * negative finishes it.
     */
    private fun showPermissionNoGrantedDialog() {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.video_select_permission_no_granted))
            .setOnPositive {
                PermissionUtils.openAppSettings(this)
            }
            .setOnNegative {
                finish()
            }
            .setShowDefaultCancel(true)
            .build()
    }

    companion object
}
