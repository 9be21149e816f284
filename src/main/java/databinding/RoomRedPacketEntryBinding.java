/*
 * Binds room_red_packet_entry, keeping only its ConstraintLayout root; no child views are bound by
 * id. The inflate overloads create the tree and pass it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_red_packet_entry
 */
public final class RoomRedPacketEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RoomRedPacketEntryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRedPacketEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRedPacketEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_red_packet_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRedPacketEntryBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this cannot report a missing id. The only failure is a
    // ClassCastException if rootView is not a ConstraintLayout.
    return new RoomRedPacketEntryBinding((ConstraintLayout) rootView);
  }
}
