/*
 * Groups an optional couple partner with a friends list and a friendPosition index, all mutable.
 */
package app.couple

data class CoupleAndFriendInfo(
  var cp: CoupleUserInfo?,
  var friends: List<CoupleUserInfo>,
  var friendPosition: Int,
)
