package com.lanlatix.alrivio.level.viewmodel

import androidx.annotation.DrawableRes

/**
 * A way to earn experience on the level intro: its name, how much it gives (none for some) and its icon.
 */
data class LevelIntroItem(val title: String, val desc: String?, @DrawableRes val icon: Int)
