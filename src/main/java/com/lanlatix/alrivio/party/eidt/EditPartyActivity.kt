/*
 * Drives the form for creating or editing a party activity. The form's single model is
 * `statusInfo`: in create mode it is built blank, otherwise it is taken as already set and copied
 * into the views. Text watchers cap the theme and description lengths and refresh their counters,
 * the two pickers write the start time and duration into `statusInfo.configInfo`, and the type
 * tags write the chosen type id. Each of these calls `updateConfirmButtonState`, which gates the
 * confirm button. `loadData` fills the type tags from the official config, and confirm copies the
 * texts into the model before routing to cover selection.
 */
package com.lanlatix.alrivio.party.eidt

import partyactivity.ActivityTypeItem
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatus
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyEditType
import com.lanlatix.alrivio.party.dialog.DurationPickListener
import com.lanlatix.alrivio.party.dialog.SelectDurationDialog
import com.lanlatix.alrivio.party.dialog.SelectStartTimeDialog
import com.lanlatix.alrivio.party.dialog.StartTimePickListener
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import partybinding.PartyEditBinding
import app.settings.Result2 as Resource
import inject.StatusBarHelper
import listener.OnSelectTagsListener

class EditPartyActivity : BaseActivity() {
    /**
     * `LazyThreadSafetyMode.NONE` skips synchronization, so the binding must only be touched from
     * one thread, as the UI callbacks here are.
     */
    private val binding: PartyEditBinding by lazy(LazyThreadSafetyMode.NONE) {
        PartyEditBinding.inflate(layoutInflater)
    }

    private val partyViewModel by viewModels<PartyViewModel> {
        PartyViewModelFactory()
    }

    /**
     * Picks the title and whether a blank model is built; null or any value other than Edit takes
     * the create path below, though only Create gets a title.
     */
    var editType: Int? = null
    /**
     * When set, `updateTagsLayout` writes this into the config, overriding whatever type the
     * config held.
     */
    var activityType: Int? = null

    /**
     * If this is still null in edit mode, `bindConfigToViews` fills nothing and the pickers and
     * tags write nowhere.
     */
    var statusInfo: PartyActivityStatusInfo? = null
    private val activityTypes = mutableListOf<ActivityTypeItem>()


    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.topBar.setTitle(
            when (editType) {
                PartyEditType.Create.type -> ResourceUtils.getString(R.string.party_create)
                PartyEditType.Edit.type -> ResourceUtils.getString(R.string.party_edit_activity_title)
                else -> ""
            }
        )
        // Both watchers only update counters and the button; the typed text reaches the config
        // only when confirm is tapped.
        binding.etActivityTheme.addTextChangedListener(ThemeTextWatcher(this))
        binding.etActivityDesc.addTextChangedListener(DescTextWatcher(this))

        binding.startTimeLayout.setOnClickListener {
            showStartTimePicker()
        }
        binding.durationLayout.setOnClickListener {
            showDurationPicker()
        }
        binding.tvConfirm.setOnClickListener {
            // Nothing happens on tap if `statusInfo` is null; a null `editType` is forwarded as
            // Create.
            statusInfo?.let {
                it.configInfo.topic = binding.etActivityTheme.text.toString()
                it.configInfo.description = binding.etActivityDesc.text.toString()
                Router.build(this, "/party/select_party_cover")
                    .withParcelable("extra_activity_status_info", it)
                    .withInt("extra_edit_type", editType ?: PartyEditType.Create.type)
                    .start()
            }
        }
        binding.tagsActivityType.selectTagsListener = object : OnSelectTagsListener {
            override fun onSelectTagsChanged(selectTags: List<TagsLayout.Tag>) {
                // Only the first selected tag counts; an empty selection stores 0.
                statusInfo?.configInfo?.activityType = selectTags.getOrNull(0)?.id?.toInt() ?: 0
            }
        }

