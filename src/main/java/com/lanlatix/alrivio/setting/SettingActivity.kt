/*
 * Builds a settings screen out of three QMUI grouped-list sections (account, functions, others)
 * and wires each row to routing, dialogs, switches or statistics events. initViews creates the
 * rows and their switch accessories. loadData then fills them from LiveData sources: cache size,
 * chat AI and guard state, the game switch types and match ordering. onResume refreshes the
 * bound-phone result that sets the account row's badge and where it leads. State flows from the
 * observers to the click handlers through accountProtected, decorTypes and gameSwitchItem, and the
 * lateinit gameSwitchItem means the loadData observer depends on initViews having run first.
 */
package com.lanlatix.alrivio.setting

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.alrivio.log.viewmodel.LogViewModel
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.setting.datasource.local.SettingLocalService
import com.lanlatix.alrivio.setting.gameswitch.SettingGameSwitchDialog
import com.lanlatix.alrivio.setting.im.IMSettingDialog
import com.lanlatix.alrivio.setting.stat.SettingStatEvent
import com.lanlatix.alrivio.setting.viewmodel.SettingViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.settings.Result2 as DataResult
import common.createLazy
import h5.H5UrlConfig
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import databinding.ActivitySettingBinding
import databinding.LayoutAccountProtectionBinding
import databinding.LayoutSettingSwitchBinding
import viewutil.gone
import viewutil.show
import inject.StatusBarHelper
import toast.ToastUtil

class SettingActivity : BaseActivity() {

    /**
     * Built on first access by the closure that wraps this activity; NONE mode adds no locking, so
     * it should only be read from the UI thread.
     */
    private val binding: ActivitySettingBinding by lazy(
        LazyThreadSafetyMode.NONE,
        SettingActivitySpecialInlinedViewBindingClosure(this)
    )

    private val logViewModel by viewModels<LogViewModel>()
    /**
     * Internal rather than private, and created through the given factory producer instead of the
     * default view model factory.
     */
    internal val settingViewModel by viewModels<SettingViewModel>(factoryProducer = SettingActivitySettingViewModelClosure2)
    /**
     * Nullable so the cache-size observer in loadData can use a safe call; it is assigned partway
     * through initViews.
     */
    private var clearCacheItem: QMUICommonListItemView? = null

    /**
     * Assigned in initViews and hidden there; loadData shows it only when the game switch type
     * list is non-empty.
     */
    private lateinit var gameSwitchItem: QMUICommonListItemView

    /**
     * Starts false and is only updated by the bound-phone observer in onResume, so a tap on the
     * account row before a result arrives goes to the phone-binding route.
     */
    private var accountProtected: Boolean = false

    /**
     * Each switch layout is inflated with no parent, because initViews hands its root to a list
     * row as a custom accessory view.
     */
    private val chatAISwitchBinding by createLazy {
        LayoutSettingSwitchBinding.inflate(LayoutInflater.from(this), null, false)
    }

    private val showMatchOrderSwitchBinding by createLazy {
        LayoutSettingSwitchBinding.inflate(LayoutInflater.from(this), null, false)
    }

    private val cpProtectSwitchBinding by createLazy {
        LayoutSettingSwitchBinding.inflate(LayoutInflater.from(this), null, false)
    }

    /**
     * Nullable: every use goes through a null check or a safe call, so without a chat AI view
     * model the row is left out and its switch does nothing.
     */
    private val chatAIViewModel by createLazy {
        OperationModule.getChatAIViewModel(this)
    }

    /**
     * Nullable like chatAIViewModel; a null value leaves the CP protection switch unchecked and
     * makes its toggles do nothing.
     */
    private val guardViewModel by createLazy {
        AnalyticsManager.getGuardActions(this)
    }

    /**
     * Filled by loadData and handed to the game switch dialog; loadData clears and refills it in
     * place, so the click handler always reads the latest list.
     */
    private var decorTypes = ArrayList<DecorType>()

    /**
     * Nullable; when null, loadData sets the match-order switch to off and user toggles are
     * dropped.
     */
    private val callMathViewModel by createLazy {
        CallModule.getCallMatchViewModel(this)
    }

