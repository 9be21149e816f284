/*
 * Gives typed access to the status image of the room_mic_grab_prepare_decor layout. Either inflate
 * overload creates the layout and hands its root to bind; bind requires a child with id iv_status
 * and builds the holder around it, or throws naming that id.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of room_mic_grab_prepare_decor.xml: the views its callers use.
 */
public final class EldeViaPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  private EldeViaPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EldeViaPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root LayoutParams of the
    // parent's type; addView then attaches only when asked.
    View root = inflater.inflate(R.layout.room_mic_grab_prepare_decor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EldeViaPrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      // A null result, meaning no child has this id, jumps past the return to the throw.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      return new EldeViaPrepareBinding((ConstraintLayout) rootView, ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the id's full resource name, of the form package:id/iv_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
