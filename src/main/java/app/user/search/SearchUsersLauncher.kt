/*
 * Lifecycle observer that registers a search-users launcher when its owner is created and passes
 * the selected uids to the abstract onUsersSelected.
 */
package app.user.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SearchUsersLauncher(val registry: ActivityResultRegistry, val source: String = "") :
    DefaultLifecycleObserver {

    private lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    abstract fun onUsersSelected(uids: List<Long>)

    /**
     * Call only after onCreate has run, because the lateinit launcher is assigned there; earlier
     * calls throw.
     */
    fun launchSearch(scene: Int, tip: String?) {
        searchUsersLauncher.launch(SearchUsersRequest(scene, tip))
    }

    override fun onCreate(owner: LifecycleOwner) {
        searchUsersLauncher =
            registry.register("SearchUsers$source", owner, SearchUsersContract()) {
                onUsersSelected(it.uidList)
            }
    }
}
