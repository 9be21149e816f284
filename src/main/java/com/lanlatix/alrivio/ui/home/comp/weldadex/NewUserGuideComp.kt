/*
 * Decides, when the component is created, whether to queue a game dialog for a new user. Nothing
 * happens if the stored flag says the dialog was already handled, or if the current user's info
 * lacks showNewTag. Otherwise it observes the view model's new-user game result. On success it
 * updates the flag and may enqueue the routed dialog fragment, with the game type, on the host
 * activity.
 */
package com.lanlatix.alrivio.ui.home.comp.weldadex

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.storage.AppPref
import app.settings.Result2

class NewUserGuideComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    val viewModel by viewModels<WeldaDexViewModel>()

    override fun onCreate() {
        super.onCreate()
        checkNewUserGuide()
    }

    fun checkNewUserGuide() {
        val lastShowGuide = AppPref.hasShowGameDialog
        // Returning early here also skips the view model request entirely.
        if (lastShowGuide) return
        val userInfo = ProfileModule.getCurrentUserInfo()
        if (userInfo?.showNewTag == true) {
            viewModel.getNewUserGame().observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    val achieveDialog = result.data
                    val showGuide = achieveDialog.show
                    val gameType = achieveDialog.gameType
                    // The flag becomes true only when the response carries no game type. When a
                    // game type comes back it is set false, so the check runs again on the next
                    // creation.
                    AppPref.hasShowGameDialog = gameType == null
                    if (showGuide && gameType != null) {
                        // The dialog queue lives on BaseActivity, so any other host activity gets
                        // no dialog.
                        val activity = activity as? BaseActivity ?: return@observe

                        val priority = Priority.HIGH
                        val fragmentManager = fragmentManager
                        // The cast is nullable, so a null route instance skips the arguments and
                        // is passed to the queue as null.
                        val fragment = RouterManager.createRouteInstance("/operation/play_game") as BaseDialogFragment?
                        fragment?.arguments = Bundle().apply {
                            putInt("extra_game_type", gameType)
                        }
                        activity.enqueueDialog("/operation/play_game", priority, fragmentManager, fragment)
                    }
                }
            }
        }
    }
}
