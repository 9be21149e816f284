/*
 * Binds the single PK panel layout to typed fields: two avatar and name pairs, the countdown texts
 * and their containers, three weapon animations, two contribution lists with their gift buttons,
 * the progress bar and three image views. An instance comes either from inflate or from bind on a
 * view that is already inflated; inflate always delegates to bind. bind resolves all twenty-four
 * child ids in one fixed order. It either builds the binding or throws on the first id that is
 * absent, so any binding that exists has every field set.
 */
package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.pk.view.PKProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of a room's single PK panel: both sides, their scores and weapons, the contribution boards and the countdown.
 */
public final class LayoutRoomSinglePkPanelBinding implements ViewBinding {
  /**
   * The panel's top-level view, held privately and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView acceptorAvatar;

  @NonNull
  public final AppCompatTextView acceptorNameTv;

  @NonNull
  public final AppCompatTextView bigCountdownTv;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final SVGAImageView centerWeaponSvga;

  @NonNull
  public final ConstraintLayout countdownCl;

  @NonNull
  public final AppCompatTextView countdownTitleTv;

  @NonNull
  public final AppCompatTextView countdownTv;

  @NonNull
  public final AvatarView creatorAvatar;

  @NonNull
  public final AppCompatTextView creatorNameTv;

  @NonNull
  public final AppCompatImageView inMatchBg;

  /**
   * Only the view is bound here. No adapter or layout manager is set, so the caller must attach
   * both before the list can show rows.
   */
  @NonNull
  public final RecyclerView leftContributionRv;

  @NonNull
  public final AppCompatTextView leftSendGiftBtn;

  @NonNull
  public final SVGAImageView leftWeaponSvga;

  @NonNull
  public final ConstraintLayout pkBottomInfoCl;

  @NonNull
  public final AppCompatImageView pkFireView;

  /**
   * Typed as the app's own PKProgressBar, so the layout must declare that class at
   * pk_progress_view.
   */
  @NonNull
  public final PKProgressBar pkProgressView;

  @NonNull
  public final AppCompatImageView pkingBg;

  @NonNull
  public final RecyclerView rightContributionRv;

  @NonNull
  public final AppCompatTextView rightSendGiftBtn;

  @NonNull
  public final SVGAImageView rightWeaponSvga;

  @NonNull
  public final ConstraintLayout waitingCl;

  @NonNull
  public final ConstraintLayout weaponCl;

  @NonNull
  public final AppCompatTextView zoomOutBtn;