        // Start time and duration begin at 0, so `updateConfirmButtonState` keeps confirm off
        // until both pickers have been used.
        if (editType != PartyEditType.Edit.type) {
            val loginUserInfo = ProfileManager.getMyUserInfo()
            statusInfo = PartyActivityStatusInfo(
                activityId = 0,
                configInfo = PartyActivityConfigInfo(0, 0L, 0L, "", "", "", "", false),
                creatorId = loginUserInfo?.shortId ?: 0L,
                creatorUid = loginUserInfo?.uid ?: 0L,
                creatorNickName = loginUserInfo?.name ?: "",
                creatorImgUrl = loginUserInfo?.url ?: "",
                creatorGender = loginUserInfo?.gender ?: Gender.NO_INIT.gender,
                numSubscribed = 0L,
                roomOnline = 0L,
                relatedRoomId = 0L,
                leftSeconds = 0L,
                subscribed = false,
                activityStatus = PartyActivityStatus.Creating.status
            )
            binding.tvConfirm.isEnabled = false
        } else {
            // `setText` here fires the watchers, which may disable confirm; the next line then
            // forces it on regardless.
            bindConfigToViews()
            binding.tvConfirm.isEnabled = true

        }
    }

    override fun loadData() {
        super.loadData()
        // Loading and error emissions are ignored, leaving the type section as it was.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it !is Resource.Success) {
                return@observe
            }
            val partTypeListData = it.data.activityTypeList
            // Only enabled types are shown; when none are enabled the whole type section is
            // hidden.
            val enabledTypes = partTypeListData.filter { item -> item.enabled }
            if (enabledTypes.isEmpty()) {
                binding.activityTypeTitle.visibility = View.GONE
                binding.activityTypeDivider.visibility = View.GONE
                binding.activityTypeBackground.visibility = View.GONE
            } else {
                binding.activityTypeTitle.visibility = View.VISIBLE
                binding.activityTypeDivider.visibility = View.VISIBLE
                binding.activityTypeBackground.visibility = View.VISIBLE
                // Clearing first keeps repeated emissions from duplicating tags.
                activityTypes.clear()
                activityTypes.addAll(enabledTypes)
                updateTagsLayout()
            }
        }
    }

    /**
     * Only `afterTextChanged` does work; the other two callbacks are forwarded to a proxy whose
     * handler ignores every call.
     */
    private class ThemeTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        // No-op delegate for the callbacks not handled here
        val delegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            ThemeNoOpHandler,
        ) as TextWatcher

        override fun afterTextChanged(s: Editable) {
            // A disabled field skips both trimming and the counter update.
            if (!activity.binding.etActivityTheme.isEnabled) {
                return
            }
            var length = s.length
            // Pasting 95 characters resets the text to the first 80 and puts the cursor at the
            // end. That `setText` re-enters this method with length 80, which is not over the cap,
            // so it settles after one extra pass.
            if (length > 80) {
                activity.binding.etActivityTheme.setText(s.subSequence(0, 80))
                Selection.setSelection(activity.binding.etActivityTheme.text, 80)
                length = 80
            }
            activity.binding.tvThemeNum.text =
                ResourceUtils.getString(R.string.party_activity_theme_num, length)
            activity.updateConfirmButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            delegate.beforeTextChanged(
                s,
                start,
                count,
                after
            )
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            delegate.onTextChanged(
                s,
                start,
                before,
                count
            )
        }

        private object ThemeNoOpHandler : InvocationHandler {
            /**
             * The proxied `TextWatcher` methods return void, so whatever this returns is
             * discarded.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }
    }

    /**
     * Same scheme as `ThemeTextWatcher`, with a 100-character cap and its own counter.
     */
    private class DescTextWatcher(private val activity: EditPartyActivity) : TextWatcher {
        // No-op delegate for the callbacks not handled here
        val delegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            DescNoOpHandler,
        ) as TextWatcher

        override fun afterTextChanged(s: Editable) {
            if (!activity.binding.etActivityDesc.isEnabled) {
                return
            }
            var length = s.length
            // A 120-character paste is cut to 100, and the counter shows 100.
            if (length > 100) {
                activity.binding.etActivityDesc.setText(s.subSequence(0, 100))
                Selection.setSelection(activity.binding.etActivityDesc.text, 100)
                length = 100
            }
            activity.binding.tvDescNum.text =
                ResourceUtils.getString(R.string.party_activity_desc_num, length)
            activity.updateConfirmButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            delegate.beforeTextChanged(
                s,
                start,
                count,
                after
            )
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            delegate.onTextChanged(
                s,
                start,
                before,
                count
            )
        }

        private object DescNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }
    }

    private fun updateConfirmButtonState() {
        // All four must hold; for example, two filled texts with duration still 0 from a fresh
        // create leave the button off.
        binding.tvConfirm.isEnabled = (binding.etActivityTheme.text.isNotEmpty()
            && binding.etActivityDesc.text.isNotEmpty()
                && (statusInfo?.configInfo?.activityStartupTime ?: 0) > 0
                && (statusInfo?.configInfo?.activityDuration ?: 0) > 0)
    }

    private fun updateTagsLayout() {
        // Applied before building tags so that the injected type is the one shown selected.
        activityType?.let {
            statusInfo?.configInfo?.activityType = it
        }
        // A tag is marked selected when its id equals the config's type widened to `Long`, so a
        // type of 0 selects nothing unless some item has id 0.
        binding.tagsActivityType.setTags(activityTypes.map {
            TagsLayout.Tag(
                it.id,
                "",
                it.name,
                it.id == statusInfo?.configInfo?.activityType?.toLong()
            )
        })
    }

    private fun bindConfigToViews() {
        statusInfo?.configInfo?.let { configInfo ->
            binding.etActivityTheme.setText(configInfo.topic)
            binding.etActivityDesc.setText(configInfo.description)
            // The config keeps seconds, so it is scaled to milliseconds for the formatter.
            binding.tvStartTime.setText(DateFormatter.formatDateTime(configInfo.activityStartupTime * 1000))
            // Duration is shown through the hours string, with the stored value truncated to
            // `Int`.
            binding.tvDuration.setText(
                ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.common_hours,
                    configInfo.activityDuration.toInt()
                )
            )
        }
    }

    private fun showDurationPicker() {
        // The fallback of 1 applies only when there is no model; a fresh create passes 0.
        val duration = statusInfo?.configInfo?.activityDuration ?: 1L
        val dialog =
            SelectDurationDialog.newInstance(
                duration.toInt(),
                48,
                object : DurationPickListener {
                    // The dialog supplies both the value and its display text, so the label is
                    // taken as given rather than formatted here.
                    override fun onDurationPicked(value: Int, displayDuration: String) {
                        binding.tvDuration.text = displayDuration
                        statusInfo?.configInfo?.apply {
                            activityDuration = value.toLong()
                            updateConfirmButtonState()
                        }
                    }
                }
            )
        dialog.show(supportFragmentManager, "SelectDurationDialog")
    }

    private fun showStartTimePicker() {
        // The dialog works in milliseconds, the config stores seconds
        val startTime =
            statusInfo?.configInfo?.activityStartupTime ?: (System.currentTimeMillis() / 1000)
        val dialog = SelectStartTimeDialog.newInstance(
            startTime * 1000,
            System.currentTimeMillis() + 86_400_000,
            object : StartTimePickListener {
                override fun onStartTimePicked(
                    pickerTime: Long,
                    displayTime: String
                ) {
                    binding.tvStartTime.text = displayTime
                    statusInfo?.configInfo?.apply {
                        // Integer division drops the sub-second part, e.g. 1,700,000,000,999 ms is
                        // stored as 1,700,000,000 s.
                        activityStartupTime = pickerTime / 1000
                        updateConfirmButtonState()
                    }
                }
            })
        dialog.show(supportFragmentManager, "SelectStartTimeDialog")
    }

    override fun initParams() {
        super.initParams()
        // Fills this activity's routed fields from the launching intent through the router.
        Router.inject(this)
    }
}
