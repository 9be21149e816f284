/*
 * Holds one ludo game mode option: the root ConstraintLayout, the mode icon and the mode name.
 * Layout and ids resolve through com.lanlatix.alrivio.ludo.R, and both inflate overloads end in
 * bind, which finds mode_icon then mode_name.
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
import com.lanlatix.alrivio.ludo.R;

/**
 * ViewBinding for game_mode_check: the icon and name of one ludo game mode option.
 */
public final class GameModeCheckBinding implements ViewBinding {
  /**
   * Declared public, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final TextView modeName;

  private GameModeCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView modeIcon,
      @NonNull TextView modeName) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.modeName = modeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameModeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameModeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attachToParent true adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_mode_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameModeCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      // Reassigning id first lets the error below name mode_name if only this lookup fails.
      id = R.id.mode_name;
      TextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      return new GameModeCheckBinding((ConstraintLayout) rootView, modeIcon, modeName);
    }
    // Only a break reaches here, turning the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
