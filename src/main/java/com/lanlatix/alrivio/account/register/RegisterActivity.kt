package com.lanlatix.alrivio.account.register

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.register.recommend.RecommendFollowFragment
import register.RegisterProfileViewModel
import viewmodelfactory.LoginViewModelFactory

/**
 * Route "/register": the steps of finishing a new account, gender first ([EXTRA_INDEX] absent or
 * 0), then recommended users to follow (1). Each step gets this screen's extras as its arguments.
 */
class RegisterActivity : BaseActivity() {

    private val registerProfileViewModel: RegisterProfileViewModel by viewModels { LoginViewModelFactory() }

    override fun initViews() {
        setContentView(R.layout.activity_register)
        // A restored screen keeps the step it was showing.
        if (supportFragmentManager.findFragmentById(R.id.register_container) == null) {
            showStep(if (intent.getIntExtra(EXTRA_INDEX, 0) == 1) RecommendFollowFragment() else GenderSelectFragment())
        }
    }

    override fun observeViewModel() {
        registerProfileViewModel.getRegisterCompleted().observe(this) {
            if (supportFragmentManager.findFragmentById(R.id.register_container) !is RecommendFollowFragment) {
                showStep(RecommendFollowFragment())
            }
        }
    }

    private fun showStep(fragment: Fragment) {
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.register_container, fragment)
            .commit()
    }

    companion object {
        const val EXTRA_INDEX = "extra_index"
    }
}
