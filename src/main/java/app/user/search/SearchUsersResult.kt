/*
 * Output of SearchUsersContract; uidList is empty when no uids come back.
 */
package app.user.search

data class SearchUsersResult(var uidList: List<Long>)
