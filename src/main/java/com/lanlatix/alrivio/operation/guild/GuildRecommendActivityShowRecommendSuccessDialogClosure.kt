/*
 * Finishes the given activity when invoked, closing its screen.
 */
package com.lanlatix.alrivio.operation.guild

class GuildRecommendActivityShowRecommendSuccessDialogClosure(
    private val activity: GuildRecommendActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
