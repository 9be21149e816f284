/*
 * Binds a layout whose ConstraintLayout root holds an AppCompatImageView, an SVGAImageView and two
 * TextViews. Both inflate overloads create a detached root, attach it to parent only when asked,
 * and pass it to bind. bind looks up iv_health, svga_health_reduce, tv_health and tv_health_reduce
 * in that order and throws a NullPointerException with the resource name of the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of health.xml: the user's health in the grab-mic game (the heart, its breaking animation, the count and the floating loss).
 */
public final class HealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final SVGAImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  private HealthBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView b, @NonNull SVGAImageView c, @NonNull TextView d, @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent, so parent must then be non-null; attach false in
   * the inflate call makes it return the new root for bind.
   */
  @NonNull
  public static HealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if tv_health is the first id missing, the break leaves
    // id at R.id.tv_health and tv_health_reduce is never searched.
    missingId: {
      id = R.id.iv_health;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.svga_health_reduce;
      SVGAImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_health_reduce;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new HealthBinding((ConstraintLayout) rootView, b, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
