/*
 * Binds room_setting_entry, holding its LinearLayout root and two TextViews named b and c. Both
 * inflate overloads defer to bind. bind looks up R.id.b and then R.id.c under the root, and throws
 * naming the first one that is absent.
 */
package databinding;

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
 * ViewBinding for room_setting_entry: one entry of the room settings: its clickable row and title.
 */
public final class RoomSettingEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  /**
   * Public and unchecked, unlike bind. All three fields are also public, so callers can reach
   * rootView directly as well as through getRoot.
   */
  public RoomSettingEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSettingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.room_setting_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSettingEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order b, then c. If both are absent, the message names b, because
      // the block is left at the first failure.
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new RoomSettingEntryBinding((LinearLayout) rootView, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
