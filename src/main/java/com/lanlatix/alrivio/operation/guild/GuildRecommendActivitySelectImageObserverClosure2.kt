/*
 * Builds a new GuildRecommendImageObserver on each call, wired to the given activity and its
 * activity result registry.
 */
package com.lanlatix.alrivio.operation.guild

class GuildRecommendActivitySelectImageObserverClosure2(
    private val activity: GuildRecommendActivity,
) : () -> GuildRecommendImageObserver {

    override fun invoke(): GuildRecommendImageObserver {
        return GuildRecommendImageObserver(activity, activity.activityResultRegistry)
    }
}
