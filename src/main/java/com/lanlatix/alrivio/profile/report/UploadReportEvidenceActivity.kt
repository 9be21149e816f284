/*
 * Collects image and video evidence for a user report and submits it with the report fields. The
 * picker observer, added to the lifecycle in initComponents, receives each selection and puts it
 * into one of the two upload widgets. Submitting reads the file paths back from those widgets,
 * shows a loading state and calls the view model. The observed result hides the loading state and
 * shows a toast, and the activity closes only on success.
 */
package com.lanlatix.alrivio.profile.report

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.upload.UploadCallback
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.image.data.VideoItem
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import toast.ToastUtil
import tf.ActivityUploadReportEvidenceBinding
import app.settings.Result2 as Resource2
import inject.StatusBarHelper
import media.openImagePreview
import media.openVideoPreview
import java.io.File

class UploadReportEvidenceActivity : BaseActivity() {

    /**
     * These defaults remain when no matching extra is supplied, and reportType and reportFrom are
     * nullable because argument binding can set them to null.
     */
    var reportedUid: Long = 0

    var reportType: ReportType? = ReportType.OTHER

    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    var reportReason: Int = ReportReason.PORN.value

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUploadReportEvidenceBinding.inflate(layoutInflater)
    }

    private val reportViewModel by viewModels<ReportViewModel> { ProfileViewModelFactory() }

    private val selectMediaObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                uri: String?,
                mediaType: MediaType,
                selectMediaList: List<MediaInfo>?
            ) {
                // A selection is dropped unless it has both a path and a uri. submitReport uploads
                // the path, and the preview callbacks are given the uri and path lists.
                if (path.isNullOrEmpty() || uri.isNullOrEmpty()) return
                when (mediaType) {
                    MediaType.IMAGE -> {
                        // Each pick is handed to the widget as a one-item list.
                        binding.imageUpload.setItems(listOf(UploadFileItem(uri, path)))
                    }
                    MediaType.VIDEO -> {
                        val videoFile = File(path)
                        // Size is in KB; videos larger than 10M are rejected.
                        val fileSize = FileUtils.getFileSizeKb(videoFile)
                        // The limit is 10 * 1024 = 10240 KB. A 10240 KB file is accepted, while a
                        // 10241 KB file only shows a toast and is not added.
                        if (fileSize <= 10 * 1024) {
                            binding.videoUpload.setItems(listOf(UploadFileItem(uri, path)))
                        } else {
                            ToastUtil.showText(
                                ResourceUtils.getString(
                                    R.string.common_size_limited,
                                    "10M"
                                )
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.submitButton.setOnClickListener {
            submitReport()
        }
        binding.imageUpload.callback = object : UploadCallback {
            override fun onAddRequested() {
                selectMediaObserver.launch(mediaType = MediaType.IMAGE)
            }

            override fun onPreviewRequested(
                uriList: ArrayList<String>,
                pathList: ArrayList<String>,
                index: Int
            ) {
                // Image preview uses the uri list, and the path list is ignored here.
                openImagePreview(this@UploadReportEvidenceActivity, uriList, index)
            }
        }
        binding.videoUpload.callback = object : UploadCallback {
            override fun onAddRequested() {
                selectMediaObserver.launch(mediaType = MediaType.VIDEO)
            }

            override fun onPreviewRequested(
                uriList: ArrayList<String>,
                pathList: ArrayList<String>,
                index: Int
            ) {
                // Video sizes are read on the IO dispatcher. The preview then opens back on the UI
                // dispatcher, after every size has been collected.
                lifecycleScope.launch(Dispatcher.uiDispatcher()) {
                    val list = ArrayList<VideoItem>()
                    withContext(Dispatcher.ioDispatcher()) {
                        // The list is built from paths in the same order as pathList, so index
                        // still points at the tapped video. A missing width or height becomes 0.
                        pathList.map {
                            val size = BitmapUtil.getVideoSize(it)
                            VideoItem(it, size.first ?: 0, size.second ?: 0)
                        }.toCollection(list)
                    }
                    openVideoPreview(
                        this@UploadReportEvidenceActivity,
                        list,
                        index
                    )
                }
            }
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Adds the picker observer to the lifecycle; the add buttons call launch on this same
        // instance.
        lifecycle.addObserver(selectMediaObserver)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        reportViewModel.reportResult.observe(this) {
            hideLoading()
            ToastUtil.showResult(it)
            // Loading is hidden for every result. Any non-success result leaves the screen open so
            // the user can try again.
            if (it is Resource2.Success) {
                finish()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Applies argument injection for this activity. Fields that it leaves alone keep their
        // declared defaults.
        Router.inject(this)
    }

    private fun submitReport() {
        // Items without a path are skipped. At least one image or video path is required,
        // otherwise a toast is shown and nothing is sent.
        val imagePathList = binding.imageUpload.getItems().mapNotNull { it.path }
        val videoPathList = binding.videoUpload.getItems().mapNotNull { it.path }
        if (imagePathList.isEmpty() && videoPathList.isEmpty()) {
            ToastUtil.showStringRes(R.string.common_must_upload_evidence)
            return
        }
        showLoading()
        reportViewModel.reportUserWithEvidences(
            reportedUid,
            reportType ?: ReportType.OTHER,
            reportReason,
            reportFrom?.scene,
            imagePathList,
            videoPathList
        )
    }

    companion object

}
