/*
 * Binds the popular tab's entrance row, a LinearLayout root with four TextViews. inflate builds
 * the row and passes it to bind, which finds the four views in the order rank, call match, mic
 * grab, party square and throws a NullPointerException naming the first missing id; once built,
 * every field is final and non-null.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_list_entrance: the popular tab's row of entrances.
 */
public final class RoomListEntranceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvCallMatch;

  @NonNull
  public final TextView tvMicGrab;

  @NonNull
  public final TextView tvPartySquare;

  /**
   * Public and does not check its arguments, unlike bind.
   */
  public RoomListEntranceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull TextView tvCallMatch, @NonNull TextView tvMicGrab, @NonNull TextView tvPartySquare) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.tvCallMatch = tvCallMatch;
    this.tvMicGrab = tvMicGrab;
    this.tvPartySquare = tvPartySquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; the addView below does, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_list_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with id on that view; a missing tv_mic_grab after rank and call
    // match succeed leaves id as R.id.tv_mic_grab, and tv_party_square is not looked up.
    missingId: {
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_call_match;
      TextView tvCallMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMatch == null) {
        break missingId;
      }

      id = R.id.tv_mic_grab;
      TextView tvMicGrab = ViewBindings.findChildViewById(rootView, id);
      if (tvMicGrab == null) {
        break missingId;
      }

      id = R.id.tv_party_square;
      TextView tvPartySquare = ViewBindings.findChildViewById(rootView, id);
      if (tvPartySquare == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new RoomListEntranceBinding((LinearLayout) rootView, tvRank, tvCallMatch, tvMicGrab, tvPartySquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
