/*
 * Adds wedding-party room details to a RoomInfo record. Every property here has a private setter
 * and is never assigned in this class after its default, so values come from Gson deserialization.
 * Two comparisons coexist. equals and hashCode look only at the properties declared here,
 * including the whole roomMicInfo. areContentsTheSame also checks several inherited fields but
 * compares mic data only through its mode info. Two rooms with different roomId can therefore be
 * equal by equals yet differ by areContentsTheSame.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.notify.getModeInfo
import app.notify.isSameMicMode
import room.model.RoomInfo

@JsonAdapter(value=ExtReflectiveTypeAdapterFactory::class)
public class WeddingPartyRoomInfo : RoomInfo(), DiffableItem {
   @SerializedName(value="persons")
   public final var memberCount: Long = 0L
      private set

   @SerializedName(value="playingSuperWinner")
   public final var playingSuperWinner: Boolean = false
      private set

   @SerializedName(value="pkIcon")
   public final var pkIcon: Boolean = false
      private set

   @SerializedName(value="roomRocketUrl")
   public final var rocketUrl: String = ""
      private set

   @SerializedName(value="familyCoverBorder")
   public final var familyCoverBorder: String = ""
      private set

   @SerializedName(value="cyriVanIcon")
   public final var cyriVanIcon: Boolean = false
      private set

   /**
    * Nullable, so a null race type differs from 0 in both comparisons, though hashCode maps null
    * to 0.
    */
   @GsonNullable
   @SerializedName(value="giftPkRaceType")
   public final var giftPkRaceType: Int? = null
      private set

   @SerializedName(value="ownerFlag")
   public final var ownerFlag: String = ""
      private set

   @SerializedName(value="ownerName")
   public final var ownerName: String = ""
      private set

   @SerializedName(value="ownerGender")
   public final var ownerGender: Int = 0
      private set

   @SerializedName(value="gameMode")
   public final var gameMode: Int = 0
      private set

   @SerializedName(value="cpPartyLevel")
   public final var cpPartyLevel: Int = 0
      private set

   /**
    * equals compares this whole object, while areContentsTheSame looks only at the mode info
    * derived from its micModeInfo.
    */
   @GsonNullable
   @SerializedName(value="roomMicInfo")
   public final var roomMicInfo: MicSeatsInfo? = null
      private set

   public override fun areContentsTheSame(newItem: DiffableItem): Boolean {
      // The cast throws ClassCastException if another DiffableItem type is passed, so callers must
      // compare only WeddingPartyRoomInfo items.
      val item: WeddingPartyRoomInfo = newItem as WeddingPartyRoomInfo;
      // Compares base RoomInfo fields too, along with familyCoverBorder.
      if (this.roomId == item.roomId
         && this.roomCoverUrl == item.roomCoverUrl
         && this.roomName == item.roomName
         && this.owner == item.owner
         && this.roomNotice == item.roomNotice
         && this.memberCount == item.memberCount
         && this.playingSuperWinner == item.playingSuperWinner
         && this.pkIcon == item.pkIcon
         && this.rocketUrl == item.rocketUrl
         && this.familyCoverBorder == item.familyCoverBorder
         && this.cyriVanIcon == item.cyriVanIcon
         && this.giftPkRaceType == item.giftPkRaceType
         && this.ownerFlag == item.ownerFlag
         && this.ownerName == item.ownerName
         && this.ownerGender == item.ownerGender
         && this.gameMode == item.gameMode
         && this.cpPartyLevel == item.cpPartyLevel) {
         // A null roomMicInfo or micModeInfo yields null mode info, and isSameMicMode decides how
         // such nulls compare.
         val micModeInfo: RoomMicModeInfo? = this.roomMicInfo?.micModeInfo?.getModeInfo();
         if (isSameMicMode(micModeInfo, item.roomMicInfo?.micModeInfo?.getModeInfo())) {
            return true;
         }
      }

      // Reached when any listed field differs or when the mic modes are judged different.
      return false;
   }

   public override fun equals(other: Any?): Boolean {
      // Identity short-circuit, which skips every field check when both references are the same
      // object.
      if (this === other) {
         return true;
      } else if (other !is WeddingPartyRoomInfo) {
         return false;
      } else if (this.memberCount != other.memberCount) {
         return false;
      } else if (this.playingSuperWinner != other.playingSuperWinner) {
         return false;
      } else if (this.pkIcon != other.pkIcon) {
         return false;
      } else if (this.rocketUrl != other.rocketUrl) {
         return false;
      } else if (this.familyCoverBorder != other.familyCoverBorder) {
         return false;
      } else if (this.cyriVanIcon != other.cyriVanIcon) {
         return false;
      } else if (this.giftPkRaceType != other.giftPkRaceType) {
         return false;
      } else if (this.ownerFlag != other.ownerFlag) {
         return false;
      } else if (this.ownerName != other.ownerName) {
         return false;
      } else if (this.ownerGender != other.ownerGender) {
         return false;
      } else if (this.gameMode != other.gameMode) {
         return false;
      } else if (this.cpPartyLevel != other.cpPartyLevel) {
         return false;
      } else {
         // Delegates the last check to MicSeatsInfo's own equals, with two nulls counting as
         // equal.
         return this.roomMicInfo == other.roomMicInfo;
      }
   }

   public override fun hashCode(): Int {
      // Folds the same fields as equals, in the same order, as result*31 plus each part, so equal
      // objects hash alike. For example, memberCount 2 with playingSuperWinner true gives 2*31+1 =
      // 63 after the first fold. Overflow simply wraps.
      var result: Int = this.memberCount.hashCode();
      result = result * 31 + (if (this.playingSuperWinner) 1 else 0);
      result = result * 31 + (if (this.pkIcon) 1 else 0);
      result = result * 31 + this.rocketUrl.hashCode();
      result = result * 31 + this.familyCoverBorder.hashCode();
      result = result * 31 + (if (this.cyriVanIcon) 1 else 0);
      result = result * 31 + (this.giftPkRaceType?.hashCode() ?: 0);
      result = result * 31 + this.ownerFlag.hashCode();
      result = result * 31 + this.ownerName.hashCode();
      // Int fields are added directly as their own hash.
      result = result * 31 + this.ownerGender;
      result = result * 31 + this.gameMode;
      result = result * 31 + this.cpPartyLevel;
      return result * 31 + (this.roomMicInfo?.hashCode() ?: 0);
   }

   public open override fun toString(): String {
      // Prints the WPRoomInfo prefix and only this class's properties, so inherited fields such as
      // roomId do not appear.
      return ("WPRoomInfo(memberCount="
         + this.memberCount
         + ", playingSuperWinner="
         + this.playingSuperWinner
         + ", pkIcon="
         + this.pkIcon
         + ", rocketUrl="
         + this.rocketUrl
         + ", familyCoverBorder="
         + this.familyCoverBorder
         + ", cyriVanIcon="
         + this.cyriVanIcon
         + ", giftPkRaceType="
         + this.giftPkRaceType
         + ", ownerFlag="
         + this.ownerFlag
         + ", ownerName="
         + this.ownerName
         + ", ownerGender="
         + this.ownerGender
         + ", gameMode="
         + this.gameMode
         + ", cpPartyLevel="
         + this.cpPartyLevel
         + ", roomMicInfo="
         + this.roomMicInfo
         + ")");
   }
}
