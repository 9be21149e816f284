/*
 * Lets the user pick a gender, shows how many matches remain, and saves the choice to
 * ChatMatchViewModel on confirm. onCreate wires the clicks, subscribes to the remaining count,
 * then selects the stored gender and requests a fresh count. The From value decides how the screen
 * leaves. In FULL mode it finishes the activity and routes to "/chat_match/match". In HALF mode it
 * dismisses the dialog and opens ChatMatchFragment. The gender field holds the current choice and
 * is always updated together with the two icons.
 */
package com.lanlatix.alrivio.message.match.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.message.match.ChatMatchFragment
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.profile.data.Gender
import databinding.ChatMatchIntentSelectContentBinding

class ChatMatchIntentSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ChatMatchIntentSelectContentBinding,
    private val from: From
) : ViewComponent(lifecycleOwner) {

    // Shared with the hosting activity's view model store.
    private val chatMatchViewModel: ChatMatchViewModel by viewModels(
        { activity!! },
        { MessageViewModelFactory() }
    )

    /**
     * initGender sets this during onCreate, before any click handler can run, so the confirm
     * handler always finds it initialized.
     */
    private lateinit var gender: Gender

    override fun onCreate() {
        super.onCreate()

        bindClickListeners()
        // The subscription starts before initGender requests the count, so the first result
        // reaches the text.
        observeRemainTimes()
        initGender()
    }

    private fun bindClickListeners() {
        // The close button is made visible only in the dialog; in FULL mode it keeps whatever
        // visibility the layout gives it.
        if (from == From.HALF) {
            binding.closeView.visibility = View.VISIBLE
        }
        binding.closeView.setOnClickListener {
            if (from == From.FULL) {
                activity?.finish()
            } else {
                (fragment as? BaseDialogFragment)?.dismiss()
            }
        }
        binding.femaleIcon.setOnClickListener {
            selectFemale()
        }
        binding.maleIcon.setOnClickListener {
            selectMale()
        }
        binding.confirmButton.setOnClickListener {
            // The gender is saved to the activity-scoped view model before this screen closes.
            chatMatchViewModel.updateGender(gender)
            if (from == From.FULL) {
                activity?.let {
                    Router.build(it, "/chat_match/match").start()
                }
                // The match route starts first, then this activity finishes, so the match screen
                // takes its place.
                activity?.finish()
            } else {
                // The match dialog is shown on the parent's fragment manager before this dialog is
                // dismissed, so it does not depend on this dialog staying alive.
                fragment?.let {
                    it.parentFragmentManager?.let { fm ->
                        ChatMatchFragment().show(fm)
                    }
                }
                (fragment as? BaseDialogFragment)?.dismiss()
            }
        }
    }

    private fun initGender() {
        gender = chatMatchViewModel.gender
        // Any value other than FEMALE, not just MALE, selects the male icon.
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        chatMatchViewModel.getRemainMatchTimes()
    }

    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_selected_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_normal_ic)
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_normal_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_selected_ic)
    }

    private fun observeRemainTimes() {
        // Each count emitted while lifecycleOwner is observing is formatted into the
        // message_remain_times string.
        chatMatchViewModel.remainTimes.observe(lifecycleOwner) {
            binding.remainTimesText.text = ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_remain_times, it)
        }
    }

    /**
     * FULL is used by the activity host and HALF by the bottom dialog host.
     */
    enum class From {
        FULL, HALF
    }
}
