package viewfactory

import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.network.view.NetworkReconnectFloatView
import floatview.FloatViewData

/**
 * Builds the float view shown while the socket is disconnected.
 */
class FloatViewFactory {
    fun create(data: FloatViewData): BaseFloatView = NetworkReconnectFloatView(data)
}
