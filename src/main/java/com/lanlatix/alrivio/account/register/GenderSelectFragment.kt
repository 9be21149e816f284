/*
 * Registration step where the user picks female or male and then finishes. The two rows act as a
 * toggle pair with at most one checked, and the finish button is enabled only while one is
 * checked. Finishing reports a stat event and, when a cached profile and a nonzero uid exist,
 * shows loading and saves the profile with the new gender. The profile result observer hides
 * loading; on success it stores the profile, clears the needs-register flag and completes
 * registration.
 */
package com.lanlatix.alrivio.account.register

import android.view.View
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.databinding.FragmentGenderSelectBinding
import com.lanlatix.alrivio.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import app.settings.Result2 as Resource
import common.createLazy
import viewmodelfactory.LoginViewModelFactory
import register.RegisterProfileViewModel
import toast.ToastUtil

class GenderSelectFragment: BaseFragment(R.layout.fragment_gender_select) {

    private val binding by viewBinding(FragmentGenderSelectBinding::bind)

    /**
     * The type is nullable and every use goes through ?., so a null view model skips both saving
     * and observing.
     */
    private val profileViewModel: ProfileViewModel? by createLazy {
        ProfileManager.obtainProfileViewModel(this)
    }

    /**
     * Scoped to the host activity, so this instance is shared with anything else that obtains it
     * from that activity.
     */
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        LoginViewModelFactory()
    }

    private fun isFemaleChecked(): Boolean {
        // Selection lives only in the check views' visibility, with no separate field.
        return binding.femaleCheckView.visibility == View.VISIBLE
    }

    private fun isMaleChecked(): Boolean {
        return binding.maleCheckView.visibility == View.VISIBLE
    }

    override fun initViews() {
        super.initViews()
        binding.firstBgView.background = RegisterBackgrounds.rootBackground()
        binding.secondBgView.background = RegisterBackgrounds.contentBackground()
        binding.femaleContainer.setOnClickListener {
            // Tapping a checked row unchecks it and leaves neither selected; tapping an unchecked
            // one checks it and clears male.
            if (isFemaleChecked()) {
                binding.femaleCheckView.visibility = View.GONE
                binding.femaleIcon.setImageResource(R.drawable.account_female_unselected_ic)
            } else {
                binding.femaleCheckView.visibility = View.VISIBLE
                binding.femaleIcon.setImageResource(R.drawable.account_female_selected_ic)
                binding.maleCheckView.visibility = View.GONE
                binding.maleIcon.setImageResource(R.drawable.account_male_unselected_ic)
            }
            updateFinishBtnStatus()
        }
        binding.maleContainer.setOnClickListener {
            if (isMaleChecked()) {
                binding.maleCheckView.visibility = View.GONE
                binding.maleIcon.setImageResource(R.drawable.account_male_unselected_ic)
            } else {
                binding.maleCheckView.visibility = View.VISIBLE
                binding.maleIcon.setImageResource(R.drawable.account_male_selected_ic)
                binding.femaleCheckView.visibility = View.GONE
                binding.femaleIcon.setImageResource(R.drawable.account_female_unselected_ic)
            }
            updateFinishBtnStatus()
        }
        binding.finishBtn.setOnClickListener {
            val gender: Int
            val genderType: AccountGenderSelectStatEvent.Type
            // Anything other than female checked is sent as male.
            if (isFemaleChecked()) {
                gender = Gender.FEMALE.gender
                genderType = AccountGenderSelectStatEvent.Type.FEMALE
            } else {
                gender = Gender.MALE.gender
                genderType = AccountGenderSelectStatEvent.Type.MALE
            }
            val statEvent = AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK)
            statEvent.btnParam.withValue(AccountGenderSelectStatEvent.Btn.NEXT)
            statEvent.typeParam.withValue(genderType)
            statEvent.report()
            val info = ProfileManager.currentUserInfo()
            val uid = AccountManager.uid
            // With no cached profile or a zero uid, the stat is still reported, but no request is
            // sent and no loading is shown.
            if (info != null && uid != 0L) {
                showLoading()
                // Copies the cached profile so that only gender changes; the result arrives
                // through observeViewModel.
                profileViewModel?.updateUserInfo(info.copy(
                    gender = gender
                ))
            }
        }
    }

    private fun updateFinishBtnStatus() {
        binding.finishBtn.isEnabled = isFemaleChecked() || isMaleChecked()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission, success or failure, dismisses the loading shown by the finish button.
        profileViewModel?.getUserInfoResult()?.observe(this) {
            dismissLoading()
            onProfileUpdated(it)
        }
    }

    private fun onProfileUpdated(res: Resource<UserInfo>) {
        when(res) {
            is Resource.Success -> {

                ProfileManager.setCurrentUserInfo(res.data)
                // Cleared only after a successful save, so after a failed save the user is still
                // marked as needing registration.
                AppPref.instance.needRegister = false
                registerProfileViewModel.completeRegister()
            }
            is Resource.Failure -> {
                val error = res.error
                // A failure with an empty message shows nothing apart from hiding the loading.
                if (error.msg.isNotEmpty()) {
                    ToastUtil.toast(error.msg)
                }
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens, not only on first
        // display.
        AccountGenderSelectStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.withValue(AccountGenderSelectStatEvent.Page.GENDER_SELECT)
        }.report()
    }
}
