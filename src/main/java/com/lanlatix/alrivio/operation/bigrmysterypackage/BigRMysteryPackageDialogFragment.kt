package com.lanlatix.alrivio.operation.bigrmysterypackage

import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.DialogBigRMysteryPackageBinding

/**
 * The big R mystery package pushed to the user: its picture and a close button. The package and
 * the id of the message that brought it are filled from the arguments by the injected binder.
 */
class BigRMysteryPackageDialogFragment : BaseDialogFragment(R.layout.dialog_big_r_mystery_package) {

    var bigRMysteryPackageInfo: BigRMysteryPackageInfo? = null

    var msgId: Long = 0L

    private val binding by viewBinding(DialogBigRMysteryPackageBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.ivPackage.setImageUrl(bigRMysteryPackageInfo?.url)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
