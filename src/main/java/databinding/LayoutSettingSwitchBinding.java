/*
 * Binds layout_setting_switch, whose root view is itself the SwitchButton, so the binding has no
 * child fields. inflate creates that single view and bind wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * ViewBinding for layout_setting_switch
 */
public final class LayoutSettingSwitchBinding implements ViewBinding {
  /**
   * The root and the switch are the same object; callers use the switch through this field or
   * through getRoot.
   */
  @NonNull
  public final SwitchButton rootView;

  private LayoutSettingSwitchBinding(@NonNull SwitchButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSwitchBinding bind(@NonNull View rootView) {
    // No id lookup is needed, so the missing-view error cannot occur here. The only check is the
    // cast, which throws ClassCastException for a view that is not a SwitchButton.
    return new LayoutSettingSwitchBinding((SwitchButton) rootView);
  }
}
