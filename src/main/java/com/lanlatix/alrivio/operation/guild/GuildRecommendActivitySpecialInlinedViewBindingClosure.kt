/*
 * Inflates a new ActivityGuildRecommendBinding from the activity's layout inflater on each call
 * and returns it typed as a plain ViewBinding.
 */
package com.lanlatix.alrivio.operation.guild

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.ActivityGuildRecommendBinding

class GuildRecommendActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return ActivityGuildRecommendBinding.inflate(activity.layoutInflater)
    }
}
