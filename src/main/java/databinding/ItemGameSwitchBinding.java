/*
 * Gives a settings row direct handles to its label text and SwitchButton, built from
 * item_game_switch. Each inflate overload inflates the layout and passes it to bind, which looks
 * up both children in turn and throws a NullPointerException naming the first one absent.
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
 * ViewBinding for item_game_switch
 */
public final class ItemGameSwitchBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach the root LinearLayout either way.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SwitchButton switchButton;

  private ItemGameSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added by hand below, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_game_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSwitchBinding bind(@NonNull View rootView) {
    int id;
    // If tv_name is found but switch_button is not, id still holds switch_button at the break, and
    // that resource name goes into the exception.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }
      return new ItemGameSwitchBinding((LinearLayout) rootView, tvName, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