    /**
     * Holds the protected or unprotected badge shown on the account row; it stays hidden until
     * updateAccountProtectionView runs for the first time.
     */
    private val accountProtectionBinding by createLazy {
        LayoutAccountProtectionBinding.inflate(LayoutInflater.from(this), null, false)
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        // Every row is 48dp high and every section uses 24dp left icons; both are converted to
        // pixels once and shared by all rows.
        val itemHeight = ScreenUtil.dp2px(48f)
        val padding = ScreenUtil.dp2px(24f)

        val accountSecurityItem = binding.itemsAccount.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_account_binding_ic),
            ResourceUtils.getString(R.string.setting_account_security), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, itemHeight
        )
        accountSecurityItem.addAccessoryCustomView(accountProtectionBinding.root)
        // Hidden so no protection state appears before the bound-phone result in onResume says
        // which state applies.
        accountProtectionBinding.root.gone()

        val otherItem = binding.itemsAccount.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_other_ic),
            ResourceUtils.getString(AppR.string.common_other), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )

        QMUIGroupListView.newSection(this)
            .setLeftIconSize(padding, padding)
            .addItemView(accountSecurityItem) {
                // The destination depends on the last bound-phone result: accounts with a bound
                // number open account settings, and the rest are sent to bind a phone.
                if (accountProtected) {
                    Router.build(this, "/account_setting").start()
                } else {
                    Router.build(this, "/account/phone/bind").start()
                }
            }
            .addItemView(otherItem) {
                Router.build(this, "/setting_other").start()
            }
            .setTitle(ResourceUtils.getString(R.string.setting_account))
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.itemsAccount)

        val chatAIItem = binding.functionGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_lama_ai_ic),
            ResourceUtils.getString(AppR.string.common_chat_ai), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, itemHeight
        )
        chatAIItem.addAccessoryCustomView(chatAISwitchBinding.root)
        // The listener forwards every change; onChatAISwitchChange itself drops changes that were
        // not made by the user.
        chatAISwitchBinding.root.checkChangedListener = (object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, byUser: Boolean) {
                onChatAISwitchChange(isChecked, byUser)
            }
        })

        val cpProtectItem = binding.functionGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_lama_cp_ic),
            ResourceUtils.getString(R.string.setting_cp_protect_switch), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, itemHeight
        )
        cpProtectItem.addAccessoryCustomView(cpProtectSwitchBinding.root)
        cpProtectSwitchBinding.root.checkChangedListener = (object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, byUser: Boolean) {
                onCpProtectSwitchChange(isChecked, byUser)
            }
        })

        gameSwitchItem = binding.functionGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_game_switch),
            ResourceUtils.getString(R.string.setting_game_switch), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        // Hidden until loadData receives a non-empty game switch type list.
        gameSwitchItem.gone()

        val blackListItem = binding.functionGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_black_list_ic),
            ResourceUtils.getString(R.string.setting_black_list), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )

        val imListItem = binding.functionGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_im_list_ic),
            ResourceUtils.getString(R.string.setting_im_list), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        // The red dot state is kept in SettingLocalService, so it stays hidden across visits once
        // the row has been tapped.
        imListItem.showRedDot(SettingLocalService.showIMSettingRedDot)

        val functionItems = QMUIGroupListView.newSection(this)
            .setLeftIconSize(padding, padding)
        // The empty click handlers leave all interaction with switch rows to their accessory
        // switches.
        functionItems.addItemView(cpProtectItem) {}
        // The chat AI row is added whenever the view model exists, and a null view model counts
        // as disabled; the switch binding is still created and observed in loadData either way.
        if (chatAIViewModel != null) {
            functionItems.addItemView(chatAIItem) {}
        }
        // 匹配排序开关（仅非泰国地区显示）
        if (Region.getRegionBy(ProfileModule.getCountryCode()) != Region.TH) {
            val showMatchOrderSwitchItem = binding.functionGroupListView.createItemView(
                ResourceUtils.getDrawable(R.drawable.setting_call_match_order_ic),
                ResourceUtils.getString(R.string.setting_call_match_order), null,
                QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, itemHeight
            )
            showMatchOrderSwitchItem.addAccessoryCustomView(showMatchOrderSwitchBinding.root)
            showMatchOrderSwitchBinding.root.checkChangedListener = (object : SwitchButton.OnCheckChangedListener {
                override fun onCheckChanged(isChecked: Boolean, byUser: Boolean) {
                    // Only user changes are sent, so the setChecked call in loadData, which copies
                    // the current value, does not write that value back through setMatchEnabled.
                    if (byUser) {
                        callMathViewModel?.setMatchEnabled(isChecked)
                    }
                }
            })
            functionItems.addItemView(showMatchOrderSwitchItem) {}
        }
        // In the Thai region, loadData still inflates showMatchOrderSwitchBinding through
        // setChecked, but the row is never added to the section.
        functionItems.addItemView(gameSwitchItem) {
            val fragmentManager = supportFragmentManager
            val bundle = Bundle().apply {
                // decorTypes comes from the latest non-empty list in loadData; the row is only
                // visible after that, so the dialog gets a filled list.
                putParcelableArrayList("extra_switch_type_list", decorTypes)
            }
            // Class.newInstance needs a public no-argument constructor on the dialog class; its
            // arguments are then attached before it is shown.
            val fragment: BaseDialogFragment = SettingGameSwitchDialog::class.java.newInstance()
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        }
        .addItemView(blackListItem) {
            Router.build(this, "/blacklist").start()
            // The click is reported after navigation starts; each tap sends one BLACK_LIST button
            // event.
            SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply { btn.setValue(SettingStatEvent.Btn.BLACK_LIST) }
                .report()
        }
        .addItemView(imListItem) {
            // The flag is cleared in storage and on the row before the dialog opens, so the dot
            // stays gone even if the dialog is dismissed.
            SettingLocalService.showIMSettingRedDot = false
            imListItem.showRedDot(false)
            val fragmentManager = supportFragmentManager
            val fragment: BaseDialogFragment = IMSettingDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(fragmentManager)
        }
        .setTitle(ResourceUtils.getString(R.string.setting_function))
        .setUseDefaultTitleIfNone(false)
        .setUseTitleViewForSectionSpace(false)
        .addTo(binding.functionGroupListView)

        // Shows "0MB" until the cache-size observer in loadData sets the real value.
        val clearCacheItem = binding.othersGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_clear_cache_ic),
            ResourceUtils.getString(R.string.setting_clear_cache), "0MB",
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        // Kept in a field so loadData can update its detail text; the clear-cache confirmation
        // closure gets the local reference directly.
        this.clearCacheItem = clearCacheItem

        val policyItem = binding.othersGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_policy_ic),
            ResourceUtils.getString(R.string.setting_policy), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )

        val mineItem = binding.othersGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_version_ic),
            ResourceUtils.getString(R.string.setting_current_version), AppUtil.getVersionName(),
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE, itemHeight
        )

        val logItem = binding.othersGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_upload_ic),
            ResourceUtils.getString(R.string.setting_upload_log), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )

        val signOutItem = binding.othersGroupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_signout_ic),
            ResourceUtils.getString(R.string.setting_sign_out), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        // Uses the same red as the unprotected account badge.
        signOutItem.textView.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFA5353))

        QMUIGroupListView.newSection(this)
            .setLeftIconSize(padding, padding)
            .addItemView(clearCacheItem) {
                // The confirm action is a closure given this activity and the cache row; the
                // default cancel button is added as well.
                val dialog = CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.setting_clear_cache_tip))
                    .setOnPositive(SettingActivityInitViewsClosure12x1(this, clearCacheItem))
                    .setShowDefaultCancel(true)
                    .build()
                dialog.show(supportFragmentManager, "clearCacheDialog")
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btn.setValue(SettingStatEvent.Btn.CLEAR_CACHE) }
                    .report()
            }
            .addItemView(policyItem) {
                Router.build(this, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getPrivacyPolicyUrl())
                    .start()
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btn.setValue(SettingStatEvent.Btn.POLICY) }
                    .report()
            }
            .addItemView(mineItem) {}
            .addItemView(logItem) {
                uploadLog()
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btn.setValue(SettingStatEvent.Btn.UPLOAD_LOG) }
                    .report()
            }
            .addItemView(signOutItem) {
                // The click is reported before the confirmation dialog, so a sign-out that is then
                // cancelled still counts as a click.
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply { btn.setValue(SettingStatEvent.Btn.SIGN_OUT) }
                    .report()
                // Positive and negative actions are separate closure objects, and the default
                // cancel button is shown as well.
                val dialog = CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.setting_signout_tip))
                    .setOnPositive(SettingActivityInitViewsClosure16x2)
                    .setOnNegative(SettingActivityInitViewsClosure16x3)
                    .setShowDefaultCancel(true)
                    .build()
                dialog.show(supportFragmentManager, "SignOutDialog")
            }
            .setTitle(ResourceUtils.getString(R.string.setting_others))
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.othersGroupListView)
    }

    private fun onChatAISwitchChange(isChecked: Boolean, byUser: Boolean) {
        // Changes made in code, such as the initial setChecked in loadData, stop here, provided
        // the switch reports them as not made by the user.
        if (!byUser) return
        // Each user toggle starts a new switchEnable request and observes its LiveData with this
        // activity as lifecycle owner.
        chatAIViewModel?.switchEnable(isChecked)?.observe(this) {
            SettingActivityOnChatAISwitchChangeClosure(it)
        }
    }

    private fun onCpProtectSwitchChange(isChecked: Boolean, byUser: Boolean) {
        // Same filter as the chat AI switch: only user toggles reach the guard view model.
        if (!byUser) return
        guardViewModel?.switchEnable(isChecked)?.observe(this) {
            SettingActivityOnCpProtectSwitchChangeClosure(it)
        }
    }

    private fun uploadLog() {
        // The loading indicator stays up until the upload LiveData emits, and it is hidden on any
        // result before the toast appears.
        showLoading()
        logViewModel.uploadLog(UploadLogType.FIVE_DAY).observe(this) {
            hideLoading()
            // Only DataResult.Success counts as uploaded; any other emitted result shows the
            // failure toast.
            if (it is DataResult.Success) {
                ToastUtil.show(R.string.setting_upload_success, 0)
            } else {
                ToastUtil.show(R.string.setting_upload_failed, 0)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Treats the size as bytes and divides by 1024 twice. With integer sizes the division
        // truncates: 5,500,000 becomes 5371 and then 5, shown as "5MB". Anything under 1,048,576
        // shows "0MB", and zero or negative values go straight to "0MB".
        settingViewModel.getCacheSize().observe(this) { totalSize ->
            clearCacheItem?.setDetailText(
                if (totalSize <= 0) "0MB" else (totalSize / 1024 / 1024).toString() + "MB"
            )
        }
        // Sets the starting switch states from the view models; a null view model leaves that
        // switch at its inflated default.
        chatAIViewModel?.getChatAIOpen()?.observe(this) {
            chatAISwitchBinding.root.setChecked(it)
        }
        // Guard state is queried for the current user's own uid from ProfileManager.
        guardViewModel?.checkEnable(ProfileManager.getMyUid())?.observe(this) {
            cpProtectSwitchBinding.root.setChecked(it)
        }
        // An empty list hides the row but leaves decorTypes as it was; a non-empty list replaces
        // its contents before showing the row.
        settingViewModel.getGameSwitchTypeList().observe(this) { list ->
            if (list.isEmpty()) {
                gameSwitchItem.gone()
            } else {
                decorTypes.clear()
                decorTypes.addAll(list)
                gameSwitchItem.show()
            }
        }
        // Read once, not observed, so later changes to the match setting made elsewhere only show
        // up the next time loadData runs.
        showMatchOrderSwitchBinding.root.setChecked(callMathViewModel?.isMatchEnabled() ?: false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the phone-binding or account screens refreshes
        // both the badge and the account row's route; each resume adds a new observation.
        settingViewModel.getBindPhoneNumber().observe(this) {
            if (it is DataResult.Success) {
                // A successful but empty phone number counts as unprotected, and so does a
                // Failure; any other result leaves accountProtected and the badge as they were.
                accountProtected = it.data.isNotEmpty()
                updateAccountProtectionView()
            } else if (it is DataResult.Failure) {
                accountProtected = false
                updateAccountProtectionView()
            }
        }
    }

    private fun updateAccountProtectionView() {
        // The first call reveals the badge hidden in initViews; later calls only switch its icon,
        // text and colour.
        accountProtectionBinding.root.show()
        if (accountProtected) {
            accountProtectionBinding.ivArrow.setImageResource(R.drawable.setting_protect_ic)
            accountProtectionBinding.tvProtect.text = ResourceUtils.getString(R.string.setting_protection)
            // Protected uses the app's main colour, while unprotected uses the same red as the
            // sign-out row.
            accountProtectionBinding.tvProtect.setTextColor(ResourceUtils.getColor(AppR.color.color_app_main))
        } else {
            accountProtectionBinding.ivArrow.setImageResource(R.drawable.setting_unprotect_ic)
            accountProtectionBinding.tvProtect.text = ResourceUtils.getString(R.string.setting_no_protection)
            accountProtectionBinding.tvProtect.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFA5353))
        }
    }
}
