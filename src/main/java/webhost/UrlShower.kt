/*
 * Shows a web page for a given URL using the supplied FragmentManager.
 */
package webhost

import androidx.fragment.app.FragmentManager

interface UrlShower {

    fun showUrl(fragmentManager: FragmentManager, url: String)
}
