/*
 * Gates a routing request that enters a game. It shows a loading dialog, asks getWeldaDexManager()
 * to start the game, and then either lets the request proceed or aborts it. intercept drives this
 * flow. continueChain and handleError are the overridable steps for the proceed and failure paths.
 * openHomeTab is the destination the default failure handling routes to.
 */
package com.lanlatix.alrivio.game

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.alrivio.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.alrivio.game.data.GameDownloadError
import com.lanlatix.alrivio.game.data.GameNotExistError
import com.lanlatix.alrivio.game.data.GameVersionNotMatchError
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.tab.HomeTab
import error.AppError
import app.settings.Result2
import interceptor.Interceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.Logger2
import toast.ToastUtil

abstract class AbsEnterGameUriInterceptor(val game: Game) : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        val request = chain.request()
        // The dialog needs the activity's supportFragmentManager, so a context that is not a
        // FragmentActivity aborts the chain at once.
        val activity = request.context as? FragmentActivity
        if (activity == null) {
            Logger2.d("tag_game_interceptor", "EnterGameUriInterceptor, activity is null")
            chain.abort()
            return
        }
        // intercept returns before the chain is resumed. Proceed or abort happens later, inside
        // this coroutine, on a new scope made per call.
        CoroutineScope(Dispatcher.coroutineContext()).launch {
            val dialog = ProgressDialog.Builder().setMessage(ResourceUtil.getString(R.string.common_loading_game)).build()
            dialog.show(activity.supportFragmentManager)
            when (val result = getWeldaDexManager().startGame(game)) {
                is Result2.Failure -> {
                    Logger2.d("tag_game_interceptor", "EnterGameUriInterceptor fail, for ${result.error}")
                    dialog.dismiss()
                    // Only these three errors trigger handleError. Any other error just shows a
                    // toast and aborts.
                    when (val error = result.error) {
                        is GameNotExistError, is GameVersionNotMatchError, is GameDownloadError -> {
                            dialog.dismiss()
                            ToastUtil.showError(result)
                            // The chain is aborted before handleError runs. Any home-tab
                            // navigation is therefore a new router request, not a continuation of
                            // this one.
                            chain.abort()
                            handleError(activity, error)
                        }

                        is GameAppVersionOldCanPlayGameError -> {
                            // This error is treated like success, and the request still proceeds.
                            continueChain(activity, chain, dialog)
                        }

                        else -> {
                            dialog.dismiss()
                            // 处理其他错误
                            ToastUtil.showError(result)
                            chain.abort()
                        }
                    }
                }

                is Result2.Success -> {
                    continueChain(activity, chain, dialog)
                }
            }
        }
    }

    /**
     * Dismisses the dialog and then proceeds with the unchanged request. Overrides take over both
     * steps.
     */
    open fun continueChain(activity: FragmentActivity, chain: Interceptor.Chain, progressDialog: ProgressDialog) {
        val request = chain.request()
        progressDialog.dismiss()
        chain.proceed(request)
    }

    /**
     * Opens the "/main" route with extra_type set to the game tab's index.
     */
    fun openHomeTab(activity: FragmentActivity) {
        RouterManager.createRequest(activity, "/main")
            .withInt("extra_type", HomeTab.GAME.index)
            .start()
    }

    /**
     * Navigates home only for the three game-start errors. Other errors do nothing here.
     */
    open fun handleError(activity: FragmentActivity, error: AppError) {
        when (error) {
            is GameNotExistError, is GameVersionNotMatchError, is GameDownloadError -> {
                openHomeTab(activity)
            }
        }
    }
}
