package viewfactory

import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.network.view.NetworkReconnectFloatView
import viewconfig.FloatViewConfig

/**
 * Builds the network reconnect strip for its float data.
 */
class FloatViewFactory {
    fun create(config: FloatViewConfig): BaseFloatView = NetworkReconnectFloatView(config)
}
