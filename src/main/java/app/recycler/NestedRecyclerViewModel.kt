/*
 * Holds the child RecyclerView and a View for nested scrolling, and shares them with observers
 * through LiveData. The attach methods push each value into a private mutable holder, and readers
 * see only the read-only LiveData.
 */
package app.recycler

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel

/**
 * 嵌套滚动的 ViewModel
 */
class NestedRecyclerViewModel : EmitViewModel() {

    /**
     * This is a private writable backing field. Outside code can only observe the value through
     * recyclerViewData.
     */
    private val _recyclerViewData = MutableLiveData<RecyclerView>()
    val recyclerViewData: LiveData<RecyclerView>
        get() = _recyclerViewData

    private val _viewData = MutableLiveData<View>()
    val viewData: LiveData<View>
        get() = _viewData

    @CallSuper
    open fun attachRecyclerView(childRecyclerView: RecyclerView) {
        _recyclerViewData.send(childRecyclerView)
    }

    @CallSuper
    open fun attachView(view: View) {
        _viewData.send(view)
    }
}
