/*
 * Binds the activity_test_effect layout, whose root must be a ConstraintLayout holding one
 * required child under effect_view. Both inflate methods pass through bind, which either returns a
 * binding holding that child or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for activity_test_effect
 */
public final class ActivityTestEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child found under R.id.effect_view.
   */
  @NonNull
  public final EffectView effect;

  public ActivityTestEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView effect) {
    this.rootView = rootView;
    this.effect = effect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that attaching stays under this method's control, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_test_effect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEffectBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means effect_view was not found, so the message
    // names that id.
    missingId: {
      id = R.id.effect_view;
      EffectView effect = ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityTestEffectBinding((ConstraintLayout) rootView, effect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
