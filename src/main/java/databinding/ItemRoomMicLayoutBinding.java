/*
 * Gives typed access to the title and check mark of one item_room_mic_layout row, resolved once
 * when the binding is built. inflate creates the row from the layout and then calls bind; bind can
 * also be called on a row view that already exists. The binding keeps no state beyond its three
 * final view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_room_mic_layout: one seat layout choice: its title and check mark.
 */
public final class ItemRoomMicLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView check;

  /**
   * Public, so the three views can also be handed in directly without any lookup; nothing here
   * checks them.
   */
  public ItemRoomMicLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView check) {
    this.rootView = rootView;
    this.title = title;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_mic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMicLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      return new ItemRoomMicLayoutBinding((ConstraintLayout) rootView, title, check);
    }
    // getResourceName gives the full package:type/entry form, so a missing check view yields a
    // message such as Missing required view with ID: com.lanlatix.alrivio:id/check, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
