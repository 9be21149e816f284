/*
 * Gathers the views of a room screen under a ConstraintLayout root. These include an effect view,
 * image views for exit, member, rule, singer light and the background, an SVGA animation view, a
 * gift notice layout, the member count and room id text, a test container with three test text
 * views, and two included layouts wrapped in their own bindings. Only bind is offered, so the view
 * tree must be inflated elsewhere and passed in. bind looks up seventeen ids in a fixed order and
 * stops at the first one it cannot find, throwing with its resource name. The two included layouts
 * are found as plain Views and handed to MicGrabButtonBinding.bind and RoomActivityBinding.bind.
 * Their inner views are then reached through layoutEldeViaButton and roomActivity.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.effect.view.EffectView;
import com.opensource.svgaplayer.SVGAImageView;
import databinding.MicGrabButtonBinding;

/**
 * Binding of fragment_mic_grab_room.xml: the views its callers use.
 */
public final class FragmentEldeViaRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectView carEffectView;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivSingerLight;

  /**
   * A nested binding, not a View. The included views are reached through this object's own fields.
   */
  @NonNull
  public final MicGrabButtonBinding layoutEldeViaButton;

  /**
   * Also a nested binding, built by RoomActivityBinding.bind from the view with id room_activity.
   */
  @NonNull
  public final RoomActivityBinding roomActivity;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final SVGAImageView svgaEvaluateResult;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvTestGameInfo;

  @NonNull
  public final TextView tvTestMicInfo;

  @NonNull
  public final TextView tvTestToggle;

  /**
   * Private, so instances come only from bind. The eighteen parameters must stay in the same order
   * as the arguments passed at the return in bind.
   */
  private FragmentEldeViaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView carEffectView, @NonNull ConstraintLayout clTest, @NonNull ImageView ivExit, @NonNull ImageView ivMember, @NonNull ImageView ivRule, @NonNull ImageView ivSingerLight, @NonNull MicGrabButtonBinding layoutEldeViaButton, @NonNull RoomActivityBinding roomActivity, @NonNull ImageView roomBg, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull SVGAImageView svgaEvaluateResult, @NonNull ConstraintLayout topBarLayout, @NonNull TextView tvMemberCount, @NonNull TextView tvRoomId, @NonNull TextView tvTestGameInfo, @NonNull TextView tvTestMicInfo, @NonNull TextView tvTestToggle) {
    this.rootView = rootView;
    this.carEffectView = carEffectView;
    this.clTest = clTest;
    this.ivExit = ivExit;
    this.ivMember = ivMember;
    this.ivRule = ivRule;
    this.ivSingerLight = ivSingerLight;
    this.layoutEldeViaButton = layoutEldeViaButton;
    this.roomActivity = roomActivity;
    this.roomBg = roomBg;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.svgaEvaluateResult = svgaEvaluateResult;
    this.topBarLayout = topBarLayout;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomId = tvRoomId;
    this.tvTestGameInfo = tvTestGameInfo;
    this.tvTestMicInfo = tvTestMicInfo;
    this.tvTestToggle = tvTestToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEldeViaRoomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.car_effect_view;
      EffectView carEffectView = ViewBindings.findChildViewById(rootView, id);
      if (carEffectView == null) {
        break missingId;
      }

      id = R.id.cl_test;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.iv_singer_light;
      ImageView ivSingerLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerLight == null) {
        break missingId;
      }

      id = R.id.layout_elde_via_button;
      // Found as a plain View. The null check comes before MicGrabButtonBinding.bind so that
      // method is never given null.
      View layoutEldeViaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEldeViaButtonView == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind propagates as it is, without going through the
      // missingId block below.
      MicGrabButtonBinding layoutEldeViaButton = MicGrabButtonBinding.bind(layoutEldeViaButtonView);

      id = R.id.room_activity;
      // Same pattern as the included layout above: check for null first, then wrap the view in
      // RoomActivityBinding.
      View roomActivityView = ViewBindings.findChildViewById(rootView, id);
      if (roomActivityView == null) {
        break missingId;
      }
      RoomActivityBinding roomActivity = RoomActivityBinding.bind(roomActivityView);

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.svga_evaluate_result;
      SVGAImageView svgaEvaluateResult = ViewBindings.findChildViewById(rootView, id);
      if (svgaEvaluateResult == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_test_game_info;
      TextView tvTestGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestGameInfo == null) {
        break missingId;
      }

      id = R.id.tv_test_mic_info;
      TextView tvTestMicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestMicInfo == null) {
        break missingId;
      }

      id = R.id.tv_test_toggle;
      TextView tvTestToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestToggle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups and both nested binds succeed. The cast assumes
      // the root is a ConstraintLayout.
      return new FragmentEldeViaRoomBinding((ConstraintLayout) rootView, carEffectView, clTest, ivExit, ivMember, ivRule, ivSingerLight, layoutEldeViaButton, roomActivity, roomBg, sendGiftNoticeView, svgaEvaluateResult, topBarLayout, tvMemberCount, tvRoomId, tvTestGameInfo, tvTestMicInfo, tvTestToggle);
    }
    // Example: if room_bg is absent, the eight ids before it were found and both nested binds have
    // already run. id equals R.id.room_bg, so the message names room_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
