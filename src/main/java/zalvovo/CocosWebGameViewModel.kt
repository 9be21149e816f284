package zalvovo

import android.view.View
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.webview.BaseWebView

/**
 * The web game a half-screen web sheet runs: the page reports through the game methods whether it
 * is loading, asks for the sheet's state, sends its events and leaves calls for when it is ready;
 * the sheet shows the loading cover, closes, and runs the scripts given here.
 */
class CocosWebGameViewModel : BaseViewModel() {

    private val loading = MutableLiveData2<Boolean>()

    private val close = OneShotLiveData<Boolean>()

    private val script = MutableLiveData2<String>()

    /**
     * Page functions to call once the game has loaded.
     */
    private val readyCallbacks = mutableListOf<String>()

    var gameType: Int = 0
        private set

    private var root: View? = null

    /**
     * The sheet's web view and root for the game of [gameType]; the root's size is the game's.
     */
    fun bindWebView(webView: BaseWebView, root: View, gameType: Int) {
        this.root = root
        this.gameType = gameType
    }

    fun loadingState(): LiveData<Boolean> = loading

    fun closeEvent(): LiveData<Boolean> = close

    fun jsScript(): LiveData<String> = script

    fun isLoading(): Boolean = loading.value == true

    fun width(): Int = root?.width ?: 0

    fun height(): Int = root?.height ?: 0

    fun setLoading(isLoading: Boolean) {
        emit(loading, isLoading)
        if (!isLoading) {
            readyCallbacks.forEach { emit(script, "javascript:$it()") }
            readyCallbacks.clear()
        }
    }

    /**
     * Calls [callback] in the page once the game has loaded, at once when it is not loading.
     */
    fun callWhenReady(callback: String) {
        if (isLoading()) {
            readyCallbacks.add(callback)
        } else {
            emit(script, "javascript:$callback()")
        }
    }

    fun close() {
        emit(close, true)
    }

    override fun onCleared() {
        super.onCleared()
        root = null
    }
}
