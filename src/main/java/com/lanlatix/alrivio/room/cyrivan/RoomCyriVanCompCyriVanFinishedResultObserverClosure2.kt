/*
 * Builds an observer that opens the game PK result dialog each time it receives a result list. The
 * dialog opens only when the config is ready and the current activity is a FragmentActivity. In
 * any other case the update is dropped and is not retried.
 */
package com.lanlatix.alrivio.room.cyrivan

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.config.approvingVersionManager
import com.lanlatix.alrivio.pk.data.CyriVanResult

internal object RoomCyriVanCompCyriVanFinishedResultObserverClosure2 : () -> Observer<ArrayList<CyriVanResult>> {

    // Opens the game PK result dialog on top of the current activity.
    private fun showResult(data: ArrayList<CyriVanResult>) {
        // Results that arrive before the config is ready are thrown away, not queued.
        if (!approvingVersionManager.isConfigReady()) return
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        val fm = activity.supportFragmentManager
        // If the router gives null for this path, nothing is shown.
        val dialog = Router.getFragment<BaseDialogFragment>("/pk/game_pk/result")
        dialog?.apply {
            // The arguments are attached before show, so the dialog already has the results when
            // it is created.
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "extra_results",
                    data,
                )
            }
            show(fm)
        }
    }

    override fun invoke(): Observer<ArrayList<CyriVanResult>> {
        // Each emission calls showResult on its own, so every new list tries to open a dialog.
        return Observer {
            showResult(it)
        }
    }
}
