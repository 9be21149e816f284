/*
 * Delegate for a multi-type list that builds each row as a bare RadioButton in code, with no
 * layout file; each bind copies the item's text and check state onto the recycled button.
 */
package radio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import itemselect.OnItemSelectListener

/**
 * Shows an option as a radio button; a tap is handed to the listener, which moves the check.
 */
class RadioOptionBinder(private val listener: OnItemSelectListener) :
    ItemViewDelegate<RadioOptionItem, RadioOptionBinder.ViewHolder>() {

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(RadioButton(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RadioOptionItem) {
        holder.button.text = item.text
        holder.button.isChecked = item.isSelected
        // Set on every bind so that a recycled button reports the item it shows now, not one it
        // showed earlier.
        holder.button.setOnClickListener { listener.onItemSelect(item) }
    }
}
