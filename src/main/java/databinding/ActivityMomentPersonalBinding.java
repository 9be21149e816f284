/*
 * Binds the activity_moment_personal layout, a LinearLayout holding a Toolbar and a FrameLayout.
 * inflate creates the tree and passes it to bind, which checks toolbar first and then fcv_content,
 * and throws on the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class ActivityMomentPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout fcvContent;

  private ActivityMomentPersonalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout fcvContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fcvContent = fcvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // If toolbar is missing, the break fires before fcv_content is searched, so only the first
    // missing id is ever reported.
    missingId: {

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }


      id = R.id.fcv_content;
      // Must be a FrameLayout or a subclass of it, or the assignment throws ClassCastException
      // rather than reporting the view as missing.
      FrameLayout fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }


      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityMomentPersonalBinding((LinearLayout) rootView, toolbar, fcvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

