/*
 * Binds the network-reconnect float view, an icon and a text label in a ConstraintLayout. There
 * are two inflate overloads, and the one-argument form passes no parent and no attach. Both end in
 * bind, which resolves the children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class NetworkReconnectFloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public NetworkReconnectFloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkReconnectFloatViewBinding bind(@NonNull View view) {
    // Set before each lookup so the error below names the child that was not found, with icon
    // checked before text.
    int i;
    i = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(view, i);
    if (icon != null) {
      i = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(view, i);
      if (text != null) {
        return new NetworkReconnectFloatViewBinding((ConstraintLayout) view, icon, text);
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NetworkReconnectFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout parameters from the root's layout
    // attributes, so the returned view carries none from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkReconnectFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_reconnect_float_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
