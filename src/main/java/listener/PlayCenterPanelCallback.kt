package listener

import android.os.Bundle
import entry.SettingEntry

/**
 * The room play center panel as its rows reach it: a tapped setting, a bottom sheet to open by
 * route, and whether the lucky-number setting is shown to the current user.
 */
interface PlayCenterPanelCallback {
    fun onEntranceClick(data: SettingEntry)

    fun showBottomDialog(path: String, bundle: Bundle?)

    fun showLuckyNumberSetting(): Boolean
}
