/*
 * Turns a tap on a profile medal into a MedalPreviewDialog, passing the medal's image URL, its
 * dynamic URL and its name as string arguments.
 */
package medalprofile

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.medal.MedalPreviewDialog
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import medal.view.MedalImageItem
import medal.view.MedalItem

/**
 * A profile's medal row tapped: the medal shown in [MedalPreviewDialog] over [fm].
 */
class MedalProfileAdapter(private val fm: FragmentManager) : MedalProfileView.OnItemClickListener {
    override fun onItemClick(medal: MedalItem) {
        val dialog = MedalPreviewDialog()
        dialog.arguments = Bundle().apply {
            putString("extra_medal_url", medal.url)
            // Only a MedalImageItem has an iconUrl; any other item puts null under this key.
            putString("extra_medal_dynamic_Url", (medal as? MedalImageItem)?.iconUrl)
            putString("extra_medal_name", medal.title)
        }
        // A new dialog is created and shown on every tap.
        dialog.show(fm, "MedalPreviewDialog")
    }
}
