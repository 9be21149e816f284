/*
 * Binds the video-room seat layout to eight BaseDefaultSeatView fields: the owner seat and seats
 * mic1 to mic7. It follows the same path as the other seat templates: inflate builds
 * R.layout.fragment_seats_template_video_room and hands its root to bind. bind looks up each seat
 * id in order and builds the binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first missing id. The ids mic_owner and mic_1 to mic_7 are the
 * same R.id values the default template binding looks up, but each binding searches only below its
 * own root.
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
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView;

/**
 * Binding of the video room seat template: the owner and seven member seats.
 */
public final class FragmentSeatsTemplateVideoRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseDefaultSeatView micOwner;

  @NonNull
  public final BaseDefaultSeatView mic1;

  @NonNull
  public final BaseDefaultSeatView mic2;

  @NonNull
  public final BaseDefaultSeatView mic3;

  @NonNull
  public final BaseDefaultSeatView mic4;

  @NonNull
  public final BaseDefaultSeatView mic5;

  @NonNull
  public final BaseDefaultSeatView mic6;

  @NonNull
  public final BaseDefaultSeatView mic7;

  /**
   * Private; only bind calls it, after every seat was found, so no field is null.
   */
  private FragmentSeatsTemplateVideoRoomBinding(@NonNull ConstraintLayout rootView, @NonNull BaseDefaultSeatView micOwner, @NonNull BaseDefaultSeatView mic1, @NonNull BaseDefaultSeatView mic2, @NonNull BaseDefaultSeatView mic3, @NonNull BaseDefaultSeatView mic4, @NonNull BaseDefaultSeatView mic5, @NonNull BaseDefaultSeatView mic6, @NonNull BaseDefaultSeatView mic7) {
    this.rootView = rootView;
    this.micOwner = micOwner;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplateVideoRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so this call returns the layout's own root; with attachment it
    // would return parent, and bind would search the wrong view. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_seats_template_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatsTemplateVideoRoomBinding bind(@NonNull View rootView) {
    int id;
    // Seats are checked in the order owner, then mic_1 to mic_7. id keeps the one that failed, for
    // example R.id.mic_3 when the third member seat is absent, even if later seats are also
    // absent.
    missingId: {
      id = R.id.mic_owner;
      BaseDefaultSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_1;
      BaseDefaultSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      BaseDefaultSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      BaseDefaultSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      BaseDefaultSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      BaseDefaultSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      BaseDefaultSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      BaseDefaultSeatView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      // All eight seats were found; the cast throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSeatsTemplateVideoRoomBinding((ConstraintLayout) rootView, micOwner, mic1, mic2, mic3, mic4, mic5, mic6, mic7);
    }
    // The message is built from the failing id's full resource name, so the missing seat can be
    // traced to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
