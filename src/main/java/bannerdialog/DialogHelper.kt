package bannerdialog

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.party.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog

/**
 * The prompt before a party banner is picked: what the banner is for, and Confirm to pick one.
 */
object DialogHelper {

    fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.party_banner_upload_tip))
            .setOnPositive(onConfirm)
            .setShowDefaultCancel(true)
            .show(fragmentManager)
    }
}
