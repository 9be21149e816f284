/*
 * Wraps the dialog_super_gift_energy_box layout so callers get its ConstraintLayout root, close
 * icon and go text view as typed fields instead of repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind resolves both children by ID and throws if
 * one is absent. The fields are set once in the constructor and never change afterwards.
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
 * ViewBinding for dialog_super_gift_energy_box
 */
public final class DialogSuperGiftEnergyBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView goButton;

  private DialogSuperGiftEnergyBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull TextView goButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.goButton = goButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperGiftEnergyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own XML
    // width and height attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperGiftEnergyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here, and parent only supplies layout params. Attaching
    // is done by hand below, and passing true with a null parent fails with a NullPointerException
    // on addView.
    View root = inflater.inflate(R.layout.dialog_super_gift_energy_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperGiftEnergyBoxBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so when the block is left by break the message below
    // names the first missing view, checked in field order.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.go_button;
      TextView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      return new DialogSuperGiftEnergyBoxBinding((ConstraintLayout) rootView, closeView, goButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
