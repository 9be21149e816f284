/*
 * Binds the fragment_ludo_room layout to typed fields. The fields cover the background image, the
 * board, a car effect, the matching overlay, the online member count area, a safe-area container,
 * the gift notice strip and a SurfaceView. No inflate method exists here, so the caller must
 * already have the inflated root view and pass it to bind. bind checks all nine child views in a
 * fixed order and stops at the first one missing. Afterwards the fields never change.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * Binding of fragment_ludo_room.xml: the views its callers use.
 */
public final class LudoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * boardView is typed only as View. Callers that need a more specific type must cast it
   * themselves.
   */
  @NonNull
  public final View boardView;

  @NonNull
  public final EffectView carEffectView;

  @NonNull
  public final FrameLayout gameMatchingFl;

  @NonNull
  public final ConstraintLayout onlineMemberCl;

  @NonNull
  public final TextView onlineMemberCount;

  @NonNull
  public final ConstraintLayout safeAreaCl;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  /**
   * The SurfaceView is bound here like any other view. This binding does not set up or manage its
   * drawing surface.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private LudoRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull View boardView, @NonNull EffectView carEffectView, @NonNull FrameLayout gameMatchingFl, @NonNull ConstraintLayout onlineMemberCl, @NonNull TextView onlineMemberCount, @NonNull ConstraintLayout safeAreaCl, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.boardView = boardView;
    this.carEffectView = carEffectView;
    this.gameMatchingFl = gameMatchingFl;
    this.onlineMemberCl = onlineMemberCl;
    this.onlineMemberCount = onlineMemberCount;
    this.safeAreaCl = safeAreaCl;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind is the only factory. rootView must be the inflated fragment_ludo_room tree, whose root is
   * a ConstraintLayout.
   */
  @NonNull
  public static LudoRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. For example, if bg_iv and board_view exist
    // but car_effect_view does not, the third check breaks with id set to R.id.car_effect_view.
    // The other six views are never looked up.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.board_view;
      View boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.car_effect_view;
      EffectView carEffectView = ViewBindings.findChildViewById(rootView, id);
      if (carEffectView == null) {
        break missingId;
      }

      id = R.id.game_matching_fl;
      FrameLayout gameMatchingFl = ViewBindings.findChildViewById(rootView, id);
      if (gameMatchingFl == null) {
        break missingId;
      }

      id = R.id.online_member_cl;
      ConstraintLayout onlineMemberCl = ViewBindings.findChildViewById(rootView, id);
      if (onlineMemberCl == null) {
        break missingId;
      }

      id = R.id.online_member_count;
      TextView onlineMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineMemberCount == null) {
        break missingId;
      }

      id = R.id.safe_area_cl;
      ConstraintLayout safeAreaCl = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaCl == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. If the root is not a
      // ConstraintLayout, the error is a ClassCastException rather than the missing-view message.
      return new LudoRoomBinding((ConstraintLayout) rootView, bgIv, boardView, carEffectView, gameMatchingFl, onlineMemberCl, onlineMemberCount, safeAreaCl, sendGiftNoticeView, surfaceView);
    }
    // The failure is reported as a NullPointerException whose text is built from the id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
