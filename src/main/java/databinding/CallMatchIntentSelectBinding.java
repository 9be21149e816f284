/*
 * Binds the call match entry screen: a background image, a top layout with its top bar, an SVGA
 * preparation animation and an included selection panel. bind resolves the four plain views by id,
 * then finds the include's root and delegates to CallMatchSelectLayoutBinding.bind, storing that
 * nested binding as selectLayout. Any missing view stops construction with an exception, so a
 * returned binding is complete down to the nested panel's children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the call-match entry screen.
 */
public final class CallMatchIntentSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final SVGAImageView svgaPrepare;

  /**
   * Nested binding for the included panel; its own fields reach the close, gender and match views.
   */
  @NonNull
  public final CallMatchSelectLayoutBinding selectLayout;

  private CallMatchIntentSelectBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull LinearLayout topLayout, @NonNull CommonTopBar topBar, @NonNull SVGAImageView svgaPrepare, @NonNull CallMatchSelectLayoutBinding selectLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.topLayout = topLayout;
    this.topBar = topBar;
    this.svgaPrepare = svgaPrepare;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.call_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMatchIntentSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.svga_prepare;
      SVGAImageView svgaPrepare = ViewBindings.findChildViewById(rootView, id);
      if (svgaPrepare == null) {
        break missingId;
      }

      id = R.id.select_layout;
      // Found as a plain View because only its presence is checked here; the nested bind casts it
      // to LinearLayout.
      View selectLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutRoot == null) {
        break missingId;
      }
      // A failure inside the nested bind throws with the nested missing id rather than
      // select_layout, since this block's id is not used on that path.
      CallMatchSelectLayoutBinding selectLayout = CallMatchSelectLayoutBinding.bind(selectLayoutRoot);

      return new CallMatchIntentSelectBinding((ConstraintLayout) rootView, bg, topLayout, topBar, svgaPrepare, selectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
