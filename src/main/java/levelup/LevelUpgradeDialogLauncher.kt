package levelup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import dialogs.ShowableDialog

/**
 * Desc: 等级升级弹窗 启动
 */
class LevelUpgradeDialogLauncher {

    private var notify: LevelUpgradeNotify? = null

    /**
     * Returns null when the route yields no instance or the instance is not a ShowableDialog;
     * the notify argument is attached before that cast.
     */
    fun show(): ShowableDialog? {
        val dialog = RouterManager.createRouteInstance<Any>("/levelUpgradeDialogNew") as Fragment?
        if (dialog != null) {
            val args = Bundle().apply {
                // A null notify is stored as-is, so call setNotify before show for the dialog to
                // get data.
                putParcelable("upgrade_notify", notify)
            }
            dialog.arguments = args
        }
        return dialog as? ShowableDialog
    }

    fun setNotify(notify: LevelUpgradeNotify) = apply {
        this.notify = notify
    }
}
