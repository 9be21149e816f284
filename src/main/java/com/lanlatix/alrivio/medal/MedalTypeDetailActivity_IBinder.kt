/*
 * Fills MedalTypeDetailActivity's fields from its intent and accepts the type and selected id as
 * either long or string extras.
 */
package com.lanlatix.alrivio.medal

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/**
 * Copies the intent extras of a [MedalTypeDetailActivity] into its fields.
 */
internal class MedalTypeDetailActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        with(target as MedalTypeDetailActivity) {
            // A long extra wins. Otherwise a string such as "9" is parsed, then the current field
            // is used, then 0. Only a null intent keeps the field as it is.
            medalType = intent?.getLongExtra("extra_medal_type", intent.getStringExtra("extra_medal_type")?.toLong() ?: medalType ?: 0) ?: medalType
            selectedMedalId = intent?.getLongExtra("extra_medal_selected", intent.getStringExtra("extra_medal_selected")?.toLong() ?: selectedMedalId ?: 0) ?: selectedMedalId
            medalList = if (intent == null) medalList else intent.getSerializableExtra("extra_medal_list") as? java.util.ArrayList<com.lanlatix.alrivio.medal.data.MedalData>
        }
    }
}
