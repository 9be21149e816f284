/*
 * Binds the Ludo matching screen: a ConstraintLayout root with a title bar and title text, back
 * and exit icons, a fee text, a seat container, and a start button. Only bind is offered, so the
 * caller inflates the layout. bind looks up all seven children by id in declaration order and
 * throws on the first one missing. Because the constructor is private, every public field is
 * non-null once an instance exists.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.game.GameButton;

/**
 * Binding of fragment_ludo_matching.xml: the views its callers use.
 */
public final class FragmentLudoMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final TextView feeTv;

  /**
   * Only this container is bound; no views inside it are exposed by this binding.
   */
  @NonNull
  public final ConstraintLayout matchingMicSeatCl;

  @NonNull
  public final GameButton startBtn;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  private FragmentLudoMatchingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull ImageView exitIv, @NonNull TextView feeTv, @NonNull ConstraintLayout matchingMicSeatCl, @NonNull GameButton startBtn, @NonNull ConstraintLayout titleCl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.exitIv = exitIv;
    this.feeTv = feeTv;
    this.matchingMicSeatCl = matchingMicSeatCl;
    this.startBtn = startBtn;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoMatchingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it is the first id that was not
    // found.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      ImageView exitIv = ViewBindings.findChildViewById(rootView, id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.fee_tv;
      TextView feeTv = ViewBindings.findChildViewById(rootView, id);
      if (feeTv == null) {
        break missingId;
      }

      id = R.id.matching_mic_seat_cl;
      ConstraintLayout matchingMicSeatCl = ViewBindings.findChildViewById(rootView, id);
      if (matchingMicSeatCl == null) {
        break missingId;
      }

      id = R.id.start_btn;
      GameButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // Lookups search the whole tree below rootView, so a view nested at any depth is found, not
      // only a direct child.
      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentLudoMatchingBinding((ConstraintLayout) rootView, backBtn, exitIv, feeTv, matchingMicSeatCl, startBtn, titleCl, titleTv);
    }
    // Reachable only by a break. getResourceName turns the numeric id into its resource name for
    // the message; for example, a missing start button makes the message name start_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
