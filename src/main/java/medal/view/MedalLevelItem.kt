/*
 * Medal entry that adds an integer level to the shared url and title.
 */
package medal.view

class MedalLevelItem(url: String, title: String?, val level: Int) : MedalItem(url, title)
