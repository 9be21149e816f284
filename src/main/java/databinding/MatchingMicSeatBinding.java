/*
 * Binds the matching_mic_seat layout to four game matching seat views and the ConstraintLayout
 * that holds them. There is only bind, so the caller supplies a root view that has already been
 * inflated. bind checks each seat in a fixed order, and the first one missing stops binding with
 * an exception.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.micseat.game.BaseGameMatchingSeatView;

/**
 * Binding of matching_mic_seat.xml: the views its callers use.
 */
public final class MatchingMicSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seat fields are named by number (mic9 to mic12), but lookups and constructor arguments follow
   * the order 10, 11, 12, 9.
   */
  @NonNull
  public final BaseGameMatchingSeatView mic10;

  @NonNull
  public final BaseGameMatchingSeatView mic11;

  @NonNull
  public final BaseGameMatchingSeatView mic12;

  @NonNull
  public final BaseGameMatchingSeatView mic9;

  /**
   * micSeatLayout is found under the root by its own id, so it is a separate field from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout micSeatLayout;

  private MatchingMicSeatBinding(@NonNull ConstraintLayout rootView, @NonNull BaseGameMatchingSeatView mic10, @NonNull BaseGameMatchingSeatView mic11, @NonNull BaseGameMatchingSeatView mic12, @NonNull BaseGameMatchingSeatView mic9, @NonNull ConstraintLayout micSeatLayout) {
    this.rootView = rootView;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic9 = mic9;
    this.micSeatLayout = micSeatLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must have a ConstraintLayout root that contains all five ids.
   */
  @NonNull
  public static MatchingMicSeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mic_10 is checked first and mic_9 last. If both are missing, the message names mic_10,
      // because the block breaks on the first failure.
      id = R.id.mic_10;
      BaseGameMatchingSeatView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      BaseGameMatchingSeatView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      BaseGameMatchingSeatView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      BaseGameMatchingSeatView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_seat_layout;
      ConstraintLayout micSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (micSeatLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so mic9 goes after mic12. Swapping two seat
      // arguments would still compile, because every seat has the same type.
      return new MatchingMicSeatBinding((ConstraintLayout) rootView, mic10, mic11, mic12, mic9, micSeatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
