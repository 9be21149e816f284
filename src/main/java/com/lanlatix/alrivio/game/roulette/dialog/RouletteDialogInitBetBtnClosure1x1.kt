/*
 * Runs in a coroutine and turns taps on one bet button into bets of a fixed amount on the dialog;
 * it stays suspended for as long as the click flow is being collected.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import kotlinx.coroutines.CoroutineScope

internal class RouletteDialogInitBetBtnClosure1x1(
    private val btn: AppCompatTextView,
    private val dialog: RouletteDialog,
    private val betAmount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Taps pass through throttleFirst(500L) before they reach onBetClick, so quick repeated
        // taps are thinned out.
        btn.clicks().throttleFirst(500L).collect {
            dialog.onBetClick(betAmount)
        }
    }
}
