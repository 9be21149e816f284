/*
 * Medal entry that adds an optional icon url to the shared url and title.
 */
package medal.view

class MedalImageItem(url: String, title: String?, val iconUrl: String?) : MedalItem(url, title)
