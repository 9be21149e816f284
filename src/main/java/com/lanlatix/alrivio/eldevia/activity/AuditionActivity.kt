/*
 * Guides the user through recording a song demo in two parts, replaying both parts and submitting
 * them. The view model's uiState decides which of three layouts is shown and which lyric lines
 * appear. The record button starts or stops one shared recorder. A stop after more than ten
 * seconds, or reaching the 30-second cap, sets that stage's ready flag and calls advance(). File
 * names are made once in onCreate and shared by the recorder, the two players and the submit step.
 * Submitting needs the agreement box ticked, and all media is released in onDestroy.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import binding.AuditionBinding
import com.lanlatix.frame.audio.player.InnerMediaPlayer
import com.lanlatix.frame.audio.recorder.InnerMediaRecorder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.ColorClickableSpan
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.viewmodel.AuditionViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.UIState
import h5.H5UrlConfig
import kotlin.LazyThreadSafetyMode
import inject.StatusBarHelper
import toast.ToastUtil

class AuditionActivity : BaseActivity() {
    /**
     * Supplies the song name, the lyric lines and the submission; when it is null no lyrics are
     * shown and submit does nothing.
     */
    var record: Record? = null

    /**
     * A bare file name without a directory, set once in generateFileNames; both the first stage
     * and its restart record to this same name.
     */
    internal var firstFileName: String? = null

    /**
     * The file name for the third and fourth lines; every state other than the first-pair states
     * records here.
     */
    internal var secondFileName: String? = null

    /**
     * Inflated on first access; NONE means there is no locking, so the first access must happen on
     * the main thread.
     */
    internal val binding: AuditionBinding by lazy(LazyThreadSafetyMode.NONE) {
        AuditionBinding.inflate(layoutInflater)
    }

    internal val viewModel: AuditionViewModel by viewModels()
    /**
     * One recorder is reused for every stage; its callbacks are bound once in initCallbacks.
     */
    private var recorder = InnerMediaRecorder()
    internal var firstPlayer = InnerMediaPlayer()
    internal var secondPlayer = InnerMediaPlayer()

    /**
     * Plain concatenation, so recordPath must end with a separator: "/rec/" plus "a_1_1.m4a" gives
     * "/rec/a_1_1.m4a".
     */
    internal fun buildFullPath(fileName: String): String = FilePath.recordPath + fileName

    /**
     * Every flag defaults to false, so passing one named flag shows that layout and hides the
     * other two, and calling it with no arguments hides all three.
     */
    fun updateSectionVisibility(
        showFirst: Boolean = false,
        showSecond: Boolean = false,
        showThird: Boolean = false
    ) {
        binding.recordLayout.visibility = if (showFirst) View.VISIBLE else View.GONE
        binding.auditionLayout.visibility = if (showSecond) View.VISIBLE else View.GONE
        binding.endLayout.visibility = if (showThird) View.VISIBLE else View.GONE
    }

    override fun initView() {
        super.initView()

        // KeepScreen
        StatusBarHelper.keepScreen(this)

        // This is the first access of binding, so the layout is inflated here.
        setContentView(binding.root)

        // Set up TextView for marquee effect
        binding.topBar.binding.title.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            // A marquee only scrolls while its view is selected, and a repeat limit of -1 makes it
            // loop forever.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = -1
        }

        initAgreementText()
        initCallbacks()
        initAuditionListeners()

        // This is set after the listener is installed, so a stored value that differs from the
        // default fires the listener once, which swaps the background and writes the same value
        // back.
        binding.agreeCheckBox.isChecked = EldeViaLocalService.isCheckedTerms()
    }

    /**
     * Fills the format string with both term labels, finds each label by indexOf and makes it
     * tappable, so the spans follow wherever a translation places them.
     */
    private fun initAgreementText() {
        // Without LinkMovementMethod the clickable spans would get no taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        val termsOfService = getString(R.string.eldevia_lama_terms_of_service)
        val singerTerms = getString(R.string.eldevia_singer_terms)
        val content = getString(
            R.string.eldevia_by_submitting_your_demos_you_agree_to_and,
            termsOfService,
            singerTerms
        )
        val spanBuilder = SpannableStringBuilder(content)
        // indexOf returns the first match; for example, a label at index 30 with length 16 gets a
        // span over 30 up to 46, end exclusive.
        val index1 = content.indexOf(termsOfService)
        val index2 = content.indexOf(singerTerms)
        SpannableExt.applySpan(
            spanBuilder,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.color_app_main) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@AuditionActivity, "/web/full_screen")
                        .withString("extra_url", H5UrlConfig.getServiceTermsUrl())
                        .start()
                }
            },
            index1,
            index1 + termsOfService.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        SpannableExt.applySpan(
            spanBuilder,
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.color_app_main) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@AuditionActivity, "/web/full_screen")
                        .withString("extra_url", H5UrlConfig.singerTermsUrl())
                        .start()
                }
            },
            index2,
            index2 + singerTerms.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.agreementText.text = spanBuilder
    }

    /**
     * Binds UI reactions to the recorder and player events once, so later start and stop calls
     * only have to drive the media objects.
     */
    private fun initCallbacks() {
        with(recorder) {
            // While recording, the hint and icon switch to their stop form.
            setStartCallback {
                binding.recordHintText.text = getString(R.string.eldevia_click_to_stop)
                binding.recordButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_audio_record_stop_ic))
            }
            // Returns the hint and icon to their start form and clears the progress bar, ready for
            // the next take.
            setStopCallback {
                binding.recordHintText.text =
                    getString(R.string.eldevia_click_to_start)
                binding.recordButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_audio_record_start_ic))
                // Reset progress to 0
                binding.recordProgressLayout.progressIndicator.setProgressCompat(0, true)
            }
            // Runs when the cap set in handleStateAction is reached. It takes the same
            // ready-and-advance path as a manual stop but skips the ten-second check, and it reads
            // the state at the moment of the callback.
            setMaxDurationCallback {
                when (viewModel.uiState.value) {
                    UIState.FIRST_SECOND_SONG -> viewModel.firstSecondSongReady = true
                    UIState.THIRD_FOURTH_SONG -> viewModel.thirdFourthSongReady = true
                    UIState.RESTART_FIRST_SECOND_SONG -> viewModel.restartFirstSecondReady = true
                    UIState.RESTART_THIRD_FOURTH_SONG -> viewModel.restartThirdFourthReady = true
                    else -> {}
                }
                viewModel.advance()
            }
            // The value is passed straight to the indicator on whatever scale the recorder emits.
            setProgressCallback {
                binding.recordProgressLayout.progressIndicator.setProgressCompat(it, true)
            }
        }
        // Start shows the pause icon and animation. Stop and completion both reset to the play
        // icon and zero progress, so the UI looks the same whether the user stopped the clip or it
        // ended.
        with(firstPlayer) {
            setOnStartCallback {
                binding.firstPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_pause_ic
                    )
                )
                binding.firstPlayerLayout.playingView.startPlaying()
            }
            setOnStopCallback {
                binding.firstPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_start_ic
                    )
                )
                binding.firstPlayerLayout.playingView.stopPlaying()
                binding.firstPlayerLayout.playingView.setPlayProgress(0, false)
            }
            setOnCompletionCallback {
                binding.firstPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_start_ic
                    )
                )
                binding.firstPlayerLayout.playingView.stopPlaying()
                binding.firstPlayerLayout.playingView.setPlayProgress(0, false)
            }
        }
        // Mirrors the first player's callbacks for the second player's views.
        with(secondPlayer) {
            setOnStartCallback {
                binding.secondPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_pause_ic
                    )
                )
                binding.secondPlayerLayout.playingView.startPlaying()
            }
            setOnStopCallback {
                binding.secondPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_start_ic
                    )
                )
                binding.secondPlayerLayout.playingView.stopPlaying()
                binding.secondPlayerLayout.playingView.setPlayProgress(0, false)
            }
            setOnCompletionCallback {
                binding.secondPlayerLayout.playButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        R.drawable.eldevia_audio_player_start_ic
                    )
                )
                binding.secondPlayerLayout.playingView.stopPlaying()
                binding.secondPlayerLayout.playingView.setPlayProgress(0, false)
            }
        }
    }

    private fun initAuditionListeners() {
        // Stops both players before the view model moves back to a recording state for that pair
        // of lines.
        binding.firstPlayerLayout.rerecordButton.setOnClickListener {
            stopAllPlayers()
            viewModel.restartFirstSecondSong()
        }

        binding.secondPlayerLayout.rerecordButton.setOnClickListener {
            stopAllPlayers()
            viewModel.restartThirdFourthSong()
        }

        // Acts on the current state; a null state is ignored.
        binding.recordButton.setOnClickListener {
            val state = viewModel.uiState.value
            state?.let { handleStateAction(it) }
        }

        // Stopping the other player first keeps at most one clip playing, and tapping the playing
        // clip stops it.
        binding.firstPlayerLayout.playButton.setOnClickListener {
            if (secondPlayer.isPlaying()) {
                secondPlayer.stop()
            }
            if (firstPlayer.isPlaying()) {
                firstPlayer.stop()
            } else {
                // playFile sets the data source each time, so playback begins from the start.
                playFile(firstPlayer, firstFileName)
            }
        }

        binding.secondPlayerLayout.playButton.setOnClickListener {
            if (firstPlayer.isPlaying()) {
                firstPlayer.stop()
            }
            if (secondPlayer.isPlaying()) {
                secondPlayer.stop()
            } else {
                playFile(secondPlayer, secondFileName)
            }
        }

        // The background follows the checked state, and the choice is stored at once so it is
        // restored on the next visit.
        binding.agreeCheckBox.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                view.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
                EldeViaLocalService.setCheckedTerms(true)
            } else {
                view.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
                EldeViaLocalService.setCheckedTerms(false)
            }
        }

        // Runs only when the terms are accepted, and submits only when record and both file names
        // are non-null.
        binding.submitButton.setOnClickListener {
            if (binding.agreeCheckBox.isChecked) {
                viewModel.auditionReady = true
                stopAllPlayers()
                record.let {
                    if (it != null && firstFileName != null && secondFileName != null) {
                        showLoading()
                        val firstFile = buildFullPath(firstFileName!!)
                        // Integer division truncates to whole seconds; for example, a 23700 ms
                        // clip is sent as 23.
                        val firstDuration = firstPlayer.getDuration() / 1000
                        val secondFile = buildFullPath(secondFileName!!)
                        val secondDuration = secondPlayer.getDuration() / 1000
                        val submitData = viewModel.update(
                            it, firstFile, firstDuration, secondFile, secondDuration
                        )
                        // The result of update is handed to
                        // AuditionActivityInitListenerClosure7x1, which is built with this
                        // activity.
                        val submitCallback = AuditionActivityInitListenerClosure7x1(this)
                        // Observed with this activity as lifecycle owner, so results arrive only
                        // while it is active.
                        submitData.observe(this) { result -> submitCallback(result) }
                    }
                }
            } else {
                // The submission is blocked and the user is asked to agree first.
                ToastUtil.show(getString(R.string.eldevia_please_agree_to_the_user_agreement))
            }
        }
    }

    /**
     * Both players are stopped whether or not they are playing.
     */
    private fun stopAllPlayers() {
        firstPlayer.stop()
        secondPlayer.stop()
    }

    /**
     * A null name does nothing; otherwise the full path is loaded and played.
     */
    private fun playFile(player: InnerMediaPlayer, fileName: String?) {
        fileName?.let {
            val fullPath = buildFullPath(it)
            player.setDataSource(fullPath)
            player.start()
        }
    }

    /**
     * Each state sets the visible layout, the title and the lyric text.
     */
    override fun initData() {
        super.initData()
        viewModel.uiState.observe(this) { state ->
            when (state) {
                UIState.FIRST_SECOND_SONG -> {
                    updateSectionVisibility(showFirst = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_first_two_sentences))
                    // If record or its lyric is null, the earlier text stays; with fewer than four
                    // lines the text becomes empty, so a three-line lyric shows "".
                    record?.lyric?.let { lyric ->
                        binding.lyricText.text = buildString {
                            if (lyric.size >= 4) {
                                append(lyric[0])
                                append("\n")
                                append(lyric[1])
                            }
                        }
                    }
                }

                UIState.THIRD_FOURTH_SONG -> {
                    updateSectionVisibility(showFirst = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_third_fourth_sentences))
                    record?.lyric?.let { lyric ->
                        binding.lyricText.text = buildString {
                            if (lyric.size >= 4) {
                                append(lyric[2])
                                append("\n")
                                append(lyric[3])
                            }
                        }
                    }
                }

                // A restart shows the same content as the first stage; only the ready flag that is
                // set differs.
                UIState.RESTART_FIRST_SECOND_SONG -> {
                    updateSectionVisibility(showFirst = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_first_two_sentences))
                    record?.lyric?.let { lyric ->
                        binding.lyricText.text = buildString {
                            if (lyric.size >= 4) {
                                append(lyric[0])
                                append("\n")
                                append(lyric[1])
                            }
                        }
                    }
                }

                UIState.RESTART_THIRD_FOURTH_SONG -> {
                    updateSectionVisibility(showFirst = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_third_fourth_sentences))
                    record?.lyric?.let { lyric ->
                        binding.lyricText.text = buildString {
                            if (lyric.size >= 4) {
                                append(lyric[2])
                                append("\n")
                                append(lyric[3])
                            }
                        }
                    }
                }

                // All four lines are joined, and both files are loaded so their lengths can be
                // shown in whole seconds before any playback.
                UIState.AUDITION -> {
                    updateSectionVisibility(showSecond = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                    record?.lyric?.let { lyric ->
                        binding.auditionLyricText.text = buildString {
                            if (lyric.size >= 4) {
                                append(lyric[0])
                                append("\n")
                                append(lyric[1])
                                append("\n")
                                append(lyric[2])
                                append("\n")
                                append(lyric[3])
                            }
                        }
                    }
                    firstFileName?.let {
                        firstPlayer.setDataSource(buildFullPath(it))
                        binding.firstPlayerLayout.durationText.text = "${firstPlayer.getDuration() / 1000}s"
                    }
                    secondFileName?.let {
                        secondPlayer.setDataSource(buildFullPath(it))
                        binding.secondPlayerLayout.durationText.text = "${secondPlayer.getDuration() / 1000}s"
                    }
                }

                // The end layout is shown once submission advances the state here.
                UIState.END -> {
                    updateSectionVisibility(showThird = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                }

                // With no state yet, all three sections are hidden.
                null -> {
                    updateSectionVisibility()
                }

                else -> {}
            }
        }
    }

    /**
     * Generate the file names used for the recorded tracks based on song name and current timestamp.
     */
    private fun generateFileNames() {
        // Falls back to "record" when record or its song name is null.
        val sanitizedSongName = record?.songName?.let { StringUtils.sanitize(it) } ?: "record"
        // One timestamp is shared so the two takes pair up, for example "demo_1000_1.m4a" and
        // "demo_1000_2.m4a".
        val timestamp = System.currentTimeMillis()
        firstFileName = "${sanitizedSongName}_${timestamp}_1.m4a"
        secondFileName = "${sanitizedSongName}_${timestamp}_2.m4a"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Names are made once per activity instance, after Router.inject and before any recording
        // can start.
        generateFileNames()
    }

    /**
     * Toggles recording: a tap while recording stops and checks the take, and a tap while idle
     * starts one.
     */
    private fun handleStateAction(state: UIState) {
        if (recorder.isRecording()) {
            recorder.stop()
            // The limit is strictly more than 10000 ms; a take of exactly 10000 ms is rejected, a
            // toast quoting 10 is shown and the stage stays put.
            if (recorder.getRecordedDuration() > 10000) {
                when (state) {
                    UIState.FIRST_SECOND_SONG -> viewModel.firstSecondSongReady = true
                    UIState.THIRD_FOURTH_SONG -> viewModel.thirdFourthSongReady = true
                    UIState.RESTART_FIRST_SECOND_SONG -> viewModel.restartFirstSecondReady = true
                    UIState.RESTART_THIRD_FOURTH_SONG -> viewModel.restartThirdFourthReady = true
                    else -> {}
                }
                viewModel.advance()
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.eldevia_record_at_least, 10))
            }
        } else {
            // The first-pair states and their restarts record to the first file, and every other
            // state records to the second.
            val outputFile = when (state) {
                UIState.FIRST_SECOND_SONG, UIState.RESTART_FIRST_SECOND_SONG -> firstFileName
                else -> secondFileName
            }
            outputFile?.let {
                val fullOutputFile = buildFullPath(it)
                // The parent directories are created before the recorder opens the path.
                FileUtils.createDirs(fullOutputFile)
                recorder.setOutputPath(fullOutputFile)
                // Each take is capped at 30000 ms, which triggers the max-duration callback.
                recorder.setMaxDuration(30 * 1000)
                recorder.start()
            }
        }
    }

    /**
     * Frees the recorder and both players; they are not used after this.
     */
    private fun releaseMedia() {
        recorder.release()
        firstPlayer.release()
        secondPlayer.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release comes after super.onDestroy, so media is freed last during teardown.
        releaseMedia()
    }
}
