package com.lanlatix.alrivio.room.roomwidget

import com.lanlatix.alrivio.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.alrivio.room.game.rocket.RoomRocketEntranceView
import viewext.getActivity

/**
 * The rocket's page of the widget strip: its level and the progress to the launch. Tapping it
 * opens the rocket panel.
 */
class RocketProgressItem(private var level: Int?, private var progress: Int) {

    fun updateProgress(progress: Int) {
        this.progress = progress
    }

    fun updateLevel(level: Int?) {
        this.level = level
    }

    fun bind(view: RoomRocketEntranceView) {
        view.updateRocket(level, progress)
        view.setOnClickListener {
            val activity = it.getActivity() ?: return@setOnClickListener
            RocketPanelDialog().show(activity.supportFragmentManager)
        }
    }
}
