/*
 * Binds the medal_tab layout, one medal-type tab, to typed fields. The tab has a background
 * container, a title, and an image view on each side of the title. Both inflate overloads create
 * the tab and pass its root to bind. bind looks up the four children in declaration order. The
 * constructor and root field are public, so callers can build the binding without going through
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of one medal-type tab.
 */
public final class MedalTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found under the root by id, separate from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout tabBackground;

  @NonNull
  public final ImageView ivStartLine;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final ImageView ivEndLine;

  /**
   * Arguments follow bind's lookup order. Both line views are ImageViews, so swapping ivStartLine
   * and ivEndLine would compile without error.
   */
  public MedalTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabBackground, @NonNull ImageView ivStartLine, @NonNull TextView tvTabTitle, @NonNull ImageView ivEndLine) {
    this.rootView = rootView;
    this.tabBackground = tabBackground;
    this.ivStartLine = ivStartLine;
    this.tvTabTitle = tvTabTitle;
    this.ivEndLine = ivEndLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is a separate addView call and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.medal_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still set to that view. For example, if iv_start_line is
    // absent, tv_tab_title and iv_end_line are never looked up.
    missingId: {
      id = R.id.tab_background;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.iv_start_line;
      ImageView ivStartLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLine == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.iv_end_line;
      ImageView ivEndLine = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A tab layout with another root type fails here.
      return new MedalTabBinding((LinearLayout) rootView, tabBackground, ivStartLine, tvTabTitle, ivEndLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
