/*
 * Binds a six-seat layout: a ConstraintLayout root holding six EldeViaSeatView children, exposed
 * as mic1 to mic6. Only bind is offered, so the tree is inflated elsewhere. bind resolves mic_1
 * through mic_6 in that order and throws, naming the first id it cannot find.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.migrab.micseat.EldeViaSeatView;

/**
 * Binding of fragment_mic_grab_seats_template_default.xml: the views its callers use.
 */
public final class FragmentEldeViaSeatsTemplateDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each micN field holds the view with id mic_N. The class offers no array or index over the six,
   * so code that walks seats by number must pair them itself.
   */
  @NonNull
  public final EldeViaSeatView mic1;

  @NonNull
  public final EldeViaSeatView mic2;

  @NonNull
  public final EldeViaSeatView mic3;

  @NonNull
  public final EldeViaSeatView mic4;

  @NonNull
  public final EldeViaSeatView mic5;

  @NonNull
  public final EldeViaSeatView mic6;

  /**
   * Private, so only bind creates instances, and only after all six seats are found.
   */
  private FragmentEldeViaSeatsTemplateDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull EldeViaSeatView mic1, @NonNull EldeViaSeatView mic2, @NonNull EldeViaSeatView mic3, @NonNull EldeViaSeatView mic4, @NonNull EldeViaSeatView mic5, @NonNull EldeViaSeatView mic6) {
    this.rootView = rootView;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEldeViaSeatsTemplateDefaultBinding bind(@NonNull View rootView) {
    // Tracks the seat id being looked up, so the error names the exact seat that was absent.
    int id;
    missingId: {
      id = R.id.mic_1;
      EldeViaSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      EldeViaSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      EldeViaSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      EldeViaSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      EldeViaSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      EldeViaSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      // Reached only when all six seats were found. The cast assumes a ConstraintLayout root.
      return new FragmentEldeViaSeatsTemplateDefaultBinding((ConstraintLayout) rootView, mic1, mic2, mic3, mic4, mic5, mic6);
    }
    // Example: with mic_4 absent, mic_1 to mic_3 were found, id is R.id.mic_4, and the message
    // names mic_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
