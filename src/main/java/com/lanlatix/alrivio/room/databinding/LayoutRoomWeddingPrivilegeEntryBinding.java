/*
 * Maps the wedding privilege entry layout to typed fields: three SVGAImageView animations, the
 * countdown and value TextViews, and a plain View for progress, all under a ConstraintLayout root.
 * An instance comes only from inflate or bind; inflate creates the layout and delegates to bind,
 * which checks six ids in turn and throws a NullPointerException naming the first absent one. Only
 * a three-argument inflate exists, so callers always pass a parent, or null, and the attach flag
 * explicitly.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the wedding red packet entry: its icon, effect, countdown and progress towards the next level.
 */
public final class LayoutRoomWeddingPrivilegeEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This class only holds the SVGA view references; playing them is not done here.
   */
  @NonNull
  public final SVGAImageView svgaCountdownBg;

  @NonNull
  public final SVGAImageView svgaRedPacketEffect;

  @NonNull
  public final SVGAImageView svgaRedPacketIcon;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvRedPacketValue;

  /**
   * A plain View; only View methods such as visibility or layout params can be used on it without
   * a cast.
   */
  @NonNull
  public final View viewProgress;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private LayoutRoomWeddingPrivilegeEntryBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaCountdownBg, @NonNull SVGAImageView svgaRedPacketEffect, @NonNull SVGAImageView svgaRedPacketIcon, @NonNull TextView tvCountdown, @NonNull TextView tvRedPacketValue, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.svgaCountdownBg = svgaCountdownBg;
    this.svgaRedPacketEffect = svgaRedPacketEffect;
    this.svgaRedPacketIcon = svgaRedPacketIcon;
    this.tvCountdown = tvCountdown;
    this.tvRedPacketValue = tvRedPacketValue;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomWeddingPrivilegeEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added twice; with attachToParent true the addView
    // below adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_room_wedding_privilege_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomWeddingPrivilegeEntryBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order; the first null breaks out with id still set to that
    // lookup, so a missing tv_countdown leaves id as R.id.tv_countdown and skips the value and
    // progress lookups.
    missingId: {
      id = R.id.svga_countdown_bg;
      SVGAImageView svgaCountdownBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaCountdownBg == null) {
        break missingId;
      }

      id = R.id.svga_red_packet_effect;
      SVGAImageView svgaRedPacketEffect = ViewBindings.findChildViewById(rootView, id);
      if (svgaRedPacketEffect == null) {
        break missingId;
      }

      id = R.id.svga_red_packet_icon;
      SVGAImageView svgaRedPacketIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaRedPacketIcon == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_value;
      TextView tvRedPacketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketValue == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
      return new LayoutRoomWeddingPrivilegeEntryBinding((ConstraintLayout) rootView, svgaCountdownBg, svgaRedPacketEffect, svgaRedPacketIcon, tvCountdown, tvRedPacketValue, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
