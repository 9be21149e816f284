package gsonconfig

import app.log2.Logger
import appservice.AppServiceImpl
import com.lanlatix.frame.data.json.GsonConfigProvider

/**
 * Gives the json helpers the app's logger, the same one the app services use.
 */
class GsonConfig : GsonConfigProvider {
    override fun getConfig(): Logger = AppServiceImpl()
}
