/*
 * Gives typed access to a picker layout with a 3D level wheel and two text buttons, rooted in a
 * LinearLayout. bind looks up cancel, confirm and the wheel in that order and throws on the first
 * absent one. The inflate overloads simply produce the view tree and delegate to bind.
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
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/**
 * ViewBinding for fragment_family_join_level_requirement_select: a wheel of the levels, with cancel and confirm.
 */
public final class FragmentFamilyJoinLevelRequirementSelectBinding implements ViewBinding {
  /**
   * Public here, and getRoot returns the same object, so either route reaches the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final Wheel3DView levelWheel;

  /**
   * Public, so a caller may also build the holder from views it already has; that path skips
   * bind's lookups and its missing-view check.
   */
  public FragmentFamilyJoinLevelRequirementSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull Wheel3DView levelWheel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.levelWheel = levelWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyJoinLevelRequirementSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyJoinLevelRequirementSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only shapes the root's layout params. Attaching
    // happens below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_join_level_requirement_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyJoinLevelRequirementSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.level_wheel;
      Wheel3DView levelWheel = ViewBindings.findChildViewById(rootView, id);
      if (levelWheel == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentFamilyJoinLevelRequirementSelectBinding((LinearLayout) rootView, cancelBtn, confirmBtn, levelWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
