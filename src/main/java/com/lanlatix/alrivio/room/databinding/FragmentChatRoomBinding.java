/*
 * Binds fragment_chat_room, whose root holds fifteen required children: three background views,
 * the safe area, four included layouts wrapped in their own bindings, plain views for share,
 * rocket effect and top bar, and four gift notice and effect layers. inflate creates the tree and
 * calls bind, which walks the ids in a fixed order, breaks out at the first null and otherwise
 * builds the binding. Included layouts are stored as nested binding objects, so callers reach
 * their inner views through those fields.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.share.RoomShareImageView;
import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlatix.frame.effect.view.EffectView;
import databinding.RoomMicCharmPkBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout;
import databinding.RoomPkViewBinding;
import databinding.RoomRankEntranceBinding;
import databinding.RoomRedPacketEntryBinding;

/**
 * ViewBinding for fragment_chat_room: the chat room's theme background layers, the safe area that holds its child fragments, the contribution board entrance, the share button, the red packet entry, the rocket's effect, the single PK panels, the mic charm PK's countdown and the gift notices and effects.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView roomBg;

  @NonNull
  public final SVGAImageView roomSvgaBg;

  @NonNull
  public final WPVideoView roomVideoBg;

  @NonNull
  public final ConstraintLayout safeAreaCl;

  /**
   * Holds the binding built from the included layout, not the View itself.
   */
  @NonNull
  public final RoomRankEntranceBinding roomRankEntrance;

  @NonNull
  public final RoomShareImageView roomShare;

  @NonNull
  public final RoomRedPacketEntryBinding roomRedPacketEntry;

  /**
   * roomRocketEffect, giftEffectView and bannerEffectView are all EffectView, so only their ids
   * distinguish them.
   */
  @NonNull
  public final EffectView roomRocketEffect;

  @NonNull
  public final LinearLayoutCompat roomTopBar;

  @NonNull
  public final RoomPkViewBinding roomPkView;

  @NonNull
  public final RoomMicCharmPkBinding roomMicCharmPk;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final EffectView bannerEffectView;

  public FragmentChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView roomBg, @NonNull SVGAImageView roomSvgaBg, @NonNull WPVideoView roomVideoBg, @NonNull ConstraintLayout safeAreaCl, @NonNull RoomRankEntranceBinding roomRankEntrance, @NonNull RoomShareImageView roomShare, @NonNull RoomRedPacketEntryBinding roomRedPacketEntry, @NonNull EffectView roomRocketEffect, @NonNull RoomPkViewBinding roomPkView, @NonNull RoomMicCharmPkBinding roomMicCharmPk, @NonNull LinearLayoutCompat roomTopBar, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull StaticGiftEffectLayout staticGiftEffectView, @NonNull EffectView giftEffectView, @NonNull EffectView bannerEffectView) {
    this.rootView = rootView;
    this.roomBg = roomBg;
    this.roomSvgaBg = roomSvgaBg;
    this.roomVideoBg = roomVideoBg;
    this.safeAreaCl = safeAreaCl;
    this.roomRankEntrance = roomRankEntrance;
    this.roomShare = roomShare;
    this.roomRedPacketEntry = roomRedPacketEntry;
    this.roomRocketEffect = roomRocketEffect;
    this.roomPkView = roomPkView;
    this.roomMicCharmPk = roomMicCharmPk;
    this.roomTopBar = roomTopBar;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.giftEffectView = giftEffectView;
    this.bannerEffectView = bannerEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; a true attachToParent adds
    // the root next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three background layers are looked up first, in the order image, SVGA, video, and all
      // three are required.
      id = R.id.room_bg;
      NetworkImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.room_svga_bg;
      SVGAImageView roomSvgaBg = ViewBindings.findChildViewById(rootView, id);
      if (roomSvgaBg == null) {
        break missingId;
      }

      id = R.id.room_video_bg;
      WPVideoView roomVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoBg == null) {
        break missingId;
      }

      id = R.id.safe_area_cl;
      ConstraintLayout safeAreaCl = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaCl == null) {
        break missingId;
      }

      id = R.id.room_rank_entrance;
      // An include is first found as a plain View by its id; a null here means the include itself
      // is absent, and the break reports room_rank_entrance.
      View roomRankEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (roomRankEntranceView == null) {
        break missingId;
      }
      // The found view is handed to RoomRankEntranceBinding.bind, so its inner views are resolved
      // by that binding, not here.
      RoomRankEntranceBinding roomRankEntrance = RoomRankEntranceBinding.bind(roomRankEntranceView);

      id = R.id.room_share;
      RoomShareImageView roomShare = ViewBindings.findChildViewById(rootView, id);
      if (roomShare == null) {
        break missingId;
      }

      id = R.id.room_red_packet_entry;
      View roomRedPacketEntryView = ViewBindings.findChildViewById(rootView, id);
      if (roomRedPacketEntryView == null) {
        break missingId;
      }
      // Same two-step pattern as the rank entrance: find the include, then wrap it in its binding.
      RoomRedPacketEntryBinding roomRedPacketEntry = RoomRedPacketEntryBinding.bind(roomRedPacketEntryView);

      id = R.id.room_rocket_effect;
      EffectView roomRocketEffect = ViewBindings.findChildViewById(rootView, id);
      if (roomRocketEffect == null) {
        break missingId;
      }

      id = R.id.room_top_bar;
      // room_top_bar is looked up before room_pk_view, matching field order; the constructor call
      // below still passes it after roomMicCharmPk.
      LinearLayoutCompat roomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (roomTopBar == null) {
        break missingId;
      }

      id = R.id.room_pk_view;
      View roomPkViewView = ViewBindings.findChildViewById(rootView, id);
      if (roomPkViewView == null) {
        break missingId;
      }
      RoomPkViewBinding roomPkView = RoomPkViewBinding.bind(roomPkViewView);

      id = R.id.room_mic_charm_pk;
      View roomMicCharmPkView = ViewBindings.findChildViewById(rootView, id);
      if (roomMicCharmPkView == null) {
        break missingId;
      }
      // The mic charm PK include is wrapped the same way; it is the last include, and the
      // remaining lookups are plain views.
      RoomMicCharmPkBinding roomMicCharmPk = RoomMicCharmPkBinding.bind(roomMicCharmPkView);

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      // giftEffectView and bannerEffectView follow the static gift layer; all of these layers are
      // required.
      EffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.banner_effect_view;
      EffectView bannerEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bannerEffectView == null) {
        break missingId;
      }

      // Arguments follow the constructor, not bind's lookup order: roomPkView and roomMicCharmPk
      // come before roomTopBar. The three EffectViews share a type, so swapping them would compile
      // and bind the wrong view.
      return new FragmentChatRoomBinding((ConstraintLayout) rootView, roomBg, roomSvgaBg, roomVideoBg, safeAreaCl, roomRankEntrance, roomShare, roomRedPacketEntry, roomRocketEffect, roomPkView, roomMicCharmPk, roomTopBar, sendGiftNoticeView, staticGiftEffectView, giftEffectView, bannerEffectView);
    }
    // For example, if room_share is missing, id is R.id.room_share, and the later ids, from
    // room_red_packet_entry on, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
