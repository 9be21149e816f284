package com.lanlatix.alrivio.profile.decorate.data

import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag

/**
 * The activity tags the user wears, at least one.
 */
class ActivityTagDecor(val tags: List<ActivityTag>) : DecorItem(DecorType.ACTIVITY_TAG)
