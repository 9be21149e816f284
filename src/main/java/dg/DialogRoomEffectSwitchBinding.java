/*
 * Exposes the effect-switch dialog's root and the RecyclerView that lists its switches. inflate
 * creates the layout unattached, optionally adds it to the parent, and passes it to bind. bind
 * requires the rv_switch child and otherwise throws with that id's resource name.
 */
package dg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_room_effect_switch: the list of effect switches.
 */
public final class DialogRoomEffectSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSwitch;

  /**
   * The constructor is public, so a binding can also be built from views found elsewhere, skipping
   * the id check in bind.
   */
  public DialogRoomEffectSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSwitch) {
    this.rootView = rootView;
    this.rvSwitch = rvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_effect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomEffectSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required; if rv_switch is missing, the break leaves id set to it for the
    // error message.
    missingId: {
      id = R.id.rv_switch;
      RecyclerView rvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new DialogRoomEffectSwitchBinding((ConstraintLayout) rootView, rvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
