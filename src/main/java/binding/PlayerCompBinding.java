/*
 * Binds the player_comp layout, a ConstraintLayout root with a tips text and an operation button
 * that is itself a TextView. inflate builds the layout without attaching it, and bind looks up
 * tv_tips and then btn_op. The first id not found is named in a NullPointerException, so a binding
 * always holds both views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binding of player_comp.xml: the grab-mic game's preparing panel, its tips and its button.
 */
public final class PlayerCompBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTips;

  /**
   * A TextView, not a Button, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView btnOp;

  private PlayerCompBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTips, @NonNull TextView btnOp) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.btnOp = btnOp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the R class of com.lanlatix.alrivio.eldevia, not com.lanlatix.alrivio, for both the
    // layout and the ids.
    View root = inflater.inflate(R.layout.player_comp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCompBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception below names the view that was not found.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.btn_op;
      TextView btnOp = ViewBindings.findChildViewById(rootView, id);
      if (btnOp == null) {
        break missingId;
      }

      return new PlayerCompBinding((ConstraintLayout) rootView, tvTips, btnOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
