/*
 * A bottom sheet where the host picks a mic charm PK duration and then starts or closes the PK.
 * The duration comes from four tags: three fixed presets, or a custom tag that opens a time picker
 * and writes the result into duration and lastEditDuration. The submit button does not keep its
 * own mode flag; it reads startPkLayout's visibility, which showStartMicCharmPK and
 * showCloseMicCharmPK switch. Starting first asks GameViewModel whether a MIC_PK game may open,
 * and only then passes duration to MicCharmPKViewModel.
 */
package com.lanlatix.alrivio.game.miccharmpk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.settings.Result2 as Resource2
import common.LazyFactory
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindingDelegate
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.data.GameType
import com.lanlatix.alrivio.game.databinding.FragmentMicCharmPkBinding
import com.lanlatix.alrivio.game.miccharmpk.dialog.MicCharmPKResultDialog
import com.lanlatix.alrivio.game.miccharmpk.dialog.MicCharmPKSelectTimeDialog
import com.lanlatix.alrivio.game.miccharmpk.dialog.TimeSelectCallback
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.level.LevelManager
import listener.OnSelectTagsListener
import uriutil.ResourceUris
import toast.ToastUtil

class MicCharmPKFragment : BottomDialogFragment(R.layout.fragment_mic_charm_pk) {
    /**
     * Read only in initViews, so it must be set before the view is built; null counts as false and
     * hides both the submit button and the hint.
     */
    var canStart: Boolean? = null

    private val binding by viewBindingDelegate(FragmentMicCharmPkBinding::bind)
    /**
     * Scoped to the activity through requireActivity(), so PK state and countdown outlive this
     * sheet; gameViewModel is scoped to the fragment.
     */
    private val micCharmPKViewModel: MicCharmPKViewModel by viewModels({ requireActivity() }) { GameViewModelFactory() }
    private val gameViewModel: GameViewModel by viewModels { GameViewModelFactory() }

    // 时间选择, 默认1小时
    private var duration: Long = 60L * 60 * 1000
    /**
     * Last custom duration in ms; 0 means no custom time yet, so the picker is prefilled from the
     * current duration instead.
     */
    private var lastEditDuration = 0L

    private val grayTimeEditIc by LazyFactory.create {
        ResourceUris.fromResId(R.drawable.game_mic_charm_pk_time_edit_ic).toString()
    }
    private val whiteTimeEditIc by LazyFactory.create(MicCharmPKFragmentWhiteTimeEditIcClosure2)

    // 选择时间标签
    private val editTimeTag = TagsLayout.Tag(SelectTimeTagId.EDIT_TIME.id, grayTimeEditIc, "", false)
    /**
     * ONE_HOUR starts selected to match the default duration.
     */
    private val selectTimeTags = arrayListOf(
        TagsLayout.Tag(SelectTimeTagId.ONE_HOUR.id, "", "1h", true),
        TagsLayout.Tag(SelectTimeTagId.SIX_HOUR.id, "", "6h", false),
        TagsLayout.Tag(SelectTimeTagId.TWELVE_HOUR.id, "", "12h", false),
        editTimeTag
    )