  /**
   * Takes every view already resolved, and bind is its only caller. bind's positional arguments
   * must follow this parameter order exactly. Many parameters share the AppCompatTextView or
   * ConstraintLayout type, so swapping two would still compile but would bind the wrong views.
   */
  private LayoutRoomSinglePkPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView acceptorAvatar,
      @NonNull AppCompatTextView acceptorNameTv,
      @NonNull AppCompatTextView bigCountdownTv,
      @NonNull AppCompatTextView cancelBtn,
      @NonNull SVGAImageView centerWeaponSvga,
      @NonNull ConstraintLayout countdownCl,
      @NonNull AppCompatTextView countdownTitleTv,
      @NonNull AppCompatTextView countdownTv,
      @NonNull AvatarView creatorAvatar,
      @NonNull AppCompatTextView creatorNameTv,
      @NonNull AppCompatImageView inMatchBg,
      @NonNull RecyclerView leftContributionRv,
      @NonNull AppCompatTextView leftSendGiftBtn,
      @NonNull SVGAImageView leftWeaponSvga,
      @NonNull ConstraintLayout pkBottomInfoCl,
      @NonNull AppCompatImageView pkFireView,
      @NonNull PKProgressBar pkProgressView,
      @NonNull AppCompatImageView pkingBg,
      @NonNull RecyclerView rightContributionRv,
      @NonNull AppCompatTextView rightSendGiftBtn,
      @NonNull SVGAImageView rightWeaponSvga,
      @NonNull ConstraintLayout waitingCl,
      @NonNull ConstraintLayout weaponCl,
      @NonNull AppCompatTextView zoomOutBtn) {
    this.rootView = rootView;
    this.acceptorAvatar = acceptorAvatar;
    this.acceptorNameTv = acceptorNameTv;
    this.bigCountdownTv = bigCountdownTv;
    this.cancelBtn = cancelBtn;
    this.centerWeaponSvga = centerWeaponSvga;
    this.countdownCl = countdownCl;
    this.countdownTitleTv = countdownTitleTv;
    this.countdownTv = countdownTv;
    this.creatorAvatar = creatorAvatar;
    this.creatorNameTv = creatorNameTv;
    this.inMatchBg = inMatchBg;
    this.leftContributionRv = leftContributionRv;
    this.leftSendGiftBtn = leftSendGiftBtn;
    this.leftWeaponSvga = leftWeaponSvga;
    this.pkBottomInfoCl = pkBottomInfoCl;
    this.pkFireView = pkFireView;
    this.pkProgressView = pkProgressView;
    this.pkingBg = pkingBg;
    this.rightContributionRv = rightContributionRv;
    this.rightSendGiftBtn = rightSendGiftBtn;
    this.rightWeaponSvga = rightWeaponSvga;
    this.waitingCl = waitingCl;
    this.weaponCl = weaponCl;
    this.zoomOutBtn = zoomOutBtn;
  }

  /**
   * Returns the same ConstraintLayout root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's XML layout params are not resolved
   * against a container.
   */
  @NonNull
  public static LayoutRoomSinglePkPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSinglePkPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, then adds the root itself when asked to attach. The parent is
    // only used for layout params, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_single_pk_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSinglePkPanelBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the error path can name the first view that was not
    // found.
    int id;
    // Any break skips every later lookup and falls through to the exception; only a run that finds
    // all twenty-four views returns.
    missingId: {
      id = R.id.acceptor_avatar;
      AvatarView acceptorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (acceptorAvatar == null) {
        break missingId;
      }

      id = R.id.acceptor_name_tv;
      AppCompatTextView acceptorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptorNameTv == null) {
        break missingId;
      }

      id = R.id.big_countdown_tv;
      AppCompatTextView bigCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (bigCountdownTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_weapon_svga;
      SVGAImageView centerWeaponSvga = ViewBindings.findChildViewById(rootView, id);
      if (centerWeaponSvga == null) {
        break missingId;
      }

      id = R.id.countdown_cl;
      ConstraintLayout countdownCl = ViewBindings.findChildViewById(rootView, id);
      if (countdownCl == null) {
        break missingId;
      }

      id = R.id.countdown_title_tv;
      AppCompatTextView countdownTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitleTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      AppCompatTextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.creator_avatar;
      AvatarView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.creator_name_tv;
      AppCompatTextView creatorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorNameTv == null) {
        break missingId;
      }

      id = R.id.in_match_bg;
      AppCompatImageView inMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (inMatchBg == null) {
        break missingId;
      }

      id = R.id.left_contribution_rv;
      RecyclerView leftContributionRv = ViewBindings.findChildViewById(rootView, id);
      if (leftContributionRv == null) {
        break missingId;
      }

      id = R.id.left_send_gift_btn;
      AppCompatTextView leftSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftSendGiftBtn == null) {
        break missingId;
      }

      id = R.id.left_weapon_svga;
      SVGAImageView leftWeaponSvga = ViewBindings.findChildViewById(rootView, id);
      if (leftWeaponSvga == null) {
        break missingId;
      }

      id = R.id.pk_bottom_info_cl;
      ConstraintLayout pkBottomInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomInfoCl == null) {
        break missingId;
      }

      id = R.id.pk_fire_view;
      AppCompatImageView pkFireView = ViewBindings.findChildViewById(rootView, id);
      if (pkFireView == null) {
        break missingId;
      }

      id = R.id.pk_progress_view;
      // The lookup is generic, so a view of another class at this id fails with ClassCastException
      // on this assignment, not with the missing-view error.
      PKProgressBar pkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressView == null) {
        break missingId;
      }

      id = R.id.pking_bg;
      AppCompatImageView pkingBg = ViewBindings.findChildViewById(rootView, id);
      if (pkingBg == null) {
        break missingId;
      }

      id = R.id.right_contribution_rv;
      RecyclerView rightContributionRv = ViewBindings.findChildViewById(rootView, id);
      if (rightContributionRv == null) {
        break missingId;
      }

      id = R.id.right_send_gift_btn;
      AppCompatTextView rightSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightSendGiftBtn == null) {
        break missingId;
      }

      id = R.id.right_weapon_svga;
      SVGAImageView rightWeaponSvga = ViewBindings.findChildViewById(rootView, id);
      if (rightWeaponSvga == null) {
        break missingId;
      }

      id = R.id.waiting_cl;
      ConstraintLayout waitingCl = ViewBindings.findChildViewById(rootView, id);
      if (waitingCl == null) {
        break missingId;
      }

      id = R.id.weapon_cl;
      ConstraintLayout weaponCl = ViewBindings.findChildViewById(rootView, id);
      if (weaponCl == null) {
        break missingId;
      }

      id = R.id.zoom_out_btn;
      AppCompatTextView zoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new LayoutRoomSinglePkPanelBinding((ConstraintLayout) rootView, acceptorAvatar, acceptorNameTv, bigCountdownTv, cancelBtn, centerWeaponSvga, countdownCl, countdownTitleTv, countdownTv, creatorAvatar, creatorNameTv, inMatchBg, leftContributionRv, leftSendGiftBtn, leftWeaponSvga, pkBottomInfoCl, pkFireView, pkProgressView, pkingBg, rightContributionRv, rightSendGiftBtn, rightWeaponSvga, waitingCl, weaponCl, zoomOutBtn);
    }
    // Gives the package:type/entry name of the id that stopped the block. For example, if only
    // zoom_out_btn is absent, all twenty-three earlier lookups succeed and the message ends in
    // id/zoom_out_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
