/*
 * Wraps the room_send_gift_list layout, whose FrameLayout root is the only view it exposes. With
 * no child ids to resolve, bind reduces to a null check and a cast.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

/**
 * The room's gift-sending list screen.
 */
public final class RoomSendGiftListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RoomSendGiftListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSendGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSendGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_send_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSendGiftListBinding bind(@NonNull View rootView) {
    // An explicit guard, since no lookup exists to fail first; a null rootView throws here instead
    // of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new RoomSendGiftListBinding((FrameLayout) rootView);
  }
}
