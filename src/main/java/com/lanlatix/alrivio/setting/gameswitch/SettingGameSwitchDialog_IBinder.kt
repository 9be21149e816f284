/*
 * Reads the decor types list from the dialog's arguments into switchTypeList.
 */
package com.lanlatix.alrivio.setting.gameswitch

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.profile.decorate.data.DecorType

class SettingGameSwitchDialog_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as SettingGameSwitchDialog
        // Missing arguments or a missing key leave the list null, which makes loadData dismiss the
        // dialog.
        obj.switchTypeList = obj.arguments?.getParcelableArrayList<DecorType>("extra_switch_type_list")
    }
}
