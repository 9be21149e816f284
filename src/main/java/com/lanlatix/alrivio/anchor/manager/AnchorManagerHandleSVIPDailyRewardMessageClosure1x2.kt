/*
 * On invoke, runs the dismiss callback when it is non-null, else nothing.
 */
package com.lanlatix.alrivio.anchor.manager

internal class AnchorManagerHandleSVIPDailyRewardMessageClosure1x2(private val dismiss: Runnable?) : Function0<Unit> {
  override fun invoke() {
    dismiss?.run()
  }
}
