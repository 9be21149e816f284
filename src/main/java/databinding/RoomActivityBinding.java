/*
 * Binds the room_activity layout: a FrameLayout root and the FragmentContainerView with id
 * fcv_room. Callers get a binding through inflate or bind. bind finds the container and throws if
 * it is absent, and the public constructor also allows building a binding from existing views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_activity: the room screen's container, which holds the fragment of the room's type.
 */
public final class RoomActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The container that fragments can be placed into, addressed by its id fcv_room.
   */
  @NonNull
  public final FragmentContainerView fcvRoom;

  public RoomActivityBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fcvRoom) {
    this.rootView = rootView;
    this.fcvRoom = fcvRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return the parent, so attaching is left to
    // addView and the result is always the layout's root.
    View root = inflater.inflate(R.layout.room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_room;
      FragmentContainerView fcvRoom = ViewBindings.findChildViewById(rootView, id);
      if (fcvRoom == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a FrameLayout.
      return new RoomActivityBinding((FrameLayout) rootView, fcvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
