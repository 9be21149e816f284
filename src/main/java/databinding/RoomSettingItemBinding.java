/*
 * Binds room_setting_item: a LinearLayout root with a description TextView and a SwitchButton. The
 * inflate overloads create the tree and hand it to bind. bind finds both children by id before
 * building the binding, so any instance it returns has both views.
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
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * ViewBinding for room_setting_item
 */
public final class RoomSettingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Private, so bind is the only way for code outside the class to obtain an instance.
   */
  private RoomSettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descText, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.descText = descText;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately below rather than by the inflater; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.room_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.switch_button;
      // findChildViewById returns null when no descendant has this id. A view that has the id but
      // is of another type instead fails with ClassCastException at this assignment.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }
      return new RoomSettingItemBinding((LinearLayout) rootView, descText, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
