/*
 * Input for SearchUsersContract; scene and tip become the search route's intent extras.
 */
package app.user.search

data class SearchUsersRequest(val scene: Int, var tip: String?) {
}
