/*
 * Loads level data through LevelManager when this view component is created, after the base
 * component's own onCreate has run.
 */
package com.lanlatix.alrivio.room.level

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.level.LevelManager

class LevelComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        LevelManager.initLevelData()
    }
}
