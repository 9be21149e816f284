package guide

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

/**
 * Records which guide keys and page tags have been shown. It checks an in-memory map first, falls
 * back to the private "newbie_guide" preferences, and writes each mark to both; null keys are
 * never recorded.
 */
object GuideStore {

    private val shownGuides: MutableMap<String?, Boolean?> = LinkedHashMap<String?, Boolean?>()

    private val prefs: SharedPreferences =
        AppUtil.getContext().getSharedPreferences("newbie_guide", Context.MODE_PRIVATE)

    fun isShown(key: String?): Boolean {
        return shownGuides[key] ?: prefs.getBoolean(key, false)
    }

    fun markShown(key: String?) {
        if (key != null) {
            shownGuides.put(key, true)
            prefs.edit().putBoolean(key, true).apply()
        }
    }
}
