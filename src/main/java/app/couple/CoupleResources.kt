/*
 * Holds default card background and avatar frame image URLs, each built through getObjectUrl on
 * the OSS service, plus a check of whether two CoupleUserInfo values agree on a fixed set of
 * fields.
 */
package app.couple

import com.lanlatix.frame.oss.getIOssService

/**
 * Built once, when this file's top-level values are first accessed, by calling getObjectUrl on the OSS service.
 */
val defaultCpCardBg = getIOssService().getObjectUrl("/big_img/cp/cp_card_bg_default.png")
/**
 * Two variants of the default friend card background, differing only by the en and ar path suffix.
 */
val friendCardBgEn = getIOssService().getObjectUrl("/big_img/cp/friend_card_bg_default_v2_en.png")
val friendCardBgAr = getIOssService().getObjectUrl("/big_img/cp/friend_card_bg_default_v2_ar.png")
val personalAvatarFrame = getIOssService().getObjectUrl("/big_img/cp/cp_personal_af_1.png")
val pairAvatarFrame = getIOssService().getObjectUrl("/big_img/cp/cp_pair_af_1.png")

/**
 * Joins the field checks with &&, so the first mismatch makes it false; getDisplayAvatar and
 * isCanWeddingMicMode are compared by their results, and any field not named here does not affect
 * the outcome.
 */
fun CoupleUserInfo.isSameCoupleUser(other: CoupleUserInfo): Boolean {
  return this.intimacyId == other.intimacyId &&
      this.uid == other.uid &&
      this.sid == other.sid &&
      this.name == other.name &&
      this.getDisplayAvatar() == other.getDisplayAvatar() &&
      this.createTime == other.createTime &&
      this.exp == other.exp &&
      this.level == other.level &&
      other.blessValue == this.blessValue &&
      other.marriedStatus == this.marriedStatus &&
      other.partyStatus == this.partyStatus &&
      other.weddingTime == this.weddingTime &&
      other.weddingEndTime == this.weddingEndTime &&
      other.partyTime == this.partyTime &&
      other.partyEndTime == this.partyEndTime &&
      other.isCanWeddingMicMode() == this.isCanWeddingMicMode() &&
      other.loveHouseProfileUrl == this.loveHouseProfileUrl &&
      other.proposalUid == this.proposalUid &&
      other.userInfo == this.userInfo &&
      other.ringGoodsInfo == this.ringGoodsInfo &&
      other.weddingRoomId == this.weddingRoomId
}
