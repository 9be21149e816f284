/*
 * Holds the two views of the room_activity_entry layout, the statusIv image and the statusTv text,
 * under a LinearLayout root. Both inflate overloads create the tree and hand it to bind. bind
 * resolves statusIv and then statusTv, and the first one missing is the one named in the
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_activity_entry: the room activity's start or stop entry: its icon and status or running time.
 */
public final class RoomActivityEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  /**
   * This constructor is public, so a binding can also be assembled from views found elsewhere; the
   * null checks in bind do not run on that path.
   */
  public RoomActivityEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it only decides the root's layout params; the attach follows in
    // addView.
    View root = inflater.inflate(R.layout.room_activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusIv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the exception can name whichever view failed.
      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new RoomActivityEntryBinding((LinearLayout) rootView, statusIv, statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
