package holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * What a banner adapter's subclass supplies: its item views and how an item is shown.
 */
interface AdapterContract<T, VH : RecyclerView.ViewHolder> {
    fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    /** Shows [data], the item at real [position] of [size] items. */
    fun onBindView(holder: VH, data: T, position: Int, size: Int)
}