    /**
     * The ids must stay distinct, since the tag listener picks the duration by matching them.
     */
    enum class SelectTimeTagId(val id: Long) {
        ONE_HOUR(1L),
        SIX_HOUR(2L),
        TWELVE_HOUR(3L),
        EDIT_TIME(4L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun initViews() {
        super.initViews()
        if (canStart == true) {
            binding.submitBtn.visibility = View.VISIBLE
            binding.beginPkHint.visibility = View.VISIBLE
        } else {
            binding.submitBtn.visibility = View.GONE
            binding.beginPkHint.visibility = View.GONE
        }
        binding.lastPkResultEntrance.setOnClickListener {
            MicCharmPKResultDialog().show(childFragmentManager)
        }
        binding.submitBtn.setOnClickListener {
            // When this returns true the click ends here, and the PK is neither started nor
            // closed.
            if (LevelManager.showBreakInvisibleDialog()) {
                return@setOnClickListener
            }
            if (isStartMicCharmPK()) {
                startMicCharmPK()
            } else {
                closeMicCharmPK()
            }
        }
        binding.tagsLayout.run {
            setTags(selectTimeTags)
            selectTagsListener = object : OnSelectTagsListener {
                override fun onSelectTagsChanged(selectTags: List<TagsLayout.Tag>) {
                    // Only the first selected tag counts; an empty selection leaves duration
                    // unchanged.
                    if (selectTags.isEmpty()) return
                    when (selectTags[0].id) {
                        SelectTimeTagId.ONE_HOUR.id -> {
                            duration = 60L * 60 * 1000
                            // A preset turns the custom tag's icon gray but keeps its text and
                            // lastEditDuration, so reopening the picker still shows the last
                            // custom time.
                            showGrayTimeEditIc()
                        }
                        SelectTimeTagId.SIX_HOUR.id -> {
                            duration = 6L * 60 * 60 * 1000
                            showGrayTimeEditIc()
                        }
                        SelectTimeTagId.TWELVE_HOUR.id -> {
                            duration = 12L * 60 * 60 * 1000
                            showGrayTimeEditIc()
                        }
                        SelectTimeTagId.EDIT_TIME.id -> {
                            // duration changes only when the dialog's callback fires, not when
                            // this tag is tapped.
                            showSelectTimeDialog()
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        if (micCharmPKViewModel.isMicCharmPKActive()) {
            showCloseMicCharmPK()
        } else {
            showStartMicCharmPK()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each results event puts the sheet back into start mode.
        micCharmPKViewModel.resultsData.observeEvent(viewLifecycleOwner) {
            showStartMicCharmPK()
        }
        micCharmPKViewModel.countDownData.observe(viewLifecycleOwner) {
            binding.countdown.setDuration(it)
        }
    }

    private fun showSelectTimeDialog() {
        val hour: Long
        val minutes: Long
        // Splits milliseconds into hours and minutes for the prefill, e.g. 5_400_000 ms gives hour
        // 1 and minutes 30.
        if (lastEditDuration > 0) {
            hour = lastEditDuration / (60 * 60 * 1000)
            minutes = (lastEditDuration % (60 * 60 * 1000)) / (60 * 1000)
        } else {
            hour = duration / (60 * 60 * 1000)
            minutes = (duration % (60 * 60 * 1000)) / (60 * 1000)
        }
        val dialog =
            MicCharmPKSelectTimeDialog.newInstance(hour.toInt(), minutes.toInt(), object : TimeSelectCallback {
                override fun onTimeSelected(hour: Int, minutes: Int) {
                    // With zero hours one minute is added, so picking 0h 15min stores 16 minutes
                    // (960_000 ms) and the label reads "0h 16min"; 2h 0min stays 7_200_000 ms.
                    val min = if (hour == 0) minutes + 1 else minutes
                    duration = hour * 60L * 60 * 1000 + min * 60L * 1000
                    lastEditDuration = duration
                    if (duration == 0L) {
                        editTimeTag.text = ""
                        editTimeTag.icon = grayTimeEditIc
                    } else {
                        editTimeTag.text = "${hour}h ${min}min"
                        editTimeTag.icon = whiteTimeEditIc
                    }
                    binding.tagsLayout.updateTagView(editTimeTag)
                }
            })
        dialog.show(childFragmentManager, "MicCharmPKSelectTimeDialog")
    }

    private fun showGrayTimeEditIc() {
        editTimeTag.icon = grayTimeEditIc
        binding.tagsLayout.updateTagView(editTimeTag)
    }

    private fun startMicCharmPK() {
        // Only Success moves on to the start call; Failure shows an error toast.
        gameViewModel.canOpenGame(GameType.MIC_PK).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    // The start result is handled by MicCharmPKFragmentStartMicCharmPKClosure1x1,
                    // which is given this fragment.
                    micCharmPKViewModel.startMicCharmPK(duration).observe(
                        viewLifecycleOwner,
                        MicCharmPKFragmentStartMicCharmPKClosure1x1(this@MicCharmPKFragment)
                    )
                }
                is Resource2.Failure -> {
                    ToastUtil.showError(result)
                }
            }
        }
    }

    /**
     * Hiding startPkLayout turns the submit button into a close action, because isStartMicCharmPK
     * reads this visibility.
     */
    internal fun showCloseMicCharmPK() {
        binding.startPkLayout.visibility = View.GONE
        binding.actionBtn.visibility = View.VISIBLE
        binding.submitBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_close)
    }

    internal fun showStartMicCharmPK() {
        binding.startPkLayout.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.GONE
        binding.submitBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_start)
    }

    private fun isStartMicCharmPK() = binding.startPkLayout.visibility == View.VISIBLE

    private fun closeMicCharmPK() {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.game_mic_charm_pk_sure_close))
            .setOnPositive {
                // Runs only after the user confirms; on success the sheet returns to start mode.
                micCharmPKViewModel.closeMicCharmPK().observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Resource2.Success -> {
                            showStartMicCharmPK()
                        }
                        is Resource2.Failure -> {
                            ToastUtil.showError(result)
                        }
                    }
                }
            }
            .setShowDefaultCancel(true)
            .show(childFragmentManager)
    }
}
