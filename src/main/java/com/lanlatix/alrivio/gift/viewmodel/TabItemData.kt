package com.lanlatix.alrivio.gift.viewmodel

import ga.ActivityInfo

/**
 * One tab of the activity gift page: the activity whose gifts the tab lists.
 */
data class TabItemData(val activityInfo: ActivityInfo)
